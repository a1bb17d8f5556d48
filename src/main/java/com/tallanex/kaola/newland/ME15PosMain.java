/*
 * Adapts PosMain to the ME15 reader with the PIN typed on the phone (pinOnPos false). The flow
 * needs getSn for the bind check, then setMainKey to load keys and read the card, then
 * me15doPinInput once the PIN view is shown.
 */
package com.tallanex.kaola.newland;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;

import posdevice.CardReader;

/**
 * 新大陆 ME15（G30）聚合支付刷卡器，密码在手机上输入
 */
public class ME15PosMain extends PosMain {

    public ME15PosMain(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        super(mContext, posInterface, brushCalorie, false);
    }

    //读终端号，做绑定检测
    public void getSn() {
        bindSn();
    }

    //装载工作密钥后刷卡，再显示密码输入
    public void setMainKey(String pinKey, String macKey, String pinChk, String macChk, String money) {
        // Arguments are reordered into loadKeysAndSwipe's order of pin key, pin check, mac key,
        // mac check; the null prompt shows no swipe hint.
        loadKeysAndSwipe(pinKey, pinChk, macKey, macChk, null);
    }

    //加密手机上输入的密码，去签名
    public void me15doPinInput(String pin) {
        encryptPin(pin);
    }

    public void disconnect() {
        // Static, so it closes the reader connection regardless of which instance calls it.
        CardReader.disconnect();
    }
}
