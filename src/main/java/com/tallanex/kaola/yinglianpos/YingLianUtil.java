/*
 * PosMain base for the YingLian readers, which the device list has already connected: init runs
 * the bindSn terminal check, swipOrInsertCard splits the key strings and swipes with the
 * subclass's prompt, and exitV50 drops the static CardReader link.
 */
package com.tallanex.kaola.yinglianpos;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;

import posdevice.CardReader;

/**
 * 银联刷卡器：设备列表已连上设备，这里读终端号、装载密钥、刷卡，密码在POS上输入
 */
public abstract class YingLianUtil extends PosMain {
    /** 刷卡时的提示，各机型不同 */
    private String swipePrompt;

    protected YingLianUtil(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie, String swipePrompt) {
        super(mContext, posInterface, brushCalorie, true);
        this.swipePrompt = swipePrompt;
    }

    //读终端号，做绑定检测
    public void init() {
        bindSn();
    }

    /**
     * 装载工作密钥后刷卡。pinKey、macKey 为密钥后接校验值（PIN 密钥 32 或 16 位，MAC 密钥 16 位）
     */
    public void swipOrInsertCard(String money, String pinKey, String macKey) {
        // A 48-character pinKey splits into a 32-character key and a 16-character check; any other
        // length is split at 16, so 32 characters give two halves of 16. macKey always splits at
        // 16.
        int pinLen = pinKey.length() == 48 ? 32 : 16;
        loadKeysAndSwipe(pinKey.substring(0, pinLen), pinKey.substring(pinLen), macKey.substring(0, 16), macKey.substring(16), swipePrompt);
    }

    //退出，断开设备
    public void exitV50() {
        CardReader.disconnect();
    }
}
