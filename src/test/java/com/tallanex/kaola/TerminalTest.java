package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.ApplyResultActivity;
import com.tallanex.kaola.activity.BankCardInfoActivity;
import com.tallanex.kaola.activity.BoundingActivity;
import com.tallanex.kaola.activity.BusinessHandleActivity;
import com.tallanex.kaola.activity.BusinessInfoActivity;
import com.tallanex.kaola.activity.CompanyInfoActivity;
import com.tallanex.kaola.activity.HomeActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.HouseLoanActivity;
import com.tallanex.kaola.activity.LoanActivity;
import com.tallanex.kaola.activity.NewBoundingActivity;
import com.tallanex.kaola.activity.NewLoanActivity;
import com.tallanex.kaola.activity.PersonalActivity;
import com.tallanex.kaola.activity.PersonalInfoActivity;
import com.tallanex.kaola.activity.PosListActivity;
import com.tallanex.kaola.activity.WeChatPayRepaymentsActivity;
import com.tallanex.kaola.app.InitApplication;
import com.zxing.activity.CaptureActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** POS terminals, business applications and loans, from the merchant home. */
public class TerminalTest extends ServerTest {
    /** A seeded merchant with no terminal and no merchant model yet (data/merchant.json). */
    private static final String NEW_MERCHANT = "13900000005";
    private static final String ADDRESS = "上海市黄浦区南京东路1号";

    /** The home's payment tiles trade only with a location fix. */
    @Before
    public void locate() {
        System.setProperty("baidu.location.latitude", "31.23");
    }

    @After
    public void clearSettings() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("zxing.capture.result");
    }

    @Test
    public void theMerchantsTerminalsAreListed() throws Exception {
        ListView list = posList(loginMerchant(MERCHANT, PASSWORD)).findViewById(R.id.pos_list);
        int own = 0;
        for (JsonElement t : backend.store.list("terminals")) {
            own += "M000001".equals(t.getAsJsonObject().get("mercId").getAsString()) ? 1 : 0;
        }
        assertEquals(own, list.getAdapter().getCount());
        assertEquals("机具编号：KL0000000001", row(list, 0, android.R.id.text1));
        assertEquals("启用日期：2017-11-05", row(list, 0, android.R.id.text2));
    }

    @Test
    public void aTerminalIsAppliedForPaidAndThenAwaitsShipment() throws Exception {
        HomeActivity home = loginMerchant(NEW_MERCHANT, PASSWORD);
        PosListActivity pos = posList(home);
        assertEquals("您还没有机具，请填写收货信息申请", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pos.findViewById(R.id.apply_pos).getVisibility());
        assertEquals("新开小店", text(pos, R.id.usernameEdit));
        assertEquals(NEW_MERCHANT, text(pos, R.id.userPhoneEdit));
        type(pos, R.id.edt_address, ADDRESS);
        click(pos, R.id.saveBtn);
        WeChatPayRepaymentsActivity pay = open(pos, WeChatPayRepaymentsActivity.class);
        assertEquals("100元", text(pay, R.id.tv_money));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_payQrCode).getVisibility());
        JsonObject apply = backend.store.find("posApplies", "mercId", "M000005");
        assertEquals(ADDRESS, apply.get("address").getAsString());
        String firstOrder = apply.get("orderNum").getAsString();

        // not paid: the list sends the merchant back to pay, with a new order for the same application
        pos = posList(home);
        assertEquals("未付款，请重新付款", ShadowToast.getTextOfLatestToast());
        pay = open(pos, WeChatPayRepaymentsActivity.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_payQrCode).getVisibility());
        String order = apply.get("orderNum").getAsString();
        assertNotEquals(firstOrder, order);

        post(backend.store.find("scanOrders", "orderNum", order).get("codeUrl").getAsString());
        posList(home);
        assertEquals("已支付成功，请等待发货", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMerchantWithoutATerminalBindsOneByItsScannedSn() throws Exception {
        HomePayActivity pay = home(NEW_MERCHANT);
        BoundingActivity bounding = bounding(pay);
        click(bounding, R.id.scan_code);
        NewBoundingActivity scan = next(bounding, NewBoundingActivity.class);
        System.setProperty("zxing.capture.result", "KL0000000009");
        back(scan, next(scan, CaptureActivity.class));
        assertEquals("KL0000000009", text(scan, R.id.et_sn));
        click(scan, R.id.btn_confirm);
        back(bounding, scan);
        assertEquals("KL0000000009", text(bounding, R.id.tv_merchat_sn));
        click(bounding, R.id.btn_submit);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bounding.isFinishing());
        assertEquals("M1", InitApplication.mercModel);

        ListView list = posList((HomeActivity) pay.getParent()).findViewById(R.id.pos_list);
        assertEquals("机具编号：KL0000000009", row(list, 0, android.R.id.text1));
    }

    @Test
    public void anEmptyUnknownOrAlreadyBoundSnIsNotBound() throws Exception {
        BoundingActivity bounding = bounding(home(NEW_MERCHANT));
        click(bounding, R.id.btn_submit);
        assertEquals("请输入正确的SN号", ShadowToast.getTextOfLatestToast());
        type(bounding, R.id.tv_merchat_sn, "KL9999999999");
        click(bounding, R.id.btn_submit);
        assertEquals("机具不存在，请核对SN号", ShadowToast.getTextOfLatestToast());
        type(bounding, R.id.tv_merchat_sn, "KL0000000001");
        click(bounding, R.id.btn_submit);
        assertEquals("该机具已被绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(bounding.isFinishing());
        assertEquals("M000001", backend.store.find("terminals", "sn", "KL0000000001").get("mercId").getAsString());
    }

    @Test
    public void aBusinessApplicationGoesThroughItsFormsToItsResult() throws Exception {
        BusinessHandleActivity handle = businessHandle(loans(home(MERCHANT)));
        type(handle, R.id.edt_money, "5000");
        click(handle, R.id.cycle_ll);
        pick(1);
        assertEquals("2周", text(handle, R.id.cycle));
        click(handle, R.id.nextBtn);

        BusinessInfoActivity info = open(handle, BusinessInfoActivity.class);
        click(info, R.id.rl_address);
        pick(1);
        click(info, R.id.rl_education);
        pick(2);
        type(info, R.id.edt_address, ADDRESS);
        type(info, R.id.edt_mail, "shop@example.com");
        click(info, R.id.nextBtn);

        CompanyInfoActivity company = open(info, CompanyInfoActivity.class);
        type(company, R.id.company_name, "便民商贸有限公司");
        type(company, R.id.company_phonenum, "02161234567");
        type(company, R.id.edt_address, "上海市黄浦区福州路2号");
        type(company, R.id.edt_relative_name, "张三");
        type(company, R.id.edt_relative_phonenum, "13912345678");
        click(company, R.id.rl_address);
        pick(1);
        click(company, R.id.rl_position);
        pick(1);
        click(company, R.id.rl_income);
        pick(2);
        click(company, R.id.nextBtn);

        BankCardInfoActivity card = open(company, BankCardInfoActivity.class);
        type(card, R.id.edt_cardnum, "4367420000000009");
        click(card, R.id.rl_openbank);
        pick(1);
        type(card, R.id.edt_debit, "6222021234567894");
        click(card, R.id.rl_debit_openbank);
        pick(3);
        click(card, R.id.tv_agree);
        click(card, R.id.nextBtn);

        ApplyResultActivity result = open(card, ApplyResultActivity.class);
        assertEquals("436742******0009", text(result, R.id.cardNum));
        assertEquals("622202******7894", text(result, R.id.debitNum));
        JsonObject apply = backend.store.find("businessApplies", "mercId", "M000001");
        assertEquals("5000", apply.get("amount").getAsString());
        assertEquals("上海 本科 4000元~6000元 工商银行", apply.get("housingcity").getAsString() + " "
                + apply.get("highesteducation").getAsString() + " " + apply.get("monthlyincome").getAsString() + " "
                + apply.get("debitcardaccount").getAsString());
    }

    @Test
    public void aHouseLoanIsAppliedForFromTheLoanScreens() throws Exception {
        NewLoanActivity loans = loans(home(MERCHANT));
        click(loans, R.id.pingan);
        LoanActivity loan = open(loans, LoanActivity.class);
        click(loan, R.id.house_loan);
        HouseLoanActivity house = open(loan, HouseLoanActivity.class);
        click(house, R.id.radio_obligation);
        click(house, R.id.apply);
        PersonalActivity form = open(house, PersonalActivity.class);
        assertEquals("房产抵押贷", text(form, R.id.top_title));
        fillLoanForm(form);
        click(form, R.id.layout_area);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_area_sure).performClick();
        click(form, R.id.applicant);
        assertEquals("贷款申请已提交，客服将尽快与您联系", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject order = backend.store.find("loanOrders", "mercId", "M000001");
        assertEquals("A1", order.get("loanType").getAsString());
        assertEquals(text(form, R.id.area_city), order.get("city").getAsString());
        assertEquals("1200000", order.get("estatePrice").getAsString());
    }

    @Test
    public void aMissingFieldStopsTheApplication() throws Exception {
        NewLoanActivity loans = loans(home(MERCHANT));
        BusinessHandleActivity handle = businessHandle(loans);
        click(handle, R.id.nextBtn);
        assertEquals(handle.getString(R.string.empty_money), ShadowToast.getTextOfLatestToast());
        type(handle, R.id.edt_money, "5000");
        click(handle, R.id.nextBtn);
        assertEquals(handle.getString(R.string.select_month), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(handle).peekNextStartedActivity());

        click(loans, R.id.pingan);
        LoanActivity loan = open(loans, LoanActivity.class);
        click(loan, R.id.house_loan);
        HouseLoanActivity house = open(loan, HouseLoanActivity.class);
        click(house, R.id.apply);
        PersonalActivity form = open(house, PersonalActivity.class);
        fillLoanForm(form);
        click(form, R.id.applicant);
        assertEquals(form.getString(R.string.select_area2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.list("loanOrders").size());

        // the terminal application without the receiver's name: refused by the server
        PosListActivity pos = posList(loginMerchant(NEW_MERCHANT, PASSWORD));
        type(pos, R.id.usernameEdit, "");
        type(pos, R.id.edt_address, ADDRESS);
        click(pos, R.id.saveBtn);
        open(pos, WeChatPayRepaymentsActivity.class);
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.list("posApplies").size());
    }

    private static void fillLoanForm(PersonalActivity form) {
        type(form, R.id.edt_name, "王小明");
        type(form, R.id.edt_id_card, "310101198801011234");
        type(form, R.id.edt_contact_way, "13912345678");
        type(form, R.id.edt_house_property, "沪房地黄字2018第001234号");
        type(form, R.id.edt_house_area, "89");
        type(form, R.id.edt_house_price, "1200000");
        type(form, R.id.edt_repayment_price, "5600");
    }

    /** The personal tab's "my terminals". */
    private static PosListActivity posList(HomeActivity home) throws Exception {
        home.findViewById(R.id.radio_userinfo).performClick();
        waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof PersonalInfoActivity);
        Activity info = home.getLocalActivityManager().getCurrentActivity();
        click(info, R.id.user_pos);
        return open(info, PosListActivity.class);
    }

    /** A home payment tile (T+1) with no merchant model yet leads to binding a terminal. */
    private static BoundingActivity bounding(HomePayActivity pay) throws Exception {
        tapTile(pay, "A013");
        return open(pay, BoundingActivity.class);
    }

    /** The home's small-loan tile. */
    private static NewLoanActivity loans(HomePayActivity pay) throws Exception {
        tapTile(pay, "A070");
        NewLoanActivity loans = open(pay, NewLoanActivity.class);
        assertEquals("小额贷款", text(loans, R.id.top_title));
        return loans;
    }

    /** The loan screen's top-bar "业务办理". */
    private static BusinessHandleActivity businessHandle(NewLoanActivity loans) throws Exception {
        click(loans, R.id.top_right_tv);
        return open(loans, BusinessHandleActivity.class);
    }

    /** Picks a row of the open CommentDialog. */
    private static void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result the finished activity set back to the one that started it. */
    private static void back(Activity to, Activity finished) {
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        shadowOf(to).receiveResult(finished.getIntent(), Activity.RESULT_OK, shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
