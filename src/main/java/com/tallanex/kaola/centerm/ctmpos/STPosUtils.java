package com.tallanex.kaola.centerm.ctmpos;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.centerm.mpos.bluetooth.BLECommandController;
import com.tallanex.kaola.activity.pay.posconnect.AtyDeviceList1;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 中山盛唐（C821E）刷卡器
 */
public class STPosUtils {
    private static final String TAG = "STPosUtils";
    private Activity mContext;
    private PosMainInterface posInterface;
    private BrushCalorieOfConsumptionRequestDTO brushCalorie;
    private BLECommandController mBtCtler = new BLECommandController();
    private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();

    public STPosUtils(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        this.mContext = mContext;
        this.posInterface = posInterface;
        this.brushCalorie = brushCalorie;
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
        final boolean connected = mBtCtler.connect(address);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onStateChange(connected ? 3 : 4);
            }
        });
        if (!connected) return;
        try {
            final String sn = mBtCtler.getTerminalSn();
            AppLog.i(TAG, "Sn ===" + sn);
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    brushCalorie.setSn(sn);
                    posInterface.requestPosBind(1, sn);
                }
            });
        } catch (IOException e) {
            onFail("获取设备信息失败");
        }
    }

    //装载签到下发的工作密钥，成功后刷卡
    public void disperseTMK(String workKey, String amt) {
        final String pinKey, pinChk, macKey, macChk;
        if (workKey.length() == 80) {
            pinKey = workKey.substring(0, 32);
            pinChk = workKey.substring(32, 48);
            macKey = workKey.substring(48, 64);
            macChk = workKey.substring(64, 80);
        } else {
            pinKey = workKey.substring(0, 16);
            pinChk = workKey.substring(16, 24);
            macKey = workKey.substring(24, 40);
            macChk = workKey.substring(40, 48);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mBtCtler.loadWorkKey(pinKey, pinChk, macKey, macChk)) {
                        onFail("装载密钥失败");
                        return;
                    }
                } catch (IOException e) {
                    onFail("装载密钥失败");
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        posInterface.workKeySuccess(3, "0");
                    }
                });
                readCard();
            }
        }).start();
    }

    //刷卡（密钥已在POS中）
    public void startSwipe(String amt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                readCard();
            }
        }).start();
    }

    //刷卡并在POS上输密码
    private void readCard() {
        try {
            CardReader.Card card = mBtCtler.swipeCard();
            brushCalorie.setCardNo(card.number);
            brushCalorie.setCardValid(card.expiry);
            brushCalorie.setTwoTrack(card.track2);
            brushCalorie.setServiceCode(card.serviceCode);
            brushCalorie.setAf064(card.mac);
            String pinBlock = mBtCtler.inputPin();
            if (pinBlock != null) {
                brushCalorie.setPassword(pinBlock);
                brushCalorie.setSafetyControl("2600000000000000");
            }
        } catch (IOException e) {
            onFail("刷卡失败，请重试");
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                posInterface.toSignActivity(brushCalorie);
            }
        });
    }

    private void onFail(final String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HProgress.dismiss();
                AppToast.showLongText(mContext, msg);
                mContext.finish();
            }
        });
    }

    public void stopConnection() {
        mBtCtler.disconnect();
    }
}
