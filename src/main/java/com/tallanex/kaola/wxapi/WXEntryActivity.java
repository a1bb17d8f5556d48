package com.tallanex.kaola.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * @Description: 微信分享之后的界面 
 */
public class WXEntryActivity extends WXCallbackActivity {
}
