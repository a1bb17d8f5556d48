/*
 * Shows the merchant's own shop (name, mobile and picture fetched from the server) and opens the
 * order list, product management and the shop-info editor. onResume starts a NetCotnent task for
 * the searchMyShop action. The task keeps the raw reply in its result field, and handleResult
 * parses it into a SearchShopInformationResponseDTO that fills the shop and rateList fields and
 * the views. Those two fields are the state that store() reads to pass the current values on to
 * StoreInfoActivity. When that editor returns RESULT_OK, onActivityResult repeats the same lookup
 * so the screen shows the edited data.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DpShop;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchShopInformationResponseDTO;
import com.tallanex.kaola.jsondto.TAccRate;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.List;
import java.util.Map;

public class MyStoreActivity extends BaseActivity {

    /**
     * Serves both as the task type that handleResult checks for the shop lookup and as the request
     * code for the shop-info editor, so one value ties the editor's return to a fresh lookup.
     */
    private static final int SHORT_INFO_CODE = 1;
    private Context mContext = this;

    @BindView(R.id.topbar)TopBarView mTopBar;
    @BindView(R.id.allOrder) LinearLayout mAllOrder;
    @BindView(R.id.manageProducts) LinearLayout mManageProducts;
    @BindView(R.id.updata_stroe_info) LinearLayout mupdata_stroe_info;
    @BindView(R.id.iv_stroe) ImageView miv_stroe;
    @BindView(R.id.tv_store_name) TextView mtv_store_name;
    @BindView(R.id.tv_business) TextView tv_business;

    private  DpShop shop;
    private  List<TAccRate> rateList;
    /**
     * Stays true until a lookup returns retCode 0, so every onResume before that repeats the
     * request; a missing, empty or error reply leaves it true.
     */
    private boolean isFirstInto = true;

    /**
     * Acts on messages keyed by what: it shows or hides the progress dialog, or shows a long toast
     * with the int carried in arg1. It is handed to each NetCotnent this screen starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // mTopBar and the other bound fields are null until it runs.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.my_store));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirstInto){
            request(SHORT_INFO_CODE);
        }
    }

    /**
     * Passes no params map; the code becomes the task's mType and selects the branch taken in
     * handleResult.
     */
    private void request(int code) {
        NetCotnent netCoton = new NetCotnent(mHandler,code,null);
        netCoton.execute("myShopAction/searchMyShop.action");
    }

    /**
     * Loads the picture at url into miv_stroe through a new BitmapUtils. On failure it shows the
     * jiazaitu drawable, the same one used when the shop has no picture URL.
     */
    private void downloadShopImg(String url){
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(miv_stroe,url,new BitmapLoadCallBack<View>(){
            @Override
            public void onLoadCompleted(View container, String arg1, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom arg4) {
                miv_stroe.setImageBitmap(bitmap);
            }
            @Override
            public void onLoadFailed(View arg0, String arg1, Drawable arg2) {
                miv_stroe.setImageResource(R.drawable.jiazaitu);
            }
        });
    }

    /**
     * 修改店铺信息
     */
    @OnClick(R.id.updata_stroe_info)
    public void store(){
        // Does nothing until a lookup has succeeded; then shop is set and rateList holds at least
        // two entries (index 0 retail, index 1 wholesale).
        if (shop == null || rateList == null) {
            return;
        }
        // All values go as strings. The id and pic URL are concatenated with an empty string, so a
        // null pic URL arrives as the text "null".
        Intent intent = new Intent(this,StoreInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("store_name",shop.getName());
        bundle.putString("business_name",shop.getMobile());
        bundle.putString("store_id",shop.getShopId()+"");
        bundle.putString("img_url",shop.getPicUrl()+"");
        bundle.putString("retail_rate",rateList.get(0).getRatePrompt());
        bundle.putString("wholesale_rate",rateList.get(1).getRatePrompt());
        intent.putExtras(bundle);
        // Started for a result so that onActivityResult can reload the shop once the editor
        // reports RESULT_OK.
        startActivityForResult(intent,SHORT_INFO_CODE);
    }

    @OnClick(R.id.manageProducts)
    public void manageProducts(){
        Intent intent = new Intent(this,ManageProductsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.allOrder)
    public void allOrder(){
        Intent intent = new Intent(this,MyAllOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Runs one POST for the action path given to execute() and interprets the reply according to
     * mType.
     */
    public class NetCotnent extends NetAsyncTask {

        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public  NetCotnent(Handler handler,int mType, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            this.mType = mType;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Stores the raw reply in result for handleResult, and returns "1" when the POST
            // yields null and "0" otherwise.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null){
                return "1";
            }
            return "0";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the views, shop, rateList and isFirstInto unchanged.
            if (result == null || "".equals(result)){
                return;
            }
            if (mType == SHORT_INFO_CODE){
                SearchShopInformationResponseDTO searchDto =MyGson.fromJson(mContext, result, SearchShopInformationResponseDTO.class);
                if (searchDto != null){

                    int retCode = searchDto.getRetCode();
                    // On retCode 0 the first load is marked done, shop and rateList are kept for
                    // store(), and the views are filled. For example, a shop whose picUrl is ""
                    // shows the jiazaitu placeholder instead of starting a download.
                    if ( retCode == 0){
                        isFirstInto = false;
                        shop = searchDto.getShop();
                        rateList = searchDto.getRateList();
                        mtv_store_name.setText(shop.getName());
                        tv_business.setText(shop.getMobile());
                        String picUrl  = shop.getPicUrl();
                        if(picUrl != null && !picUrl.equals("")){
                            downloadShopImg(picUrl);
                        }else{
                            miv_stroe.setImageResource(R.drawable.jiazaitu);
                        }
                    }else if(retCode == 47){
                        finish();
                        AppToast.showLongText(mContext, searchDto.getRetMessage());
                    }else{
                        AppToast.showLongText(mContext, searchDto.getRetMessage());
                    }
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK return from the editor started with SHORT_INFO_CODE triggers a reload,
        // so a cancelled edit keeps the data already shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SHORT_INFO_CODE:
                    request(SHORT_INFO_CODE);
                    break;
                default:
                    break;
            }
        }
    }
}
