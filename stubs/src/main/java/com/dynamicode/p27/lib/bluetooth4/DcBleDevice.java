// Stand-in for the Dynamicode P27 SDK's scanned-device record.
package com.dynamicode.p27.lib.bluetooth4;

public class DcBleDevice {
    private final String deviceName;
    private final String address;

    public DcBleDevice(String deviceName, String address) {
        this.deviceName = deviceName;
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }
}
