/*
 * Shows a promotion screen built from intent extras: two images loaded by URL, an amount and a
 * list of comma-separated remarks. A tap on the pay view, wired by OtherModelActivity_ViewBinding,
 * calls setPayBtn, which posts a settle-account request through the inner NetContent task.
 * mHandler shows or hides a progress dialog and shows text on request. On a zero return code,
 * handleResult may start RepaymentsDetailsActivity with the amount and the returned order id. The
 * money, model and remarks fields read in onCreate are shared by the display code and the result
 * handler.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.NoticeAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SettleAccountRequestDTO;
import com.tallanex.kaola.jsondto.SettleAccountResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.ResizableImageView;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherModelActivity extends BaseActivity {
    /**
     * Holds the activity itself, so the null checks in mHandler pass whenever this field is set.
     */
    private Context mContext = this;
    private NoticeAdapter adapter;
    /**
     * Passed as the dialog id of every NetContent task built here.
     */
    private static final int HAPPY_CODE = 1;
    private String[] remarks;
    private String money, image1, image2,model,remark;
    /**
     * These views are assigned by ButterKnife.bind through OtherModelActivity_ViewBinding and are
     * null until then.
     */
    TopBarView mTopBar;
    ResizableImageView iv_banner;
    ResizableImageView iv_content;
    ProgressBar pb_loading;
    TextView money_text;
    ListView listView;
    RelativeLayout pay_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_model);
        // Binding must come before any view field is used; mTopBar is read on the next line.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);
        mTopBar.setTitle("欢乐送");
        Intent intent = getIntent();
        image1 = intent.getStringExtra("image1");
        image2 = intent.getStringExtra("image2");
        money = intent.getStringExtra("money");
        remark = intent.getStringExtra("remark");
        model = intent.getStringExtra("model");
        // A null or empty remark gives an empty array, so initImage skips the adapter; "a,b" gives
        // two entries, and trailing empty pieces such as in "a,," are dropped by split.
        if (remark == null || "".equals(remark)) {
            remarks = new String[]{};
        } else {
            remarks = remark.split(",");
        }
        // initImage reads remarks and money, so it has to run after the extras are parsed.
        initImage();
        reSize();
    }

    /**
     * Type 1 is the only type handleResult acts on.
     */
    public void setPayBtn() {
        request(1);
    }

    private void request(int type) {
        SettleAccountRequestDTO dto = new SettleAccountRequestDTO();
        // Both the original and the paid amount are the money extra, with a quantity of 1.
        dto.setOriginalAmount(money);
        dto.setFactAmount(money);
        dto.setNum(1);
        dto.setWholesaleRatail(5);
        // The receiving mobile comes from the stored login phone; it is an empty string when none
        // is saved.
        SharedPreferences preferences = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);
        dto.setReceiveMobile(preferences.getString("login_phone", ""));
        dto.setDeliveryMethod(1);
        dto.setId(null);
        dto.setTgAddress("");
        dto.setTgMobile("");
        dto.setTgName("");
        dto.setBbs("");
        // The item list is fixed: one entry with id "2" and num "1".
        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "2");
        map.put("num", "1");
        list.add(map);
        dto.setList(list);

        //请求参数
        String requestData = MyGson.toJson(dto);
        Map<String, String> mapRequest = new HashMap<String, String>();
        mapRequest.put("requestData", requestData);

        // The action path becomes params[0] in handleNetworkProcess, and mapRequest supplies the
        // POST fields.
        new NetContent(mHandler, type, mapRequest).execute("lqcmyShopAction/settleAccount.action");
    }

    /**
     * 初始化欢乐送信息
     */
    private void initImage() {
        // String concatenation turns a null money into the text "null" followed by the suffix.
        money_text.setText(money + "元");
        // The list gets an adapter only when at least one remark exists.
        if (remarks.length>0) {
            adapter = new NoticeAdapter(remarks, mContext);
            listView.setAdapter(adapter);
        }

        BitmapUtils bitmapUtils = new BitmapUtils(this);
        // Only a successful banner load hides the progress bar; the failure callback is empty, so
        // on failure the bar stays visible.
        bitmapUtils.display(iv_banner, image1, new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                iv_banner.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                iv_banner.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {

            }
        });
        // The content image reveals itself on success but leaves the progress bar to the banner
        // callback.
        bitmapUtils.display(iv_content, image2, new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                iv_content.setVisibility(View.VISIBLE);
                iv_content.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {

            }
        });

    }
    /**
     * 屏幕响应
     */
    public void reSize() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The pay layout is placed at screen height divided by 1.8, truncated; for example 1920 px
        // gives 1066.66, so the margin is 1066.
        layoutParams.topMargin = (int) (heightPixels / 1.8);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pay_layout.setLayoutParams(layoutParams);

    }

    /**
     * Handles the dialog and text messages sent to the handler given to NetContent; arg1 is passed
     * on to AppToast as the text value.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //显示进度框
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                //隐藏进度框
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                //错误提示
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }

    };

    /**
     * The inner class is needed because handleResult reads the activity's money and model fields
     * and starts an activity from it.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler h, int type, Map<String, String> params) {
            super(h);
            mParams = params;
            mType = type;
            setDialogId(HAPPY_CODE);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            //网络访问请求
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);
            // The returned code only reports whether a body came back; handleResult reads the
            // result field directly.
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {

            // A null or empty body ends the request silently, with no message.
            if (null != result && !"".equals(result)) {
                //请求类型
                if (mType == 1) {
                    //使用gson
                    SettleAccountResponseDTO dto = MyGson.fromJson(mContext, result, SettleAccountResponseDTO.class);
                    // A null dto, from MyGson failing to produce one, is also ignored without a
                    // message.
                    if (dto != null) {
                        if (0 == dto.getRetCode()) {
                            Intent intent = new Intent();
                            // A component is set only when model is non-empty; otherwise the check
                            // before startActivity skips the launch.
                            if (model != null && !"".equals(model)){
                                intent.setClass(OtherModelActivity.this, RepaymentsDetailsActivity.class);
                            }
                            // The price keys all carry the same money value, and orderNum comes
                            // from the response.
                            Bundle bundle = new Bundle();
                            bundle.putString("money",money);
                            bundle.putString("real_pay",money);
                            bundle.putString("price",money);
                            bundle.putString("priceSum",money);
                            bundle.putString("business_code","A013");
                            bundle.putString("business_name","欢乐送");
                            bundle.putString("phoneNum", getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE).
                                    getString("login_phone", ""));
                            bundle.putInt("deal_grade",8);
                            bundle.putString("orderNum",dto.getOrderId());
                            bundle.putString("goodsNum","1");
                            bundle.putString("rate",null);
                            bundle.putString("shopName","");
                            bundle.putInt("settlement",1);
                            intent.putExtras(bundle);
                            if (intent.getComponent() != null) {
                                startActivity(intent);
                            }

                        } else {

                            // A non-zero return code shows the server's message instead of
                            // navigating.
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                }
            }

        }

    }
}
