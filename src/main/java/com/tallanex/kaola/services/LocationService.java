/*
 * Wraps a Baidu LocationClient: the constructor applies a cached default option, registered
 * listeners receive the fixes, and start and stop control the client.
 */
package com.tallanex.kaola.services;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：封装百度定位的 LocationClient，位置通过注册的监听返回。
 */
public class LocationService {

	private LocationClient client;
	private LocationClientOption mOption;

	public LocationService(Context context) {
		client = new LocationClient(context);
		client.setLocOption(getDefaultLocationClientOption());
	}

	/** 注册定位监听 */
	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	/** 设置定位参数，定位中的会先停止 */
	public void setLocationOption(LocationClientOption option) {
		// A null option is ignored; a running client is stopped and not restarted, so start must
		// be called again.
		if (option != null) {
			if (client.isStarted()) {
				client.stop();
			}
			client.setLocOption(option);
		}
	}

	/** 默认参数：每 3 秒定位一次，需要地址信息（城市编码等） */
	public LocationClientOption getDefaultLocationClientOption() {
		// Built once and cached, so every call returns the same object, and changing it alters the
		// default.
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setScanSpan(3000);
			mOption.setIsNeedAddress(true);
		}
		return mOption;
	}

	public void start() {
		client.start();
	}

	public void stop() {
		client.stop();
	}
}
