package com.tallanex.kaola.xinguodu;

import android.app.Activity;

import com.rblib.api.RB_RequestXGDPosInterface;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 信国都（K205）刷卡器
 */
public class XGDPosMain {
    private static final String TAG = "XGDPosMain";
    private Activity mContext;
    private PosMainInterface posInterface;
    private BrushCalorieOfConsumptionRequestDTO brushCalorie;
    private RB_RequestXGDPosInterface mPosInterface;
    private XGDDeviceList.XGDBluetoothListener mListener;

    public XGDPosMain(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        this.mContext = mContext;
        this.posInterface = posInterface;
        this.brushCalorie = brushCalorie;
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
                final boolean connected = mPosInterface.connectBlueDevice(address);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onDidConnectBlueDevice(connected);
                    }
                });
                if (!connected) return;
                try {
                    final String sn = mPosInterface.getSN();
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
        }).start();
    }

    //更新工作密钥，成功后刷卡，在POS上输密码
    public void updateKey(final String pinKey, final String macKey, final String pinChk, final String macChk, String money) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mPosInterface.updateWorkKey(pinKey, pinChk, macKey, macChk)) {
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
                        HProgress.prompt(mContext, "请在POS上刷卡并输入密码");
                    }
                });
                try {
                    CardReader.Card card = mPosInterface.readCard();
                    brushCalorie.setCardNo(card.number);
                    brushCalorie.setCardValid(card.expiry);
                    brushCalorie.setTwoTrack(card.track2);
                    brushCalorie.setServiceCode(card.serviceCode);
                    brushCalorie.setAf064(card.mac);
                    String pinBlock = mPosInterface.getPinBlock();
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
        }).start();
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

    public void disConnect() {
        mPosInterface.disConnect();
    }
}
