/*
 * Runs the merchant's payment flows under Robolectric: phone and fuel recharges, credit card
 * repayment, withdrawal, quick pay without a card, paying a person through their shop, QR
 * receipts, and refused inputs. Tests open the merchant home, tap tiles by trade code with
 * tapTile, and follow screens with open. Several finish through payFromBalance. Results are then
 * checked in backend.store, through the merchant's balances and the newest bill of a trade code.
 * Location properties are set before each test and cleared after it, so the tiles can trade.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.AddCreditCardNextActivity;
import com.tallanex.kaola.activity.CreditCardListActivity;
import com.tallanex.kaola.activity.DrawingsDetailActivity;
import com.tallanex.kaola.activity.GasCardActivity;
import com.tallanex.kaola.activity.HomeActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.NoCardPayActivity;
import com.tallanex.kaola.activity.PayByAccountActivity;
import com.tallanex.kaola.activity.PaySuccessActivity;
import com.tallanex.kaola.activity.PersonPayActivity;
import com.tallanex.kaola.activity.PersonalInfoActivity;
import com.tallanex.kaola.activity.PhoneRechargeActivity;
import com.tallanex.kaola.activity.QuickPayActivity;
import com.tallanex.kaola.activity.QuickReceipts.QuickReceiptsActivity;
import com.tallanex.kaola.activity.RepaymentsDetailsActivity;
import com.tallanex.kaola.activity.ScanPayActivity;
import com.tallanex.kaola.activity.ScanQrPayActivity;
import com.tallanex.kaola.activity.ShopActivity;
import com.tallanex.kaola.activity.ShoppingCartDetial;
import com.tallanex.kaola.activity.WeChatPayActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account, quick, transfer and QR payments, recharges, from the merchant home. */
public class PaymentTest extends ServerTest {
    /**
     * Typed into both fuel card fields, gasCardOne and gasCardTwo.
     */
    private static final String GAS_CARD = "1000111234567890123";
    /** A credit card of the seeded merchant (Luhn-valid) and a payee merchant with a shop. */
    private static final String CREDIT_CARD = "4367420000000009";
    private static final String PAYEE = "13900000002";

    /** The home's payment tiles trade only with a location fix (limitTrans). */
    @Before
    public void locate() {
        System.setProperty("baidu.location.latitude", "31.23");
        System.setProperty("baidu.location.longitude", "121.47");
    }

    /**
     * The coordinates are removed after each test so that other tests, which expect no location,
     * start without one.
     */
    @After
    public void clearLocation() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    @Test
    public void phoneRechargeListsTheProductsOfTheNumberAndIsPaidFromTheBalance() throws Exception {
        HomePayActivity home = home(MERCHANT);
        // A006 is the phone recharge tile. idle lets the number lookup land, and it labels the
        // number and loads 2 products.
        tapTile(home, "A006");
        PhoneRechargeActivity recharge = open(home, PhoneRechargeActivity.class);
        type(recharge, R.id.phoneNum, "13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海移动", text(recharge, R.id.phoneType));
        GridView products = recharge.findViewById(R.id.grid_select_money);
        assertEquals(2, products.getAdapter().getCount());
        products.performItemClick(null, 0, 0);
        // Changing the number after picking a product drops the choice, so charging gives the
        // select-amount toast. The number is then retyped and the product picked again.
        type(recharge, R.id.phoneNum, "13912345679");
        shadowOf(Looper.getMainLooper()).idle();
        click(recharge, R.id.chargeBtn);
        assertEquals(getString(R.string.select_monry), ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.phoneNum, "13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        products.performItemClick(null, 0, 0);
        click(recharge, R.id.chargeBtn);

        // Phone recharge asks for no SMS code, hence false. The screen shows 50元 but the bill
        // charges 49.80, so the balance goes 1000.00 − 49.80 = 950.20.
        PaySuccessActivity done = payFromBalance(open(recharge, RepaymentsDetailsActivity.class), false);
        assertEquals("50元", text(done, R.id.pay_money));
        JsonObject bill = lastBill("2");
        assertEquals("49.80", bill.get("tradeMoney").getAsString());
        assertEquals("13912345678", bill.get("prepaidPhoneNumber").getAsString());
        assertEquals("950.20", merchant().get("balance").getAsString());
    }

    @Test
    public void fuelCardRechargeIsPaidFromTheBalanceWithTheSmsCode() throws Exception {
        HomePayActivity home = home(MERCHANT);
        tapTile(home, "A010");
        GasCardActivity gas = open(home, GasCardActivity.class);
        type(gas, R.id.gasCardOne, GAS_CARD);
        type(gas, R.id.gasCardTwo, GAS_CARD);
        type(gas, R.id.gas_money, "200");
        type(gas, R.id.phone, "13912345678");
        click(gas, R.id.nextBtn);

        // Fuel recharge needs the SMS code. 200.00 is charged, which takes the balance from
        // 1000.00 to 800.00.
        PaySuccessActivity done = payFromBalance(open(gas, RepaymentsDetailsActivity.class), true);
        assertEquals("200.00元", text(done, R.id.pay_money));
        assertEquals("中国石化", lastBill("3").get("prepaidComeOnCardCompany").getAsString());
        assertEquals("800.00", merchant().get("balance").getAsString());
    }

    @Test
    public void creditCardIsRepaidFromTheBalanceWithTheSmsCode() throws Exception {
        HomePayActivity home = home(MERCHANT);
        tapTile(home, "A005");
        CreditCardListActivity cards = open(home, CreditCardListActivity.class);
        ((ListView) cards.findViewById(R.id.refresh_lv)).performItemClick(null, 1, 0);
        AddCreditCardNextActivity next = open(cards, AddCreditCardNextActivity.class);
        assertEquals("本月可还款3次 剩余3次", text(next, R.id.pay_time));
        type(next, R.id.edt_money, "300");
        click(next, R.id.nextBtn);

        PaySuccessActivity done = payFromBalance(open(next, RepaymentsDetailsActivity.class), true);
        assertEquals("300.00元", text(done, R.id.pay_money));
        assertEquals("0001", lastBill("1").get("shortBankCardNumber").getAsString());
        // After the 300.00 repayment the balance is 700.00. Reopening the same card shows 2
        // repayments left.
        assertEquals("700.00", merchant().get("balance").getAsString());
        ((ListView) cards.findViewById(R.id.refresh_lv)).performItemClick(null, 1, 0);
        assertEquals("本月可还款3次 剩余2次", text(open(cards, AddCreditCardNextActivity.class), R.id.pay_time));
    }

    @Test
    public void noCardBalanceIsWithdrawnToTheSettlementCard() throws Exception {
        HomeActivity home = loginMerchant(MERCHANT, PASSWORD);
        home.findViewById(R.id.radio_userinfo).performClick();
        // HomeActivity hosts its tabs as local activities, so the personal tab is reached by
        // waiting until the LocalActivityManager's current activity is PersonalInfoActivity.
        waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof PersonalInfoActivity);
        PersonalInfoActivity info = (PersonalInfoActivity) home.getLocalActivityManager().getCurrentActivity();
        click(info, R.id.tv_toDraws);
        DrawingsDetailActivity form = open(info, DrawingsDetailActivity.class);
        type(form, R.id.drawing_money, "150");
        click(form, R.id.nextBtn);
        PayByAccountActivity pay = open(form, PayByAccountActivity.class);
        type(pay, R.id.userPassword, PASSWORD);
        click(pay, R.id.confirmBtn);

        assertEquals("150元", text(open(pay, PaySuccessActivity.class), R.id.pay_money));
        assertEquals("提现", lastBill("no_card_draw").get("tradeName").getAsString());
        // Withdrawing 150 leaves 50.00 in wechatbalance, consistent with the 200.00 that the QR
        // test's 88 → 288.00 also implies.
        assertEquals("50.00", merchant().get("wechatbalance").getAsString());
    }

    @Test
    public void quickPayIsSettledAndPaidWithoutCardWithTheCardPhonesSmsCode() throws Exception {
        // Quick pay is reached only after certifiedAndPaid, as in the other two tests that use
        // tiles A011 and A013.
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        tapTile(home, "A011");
        QuickPayActivity quick = open(home, QuickPayActivity.class);
        keys(quick, "300");
        click(quick, R.id.payBtn);
        RepaymentsDetailsActivity details = open(quick, RepaymentsDetailsActivity.class);
        assertEquals("300.00元", text(details, R.id.tv_money));
        click(details, R.id.radio_no_card);
        click(details, R.id.confirmBtn);

        NoCardPayActivity noCard = open(details, NoCardPayActivity.class);
        type(noCard, R.id.credit_card_num, CREDIT_CARD);
        type(noCard, R.id.last_three_num, "123");
        type(noCard, R.id.card_validity, "2");
        click(noCard, R.id.nextBtn);
        // A one-digit validity is refused with error_card_validity. Four digits, 2812, are
        // accepted.
        assertEquals(getString(R.string.error_card_validity), ShadowToast.getTextOfLatestToast());
        type(noCard, R.id.card_validity, "2812");
        type(noCard, R.id.usernameEdit, "13912345678");
        click(noCard, R.id.verifiedBtn);
        assertEquals(getString(R.string.verified_success), ShadowToast.getTextOfLatestToast());
        // The code goes to the card's phone number, so it is read from the store for that number,
        // not for the merchant.
        type(noCard, R.id.verifiedEdit, backend.store.lastSms("13912345678"));
        click(noCard, R.id.nextBtn);

        assertEquals("300.00元", text(open(noCard, PaySuccessActivity.class), R.id.pay_money));
        JsonObject bill = lastBill("4");
        assertEquals("无卡支付", bill.get("paymentType").getAsString());
        assertEquals("436742******0009", bill.get("cardNo").getAsString());
        // The bill masks the card as its first six and last four digits. The quick payment is
        // credited: 200.00 + 300.00 = 500.00.
        assertEquals("500.00", merchant().get("wechatbalance").getAsString());
    }

    @Test
    public void personIsPaidThroughTheirShopAndKeptInTheHistory() throws Exception {
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        tapTile(home, "A013");
        PersonPayActivity person = open(home, PersonPayActivity.class);
        type(person, R.id.phoneNum, PAYEE);
        // idle lets the payee lookup fill tv_name with the shop owner's name before search is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("老店", text(person, R.id.tv_name));
        click(person, R.id.search);

        ShopActivity shop = open(person, ShopActivity.class);
        assertEquals("老店早餐", text(shop, R.id.tv_store_name));
        ListView goods = shop.findViewById(R.id.goods_list);
        goods.performItemClick(null, 1, 0); // 豆浆 3.00
        goods.performItemClick(null, 2, 0); // 肉包 2.50
        goods.performItemClick(null, 2, 0);
        // Row 1 costs 3.00 and row 2 costs 2.50, clicked twice: 3.00 + 2.50 + 2.50 = 8.00.
        assertEquals("8.00", text(shop, R.id.edt_goods_money));
        click(shop, R.id.shopping_cart);
        ShoppingCartDetial cart = open(shop, ShoppingCartDetial.class);
        ListView rows = cart.findViewById(R.id.updata_goods_list);
        // The cart's ListView has no children until it is measured and laid out. Child 1's nested
        // child holds the delete control for the first item.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick(); // 删除 豆浆
        click(cart, R.id.confirmBtn);
        // The cart's result is handed back to the shop by hand, using the cart's own result code
        // and intent. Deleting the 3.00 item leaves 5.00.
        shadowOf(shop).receiveResult(cart.getIntent(), shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        assertEquals("5.00", text(shop, R.id.edt_goods_money));
        // The amount is then typed over to 10.00, which the payment uses: the payer goes from
        // 1000.00 to 990.00 and the payee gains 10.00.
        type(shop, R.id.edt_goods_money, "10.00");
        click(shop, R.id.settlement);

        PaySuccessActivity done = payFromBalance(open(shop, RepaymentsDetailsActivity.class), true);
        assertEquals("10.00元", text(done, R.id.pay_money));
        assertEquals("老店", lastBill("4").get("payeeName").getAsString());
        assertEquals("990.00", merchant().get("balance").getAsString());
        assertEquals("10.00", backend.store.find("merchants", "creationName", PAYEE).get("balance").getAsString());

        tapTile(home, "A013");
        PersonPayActivity again = open(home, PersonPayActivity.class);
        ListView history = again.findViewById(R.id.seach_hestory_list);
        // History entries read as phone, two spaces, then name. Tapping one opens the shop with
        // the phone as the "phoneNum" extra.
        assertEquals(PAYEE + "  老店", history.getAdapter().getItem(0));
        history.performItemClick(null, 0, 0);
        assertEquals(PAYEE, open(again, ShopActivity.class).getIntent().getStringExtra("phoneNum"));
    }

    @Test
    public void qrReceiptIsPaidByThePayersWalletAndTheDialogAlsoOffersQuickReceipts() throws Exception {
        HomePayActivity home = home(MERCHANT);
        tapTile(home, "A022");
        ScanQrPayActivity qr = open(home, ScanQrPayActivity.class);
        // The payBtn popup is a PopupWindow, so its confirm button payBtn1 is found through the
        // application shadow.
        WeChatPayActivity wechat = choose(qr, R.id.rl_wechat, WeChatPayActivity.class);
        keys(wechat, "88");
        click(wechat, R.id.payBtn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.payBtn1).performClick();

        ScanPayActivity scan = open(wechat, ScanPayActivity.class);
        // The scan order is created by the server. Its codeUrl is what the payer's wallet would
        // open.
        JsonObject order = backend.store.list("scanOrders").get(0).getAsJsonObject();
        assertEquals("A022", order.get("businessCode").getAsString());
        assertEquals("88.00", order.get("payAmount").getAsString());
        assertEquals("88元", text(scan, R.id.tv_money));
        assertEquals("请使用微信扫一扫付款", text(scan, R.id.tv_scan_tip));
        post(order.get("codeUrl").getAsString());
        // After the POST marks the order paid, three seconds of main-looper time run the delayed
        // tasks that move the scan screen to PaySuccessActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("88元", text(open(scan, PaySuccessActivity.class), R.id.pay_money));
        assertEquals("微信收款", lastBill("A022").get("tradeName").getAsString());
        assertEquals("288.00", merchant().get("wechatbalance").getAsString());

        // The same QR screen is reused to check that the dialog's second option opens
        // QuickReceiptsActivity.
        choose(qr, R.id.rl_quick_receipts, QuickReceiptsActivity.class);
    }

    @Test
    public void badAmountsWrongSmsCodesAndUnknownPayeesAreRefused() throws Exception {
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        tapTile(home, "A011");
        QuickPayActivity quick = open(home, QuickPayActivity.class);
        // Typed through the on-screen keys, "1.2.3" is refused for its format. 20000.01, typed
        // directly, is just over the 20000 limit.
        keys(quick, "1.2.3");
        click(quick, R.id.payBtn);
        assertEquals("输入金额格式不对", ShadowToast.getTextOfLatestToast());
        type(quick, R.id.et_payMoney, "20000.01");
        click(quick, R.id.payBtn);
        assertEquals("最大限额不能超过20000元", ShadowToast.getTextOfLatestToast());

        tapTile(home, "A022");
        WeChatPayActivity wechat = choose(open(home, ScanQrPayActivity.class), R.id.rl_alipay, WeChatPayActivity.class);
        keys(wechat, "20001");
        click(wechat, R.id.payBtn);
        assertEquals("最大消费金额为20000元", ShadowToast.getTextOfLatestToast());

        tapTile(home, "A013");
        PersonPayActivity person = open(home, PersonPayActivity.class);
        type(person, R.id.phoneNum, PAYEE);
        // The payee lookup runs once with a known number and again with an unknown one. The label
        // then shows the payee-does-not-exist text, and search starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        type(person, R.id.phoneNum, "13911112222");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收款人不存在", text(person, R.id.tv_name));
        click(person, R.id.search);
        assertNull(shadowOf(person).getNextStartedActivity());

        tapTile(home, "A010");
        GasCardActivity gas = open(home, GasCardActivity.class);
        type(gas, R.id.gasCardOne, GAS_CARD);
        type(gas, R.id.gasCardTwo, GAS_CARD);
        // A lone "." is treated as no amount, giving the empty_money toast.
        type(gas, R.id.gas_money, ".");
        type(gas, R.id.phone, "13912345678");
        click(gas, R.id.nextBtn);
        assertEquals(getString(R.string.empty_money), ShadowToast.getTextOfLatestToast());
        type(gas, R.id.gas_money, "200");
        click(gas, R.id.nextBtn);
        RepaymentsDetailsActivity details = open(gas, RepaymentsDetailsActivity.class);
        click(details, R.id.radio_balance);
        click(details, R.id.confirmBtn);
        PayByAccountActivity pay = open(details, PayByAccountActivity.class);
        // Bills of code 3 are counted before the attempt, across all merchants. A refused payment
        // must leave both that count and the 1000.00 balance unchanged.
        int gasBills = bills("3");
        click(pay, R.id.verifiedBtn);
        type(pay, R.id.verifiedEdit, "000000".equals(backend.store.lastSms(MERCHANT)) ? "111111" : "000000");
        type(pay, R.id.userPassword, PASSWORD);
        click(pay, R.id.confirmBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1000.00", merchant().get("balance").getAsString());
        assertEquals(gasBills, bills("3"));
    }

    /** Picks 余额支付 on the payment details, types the password (and the SMS code) and confirms. */
    private PaySuccessActivity payFromBalance(RepaymentsDetailsActivity details, boolean sms) throws Exception {
        // The SMS code is requested only when sms is true, and it must be requested before the
        // password is confirmed, so that lastSms returns the code just sent.
        click(details, R.id.radio_balance);
        click(details, R.id.confirmBtn);
        PayByAccountActivity pay = open(details, PayByAccountActivity.class);
        if (sms) {
            click(pay, R.id.verifiedBtn);
            type(pay, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
        }
        type(pay, R.id.userPassword, PASSWORD);
        click(pay, R.id.confirmBtn);
        return open(pay, PaySuccessActivity.class);
    }

    /** Opens the receipt dialog of the QR screen and picks a way. */
    private static <T extends Activity> T choose(ScanQrPayActivity qr, int way, Class<T> cls) throws Exception {
        // idle between picking the way and bt_sure lets the dialog take the selection before it is
        // confirmed.
        click(qr, R.id.iv_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.bt_sure).performClick();
        return open(qr, cls);
    }

    /** Types on the screen's number keys. */
    private static void keys(Activity a, String amount) {
        GridView keyboard = a.findViewById(R.id.grid_keyboard);
        for (char c : amount.toCharArray()) {
            // Keys are laid out as "123456789.0", so each character's index is its grid position;
            // for example, '.' is 9 and '0' is 10.
            int key = "123456789.0".indexOf(c);
            keyboard.performItemClick(null, key, key);
        }
    }

    /** The payer's wallet opening the QR code's link. */
    private static void post(String url) throws Exception {
        // Only the status is checked: a POST with no body must return 200. The response body is
        // not read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private JsonObject merchant() {
        return backend.store.find("merchants", "creationName", MERCHANT);
    }

    /** The merchant's newest bill of that trade code. */
    private JsonObject lastBill(String tradeCode) {
        // Bills are scanned in store order and later matches replace earlier ones, so the last
        // match is returned. Only bills with mercId M000001 count.
        JsonObject last = null;
        for (JsonElement e : backend.store.list("bills")) {
            if (tradeCode.equals(e.getAsJsonObject().get("tradeCode").getAsString())
                    && "M000001".equals(e.getAsJsonObject().get("mercId").getAsString())) {
                last = e.getAsJsonObject();
            }
        }
        assertNotNull("no bill " + tradeCode, last);
        return last;
    }

    /**
     * Unlike lastBill, this count takes no account of mercId. It is used only to compare counts
     * before and after an attempt.
     */
    private int bills(String tradeCode) {
        int n = 0;
        for (JsonElement e : backend.store.list("bills")) {
            n += tradeCode.equals(e.getAsJsonObject().get("tradeCode").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Resolves string resources against the running application, so toasts can be compared with
     * the app's own texts.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
