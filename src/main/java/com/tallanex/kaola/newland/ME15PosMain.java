package com.tallanex.kaola.newland;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 新大陆 ME15（G30）聚合支付刷卡器，密码在手机上输入
 */
public class ME15PosMain {
    private static final String TAG = "ME15PosMain";
    private Activity mContext;
    private PosMainInterface posInterface;
    private BrushCalorieOfConsumptionRequestDTO brushCalorie;

    public ME15PosMain(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        this.mContext = mContext;
        this.posInterface = posInterface;
        this.brushCalorie = brushCalorie;
    }

    //连接设备（子线程调用）
    public static boolean connectDevice(String address) {
        return CardReader.connect(address);
    }

    //读终端号，做绑定检测
    public void getSn() {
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

    //装载工作密钥后刷卡，再显示密码输入
    public void setMainKey(final String pinKey, final String macKey, final String pinChk, final String macChk, String money) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!CardReader.loadWorkKeys(pinKey, pinChk, macKey, macChk)) {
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
                } catch (IOException e) {
                    onFail("刷卡失败，请重试");
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HProgress.dismiss();
                        posInterface.showPinView(true);
                    }
                });
            }
        }).start();
    }

    //加密手机上输入的密码，去签名
    public void me15doPinInput(final String pin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    brushCalorie.setPassword(CardReader.encryptPin(pin));
                    brushCalorie.setSafetyControl("2600000000000000");
                } catch (IOException e) {
                    onFail("密码加密失败，请重新刷卡");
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

    public void disconnect() {
        CardReader.disconnect();
    }
}
