/*
 * Robolectric tests that drive the merchant app's settlement-card, repayment-card, credit-card
 * check and quick-receipt screens against the backend held by ServerTest. Each test logs in as the
 * seeded merchant and moves through activities by clicking and typing. It then checks toasts, view
 * text and started intents, and also the records in backend.store that the screens should have
 * changed. The private helpers at the end open screens without walking the home UI: repaymentCards
 * and quickReceipts build activities from intents, and tab switches the home's tabs. Other helpers
 * fill the shared dialogs and pickers, lay out list rows so they can be read, and filter the
 * store's card lists down to the seeded merchant's records.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.AddCardActivity;
import com.tallanex.kaola.activity.AddCreditCardActivity;
import com.tallanex.kaola.activity.AddCreditCardNextActivity;
import com.tallanex.kaola.activity.AuthenticationVerificationActivity;
import com.tallanex.kaola.activity.BindingCardActivity;
import com.tallanex.kaola.activity.CameraActivity;
import com.tallanex.kaola.activity.CardNameListActivity;
import com.tallanex.kaola.activity.CreditCardActivity;
import com.tallanex.kaola.activity.CreditCardCertificationActivity;
import com.tallanex.kaola.activity.CreditCardFailActivity;
import com.tallanex.kaola.activity.CreditCardListActivity;
import com.tallanex.kaola.activity.CreditResultActivity;
import com.tallanex.kaola.activity.DrawingsDetailActivity;
import com.tallanex.kaola.activity.HomeActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.PayByAccountActivity;
import com.tallanex.kaola.activity.PersonalInfoActivity;
import com.tallanex.kaola.activity.QuickPayActivity;
import com.tallanex.kaola.activity.RepaymentsDetailsActivity;
import com.tallanex.kaola.activity.ScanQrPayActivity;
import com.tallanex.kaola.activity.QuickReceipts.QuickReceiptsActivity;
import com.tallanex.kaola.widget.TopBarView;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settlement and credit cards, from the merchant home. */
public class CardTest extends ServerTest {
    /**
     * A debit number not yet bound to anyone; its last four digits, 4569, are what the change
     * dialog names.
     */
    private static final String NEW_DEBIT = "6217000010001234569";
    /** In the card register under the seeded merchant's ID and phone; another holder's card. */
    private static final String OWN_CREDIT = "4367420000000009";
    /**
     * Typing this number into the credit-card check or the quick-receipt card form produces the
     * "信用卡信息与本人不符" toast instead of success.
     */
    private static final String OTHER_CREDIT = "6259580000000014";

    /**
     * Changing the settlement card needs an SMS check first, and a bank chosen from the searchable
     * list, before the save succeeds.
     */
    @Test
    public void settlementCardIsListedAndChangedToABankPickedFromTheList() throws Exception {
        BindingCardActivity tab = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_card_list, BindingCardActivity.class);
        // The seeded settlement card shows its first four and last four digits with eight stars
        // between.
        assertEquals("6222********7894", row(tab.findViewById(R.id.refresh_lv), 0, android.R.id.text1));

        click(tab, R.id.rl_change_card);
        AuthenticationVerificationActivity verify = open(tab, AuthenticationVerificationActivity.class);
        // A wrong code is tried first so the error toast is checked before the real code is typed.
        click(verify, R.id.verifiedBtn);
        type(verify, R.id.verifiedEdit, "000000");
        click(verify, R.id.registerBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The real code is read from the last SMS the backend recorded for the merchant's phone.
        type(verify, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
        click(verify, R.id.registerBtn);
        AddCardActivity add = open(verify, AddCardActivity.class);
        assertTrue(verify.findViewById(R.id.registerBtn).isClickable());
        type(add, R.id.cardNumOne, NEW_DEBIT);
        type(add, R.id.cardNumTwo, NEW_DEBIT);
        // The area must be picked before saving; without it the save is refused with the open_city
        // message (see cardNumbersPhonesAndCodesTheScreensReject).
        pickArea(add);
        pickBank(add, "建设", "中国建设银行");
        click(add, R.id.saveBtn);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("结算卡已更换为中国建设银行尾号4569", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run until idle so that work posted by the button click finishes
        // before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Results are handed back from the innermost screen outward, add to verify and then verify
        // to the tab, and each screen must have finished with RESULT_OK.
        back(verify, add);
        back(tab, verify);

        // The new 19-digit number is masked the same way, four digits, eleven stars, four digits,
        // so the mask length follows the card length.
        assertEquals("6217***********4569", row(tab.findViewById(R.id.refresh_lv), 0, android.R.id.text1));
        // The merchant still has exactly one settlement card, so the save replaced the old card
        // rather than adding a second one.
        assertEquals(1, cards("settlementCards").size());
    }

    @Test
    public void withoutASettlementCardTheTabShowsNoneAndTheWithdrawalHasNoAccount() throws Exception {
        // cards() returns the store's own elements, so this removes the merchant's first
        // settlement card from the backend list before login. The tab therefore loads with no
        // card.
        backend.store.list("settlementCards").remove(cards("settlementCards").get(0));
        HomeActivity home = loginMerchant(MERCHANT, PASSWORD);
        BindingCardActivity tab = tab(home, R.id.radio_card_list, BindingCardActivity.class);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_cardlist).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv).getVisibility());

        PersonalInfoActivity info = tab(home, R.id.radio_userinfo, PersonalInfoActivity.class);
        click(info, R.id.tv_toDraws);
        open(info, DrawingsDetailActivity.class);
        // The toast comes after an asynchronous load, so the test waits for it rather than reading
        // it at once.
        waitFor(() -> "请先绑定结算卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先绑定结算卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalFormShowsTheSettlementCardAndGoesOnToPayment() throws Exception {
        // The withdrawal form is reached from the personal tab and is filled from the seeded
        // settlement card and limits.
        PersonalInfoActivity info = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_userinfo, PersonalInfoActivity.class);
        click(info, R.id.tv_toDraws);
        DrawingsDetailActivity form = open(info, DrawingsDetailActivity.class);
        assertEquals("中国工商银行", text(form, R.id.card_name));
        assertEquals("6222********7894", text(form, R.id.card_num));
        assertEquals("可用额度：200.00元", text(form, R.id.maxMoney));
        assertEquals("今日剩余提现次数：3", text(form, R.id.number));

        type(form, R.id.drawing_money, "100");
        click(form, R.id.nextBtn);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayByAccountActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("100", pay.getStringExtra("money"));
        // The next screen receives the full card number, while the form shows only the masked one.
        assertEquals("6222021234567894", pay.getStringExtra("card_num"));
        assertEquals("无卡提现", pay.getStringExtra("business_name"));
    }

    @Test
    public void creditCardIsAddedWithABankPickedAndItsRepaymentsLeftLeadToTheNextStep() throws Exception {
        CreditCardListActivity cards = repaymentCards();
        assertEquals(1 + 2, ((ListView) cards.findViewById(R.id.refresh_lv)).getAdapter().getCount()); // the card, XListView's header and footer

        ((TopBarView) cards.findViewById(R.id.topbar)).getmIvRight().performClick(); // 添加
        AddCreditCardActivity add = open(cards, AddCreditCardActivity.class);
        type(add, R.id.cardNumOne, OWN_CREDIT);
        type(add, R.id.name, "便民小店");
        pickArea(add);
        pickBank(add, "建设", "中国建设银行");
        click(add, R.id.nextBtn);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        back(cards, add);
        ListView list = cards.findViewById(R.id.refresh_lv);
        assertEquals("0009", row(list, 2, R.id.card_num)); // after the header and the seeded card

        // Position 2 is the newly added card: the header is at 0 and the seeded card at 1.
        list.performItemClick(list.getChildAt(2), 2, 0);
        AddCreditCardNextActivity repay = open(cards, AddCreditCardNextActivity.class);
        assertEquals("本月可还款3次 剩余3次", text(repay, R.id.pay_time));
        assertEquals("中国建设银行", text(repay, R.id.card_name));
        type(repay, R.id.edt_money, "500");
        click(repay, R.id.nextBtn);
        Intent next = shadowOf(repay).getNextStartedActivity();
        assertEquals(RepaymentsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", next.getStringExtra("money"));
        assertEquals(OWN_CREDIT, next.getStringExtra("card_num"));
        // The business code reaches this step from the A005 extra that repaymentCards put on the
        // list's intent.
        assertEquals("A005", next.getStringExtra("business_code"));
    }

    @Test
    public void deletingTheLastCreditCardLeavesTheEmptyList() throws Exception {
        CreditCardListActivity cards = repaymentCards();
        // Child 1 is the seeded card's row, since child 0 is the list header.
        ViewGroup row = (ViewGroup) ((ListView) cards.findViewById(R.id.refresh_lv)).getChildAt(1);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick(); // 删除 in the swipe menu
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store now holds no credit cards for the merchant, so the delete reached the backend.
        assertEquals(0, cards("creditCards").size());

        // A freshly built list shows the empty image and hides the list, so the empty state comes
        // from the reload and not from the row removal.
        CreditCardListActivity again = repaymentCards();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.refresh_lv).getVisibility());
    }

    @Test
    public void creditCardCheckWithTheSmsCodePassesAndOpensQuickPay() throws Exception {
        // The location property is set only for this test and cleared in the finally block, so
        // later tests run without it.
        System.setProperty("baidu.location.latitude", "31.23");
        merchant().addProperty("activeStatus", 1); // the 欢乐送 purchase paid
        try {
            HomePayActivity pay = home(MERCHANT);
            tapTile(pay, "A011");
            next(pay, CreditCardCertificationActivity.class);
            // HomePayActivity runs as a tab inside HomeActivity, so its parent gives the home that
            // owns the tabs.
            HomeActivity home = (HomeActivity) pay.getParent();
            PersonalInfoActivity info = tab(home, R.id.radio_userinfo, PersonalInfoActivity.class);
            CreditCardCertificationActivity check = certification(info);
            type(check, R.id.bank_value, OWN_CREDIT);
            type(check, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
            click(check, R.id.submit_text);

            CreditResultActivity result = open(check, CreditResultActivity.class);
            assertEquals("审核成功", text(result, R.id.state));
            // A passed check sets the merchant's status to "1"; a check sent to review sets "2"
            // (see aFailedCreditCardCheckGoesOnToPhotosForReview).
            assertEquals("1", merchant().get("status").getAsString());
            tab(home, R.id.radio_home, HomePayActivity.class);
            tapTile(pay, "A011");
            next(pay, QuickPayActivity.class);
            tab(home, R.id.radio_userinfo, PersonalInfoActivity.class);
            // The personal tab refreshes its credit-card line asynchronously, so the test waits
            // until the last four digits appear.
            waitFor(() -> text(info, R.id.creditcard_state).contains("0009"));
            assertEquals("尾号(0009)已认证", text(info, R.id.creditcard_state));
        } finally {
            System.clearProperty("baidu.location.latitude");
        }
    }

    @Test
    public void aFailedCreditCardCheckGoesOnToPhotosForReview() throws Exception {
        PersonalInfoActivity info = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_userinfo, PersonalInfoActivity.class);
        CreditCardCertificationActivity check = certification(info);
        type(check, R.id.bank_value, OTHER_CREDIT);
        type(check, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
        click(check, R.id.submit_text);
        assertEquals("信用卡信息与本人不符", ShadowToast.getTextOfLatestToast());

        CreditCardFailActivity fail = open(check, CreditCardFailActivity.class);
        click(fail, R.id.submit_photo);
        CreditCardActivity photos = open(fail, CreditCardActivity.class);
        type(photos, R.id.bank_value, OTHER_CREDIT);
        // Both photo views go through the camera helper, which answers each one with a generated
        // picture file.
        photo(photos, R.id.takePhotoOne);
        photo(photos, R.id.photo_two);
        click(photos, R.id.completeBtn);

        CreditResultActivity result = open(photos, CreditResultActivity.class);
        assertEquals("审核中", text(result, R.id.state));
        // Status "2" is the stored state that goes with the "审核中" result screen.
        assertEquals("2", merchant().get("status").getAsString());
    }

    @Test
    public void quickReceiptCardIsAddedWithItsPhotoAndSmsCode() throws Exception {
        QuickReceiptsActivity quick = quickReceipts();
        assertEquals(0, ((ListView) quick.findViewById(R.id.quick_card_list)).getAdapter().getCount());
        click(quick, R.id.addCreditCard);
        com.tallanex.kaola.activity.QuickReceipts.AddCreditCardActivity add =
                open(quick, com.tallanex.kaola.activity.QuickReceipts.AddCreditCardActivity.class);
        // The holder name is filled in from the merchant's record rather than typed.
        assertEquals("便民小店", text(add, R.id.user_name));
        fillQuickCard(add, OWN_CREDIT);
        click(add, R.id.submitBtn);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        back(quick, add);

        ListView list = quick.findViewById(R.id.quick_card_list);
        assertEquals("中国建设银行(0009)", row(list, 0, R.id.bankName));
        // After a successful add, the card row shows as opened.
        assertEquals("已开通", row(list, 0, R.id.bank_status));
    }

    @Test
    public void cardNumbersPhonesAndCodesTheScreensReject() throws Exception {
        HomeActivity home = loginMerchant(MERCHANT, PASSWORD);
        BindingCardActivity tab = tab(home, R.id.radio_card_list, BindingCardActivity.class);
        click(tab, R.id.rl_change_card);
        AuthenticationVerificationActivity verify = open(tab, AuthenticationVerificationActivity.class);
        click(verify, R.id.verifiedBtn);
        type(verify, R.id.verifiedEdit, "000000");
        click(verify, R.id.registerBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
        click(verify, R.id.registerBtn);
        AddCardActivity add = open(verify, AddCardActivity.class);
        // This number differs from NEW_DEBIT only in its last digit, and the screen rejects it as
        // an invalid card number.
        assertEquals(add.getString(R.string.error_cardnum), save(add, "6217000010001234560", "6217000010001234560"));
        // This is the seeded settlement card's full number, so the backend refuses it as already
        // bound.
        assertEquals("该银行卡已绑定", save(add, "6222021234567894", "6222021234567894"));
        // A valid new number is still refused until an area has been picked.
        assertEquals(add.getString(R.string.open_city), save(add, NEW_DEBIT, NEW_DEBIT));
        pickArea(add);
        // With the area set, two different numbers are refused for not matching.
        assertEquals(add.getString(R.string.inputCardEquals), save(add, NEW_DEBIT, "6217000010001234577"));
        // With matching numbers, the remaining missing field is the bank.
        assertEquals(add.getString(R.string.select_bankname), save(add, NEW_DEBIT, NEW_DEBIT));

        CreditCardCertificationActivity check = certification(tab(home, R.id.radio_userinfo, PersonalInfoActivity.class));
        // A ten-digit phone is rejected before any code is sent.
        type(check, R.id.phone_value, "1390000000");
        click(check, R.id.verifiedBtn);
        assertEquals(check.getString(R.string.correct_phone), ShadowToast.getTextOfLatestToast());
        type(check, R.id.phone_value, MERCHANT);
        // This differs from OWN_CREDIT only in its last digit and is rejected locally as an
        // invalid card number.
        type(check, R.id.bank_value, "4367420000000008");
        type(check, R.id.verifiedEdit, "000000");
        click(check, R.id.submit_text);
        assertEquals(check.getString(R.string.error_cardnum), ShadowToast.getTextOfLatestToast());
        type(check, R.id.bank_value, OWN_CREDIT);
        // The code chosen here always differs from the one really sent, so only the code can be at
        // fault.
        type(check, R.id.verifiedEdit, backend.store.lastSms(MERCHANT).equals("000000") ? "111111" : "000000");
        click(check, R.id.submit_text);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No screen was started, so neither refusal let the check move on.
        assertNull(shadowOf(check).peekNextStartedActivity());

        QuickReceiptsActivity quick = quickReceipts();
        click(quick, R.id.addCreditCard);
        com.tallanex.kaola.activity.QuickReceipts.AddCreditCardActivity card =
                open(quick, com.tallanex.kaola.activity.QuickReceipts.AddCreditCardActivity.class);
        fillQuickCard(card, OTHER_CREDIT);
        click(card, R.id.submitBtn);
        waitFor(() -> "信用卡信息与本人不符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("信用卡信息与本人不符", ShadowToast.getTextOfLatestToast());
        // A refused quick-receipt card leaves no record for the merchant in the store.
        assertEquals(0, cards("quickCards").size());
    }

    /** Types both card numbers on AddCardActivity, taps save and gives the toast. */
    private static String save(AddCardActivity add, String one, String two) throws Exception {
        type(add, R.id.cardNumOne, one);
        type(add, R.id.cardNumTwo, two);
        click(add, R.id.saveBtn);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The personal tab's credit card row opens the check; the SMS code is sent to the typed phone. */
    private CreditCardCertificationActivity certification(PersonalInfoActivity info) throws Exception {
        // The credit-card row on the personal tab only becomes visible after the tab's data loads.
        waitFor(() -> info.findViewById(R.id.ll_creditcard).getVisibility() == View.VISIBLE);
        click(info, R.id.user_creditcard);
        CreditCardCertificationActivity check = open(info, CreditCardCertificationActivity.class);
        // The ID number and the phone are filled in from the merchant's record, with the ID
        // masked.
        assertEquals("3101**********1234", text(check, R.id.IDCard_value));
        assertEquals(MERCHANT, text(check, R.id.phone_value));
        click(check, R.id.verifiedBtn);
        // Tapping the button must record an SMS for the merchant, because the tests read that code
        // back afterwards.
        assertNotNull(backend.store.lastSms(MERCHANT));
        return check;
    }

    /** The repayment card list as the home's credit card repayment (A005) opens it. */
    private CreditCardListActivity repaymentCards() throws Exception {
        // Logging in first sets up the session the list's request relies on; the intent then
        // carries the same extras the home would pass.
        loginMerchant(MERCHANT, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditCardListActivity.class);
        intent.putExtra("phoneNum", MERCHANT);
        intent.putExtra("business_name", "信用卡还款");
        intent.putExtra("business_code", "A005");
        CreditCardListActivity cards = Robolectric.buildActivity(CreditCardListActivity.class, intent).setup().get();
        // The card list loads after setup, so the looper is run until idle before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return cards;
    }

    /** Quick receipts as ScanQrPayActivity's add button offers them (the home's QR business opens it). */
    private QuickReceiptsActivity quickReceipts() throws Exception {
        loginMerchant(MERCHANT, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQrPayActivity.class);
        intent.putExtra("phoneNum", MERCHANT);
        intent.putExtra("business_name", "扫码收款");
        ScanQrPayActivity scan = Robolectric.buildActivity(ScanQrPayActivity.class, intent).setup().get();
        click(scan, R.id.iv_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The quick-receipts option is selected in the dialog first, and the posted work runs
        // before the confirm button is pressed.
        dialog.findViewById(R.id.rl_quick_receipts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.bt_sure).performClick();
        return open(scan, QuickReceiptsActivity.class);
    }

    private void fillQuickCard(com.tallanex.kaola.activity.QuickReceipts.AddCreditCardActivity add, String cardNo)
            throws Exception {
        type(add, R.id.et_bank_num, cardNo);
        type(add, R.id.et_phone_num, MERCHANT);
        // The code must be requested before lastSms is read, or the code of an earlier send would
        // be typed.
        click(add, R.id.verifiedBtn);
        type(add, R.id.et_identify_code, backend.store.lastSms(MERCHANT));
        type(add, R.id.et_cvn2, "123");
        type(add, R.id.et_term, "2812");
        photo(add, R.id.takePhotoEight);
    }

    /** Taps the photo view; the camera answers with a placeholder picture. */
    private static void photo(Activity a, int view) throws Exception {
        click(a, view);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A real 8x8 JPEG is written to a temporary file, so that a screen reading the returned
        // path finds an actual image.
        File picture = File.createTempFile("card", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The camera's answer is delivered as a RESULT_OK result that carries the file's path in
        // the "path" extra.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
    }

    /** Area dialog: the first province and city. */
    private static void pickArea(Activity a) throws Exception {
        click(a, R.id.layout_area);
        // The dialog is confirmed with its default selection; the check below only requires that a
        // city text was filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_area_sure).performClick();
        assertFalse(((TextView) a.findViewById(R.id.area_city)).getText().toString().isEmpty());
    }

    /** CardNameListActivity: searches the bank list and picks the one found. */
    private static void pickBank(Activity a, String search, String bank) throws Exception {
        click(a, R.id.layout_cardname);
        CardNameListActivity names = open(a, CardNameListActivity.class);
        ListView list = names.findViewById(R.id.card_lv);
        // The unfiltered list holds six banks, and the search must narrow it to exactly one.
        assertEquals(6, list.getAdapter().getCount());
        type(names, R.id.et_mer, search);
        click(names, R.id.tv_search);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the single remaining row picks the bank, and the picker then returns it to the
        // calling screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        back(a, names);
        assertEquals(bank, text(a, R.id.bank_name));
    }

    private static <T extends Activity> T tab(HomeActivity home, int radio, Class<T> cls) throws Exception {
        home.findViewById(radio).performClick();
        // Switching tabs replaces the local activity manager's current activity asynchronously, so
        // the helper waits until it has the requested class before casting it.
        waitFor(() -> cls.isInstance(home.getLocalActivityManager().getCurrentActivity()));
        return cls.cast(home.getLocalActivityManager().getCurrentActivity());
    }

    /** Checks the activity finished with RESULT_OK and hands its result back. */
    private static void back(Activity to, Activity finished) {
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        handBack(to, finished);
    }

    private static String row(ListView list, int position, int id) {
        // A ListView creates its child rows only once it is measured and laid out, and 1080x1920
        // leaves room for the rows these tests read. The position is a child index, so it counts
        // header rows too.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private JsonObject merchant() {
        // The merchant record is found by its creationName, which holds the login phone.
        return backend.store.find("merchants", "creationName", MERCHANT);
    }

    private java.util.List<JsonElement> cards(String key) {
        java.util.List<JsonElement> own = new java.util.ArrayList<>();
        for (JsonElement e : backend.store.list(key)) {
            // Only records whose mercId is M000001 are kept, so other merchants' cards in the same
            // list are not counted.
            if ("M000001".equals(e.getAsJsonObject().get("mercId").getAsString())) {
                own.add(e);
            }
        }
        return own;
    }
}
