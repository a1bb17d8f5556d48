/*
 * Wraps PosMain for this reader. getDeviceInfo forwards to bindSn, confirmAmount splits the keys
 * before loadKeysAndSwipe, and stopConnection disconnects CardReader.
 */
package com.tallanex.kaola.bbpos;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;

import posdevice.CardReader;

/**
 * 贝贝（BBPOS M368）刷卡器，密码在POS上输入
 */
public class BBPosMainUtil extends PosMain {

    public BBPosMainUtil(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        // Passes true as the last superclass argument, where Ans01Main passes false.
        super(mContext, posInterface, brushCalorie, true);
    }

    //读终端号，做绑定检测
    public void getDeviceInfo() {
        bindSn();
    }

    /**
     * 装载工作密钥后刷卡。macKey 为 MAC 密钥后补 16 个 F 再接校验值，pinKey 为 PIN 密钥接校验值
     */
    public void confirmAmount(String macKey, String pinKey, String money) {
        // A 48-character pinKey yields a 32-character key and a 16-character check value; any
        // other length keeps the first 16 characters as the key and the rest as the check.
        int pinLen = pinKey.length() == 48 ? 32 : 16;
        // From macKey, characters 0 to 15 form the key, 16 to 31 are skipped, and everything from
        // 32 on is the check value; the prompt is null here.
        loadKeysAndSwipe(pinKey.substring(0, pinLen), pinKey.substring(pinLen), macKey.substring(0, 16), macKey.substring(32), null);
    }

    public void stopConnection() {
        CardReader.disconnect();
    }
}
