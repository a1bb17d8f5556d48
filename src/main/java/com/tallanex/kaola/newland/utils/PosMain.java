/*
 * Drives a card reader through posdevice.CardReader for one payment and fills the shared request
 * DTO as it goes. Blocking reader calls run on new worker threads, and results reach posInterface
 * via runOnUiThread. bindSn reads the serial for the bind check, and loadKeysAndSwipe loads
 * working keys and then reads the card. The PIN comes from the reader when pinOnPos is set, or
 * later from encryptPin, before the DTO goes to signing. A reader error dismisses the progress
 * indicator, shows a toast and finishes the activity.
 */
package com.tallanex.kaola.newland.utils;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 刷卡器共用部分：读终端号做绑定检测、装载工作密钥、刷卡、密码，结果回调 posInterface
 */
public abstract class PosMain {
    /**
     * Used both to post work to the main thread and as the activity that is finished on failure.
     */
    protected Activity mContext;
    private PosMainInterface posInterface;
    /**
     * Written from worker threads across several steps and finally handed to toSignActivity.
     */
    private BrushCalorieOfConsumptionRequestDTO brushCalorie;
    /** 密码在POS上输入，否则刷卡后在手机上输入 */
    private boolean pinOnPos;

    protected PosMain(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie, boolean pinOnPos) {
        this.mContext = mContext;
        this.posInterface = posInterface;
        this.brushCalorie = brushCalorie;
        this.pinOnPos = pinOnPos;
    }

    //连接设备（子线程调用）
    public static boolean connectDevice(String address) {
        // Blocks while connecting and returns whether the reader connected.
        return CardReader.connect(address);
    }

    //以下为读卡器指令，用厂商 SDK 的机型重写
    protected String readSn() throws IOException {
        return CardReader.getSn();
    }

    protected boolean loadKeys(String pinKey, String pinChk, String macKey, String macChk) throws IOException {
        return CardReader.loadWorkKeys(pinKey, pinChk, macKey, macChk);
    }

    protected CardReader.Card readCard() throws IOException {
        return CardReader.readCard();
    }

    protected String inputPin() throws IOException {
        return CardReader.inputPin();
    }

    //读终端号，做绑定检测
    protected void bindSn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                bindSn1();
            }
        }).start();
    }

    //读终端号，做绑定检测（调用方已在子线程）
    protected void bindSn1() {
        try {
            // Final so that the UI-thread runnable can capture it.
            final String sn = readSn();
            AppLog.i(getClass().getSimpleName(), "Sn ===" + sn);
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSn(sn);
                }
            });
        } catch (IOException e) {
            // onFail posts to the main thread itself, so it can be called from this worker.
            onFail("获取设备信息失败");
        }
    }

    //读到终端号（主线程）
    protected void onSn(String sn) {
        // Stored in the DTO before the bind check, so later steps send it with the card data;
        // netCode 1 is passed as is.
        brushCalorie.setSn(sn);
        posInterface.requestPosBind(1, sn);
    }

    //装载工作密钥，成功后刷卡。prompt 为刷卡提示，null 不提示
    protected void loadKeysAndSwipe(final String pinKey, final String pinChk, final String macKey, final String macChk, final String prompt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A false result and an IOException end the same way, and neither goes on to
                    // the card read.
                    if (!loadKeys(pinKey, pinChk, macKey, macChk)) {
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
                        // Posted asynchronously: swipe() below starts on this worker without
                        // waiting for this notification to run.
                        posInterface.workKeySuccess(3, "0");
                        if (prompt != null) HProgress.prompt(mContext, prompt);
                    }
                });
                swipe();
            }
        }).start();
    }

    //刷卡（调用方已在子线程）。密码在POS上输的去签名，否则显示密码输入
    protected void swipe() {
        try {
            CardReader.Card card = readCard();
            // Card fields are copied before any PIN step, so the DTO carries them in both PIN
            // paths.
            brushCalorie.setCardNo(card.number);
            brushCalorie.setCardValid(card.expiry);
            brushCalorie.setTwoTrack(card.track2);
            brushCalorie.setServiceCode(card.serviceCode);
            brushCalorie.setAf064(card.mac);
            if (pinOnPos) {
                String pinBlock = inputPin();
                // A null PIN block leaves password and safety control unset, yet the flow still
                // goes on to signing.
                if (pinBlock != null) {
                    brushCalorie.setPassword(pinBlock);
                    brushCalorie.setSafetyControl("2600000000000000");
                }
            }
        } catch (IOException e) {
            onFail("刷卡失败，请重试");
            return;
        }
        // With the PIN taken on the reader the DTO is complete; the phone path instead shows the
        // PIN view and waits for encryptPin.
        if (pinOnPos) {
            toSign();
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

    //加密手机上输入的密码，去签名
    protected void encryptPin(final String pin) {
        // Runs on its own thread because encryption goes through the reader and can block; its
        // result replaces any earlier password.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    brushCalorie.setPassword(CardReader.encryptPin(pin));
                    brushCalorie.setSafetyControl("2600000000000000");
                } catch (IOException e) {
                    // Failure finishes the activity, so another attempt starts with a new swipe.
                    onFail("密码加密失败，请重新刷卡");
                    return;
                }
                toSign();
            }
        }).start();
    }

    private void toSign() {
        // Callable from any thread; the DTO always reaches the interface on the main thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                posInterface.toSignActivity(brushCalorie);
            }
        });
    }

    /**
     * Ends the whole flow: the progress indicator closes, msg is shown as a long toast, and the
     * hosting activity finishes.
     */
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
}
