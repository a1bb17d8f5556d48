/*
 * Wraps PosMain for this reader. init takes the default Bluetooth adapter, startScan reports
 * bonded devices to the listener, and connectDevices runs PosMain's connectDevice on a worker
 * thread, then reports the outcome on the UI thread. After connection, getSn, importWorkingKey and
 * setPin forward to bindSn, loadKeysAndSwipe and encryptPin. The listener has to be set before
 * startScan or connectDevices, since both call it without a null check.
 */
package com.tallanex.kaola.anfpos;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.HProgress;

import posdevice.CardReader;

/**
 * 安福（合利宝 AF01）刷卡器，密码在手机上输入
 */
public class Ans01Main extends PosMain {
    private BluetoothAdapter mBtAdapter;
    /**
     * DeviceState：1001 连接成功，1 连接失败，1064 扫描结束
     */
    private AnfDeviceListener mListener;

    public Ans01Main(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        // Passes false as the last superclass argument, where BBPosMainUtil passes true.
        super(mContext, posInterface, brushCalorie, false);
    }

    public interface AnfDeviceListener {
        void DeviceState(int state);

        void refreshDevices(String devicesName, String devicesAddress);
    }

    public void setListener(AnfDeviceListener mListener) {
        this.mListener = mListener;
    }

    public void init() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    //扫描设备：列出已配对的设备
    public void startScan() {
        // With Bluetooth missing or off no devices are reported, but the end-of-scan state below
        // is still sent.
        if (mBtAdapter != null && mBtAdapter.isEnabled()) {
            for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
                mListener.refreshDevices(device.getName(), device.getAddress());
            }
        }
        // Sent synchronously after the loop, so the listener sees every row before this state.
        mListener.DeviceState(1064);
    }

    //连接设备
    public void connectDevices(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks on this worker thread; only the state callback is moved back to the UI
                // thread.
                final boolean connected = connectDevice(address);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.DeviceState(connected ? 1001 : 1);
                    }
                });
            }
        }).start();
    }

    //读终端号，做绑定检测
    public void getSn() {
        // The prompt stays up until onSn dismisses it.
        HProgress.prompt(mContext, "正在获取设备信息..");
        bindSn();
    }

    @Override
    protected void onSn(String sn) {
        // Dismisses the prompt shown by getSn before the superclass handles the serial.
        HProgress.dismiss();
        super.onSn(sn);
    }

    /**
     * 导入工作密钥后刷卡，再显示密码输入。pinKey、macKey 为密钥后接 8 位校验值
     */
    public void importWorkingKey(String pinKey, String macKey, String amount) {
        // Each key is split so that its last eight characters are the check value; for example, a
        // 40-character pinKey gives a 32-character key and an 8-character check. A key shorter
        // than eight characters throws StringIndexOutOfBoundsException.
        loadKeysAndSwipe(pinKey.substring(0, pinKey.length() - 8), pinKey.substring(pinKey.length() - 8),
                macKey.substring(0, macKey.length() - 8), macKey.substring(macKey.length() - 8), "请刷卡");
    }

    //加密手机上输入的密码，去签名
    public void setPin(String pin) {
        encryptPin(pin);
    }

    public void disconnectDevice() {
        CardReader.disconnect();
    }
}
