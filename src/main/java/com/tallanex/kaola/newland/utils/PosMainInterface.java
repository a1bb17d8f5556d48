package com.tallanex.kaola.newland.utils;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;

/**
 * 刷卡器回调刷卡界面
 */
public interface PosMainInterface {

    /** 读到终端号后做POS绑定检测 */
    void requestPosBind(int netCode, String sn);

    /** 密钥装载结果通知后台 */
    void workKeySuccess(int type, String result);

    /** 是否显示密码输入 */
    void showPinView(boolean isInputPin);

    /** 卡信息读完，去签名 */
    void toSignActivity(BrushCalorieOfConsumptionRequestDTO brushCalorie);
}
