// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (one location result).
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * Fields here can be set only from inside this package, while the Baidu SDK's BDLocation has
     * public setters such as setLatitude.
     */
    int locType = TypeCriteriaException;
    // 没有定位结果时经纬度为 Double.MIN_VALUE，同百度 SDK
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String cityCode;
    String city;
    String province;
    String district;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
