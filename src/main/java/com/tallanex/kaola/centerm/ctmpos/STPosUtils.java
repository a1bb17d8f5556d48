/*
 * Drives a Bluetooth card reader through one BLECommandController and plugs it into PosMain.
 * Connecting runs on a worker thread, reports state 3 or 4 to the listener on the UI thread and,
 * only on success, goes on to bindSn1. The four overridden hooks forward terminal serial, key
 * loading, card reading and PIN entry to the controller. stopConnection disconnects that same
 * controller, so every call on one instance shares a single connection.
 */
package com.tallanex.kaola.centerm.ctmpos;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.centerm.mpos.bluetooth.BLECommandController;
import com.tallanex.kaola.activity.pay.posconnect.AtyDeviceList1;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 中山盛唐（C821E）刷卡器，密码在POS上输入
 */
public class STPosUtils extends PosMain {
    private BLECommandController mBtCtler = new BLECommandController();
    /**
     * getDefaultAdapter returns null on a device without Bluetooth, and this field then keeps that
     * null.
     */
    private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();

    public STPosUtils(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        super(mContext, posInterface, brushCalorie, true);
    }

    public BLECommandController getmBtCtler() {
        return mBtCtler;
    }

    public BluetoothAdapter getmBtAdapter() {
        return mBtAdapter;
    }

    //连接设备，在子线程里进行
    public void connectBlueDevice(final String address, final AtyDeviceList1.MyBluetoothListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectBlueDevice1(address, listener);
            }
        }).start();
    }

    //连接设备（调用方已在子线程），连接成功后读终端号做绑定检测。状态：3连接成功，4连接失败
    public void connectBlueDevice1(String address, final AtyDeviceList1.MyBluetoothListener listener) {
        // The result is held in a final local so the UI-thread Runnable below can read it.
        final boolean connected = mBtCtler.connect(address);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onStateChange(connected ? 3 : 4);
            }
        });
        // bindSn1 runs on this worker thread right after the UI post, so it may start before the
        // listener has received state 3.
        if (connected) bindSn1();
    }

    //装载签到下发的工作密钥，成功后刷卡
    public void disperseTMK(String workKey, String amt) {
        // An 80-character key is cut 32+16+16+16 (0-32, 32-48, 48-64, 64-80). Any other length is
        // cut 16+8+16+8 (0-16, 16-24, 24-40, 40-48). A string shorter than 48 characters therefore
        // throws StringIndexOutOfBoundsException, and one longer than 48 but not 80 has its tail
        // ignored.
        if (workKey.length() == 80) {
            loadKeysAndSwipe(workKey.substring(0, 32), workKey.substring(32, 48), workKey.substring(48, 64), workKey.substring(64, 80), null);
        } else {
            loadKeysAndSwipe(workKey.substring(0, 16), workKey.substring(16, 24), workKey.substring(24, 40), workKey.substring(40, 48), null);
        }
    }

    //刷卡（密钥已在POS中）
    public void startSwipe(String amt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // swipe is inherited from PosMain; running it on a new thread leaves the caller's
                // thread free.
                swipe();
            }
        }).start();
    }

    @Override
    protected String readSn() throws IOException {
        return mBtCtler.getTerminalSn();
    }

    @Override
    protected boolean loadKeys(String pinKey, String pinChk, String macKey, String macChk) throws IOException {
        return mBtCtler.loadWorkKey(pinKey, pinChk, macKey, macChk);
    }

    @Override
    protected CardReader.Card readCard() throws IOException {
        return mBtCtler.swipeCard();
    }

    @Override
    protected String inputPin() throws IOException {
        return mBtCtler.inputPin();
    }

    public void stopConnection() {
        mBtCtler.disconnect();
    }
}
