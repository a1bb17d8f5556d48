/*
 * Robolectric tests for card payments through the posdevice.CardReader reader, bonded as a
 * Bluetooth device named by its serial number. A payment goes from an amount screen to
 * PosPay1Activity, which starts a device list for the chosen reader type. connect plays that list
 * and hands its result back, swipe adds the signing screen, and sign draws a stroke and confirms.
 * The checks read the bills, orders, merchants and terminals that the backend store holds
 * afterwards. seededBills is taken before each test, so lastBill and assertRefused count only the
 * bills that test created.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.DirectConnectionActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.PaySuccessActivity;
import com.tallanex.kaola.activity.PosTypeActivity;
import com.tallanex.kaola.activity.QuickPayActivity;
import com.tallanex.kaola.activity.RepaymentsDetailsActivity;
import com.tallanex.kaola.activity.SalesSlipActivity;
import com.tallanex.kaola.activity.SignActivity;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.activity.pay.RepaymentsDetails1Activity;
import com.tallanex.kaola.activity.pay.posconnect.AtyDeviceList1;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.xinguodu.XGDDeviceList;
import java.lang.reflect.Field;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import posdevice.CardReader;

/**
 * Card-reader payments: the reader is posdevice.CardReader, a bonded Bluetooth
 * device named by its serial number; the stand-in issues its work keys and checks what it reads.
 */
public class CardReaderPaymentTest extends ServerTest {
    /**
     * The masked card number that the app shows and the backend stores for every swipe here.
     */
    private static final String CARD = "622202******7894";
    /**
     * The bonded device from bond; connect broadcasts it for lists that discover readers.
     */
    private BluetoothDevice reader;
    private int seededBills;

    @Before
    public void reader() {
        // Fixed coordinates are set as system properties before any screen asks for a location.
        System.setProperty("baidu.location.latitude", "31.2304");
        System.setProperty("baidu.location.longitude", "121.4737");
        // The adapter is switched on and the Bluetooth permissions granted, so the device lists
        // can read bonded devices.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        bond(CardReader.sn());
        seededBills = backend.store.list("bills").size();
        // The static saved reader address is cleared so a reader from an earlier test is not
        // reused.
        PosPay1Activity.macAddress = null;
    }

    @After
    public void unplug() {
        // The serial override set by one test is cleared and the static reader link closed, so the
        // next test starts unconnected.
        System.clearProperty("posdevice.sn");
        CardReader.disconnect();
    }

    @Test
    public void cardPaymentFromTheMerchantHomeEndsOnTheSalesSlip() throws Exception {
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        QuickPayActivity quick = quickPay(home, "128.5");
        RepaymentsDetailsActivity details = next(quick, RepaymentsDetailsActivity.class);
        // Confirming before a reader is picked only shows the select-reader toast.
        details.findViewById(R.id.confirmBtn).performClick();
        assertEquals(details.getString(R.string.select_pos), ShadowToast.getTextOfLatestToast());
        // The first reader model is picked, the PIN is taken on the reader (null), and the payment
        // is signed.
        PaySuccessActivity done = sign(swipe(withReader(details), null));
        assertEquals("128.50元", ((TextView) done.findViewById(R.id.pay_money)).getText().toString());
        assertEquals(CARD, ((TextView) done.findViewById(R.id.card_no)).getText().toString());
        // The success screen's amount row is hidden for this payment.
        assertEquals(View.GONE, done.findViewById(R.id.ll_pay_sucess_amount).getVisibility());
        String order = ((TextView) done.findViewById(R.id.order_num)).getText().toString();
        JsonObject bill = backend.store.find("bills", "orderId", order);
        assertEquals("128.50", bill.get("tradeMoney").getAsString());
        assertEquals(CARD, bill.get("cardNo").getAsString());
        // quick pay's order is the merchant's own: paid, and the merchant credited
        assertEquals("便民小店", bill.get("payeeName").getAsString());
        // The quick-pay order is marked status 2, and the merchant's balance reads 1128.50 once
        // 128.50 is credited.
        assertEquals(2, backend.store.find("orders", "orderId", done.getIntent().getStringExtra("orderNum")).get("status").getAsInt());
        assertEquals("1128.50", backend.store.find("merchants", "creationName", MERCHANT).get("balance").getAsString());

        done.findViewById(R.id.bt_sales_slip).performClick();
        // The slip screen starts from posted work, so the looper is idled before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        SalesSlipActivity slip = next(done, SalesSlipActivity.class);
        ImageView image = slip.findViewById(R.id.iv_salesSlip);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The slip loads asynchronously as a 360-pixel-wide bitmap.
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void centerm() throws Exception {
        // Each model test passes a pos_type index to payWith; a non-null pin means the PIN is
        // typed in the app, and null means it is typed on the reader.
        assertPaid(payWith(0, null));
    }

    @Test
    public void dynamicodeP27() throws Exception {
        assertPaid(payWith(1, "123456"));
    }

    /** The reader paid with is saved, so the merchant's next quick payment offers the direct connection to it. */
    @Test
    public void bbpos() throws Exception {
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        assertPaid(payWith(2, null));
        // The reader used for the payment was saved, so a second quick payment goes to the
        // direct-connection screen with that reader's address.
        DirectConnectionActivity direct = next(quickPay(home, "50"), DirectConnectionActivity.class);
        assertEquals(CardReader.address(), direct.getIntent().getStringExtra("address"));
    }

    @Test
    public void yinglianV50() throws Exception {
        assertPaid(payWith(3, null));
    }

    @Test
    public void yinglianV50Se() throws Exception {
        // The reader is bonded again under a serial starting with C70, with the same pos type 3 as
        // the plain YingLian test.
        System.setProperty("posdevice.sn", "C70000000001");
        bond(CardReader.sn());
        assertPaid(payWith(3, null));
        boolean prompted = false;
        // Several dialogs are shown during a payment, so any progress dialog with the
        // swipe-or-insert prompt counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            prompted |= dialog instanceof ProgressDialog
                    && "请在POS上刷卡或插卡并输入密码".equals(shadowOf((ProgressDialog) dialog).getMessage().toString());
        }
        assertTrue("the C70's swipe-or-insert prompt", prompted);
    }

    @Test
    public void anf01() throws Exception {
        assertPaid(payWith(4, "123456"));
    }

    @Test
    public void newlandMe15() throws Exception {
        assertPaid(payWith(5, "123456"));
    }

    @Test
    public void xinguodu() throws Exception {
        assertPaid(payWith(6, null));
    }

    /** A phone recharge, a fuel card and a credit card repayment paid by card record what they pay for. */
    @Test
    public void rechargesAndARepaymentByCardRecordWhatTheyPayFor() throws Exception {
        loginMerchant(MERCHANT, PASSWORD);
        Bundle phone = payment("49.80");
        phone.putString("business_code", "A006");
        phone.putString("phoneNum", "13912345678");
        phone.putString("pro", "SHYD50");
        phone.putString("denomina", "100");
        // The same product code with denomination 100 is refused and no bill is written; with 50
        // it goes through.
        assertRefused(pay(2, phone, null), "充值产品不存在");
        phone.putString("denomina", "50");
        PaySuccessActivity done = next(pay(2, phone, null), PaySuccessActivity.class);
        assertEquals("50元", text(done, R.id.pay_money));
        assertEquals("13912345678", text(done, R.id.business_name));
        // lastBill also asserts that exactly one new bill exists at this point.
        JsonObject bill = lastBill();
        assertEquals("13912345678", bill.get("prepaidPhoneNumber").getAsString());
        assertEquals("50", bill.get("amount").getAsString());

        Bundle gas = payment("200");
        gas.putString("business_code", "A010");
        gas.putString("card_num", "1000111234567890123");
        done = next(pay(2, gas, null), PaySuccessActivity.class);
        assertEquals("中国石化", text(done, R.id.business_name));
        // The second new bill comes right after the phone recharge, at seededBills + 1.
        bill = backend.store.list("bills").get(seededBills + 1).getAsJsonObject();
        assertEquals("中国石化", bill.get("prepaidComeOnCardCompany").getAsString());
        assertEquals("1000111234567890123", bill.get("comeOnKaka").getAsString());

        Bundle repay = payment("300");
        repay.putString("business_code", "A005");
        repay.putString("card_num", "6225880000000001");
        next(pay(2, repay, null), PaySuccessActivity.class);
        bill = backend.store.list("bills").get(seededBills + 2).getAsJsonObject();
        assertEquals("1", bill.get("tradeCode").getAsString());
        // The short card number is the last four digits of 6225880000000001.
        assertEquals("0001", bill.get("shortBankCardNumber").getAsString());
    }

    /** RepaymentsDetails1Activity: the terminal given by its caller, its model choosing the reader. */
    @Test
    public void repaymentsDetails1PaysWithTheTerminalItIsGiven() throws Exception {
        Bundle extras = payment("66");
        extras.putString("posSn", CardReader.sn());
        // The test expects this model value to make PosPay1Activity use pos_type 6.
        extras.putString("posModel", "100005");
        RepaymentsDetails1Activity details = Robolectric.buildActivity(RepaymentsDetails1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepaymentsDetails1Activity.class).putExtras(extras))
                .setup().get();
        details.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosPay1Activity pay = next(details, PosPay1Activity.class);
        assertEquals(6, pay.getIntent().getIntExtra("pos_type", -1));
        sign(swipe(pay, null));
        assertPaid(lastBill());
    }

    /** The balance tile: the card is read and its balance shown, nothing is paid. */
    @Test
    public void balanceInquiryFromTheHomeTile() throws Exception {
        HomePayActivity home = home(MERCHANT);
        // The balance tile goes through the same reader pick, but connect alone reaches the
        // success screen, with no signing step.
        tapTile(home, "A018");
        PosPay1Activity pay = withReader(next(home, RepaymentsDetailsActivity.class));
        connect(pay, null);
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        assertEquals("8888.00元", ((TextView) done.findViewById(R.id.pay_money)).getText().toString());
        assertEquals(CARD, ((TextView) done.findViewById(R.id.card_no)).getText().toString());
        // No bill is added for a balance inquiry.
        assertEquals(seededBills, backend.store.list("bills").size());
    }

    /**
     * The merchant's reader is known from its last payment (its saved posType telling its
     * model, here Centerm's 0, which its serial number does not tell), so the payment connects to
     * it directly.
     */
    @Test
    public void directConnectionSignsInReadsAndPays() throws Exception {
        bond(CardReader.sn());
        JsonObject device = new JsonObject();
        device.addProperty("sn", CardReader.sn());
        device.addProperty("mac", CardReader.address());
        device.addProperty("posType", "0");
        // The saved device is stored under the merchant's key with posType "0", so the app does
        // not rely on the serial number to tell the model.
        backend.store.object("posDevices").add(MERCHANT, device);
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        DirectConnectionActivity direct = next(quickPay(home, "50"), DirectConnectionActivity.class);
        PaySuccessActivity done = sign(next(direct, SignActivity.class));
        assertEquals("50.00元", ((TextView) done.findViewById(R.id.pay_money)).getText().toString());
        // Keys were loaded onto that terminal during the direct connection.
        assertTrue(backend.store.find("terminals", "sn", CardReader.sn()).has("keysLoaded"));
        assertPaid(lastBill());
    }

    /** The single-payment limit from singleMaxAmtAction, on the amount screen and at the stand-in. */
    @Test
    public void amountsOverTheSingleLimitAreRefused() throws Exception {
        certifiedAndPaid(MERCHANT);
        HomePayActivity home = home(MERCHANT);
        // 20000.01 is one cent over the 20000 limit, so a toast is shown and nothing is started.
        QuickPayActivity quick = quickPay(home, "20000.01");
        assertEquals("最大限额不能超过20000元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(quick).getNextStartedActivity());

        // The backend limit is lowered to 50.00, so a 66 payment passes the screen but is refused
        // by the backend.
        backend.store.object("limits").addProperty("singleMax", "50.00");
        assertRefused(pay(0, payment("66"), null), "单笔金额超限");
    }

    /** A wrong PIN typed in the app, and a reader that drops its link before the PIN is taken. */
    @Test
    public void aWrongPinOrALostReaderEndsThePayment() throws Exception {
        // Pos type 5 takes the PIN in the app; a wrong one is refused and no bill is written.
        assertRefused(pay(5, payment("66"), "654321"), "密码错误");

        ActivityController<PosPay1Activity> c = start(5, payment("66"));
        connect(c.get(), null);
        readUpToThePin(c.get());
        // The link drops after the card is read but before the PIN is entered, so encrypting the
        // PIN fails, the screen finishes and no bill is written.
        CardReader.disconnect();
        enterPin(c.get(), "123456");
        waitFor(() -> c.get().isFinishing());
        assertEquals("密码加密失败，请重新刷卡", ShadowToast.getTextOfLatestToast());
        assertEquals(seededBills, backend.store.list("bills").size());
    }

    private void bond(String name) {
        // The only bonded device sits at the reader's address and carries the given name, which
        // the device lists read as the serial number.
        reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CardReader.address());
        shadowOf(reader).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(reader));
    }

    /** The reader model picked on PosTypeActivity (the first, Centerm's C821E), then "confirm". */
    private static PosPay1Activity withReader(RepaymentsDetailsActivity details) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.select_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosTypeActivity types = next(details, PosTypeActivity.class);
        ((GridView) types.findViewById(R.id.grid_pos)).performItemClick(null, 0, 0);
        handBack(details, types);
        assertEquals("蓝牙C821E", ((TextView) details.findViewById(R.id.pos_name)).getText().toString());
        details.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(details, PosPay1Activity.class);
    }

    /** The quick-pay tile, the amount typed on its keypad, and "pay". */
    private static QuickPayActivity quickPay(HomePayActivity home, String amount) throws Exception {
        tapTile(home, "A011");
        QuickPayActivity quick = next(home, QuickPayActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView keys = quick.findViewById(R.id.grid_keyboard);
        for (char key : amount.toCharArray()) {
            // Keypad positions follow "123456789.0": '1' is 0, '9' is 8, '.' is 9 and '0' is 10.
            keys.performItemClick(null, "123456789.0".indexOf(key), 0);
        }
        quick.findViewById(R.id.payBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return quick;
    }

    /** The extras QuickPayActivity hands on for an amount (its order left out). */
    private static Bundle payment(String money) {
        Bundle extras = new Bundle();
        extras.putString("money", money);
        extras.putString("real_pay", money);
        extras.putString("business_code", "A013");
        extras.putString("phoneNum", MERCHANT);
        extras.putString("posSn", CardReader.sn());
        extras.putInt("deal_grade", 5);
        return extras;
    }

    /** PosPay1Activity for this pos type, after the home screen's location fix. */
    private static ActivityController<PosPay1Activity> start(int posType, Bundle extras) {
        // The activity is built without the home screen, so its static coordinates are set here.
        HomePayActivity.latitude = 31.2304;
        HomePayActivity.lontitude = 121.4737;
        extras.putInt("pos_type", posType);
        return Robolectric.buildActivity(PosPay1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosPay1Activity.class).putExtras(extras)).setup();
    }

    /** A payment from PosPay1Activity up to the stand-in's answer; the screen is then destroyed. */
    private SignActivity pay(int posType, Bundle extras, String pin) throws Exception {
        ActivityController<PosPay1Activity> c = start(posType, extras);
        SignActivity sign = swipe(c.get(), pin);
        // The pay screen is destroyed after the signing screen has started and before the
        // signature is confirmed.
        c.destroy();
        signAndConfirm(sign);
        return sign;
    }

    private JsonObject payWith(int posType, String pin) throws Exception {
        SignActivity sign = pay(posType, payment("66"), pin);
        next(sign, PaySuccessActivity.class);
        return lastBill();
    }

    private JsonObject lastBill() {
        // Exactly one bill must have been added, and it is the one returned.
        assertEquals(seededBills + 1, backend.store.list("bills").size());
        return backend.store.list("bills").get(seededBills).getAsJsonObject();
    }

    private void assertPaid(JsonObject bill) {
        assertEquals("4", bill.get("tradeCode").getAsString());
        assertEquals(CARD, bill.get("cardNo").getAsString());
        assertEquals(CardReader.sn(), bill.get("sn").getAsString());
    }

    private void assertRefused(SignActivity sign, String message) throws Exception {
        // A refused payment finishes the signing screen, shows the message and adds no bill.
        waitFor(sign::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(seededBills, backend.store.list("bills").size());
    }

    private SignActivity swipe(PosPay1Activity pay, String pin) throws Exception {
        connect(pay, pin);
        return next(pay, SignActivity.class);
    }

    /**
     * The vendor's device list opened by PosPay1Activity: the reader picked (Centerm's list connects
     * when discovery finds its serial number), the result handed back; the card is swiped and the
     * PIN typed on the reader, or in the app when pin is given.
     */
    private void connect(PosPay1Activity pay, String pin) throws Exception {
        // The device list starts asynchronously; peeking waits for it without using it up, and the
        // following get takes it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent open = shadowOf(pay).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
        // The list activity named in the intent is built from that intent, so it sees the extras
        // PosPay1Activity gave it.
        Activity list = Robolectric.buildActivity(cls, open).setup().get();
        // This list connects when discovery reports the reader, so the found broadcast is sent;
        // the other lists show bonded devices, and the first row is tapped.
        if (list instanceof AtyDeviceList1) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        } else {
            ListView rows = list.findViewById(R.id.list_view1);
            waitFor(() -> rows.getCount() > 0);
            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            if (list instanceof XGDDeviceList) {
                // This list asks for confirmation in a dialog before connecting.
                ShadowDialog.getLatestDialog().findViewById(R.id.device_rigth_btn).performClick();
            }
        }
        // The list finishes once connected, and its result is handed back to the pay screen.
        waitFor(list::isFinishing);
        handBack(pay, list);
        // With an in-app PIN, the test waits until the card is read before typing it.
        if (pin != null) {
            readUpToThePin(pay);
            enterPin(pay, pin);
        }
    }

    /** Waits until the reader has read the card, as its screen tells the cardholder to type the PIN. */
    private static void readUpToThePin(PosPay1Activity pay) throws Exception {
        // The private request object is read by reflection; its card number is set once the reader
        // has read the card.
        Field data = PosPay1Activity.class.getDeclaredField("brushCalorie");
        data.setAccessible(true);
        BrushCalorieOfConsumptionRequestDTO card = (BrushCalorieOfConsumptionRequestDTO) data.get(pay);
        waitFor(() -> card.getCardNo() != null);
        assertNotNull(card.getCardNo());
    }

    private static void enterPin(PosPay1Activity pay, String pin) {
        ((TextView) pay.findViewById(R.id.pinEdit)).setText(pin);
        pay.findViewById(R.id.nextBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke on the signature pad, then "confirm": the signature is uploaded and the payment requested. */
    private static void signAndConfirm(SignActivity sign) {
        shadowOf(Looper.getMainLooper()).idle();
        View pad = sign.findViewById(R.id.signature_pad);
        // A down, move and up stroke gives the pad a signature before confirming.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 60, 0));
        sign.findViewById(R.id.confirmPayBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PaySuccessActivity sign(SignActivity sign) throws Exception {
        signAndConfirm(sign);
        return next(sign, PaySuccessActivity.class);
    }
}
