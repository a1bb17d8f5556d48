/*
 * Only supplies YingLianUtil's swipe-or-insert prompt; every reader step is inherited.
 */
package com.tallanex.kaola.yinglianpos;

import android.app.Activity;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;

/**
 * 银联 C70 刷卡器（可刷卡或插卡）
 */
public class YingLianV50SeUtil extends YingLianUtil {

    public YingLianV50SeUtil(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        super(mContext, posInterface, brushCalorie, "请在POS上刷卡或插卡并输入密码");
    }
}
