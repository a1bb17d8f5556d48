/*
 * Drives the store, product, order, pick-up address, shop cart and finance screens, checking both
 * what they show and what the backend's store holds afterward. Most tests log the seeded merchant
 * in and move from screen to screen with next and open from ServerTest; some screens are built
 * directly. The private helpers do what Android would do between screens: returning a child's
 * result to its parent, answering the gallery and crop requests, and reading an intent without
 * launching it. Swipe-menu lists carry a header row, which the helpers take into account.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.AddAddressActivity;
import com.tallanex.kaola.activity.AddGoodsActivity;
import com.tallanex.kaola.activity.AssistActivity;
import com.tallanex.kaola.activity.BuyNowActivity;
import com.tallanex.kaola.activity.FinanicalActivity;
import com.tallanex.kaola.activity.FinanicalDetailActivity;
import com.tallanex.kaola.activity.FortuneActivity;
import com.tallanex.kaola.activity.GreenHandActivity;
import com.tallanex.kaola.activity.HomeActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.LazyCatActivity;
import com.tallanex.kaola.activity.LazyCatPaySuccessActivity;
import com.tallanex.kaola.activity.LazyCatRegister;
import com.tallanex.kaola.activity.LazyCatTrade;
import com.tallanex.kaola.activity.ManageAddressActivity;
import com.tallanex.kaola.activity.ManageMoneyActivity;
import com.tallanex.kaola.activity.ManageProductsActivity;
import com.tallanex.kaola.activity.MyAllOrderActivity;
import com.tallanex.kaola.activity.MyStoreActivity;
import com.tallanex.kaola.activity.OrderDetialActivity;
import com.tallanex.kaola.activity.OtherModelActivity;
import com.tallanex.kaola.activity.RedemptionActivity;
import com.tallanex.kaola.activity.RedemptionSuccessActivity;
import com.tallanex.kaola.activity.RepaymentsDetailsActivity;
import com.tallanex.kaola.activity.ShopActivity;
import com.tallanex.kaola.activity.ShoppingCartDetial;
import com.tallanex.kaola.activity.StoreInfoActivity;
import java.io.InputStream;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Store, shop and finance screens. */
public class ShopFinanceTest extends ServerTest {

    @Test
    public void myStoreShowsTheShopAndSavesItsNameAndPhoto() throws Exception {
        // openMyStore logs in and walks to the store screen; the seeded shop's name is shown
        // there.
        MyStoreActivity store = openMyStore();
        assertEquals("便民小店", text(store, R.id.tv_store_name));

        click(store, R.id.updata_stroe_info);
        StoreInfoActivity info = next(store, StoreInfoActivity.class);
        ((EditText) info.findViewById(R.id.store_name)).setText("便民超市");
        // The photo is set before saving, so the save sends both the new name and the cropped
        // picture.
        pickPhoto(info, R.id.updata_stroe_img);
        click(info, R.id.saveBtn);
        // The screen finishes only after the save has gone through, so waiting for that makes the
        // backend check below meaningful.
        waitFor(info::isFinishing);

        JsonObject shop = backend.store.find("shops", "mercId", "M000001");
        assertEquals("便民超市", shop.get("name").getAsString());
        // picUrl is fetched over HTTP; its first two bytes 0xFF 0xD8 are the JPEG start-of-image
        // marker, so the 300x300 crop was uploaded as a JPEG.
        try (InputStream in = new URL(shop.get("picUrl").getAsString()).openStream()) {
            byte[] jpeg = in.readAllBytes();
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
        // StoreInfoActivity was started for a result; the store screen shows the new name only
        // after that result reaches it.
        returnResult(store, info);
        waitFor(() -> "便民超市".equals(text(store, R.id.tv_store_name)));
        assertEquals("便民超市", text(store, R.id.tv_store_name));
    }

    @Test
    public void productsAreListedAddedWithTheirPhotoAndDeleted() throws Exception {
        MyStoreActivity store = openMyStore();
        click(store, R.id.manageProducts);
        ManageProductsActivity products = next(store, ManageProductsActivity.class);
        ListView list = products.findViewById(R.id.product_list);
        // Two seeded products; rows ignores the list's header and footer.
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));

        click(products, R.id.addGoods);
        AddGoodsActivity add = next(products, AddGoodsActivity.class);
        assertEquals("单品价格不超过500元", text(add, R.id.limit_money));
        ((EditText) add.findViewById(R.id.edt_goods_name)).setText("酸奶");
        ((EditText) add.findViewById(R.id.edt_goods_price)).setText("12.50");
        pickPhoto(add, R.id.goods_pic);
        click(add, R.id.saveBtn);
        waitFor(add::isFinishing);
        JsonObject added = backend.store.find("products", "name", "酸奶");
        // "12.50" is stored as the number 12.5, compared exactly.
        assertEquals(12.5, added.get("price").getAsDouble(), 0);
        // The picture went through the shop file upload, so its URL contains shopFile.
        assertTrue(added.get("picUrl").getAsString().contains("shopFile"));

        returnResult(products, add);
        waitFor(() -> rows(list) == 3);
        assertEquals(3, rows(list));

        // Data row 0 is 矿泉水, which the last assertion shows gone from the store after the delete.
        delete(list, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(list));
        assertNull(backend.store.find("products", "name", "矿泉水"));
    }

    @Test
    public void ordersAreListedAndShowTheirDetails() throws Exception {
        MyStoreActivity store = openMyStore();
        click(store, R.id.allOrder);
        MyAllOrderActivity orders = next(store, MyAllOrderActivity.class);
        ListView list = orders.findViewById(R.id.all_order_list);
        waitFor(() -> rows(list) == 1);
        assertEquals(1, rows(list));

        // Position 1 is the first data row, because position 0 is the list's header.
        list.performItemClick(null, 1, 0);
        OrderDetialActivity detail = next(orders, OrderDetialActivity.class);
        waitFor(() -> rows(detail.findViewById(R.id.order_list)) == 2);
        assertEquals("201711051020001", text(detail, R.id.order_num));
        assertEquals("等待买家付款", text(detail, R.id.order_state));
        // The order costs ￥8.50 and its actual price is ￥8.00; the payment intent carries the
        // actual price, "8.00".
        assertEquals("￥8.50", text(detail, R.id.order_cost));
        assertEquals("￥8.00", text(detail, R.id.fact_price));
        assertEquals("人民路1号", text(detail, R.id.tv_address));
        assertEquals(2, rows(detail.findViewById(R.id.order_list)));

        click(detail, R.id.nextBtn);
        // The payment screen is only checked through its intent, not launched.
        Intent pay = started(detail, RepaymentsDetailsActivity.class);
        assertEquals("8.00", pay.getStringExtra("money"));
        assertEquals("201711051020001", pay.getStringExtra("orderNum"));
        assertEquals(MERCHANT, pay.getStringExtra("phoneNum"));
    }

    /** Nothing in the first commit starts ManageAddressActivity: it is opened here directly. */
    @Test
    public void pickUpAddressesAreListedAddedAndDeleted() throws Exception {
        // Logs the merchant in first, then builds the address screen directly instead of reaching
        // it from a home screen.
        loginMerchant(MERCHANT, PASSWORD);
        ManageAddressActivity addresses = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        ListView list = addresses.findViewById(R.id.address_list);
        waitFor(() -> rows(list) == 1);
        assertEquals(1, rows(list));

        click(addresses, R.id.addAddress);
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.usernameEdit)).setText("王五");
        ((EditText) add.findViewById(R.id.userPhoneEdit)).setText("13500000001");
        ((EditText) add.findViewById(R.id.edt_address)).setText("中山路3号");
        click(add, R.id.saveBtn);
        waitFor(add::isFinishing);
        returnResult(addresses, add);
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));
        assertEquals("中山路3号", backend.store.find("tgAddresses", "name", "王五").get("address").getAsString());

        // Data row 0 is the seeded 李四; deleting it leaves only the new 中山路3号 row.
        delete(list, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(list));
        assertNull(backend.store.find("tgAddresses", "name", "李四"));

        // After the delete, position 1 (the first data row, after the header) is 中山路3号; tapping it
        // sets a result intent on the screen rather than starting another one.
        list.performItemClick(null, 1, 0); // 选中地址带回调用方
        Intent picked = shadowOf(addresses).getResultIntent();
        assertEquals("中山路3号", picked.getStringExtra("address"));
    }

    /** Quick pay of a merchant (its credit card certified) that has not bought 欢乐送 yet opens the offer. */
    @Test
    public void settlingTheHappySendOfferRecordsAnOrderAndOpensThePayment() throws Exception {
        // Only status is set, not activeStatus as certifiedAndPaid also does; in that state tile
        // A011 opens the offer rather than the payment.
        backend.store.find("merchants", "creationName", MERCHANT).addProperty("status", "1");
        // The latitude is set only while logging in and cleared in finally, because this class has
        // no @After to clear it if home fails.
        System.setProperty("baidu.location.latitude", "31.23");
        HomePayActivity home;
        try {
            home = home(MERCHANT);
        } finally {
            System.clearProperty("baidu.location.latitude");
        }
        // tapTile first drains what home started earlier, so open picks up the activity this tap
        // started.
        tapTile(home, "A011");
        OtherModelActivity offer = open(home, OtherModelActivity.class);
        assertEquals("99.00元", text(offer, R.id.money));
        assertTrue(offer.getIntent().getStringExtra("image1").endsWith("/files/pos.png"));

        click(offer, R.id.PayBtn);
        Intent pay = started(offer, RepaymentsDetailsActivity.class);
        assertEquals("99.00", pay.getStringExtra("money"));
        // The order number handed to the payment screen is the order's id in the backend, so the
        // recorded order can be looked up with it.
        JsonObject order = backend.store.find("orders", "orderId", pay.getStringExtra("orderNum"));
        assertEquals("99.00", order.get("factAmount").getAsString());
        assertEquals("欢乐送", order.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(MERCHANT, order.get("paymentMobile").getAsString());
    }

    /** Nothing in the first commit starts LazyCatActivity: it is opened here directly. */
    @Test
    public void lazyCatProductsLeadToPurchaseAndRegistration() throws Exception {
        // Idling runs what the screen posted during setup before its views are tapped.
        LazyCatActivity lazyCat = Robolectric.buildActivity(LazyCatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(lazyCat, R.id.rl_laomao_xinshoubiao);
        GreenHandActivity greenHand = next(lazyCat, GreenHandActivity.class);
        click(greenHand, R.id.ima_buy);
        BuyNowActivity buy = next(greenHand, BuyNowActivity.class);
        assertEquals("15%", text(buy, R.id.sub_left_value));
        assertEquals("7天", text(buy, R.id.sub_right_value));

        // Amounts are then tried in order: "." is not a number and gets a toast; 5 is under the 10
        // minimum; 200 is over the account balance; 50 passes and opens registration.
        click(buy, R.id.round_check);
        ((EditText) buy.findViewById(R.id.buy_edit)).setText(".");
        click(buy, R.id.btn_buy_now);
        assertEquals("请输入购买金额", ShadowToast.getTextOfLatestToast());
        ((EditText) buy.findViewById(R.id.buy_edit)).setText("5");
        click(buy, R.id.btn_buy_now);
        assertEquals("本产品10元起购", text(buy, R.id.tv_warning));
        ((EditText) buy.findViewById(R.id.buy_edit)).setText("200");
        click(buy, R.id.btn_buy_now);
        assertEquals("购买金额超过账户金额", text(buy, R.id.tv_warning));
        ((EditText) buy.findViewById(R.id.buy_edit)).setText("50");
        click(buy, R.id.btn_buy_now);
        LazyCatRegister register = next(buy, LazyCatRegister.class);
        click(register, R.id.registerBtn);
        next(register, LazyCatPaySuccessActivity.class);

        // The first screen is still alive, so its fortune entry can be tapped after the purchase
        // path.
        click(lazyCat, R.id.rec_fortune);
        FortuneActivity fortune = next(lazyCat, FortuneActivity.class);
        click(fortune, R.id.fortune_buy);
        BuyNowActivity fund = next(fortune, BuyNowActivity.class);
        // The same BuyNowActivity, opened from FortuneActivity, shows 确认转入 on its buy button.
        assertEquals("确认转入", text(fund, R.id.btn_buy_now));
    }

    /** Nothing in the first commit starts LazyCatActivity or ManageMoneyActivity: opened here directly. */
    @Test
    public void financeScreensRedeemAndListTheBusinessEntries() throws Exception {
        LazyCatActivity lazyCat = Robolectric.buildActivity(LazyCatActivity.class).setup().get();
        // This tap starts no activity, otherwise next below would take it first and fail its class
        // check.
        click(lazyCat, R.id.tv_myfinace);
        click(lazyCat, R.id.tv_licai_trade);
        next(lazyCat, LazyCatTrade.class);
        click(lazyCat, R.id.rl_demand);
        next(lazyCat, FinanicalActivity.class);
        click(lazyCat, R.id.rl_regular);
        FinanicalDetailActivity detail = next(lazyCat, FinanicalDetailActivity.class);
        click(detail, R.id.financial_redemption);
        RedemptionActivity redeem = next(detail, RedemptionActivity.class);
        ((EditText) redeem.findViewById(R.id.et_turn_out)).setText(".");
        click(redeem, R.id.fast_turn);
        click(redeem, R.id.turn_out_success);
        assertEquals("请输入正确的转出金额", ShadowToast.getTextOfLatestToast());
        ((EditText) redeem.findViewById(R.id.et_turn_out)).setText("101.51");
        click(redeem, R.id.turn_out_success);
        assertEquals("最多转出101.50元", ShadowToast.getTextOfLatestToast());
        ((EditText) redeem.findViewById(R.id.et_turn_out)).setText("101.50");
        click(redeem, R.id.turn_out_success);
        next(redeem, RedemptionSuccessActivity.class);

        // An entry with groupType "4" is appended, and the expected count covers every entry with
        // that group, so it does not depend on how many are seeded.
        JsonObject entry = new JsonObject();
        entry.addProperty("businesscode", "A090");
        entry.addProperty("businessname", "稳健理财");
        entry.addProperty("extends1", "0");
        entry.addProperty("extends3", "https://example.com/licai");
        entry.addProperty("groupType", "4");
        backend.store.list("businessConfigs").add(entry);
        long entries = backend.store.list("businessConfigs").asList().stream()
                .filter(e -> "4".equals(e.getAsJsonObject().get("groupType").getAsString())).count();
        ManageMoneyActivity money = Robolectric.buildActivity(ManageMoneyActivity.class).setup().get();
        GridView grid = money.findViewById(R.id.gv_miniSNS);
        waitFor(() -> grid.getAdapter().getCount() == entries);
        assertEquals(entries, grid.getAdapter().getCount());
        // The new entry is last in the list, so it is tapped at position entries - 1; a GridView
        // has no header to skip.
        grid.performItemClick(null, (int) entries - 1, 0);
        Intent page = started(money, AssistActivity.class);
        // The entry's extends3 and businessname reach the web page as payurl and titleStr.
        assertEquals("https://example.com/licai", page.getStringExtra("payurl"));
        assertEquals("稳健理财", page.getStringExtra("titleStr"));
    }

    @Test
    public void aProductWithoutPriceIsRefusedAndTheCartTotalsWhatIsLeftInIt() throws Exception {
        MyStoreActivity store = openMyStore();
        click(store, R.id.manageProducts);
        ManageProductsActivity products = next(store, ManageProductsActivity.class);
        click(products, R.id.addGoods);
        AddGoodsActivity add = next(products, AddGoodsActivity.class);
        ((EditText) add.findViewById(R.id.edt_goods_name)).setText("酸奶");
        click(add, R.id.saveBtn);
        // With no price the save is refused with input_goods_price; 600 is over the 500 limit and
        // gets max_limit_money; neither try adds a product.
        assertEquals(add.getString(R.string.input_goods_price), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_goods_price)).setText("600");
        click(add, R.id.saveBtn);
        assertEquals(add.getString(R.string.max_limit_money), ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("products", "name", "酸奶"));

        // PersonPayActivity hands the payee's phone to ShopActivity; the payee here is the merchant's own shop
        Intent intent = new Intent().putExtra("phoneNum", MERCHANT).putExtra("business_name", "个人支付")
                .putExtra("business_code", "A513");
        // ShopActivity lists the two seeded products of the merchant named by phoneNum.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        ListView goods = shop.findViewById(R.id.goods_list);
        waitFor(() -> rows(goods) == 2);
        // Positions 1 and 2 are data rows after the header: 2 × 2.00 + 4.50 = 8.50 over 3 items.
        goods.performItemClick(null, 1, 0); // 矿泉水 2.00
        goods.performItemClick(null, 1, 0);
        goods.performItemClick(null, 2, 0); // 方便面 4.50
        assertEquals("￥8.50", text(shop, R.id.goods_money));
        assertEquals("3", text(shop, R.id.goods_num));

        click(shop, R.id.shopping_cart);
        ShoppingCartDetial cart = next(shop, ShoppingCartDetial.class);
        ListView lines = cart.findViewById(R.id.updata_goods_list);
        // Removing the 方便面 line leaves 2 × 2.00 = 4.00 over 2 items, which the result intent
        // carries.
        delete(lines, 1); // 方便面
        click(cart, R.id.confirmBtn);
        Intent confirmed = shadowOf(cart).getResultIntent();
        // A double total is compared with a small tolerance.
        assertEquals(4.0, confirmed.getDoubleExtra("sumPrice", 0), 0.001);
        assertEquals(2, confirmed.getIntExtra("timeSum", 0));
        // ShopActivity shows the cart's totals once the cart's result reaches it.
        returnResult(shop, cart);
        assertEquals("￥4.00", text(shop, R.id.goods_money));
        assertEquals("2", text(shop, R.id.goods_num));
    }

    // --- helpers ---

    /** Merchant home -> 个人资料 tab -> 我的店铺. */
    private MyStoreActivity openMyStore() throws Exception {
        HomeActivity home = loginMerchant(MERCHANT, PASSWORD);
        // The radio button switches the TabHost to the personal tab, which becomes the current
        // local activity.
        home.findViewById(R.id.radio_userinfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity personal = home.getLocalActivityManager().getCurrentActivity();
        // Drops the tab activities home started, leaving its queue of started activities empty.
        shadowOf(home).clearNextStartedActivities();
        click(personal, R.id.myStore);
        // next waits on personal, the tab that starts the store screen, not on home.
        return next(personal, MyStoreActivity.class);
    }

    /** Opens the photo menu, picks a picture from the gallery and returns the crop as a 300x300 bitmap. */
    private static void pickPhoto(Activity activity, int button) {
        click(activity, button);
        // The photo menu is a PopupWindow, found through the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.select_pic).performClick();
        // The gallery pick is answered with an image content URI, which makes the screen start a
        // crop request, answered in turn with a 300x300 bitmap in its data extra.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The second request must be the crop action; otherwise the bitmap would answer the wrong
        // request.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    /** Waits for `from` to start a `cls` and returns the intent, without starting it. */
    private static Intent started(Activity from, Class<? extends Activity> cls) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Taken off the queue, so a later next or started on the same activity sees only what
        // comes after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result `child` set back to `parent`, which started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the “删除” that swiping data row `row` of a swipe-menu list shows. */
    private static void delete(ListView list, int row) {
        // Child row + 1 skips the header view at child 0; inside a row, child 1 is the swipe menu
        // and its child 0 is 删除.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(row + 1)).getChildAt(1);
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Data rows of a pull-to-refresh list (without its header and footer). */
    private static int rows(ListView list) {
        // A list with no adapter yet counts as empty; otherwise the header and footer views are
        // taken out of the adapter's count.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
