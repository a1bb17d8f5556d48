package com.tallanex.kaola.bbpos;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 贝贝（BBPOS M368）刷卡器
 */
public class BBPosMainUtil {
    private static final String TAG = "BBPosMainUtil";
    private Activity mContext;
    private PosMainInterface posInterface;
    private BrushCalorieOfConsumptionRequestDTO brushCalorie;

    public BBPosMainUtil(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        this.mContext = mContext;
        this.posInterface = posInterface;
        this.brushCalorie = brushCalorie;
    }

    //连接设备（子线程调用）
    public static boolean connectDevice(String address) {
        return CardReader.connect(address);
    }

    //读终端号，做绑定检测
    public void getDeviceInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String sn = CardReader.getSn();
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

    /**
     * 装载工作密钥后刷卡，在POS上输密码。macKey 为 MAC 密钥后补 16 个 F 再接校验值，pinKey 为 PIN 密钥接校验值
     */
    public void confirmAmount(String macKey, String pinKey, String money) {
        final int pinLen = pinKey.length() == 48 ? 32 : 16;
        final String pik = pinKey.substring(0, pinLen);
        final String pikChk = pinKey.substring(pinLen);
        final String mak = macKey.substring(0, 16);
        final String makChk = macKey.substring(32);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!CardReader.loadWorkKeys(pik, pikChk, mak, makChk)) {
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
                try {
                    CardReader.Card card = CardReader.readCard();
                    brushCalorie.setCardNo(card.number);
                    brushCalorie.setCardValid(card.expiry);
                    brushCalorie.setTwoTrack(card.track2);
                    brushCalorie.setServiceCode(card.serviceCode);
                    brushCalorie.setAf064(card.mac);
                    String pinBlock = CardReader.inputPin();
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

    public void stopConnection() {
        CardReader.disconnect();
    }
}
