/*
 * Only supplies YingLianUtil's swipe-only prompt; every reader step is inherited.
 */
package com.tallanex.kaola.yinglianpos;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;

/**
 * 银联 V50 刷卡器
 */
public class YingLianV50Util extends YingLianUtil {

    public YingLianV50Util(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        super(mContext, posInterface, brushCalorie, "请在POS上刷卡并输入密码");
    }
}
