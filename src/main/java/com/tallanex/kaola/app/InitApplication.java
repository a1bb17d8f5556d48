/*
 * Application class that publishes itself through a static instance in onCreate and holds session
 * data in static fields. It keeps its own activity list for exit and starts a location service
 * whose first accepted fix is cached. The listener records the location type on every callback. It
 * stores coordinates, city code and address only when latitude exceeds Double.MIN_VALUE, then
 * stops the service.
 */
package com.tallanex.kaola.app;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tallanex.kaola.jsondto.CommercialCollege;
import com.tallanex.kaola.jsondto.CommercialCollegeTitle;
import com.tallanex.kaola.services.LocationService;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存登录后的全局数据，管理打开的页面，提供定位服务。
 */
public class InitApplication extends Application {

	private static InitApplication instance;

	public static String mercModel;// 商户机型
	public static String userNumber;
	public static String cardUrl;
	public static String isCollege;
	public static String isCard;
	public static List<CommercialCollegeTitle> titleString;
	public static List<CommercialCollege> contentString;
	public static String judgeMachineType;
	// 默认收货地址
	public static String tgName;
	public static String tgMobile;
	public static String tgAddress;

	/**
	 * Separate from CloseActivity's registry; exit finishes only activities added through
	 * addActivity.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();
	private LocationService locationService;
	// 最近一次定位结果
	private String cityCode = "";
	/**
	 * Latitude and longitude stay null until the first accepted fix, so callers unboxing them must
	 * check for null.
	 */
	private Double latitude;
	private Double lontitude;
	private String addr;
	private int baiduErr;

	public static InitApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance works for the rest of the process; before this runs it returns
		// null.
		instance = this;
		locationService = new LocationService(getApplicationContext());
		locationService.registerListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				baiduErr = location.getLocType();
				// Double.MIN_VALUE is the smallest positive double, so this accepts only positive
				// latitudes; zero and negative latitudes are not stored.
				if (location.getLatitude() > Double.MIN_VALUE) {
					cityCode = location.getCityCode();
					latitude = location.getLatitude();
					lontitude = location.getLongitude();
					addr = location.getAddrStr();
					// Stopping after the first accepted fix means the getters keep returning that
					// fix until the service is started again.
					locationService.stop();
				}
			}
		});
		locationService.start();
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** 关闭所有页面 */
	public void exit() {
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared afterwards so the finished activities are no longer referenced.
		activityList.clear();
	}

	public LocationService getLocationService() {
		return locationService;
	}

	public String getCityCode() {
		return cityCode;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLontitude() {
		return lontitude;
	}

	public String getAddr() {
		return addr;
	}

	public int getBaiduErr() {
		return baiduErr;
	}
}
