/*
 * Reuses PairedDeviceList for these readers: connecting goes through YingLianUtil's static
 * connectDevice, and the result intent carries the device name under TYPE besides the base class's
 * extras.
 */
package com.tallanex.kaola.yinglianpos;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.tallanex.kaola.activity.pay.posconnect.PairedDeviceList;

/**
 * 银联设备列表：列出已配对的设备，选中后连接，连上后返回 RESULT_OK，TYPE 为设备名（机型）
 */
public class YingLianDevce extends PairedDeviceList {
    @Override
    protected boolean connectDevice(String address) {
        return YingLianUtil.connectDevice(address);
    }

    @Override
    protected void putResult(Intent intent, BluetoothDevice device) {
        super.putResult(intent, device);
        intent.putExtra("TYPE", device.getName());
    }
}
