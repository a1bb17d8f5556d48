package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.XListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.ProductsAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DpProduct;
import com.tallanex.kaola.jsondto.DpShop;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.MyProductListResponseDTO;
import com.tallanex.kaola.jsondto.SearchShopInformationResponseDTO;
import com.tallanex.kaola.jsondto.SettleAccountRequestDTO;
import com.tallanex.kaola.jsondto.SettleAccountResponseDTO;
import com.tallanex.kaola.jsondto.TAccRate;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收款方店铺：商品列表，点击商品加入购物车，查看购物车（ShoppingCartDetial），结算下单后进入支付详情
 */
public class ShopActivity extends BaseActivity implements XListView.IXListViewListener {

    private static final int SHOP_INFO_CODE = 1;
    private static final int GOODS_LIST_CODE = 2;
    private static final int GOODS_LIST_MOER_CODE = 3;
    private static final int SETTLEMENT_CODE = 4;
    private static final int SHOPPING_CART_CODE = 5;
    private Context mContext = this;

    TopBarView mTopBar;
    ImageView miv_stroe_img;
    TextView mtv_store_name;
    TextView tv_business;
    LinearLayout red_point;
    TextView goods_money;
    TextView mgoods_num;
    EditText medt_goods_money;
    Spinner mSpinner_rate;
    XListView mgoods_list;
    Button mshopping_cart;
    Button mSettlement;

    /**
     * 店铺商品，time 为加入购物车的数量。ShoppingCartDetial 删除商品时按 id 把这里的 time 置 0
     */
    public static List<DpProduct> listGoods = new ArrayList<DpProduct>();
    private ProductsAdapter mAdapter;
    private Bundle bundle;
    private String phoneNum;
    private DpShop shop;
    private double sumPrice;
    private int timeSum;
    private int page = 1;
    private int refreshType;    // 1下拉刷新  2是上拉加载更多
    private boolean isFirstInto = true;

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
                    if (refreshType == 1) {
                        mgoods_list.stopRefresh();
                    } else {
                        mgoods_list.stopLoadMore();
                    }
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
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // PersonPayActivity 传入 business_name、business_code 和收款人手机号 phoneNum
        bundle = getIntent().getExtras();
        phoneNum = bundle.getString("phoneNum");
        mTopBar.setTitle(bundle.getString("business_name"));
        FormatTools.setPricePoint(medt_goods_money);

        listGoods = new ArrayList<DpProduct>();
        mAdapter = new ProductsAdapter(mContext);
        mAdapter.setDatas(listGoods);
        mgoods_list.setAdapter(mAdapter);
        mgoods_list.setPullLoadEnable(true);
        mgoods_list.setXListViewListener(this);
        mgoods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 行是下拉刷新的头部
                DpProduct goods = listGoods.get(position - 1);
                goods.setTime(goods.getTime() + 1);
                countGoods();
                AppToast.showShortText(mContext, "已加入购物车");
            }
        });
        countGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            request(SHOP_INFO_CODE);
        }
    }

    @Override
    public void onRefresh() {
        mgoods_list.setRefreshTime(DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
        request(GOODS_LIST_CODE);
    }

    @Override
    public void onLoadMore() {
        request(GOODS_LIST_MOER_CODE);
    }

    /**
     * 购物车
     */
    public void shoppingCart() {
        if (timeSum == 0) {
            AppToast.showLongText(mContext, "购物车是空的，请先选择商品");
            return;
        }
        Intent intent = new Intent(this, ShoppingCartDetial.class);
        intent.putExtra("shoppingCartDatas", getCartGoods());
        startActivityForResult(intent, SHOPPING_CART_CODE);
    }

    /**
     * 结算：下单成功后带订单号进入支付详情
     */
    public void settlement() {
        String factAmount = medt_goods_money.getText().toString().trim();
        if (timeSum == 0) {
            AppToast.showLongText(mContext, "购物车是空的，请先选择商品");
        } else if ("".equals(factAmount)) {
            AppToast.showLongText(mContext, getString(R.string.input_money));
        } else if (!FormatTools.isDouble(factAmount)) {
            AppToast.showLongText(mContext, "输入金额格式不对");
        } else if (Double.parseDouble(factAmount) < 10) {
            AppToast.showLongText(mContext, getString(R.string.min_limit_money));
        } else {
            request(SETTLEMENT_CODE);
        }
    }

    /**
     * 选择零售或批发
     */
    public void toSelect() {
        mSpinner_rate.performClick();
    }

    /** 零售为第 0 项，批发为第 1 项 */
    private boolean isRetail() {
        return mSpinner_rate.getSelectedItemPosition() != 1;
    }

    private ArrayList<DpProduct> getCartGoods() {
        ArrayList<DpProduct> cart = new ArrayList<DpProduct>();
        for (DpProduct goods : listGoods) {
            if (goods.getTime() > 0) {
                cart.add(goods);
            }
        }
        return cart;
    }

    /**
     * 合计数量和金额，实付金额随之更新
     */
    private void countGoods() {
        sumPrice = 0;
        timeSum = 0;
        for (DpProduct goods : listGoods) {
            if (goods.getPrice() != null) {
                sumPrice += goods.getPrice().doubleValue() * goods.getTime();
            }
            timeSum += goods.getTime();
        }
        String sum = FormatTools.getFormatAmt(String.valueOf(sumPrice));
        goods_money.setText("￥" + sum);
        mgoods_num.setText(String.valueOf(timeSum));
        red_point.setVisibility(timeSum > 0 ? View.VISIBLE : View.GONE);
        medt_goods_money.setText(timeSum > 0 ? sum : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOPPING_CART_CODE) {
            // 确认返回时以购物车里剩下的商品为准；不确认返回时删除已经作用于 listGoods
            if (resultCode == RESULT_OK) {
                List<DpProduct> updataDatas = (List<DpProduct>) data.getSerializableExtra("updataDatas");
                for (DpProduct goods : listGoods) {
                    int time = 0;
                    for (DpProduct cart : updataDatas) {
                        if (cart.getId().equals(goods.getId())) {
                            time = cart.getTime();
                        }
                    }
                    goods.setTime(time);
                }
            }
            countGoods();
        }
    }

    private void request(int type) {
        Map<String, String> params = new HashMap<String, String>();
        if (type == SHOP_INFO_CODE) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("mobilePhone", phoneNum);
            params.put("requestData", MyGson.toJson(map));
            new NetCotnent(mHandler, type, params).execute("myShopAction/searchMyShop.action");
        } else if (type == GOODS_LIST_CODE || type == GOODS_LIST_MOER_CODE) {
            if (type == GOODS_LIST_CODE) {
                refreshType = 1;
                page = 1;
            } else {
                refreshType = 2;
                page++;
            }
            // 收款方店铺的商品
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("pageNum", page);
            map.put("pageSize", 10);
            map.put("mobilePhone", phoneNum);
            params.put("requestData", MyGson.toJson(map));
            new NetCotnent(mHandler, type, params).execute("myShopAction/searchProductList.action");
        } else if (type == SETTLEMENT_CODE) {
            SettleAccountRequestDTO dto = new SettleAccountRequestDTO();
            dto.setOriginalAmount(FormatTools.getFormatAmt(String.valueOf(sumPrice)));
            dto.setFactAmount(medt_goods_money.getText().toString().trim());
            dto.setNum(timeSum);
            if (isRetail()) {
                dto.setWholesaleRatail(5);
            }
            dto.setReceiveMobile(phoneNum);
            dto.setDeliveryMethod(1);
            dto.setId(null);
            dto.setTgAddress("");
            dto.setTgMobile("");
            dto.setTgName("");
            dto.setBbs("");
            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            for (DpProduct goods : getCartGoods()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", goods.getId().toString());
                map.put("num", String.valueOf(goods.getTime()));
                list.add(map);
            }
            dto.setList(list);
            params.put("requestData", MyGson.toJson(dto));
            new NetCotnent(mHandler, type, params).execute("lqcmyShopAction/settleAccount.action");
        }
    }

    private void showShop() {
        mtv_store_name.setText(shop.getName());
        tv_business.setText(shop.getMobile());
        String picUrl = shop.getPicUrl();
        if (picUrl != null && !"".equals(picUrl)) {
            new BitmapUtils(mContext).display(miv_stroe_img, picUrl, new BitmapLoadCallBack<View>() {
                @Override
                public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                    miv_stroe_img.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(View container, String uri, Drawable drawable) {
                    miv_stroe_img.setImageResource(R.drawable.jiazaitu);
                }
            });
        } else {
            miv_stroe_img.setImageResource(R.drawable.jiazaitu);
        }
    }

    private void showRates(List<TAccRate> rateList) {
        List<String> rates = new ArrayList<String>();
        if (rateList != null) {
            for (TAccRate rate : rateList) {
                rates.add(rate.getRatePrompt());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, rates);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_rate.setAdapter(adapter);
    }

    /** 刷新后保留已加入购物车的数量 */
    private List<DpProduct> keepTimes(List<DpProduct> newGoods) {
        for (DpProduct goods : newGoods) {
            for (DpProduct old : listGoods) {
                if (old.getId().equals(goods.getId())) {
                    goods.setTime(old.getTime());
                }
            }
        }
        return newGoods;
    }

    private void toPay(String orderId) {
        Intent intent = new Intent(mContext, RepaymentsDetailsActivity.class);
        String factAmount = medt_goods_money.getText().toString().trim();
        String priceSum = FormatTools.getFormatAmt(String.valueOf(sumPrice));
        bundle.putString("money", factAmount);
        bundle.putString("real_pay", factAmount);
        bundle.putString("price", priceSum);
        bundle.putString("priceSum", priceSum);
        bundle.putString("orderNum", orderId);
        bundle.putString("goodsNum", String.valueOf(timeSum));
        bundle.remove("deal_grade");
        if (isRetail()) {
            bundle.putInt("deal_grade", 5);
        }
        bundle.putString("rate", null);
        bundle.putString("shopName", shop.getName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                if (mType == GOODS_LIST_MOER_CODE) {
                    page--;
                }
                return;
            }
            switch (mType) {
                case SHOP_INFO_CODE:
                    SearchShopInformationResponseDTO shopDto = MyGson.fromJson(mContext, result, SearchShopInformationResponseDTO.class);
                    if (shopDto != null) {
                        if (shopDto.getRetCode() == 0) {
                            isFirstInto = false;
                            shop = shopDto.getShop();
                            showShop();
                            showRates(shopDto.getRateList());
                            request(GOODS_LIST_CODE);
                        } else if (shopDto.getRetCode() == 47) {
                            // 收款方没有店铺
                            finish();
                            AppToast.showLongText(mContext, shopDto.getRetMessage());
                        } else {
                            AppToast.showLongText(mContext, shopDto.getRetMessage());
                        }
                    }
                    break;
                case GOODS_LIST_CODE:
                case GOODS_LIST_MOER_CODE:
                    MyProductListResponseDTO goodsDto = MyGson.fromJson(mContext, result, MyProductListResponseDTO.class);
                    if (goodsDto != null) {
                        if (goodsDto.getRetCode() == 0) {
                            List<DpProduct> goods = goodsDto.getList() != null ? goodsDto.getList() : new ArrayList<DpProduct>();
                            if (mType == GOODS_LIST_CODE) {
                                listGoods = keepTimes(goods);
                            } else {
                                listGoods.addAll(goods);
                            }
                            mAdapter.setDatas(listGoods);
                            mAdapter.notifyDataSetChanged();
                            countGoods();
                        } else {
                            if (mType == GOODS_LIST_MOER_CODE) {
                                page--;
                            }
                            AppToast.showLongText(mContext, goodsDto.getRetMessage());
                        }
                    }
                    break;
                case SETTLEMENT_CODE:
                    SettleAccountResponseDTO settleDto = MyGson.fromJson(mContext, result, SettleAccountResponseDTO.class);
                    if (settleDto != null) {
                        if (settleDto.getRetCode() == 0) {
                            toPay(settleDto.getOrderId());
                        } else {
                            AppToast.showLongText(mContext, settleDto.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }
}
