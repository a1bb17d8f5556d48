// Stand-in for the Baidu location SDK's LocationClient: after start() it reports on the main thread the location in the
// system properties baidu.location.latitude, .longitude, .cityCode, .city, .province, .district, .addr (text defaults "");
// without a latitude it reports no fix (TypeCriteriaException, coordinates Double.MIN_VALUE).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            for (BDLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the Baidu SDK, which binds its location service
     * through it.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    /**
     * Values come from system properties here rather than from GPS or network positioning as in
     * the Baidu SDK; a latitude that does not parse as a double throws.
     */
    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String latitude = System.getProperty("baidu.location.latitude");
        if (latitude != null) {
            location.locType = BDLocation.TypeNetWorkLocation;
            location.latitude = Double.parseDouble(latitude);
            location.longitude = Double.parseDouble(System.getProperty("baidu.location.longitude", "0"));
        }
        if (mOption.isNeedAddress()) {
            location.cityCode = System.getProperty("baidu.location.cityCode", "");
            location.city = System.getProperty("baidu.location.city", "");
            location.province = System.getProperty("baidu.location.province", "");
            location.district = System.getProperty("baidu.location.district", "");
            location.addrStr = System.getProperty("baidu.location.addr", "");
        }
        return location;
    }
}
