/*
 * Shows the cart items the caller passed in as a swipe-to-delete list and returns the edited list
 * with totals. onCreate reads a List<DpProduct> from the "shoppingCartDatas" extra, hands it to
 * ShoppingCartAdapter and gives every row a single red "删除" swipe item. Deleting a row sets the
 * time to 0 on every entry with the same id in ShopActivity.listGoods, a static list this screen
 * shares with ShopActivity, and then removes the row locally. confirmBtn, reached through the
 * confirm button's binding, totals price × time and time over the remaining items. It returns the
 * list and both totals with RESULT_OK and finishes.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.ShoppingCartAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DpProduct;
import com.tallanex.kaola.widget.TopBarView;

import java.io.Serializable;
import java.util.List;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 修改商品信息
 */

public class ShoppingCartDetial extends BaseActivity{
    TopBarView mTopBar;       //顶部导航条
    SwipeMenuListView mupdata_goods_list; //资源列表对象
    private ShoppingCartAdapter mAdapter;
    Button confirmBtn;
    private List<DpProduct> datas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cart_detial);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.updata_goods));
        // Unchecked cast: the caller must put a serializable List<DpProduct> under
        // "shoppingCartDatas", since datas is used without a null check.
        datas= (List<DpProduct>) getIntent().getSerializableExtra("shoppingCartDatas");
        mAdapter=new ShoppingCartAdapter(this);
        // The adapter is attached only when there is at least one item; with an empty list the
        // list view has no adapter and no rows to swipe.
        if (datas.size()>0){
            mAdapter.setDatas(datas);
            mupdata_goods_list.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds the same one-item menu for each row, so the click listener below only ever
            // sees index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };
        // set creator
        mupdata_goods_list.setMenuCreator(creator);
        // step 2. listener item click event
        mupdata_goods_list
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        // index is the position of the tapped item inside the swipe menu, not the
                        // list row; row identity comes from position.
                        switch (index) {
                            case 0:
                                // delete
                                for (int i=0;i<ShopActivity.listGoods.size();i++){
                                    if (ShopActivity.listGoods.get(i).getId().equals(datas.get(position).getId())){
                                        ShopActivity.listGoods.get(i).setTime(0);
                                    }
                                }
                                // Removal comes after the loop because the loop still reads
                                // datas.get(position); the adapter refresh then redraws without
                                // that row.
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                        return false;
                    }
                });
    }

    /**
     * dp 转换为 px
     */
    private int dp2px(int dp) {
        // applyDimension multiplies by the screen density, e.g. 90 dp at density 2.0 gives 180.0,
        // and the cast truncates any fraction to whole pixels.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                        getResources().getDisplayMetrics());
    }
    /**
     * Worked example: items priced "2.5" with time 3 and "4" with time 1 give sumPrice 2.5×3 + 4×1
     * = 11.5 and timeSum 4.
     */
    public void confirmBtn(){
        double sumPrice=0;
        int timeSum=0;
        for (int i=0;i<datas.size();i++){
            // The price object is turned into text and parsed back, so a non-numeric value makes
            // parseDouble throw NumberFormatException.
            String price=datas.get(i).getPrice()==null?null:datas.get(i).getPrice().toString();
            int time=datas.get(i).getTime();
            // A null or empty price adds nothing to the sum, but its time still counts in timeSum.
            if (price!=null&&!"".equals(price)){
                double prices=Double.parseDouble(price);
                sumPrice+=prices*time;
            }
            timeSum+=time;
        }
        Intent intent=new Intent();
        // The cast holds because datas came from getSerializableExtra; it carries rows removed by
        // swiping out of the result.
        intent.putExtra("updataDatas", (Serializable) datas);
        intent.putExtra("sumPrice", sumPrice);
        intent.putExtra("timeSum",timeSum);
        // These extras reach the activity that started this screen for a result, under
        // "updataDatas", "sumPrice" and "timeSum".
        setResult(RESULT_OK, intent);
        finish();
    }
}
