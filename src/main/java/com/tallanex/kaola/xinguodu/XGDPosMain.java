/*
 * Drives a Bluetooth card reader through the RB_RequestXGDPosInterface singleton on top of
 * PosMain, with the PIN typed on the reader itself. The caller scans first with scanBlueDevice,
 * which stores the listener that later also gets the connect result, and then calls
 * connectBlueDevice; once connected, the same worker thread runs bindSn1. updateKey loads the work
 * keys and starts the swipe with a fixed prompt. PosMain's steps reach the device through four
 * overrides: serial number, key loading, card read and PIN block. disConnect ends the link.
 */
package com.tallanex.kaola.xinguodu;

import android.app.Activity;

import com.rblib.api.RB_RequestXGDPosInterface;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 信国都（K205）刷卡器，密码在POS上输入
 */
public class XGDPosMain extends PosMain {
    /**
     * Handle from RequestXGDPosInterface.getInstance for this activity; every device call in the
     * class goes through it.
     */
    private RB_RequestXGDPosInterface mPosInterface;
    /**
     * Set only by scanBlueDevice and read by both the scan callback and connectBlueDevice, so
     * scanBlueDevice must run before a connect.
     */
    private XGDDeviceList.XGDBluetoothListener mListener;

    public XGDPosMain(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        super(mContext, posInterface, brushCalorie, true);
        mPosInterface = RequestXGDPosInterface.getInstance(mContext);
    }

    //扫描设备，结果和连接结果都回调 listener
    public void scanBlueDevice(XGDDeviceList.XGDBluetoothListener listener) {
        mListener = listener;
        mPosInterface.scanBlueDevice(new RB_RequestXGDPosInterface.ScanListener() {
            @Override
            public void onFindBlueDevice(String devName, String devMac) {
                mListener.onFindBlueDevice(devName, devMac);
            }
        });
    }

    public void stopScanBlueDevice() {
        mPosInterface.stopScanBlueDevice();
    }

    //连接设备，成功后读终端号做绑定检测
    public void connectBlueDevice(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The connect call returns its outcome directly, so it runs here, off the UI
                // thread; the listener is then told on the UI thread.
                final boolean connected = mPosInterface.connectBlueDevice(address);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onDidConnectBlueDevice(connected);
                    }
                });
                // bindSn1 stays on the worker thread and only follows a successful connect; it may
                // start before the posted UI callback has run.
                if (connected) bindSn1();
            }
        }).start();
    }

    //更新工作密钥，成功后刷卡
    public void updateKey(String pinKey, String macKey, String pinChk, String macChk, String money) {
        // The caller's argument order (pinKey, macKey, pinChk, macChk) is regrouped into the
        // key-and-check pairs that loadKeysAndSwipe takes; money is not passed on.
        loadKeysAndSwipe(pinKey, pinChk, macKey, macChk, "请在POS上刷卡并输入密码");
    }

    @Override
    protected String readSn() throws IOException {
        return mPosInterface.getSN();
    }

    @Override
    protected boolean loadKeys(String pinKey, String pinChk, String macKey, String macChk) throws IOException {
        return mPosInterface.updateWorkKey(pinKey, pinChk, macKey, macChk);
    }

    @Override
    protected CardReader.Card readCard() throws IOException {
        return mPosInterface.readCard();
    }

    @Override
    protected String inputPin() throws IOException {
        // The PIN is typed on the reader, so the PIN block comes from the device and not from an
        // input field.
        return mPosInterface.getPinBlock();
    }

    public void disConnect() {
        mPosInterface.disConnect();
    }
}
