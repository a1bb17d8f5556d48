/*
 * Robolectric tests that drive the bill, red-packet, VIP and message screens against ServerTest's
 * backend, and check both what the screens show and what the backend store holds afterwards. Each
 * test moves from screen to screen by clicking views and uses next to get the activity that the
 * previous screen started. waitFor covers the screens' asynchronous loads and list reloads. The
 * private helpers at the end reach the VIP payment screens, confirm a withdrawal with PASSWORD,
 * open a bill by its month group and index, and count or build list rows without the header and
 * footer rows.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.kaola.activity.ApplyVipActivity;
import com.tallanex.kaola.activity.BalancePayActivity;
import com.tallanex.kaola.activity.BillCreditDetailsActivity;
import com.tallanex.kaola.activity.BillDrawingActivity;
import com.tallanex.kaola.activity.BillGasDetailsActivity;
import com.tallanex.kaola.activity.BillPersonPayActivity;
import com.tallanex.kaola.activity.BillPhoneDetailsActivity;
import com.tallanex.kaola.activity.DetailedActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.MemberNoteActivity;
import com.tallanex.kaola.activity.MessageListActivity;
import com.tallanex.kaola.activity.MyBillActivity;
import com.tallanex.kaola.activity.MyVictoryActivity;
import com.tallanex.kaola.activity.PaySuccessActivity;
import com.tallanex.kaola.activity.RedPacketBillActivity;
import com.tallanex.kaola.activity.SalesSlipActivity;
import com.tallanex.kaola.activity.ScanPayActivity;
import com.tallanex.kaola.activity.ShareVipActivity;
import com.tallanex.kaola.activity.VipConfirmDrawActivity;
import com.tallanex.kaola.activity.VipDrawingActivity;
import com.tallanex.kaola.activity.VipIncomeActivity;
import com.tallanex.kaola.activity.VipPayDetailsActivity;
import com.tallanex.kaola.widget.TopBarView;
import com.google.gson.JsonParser;
import com.tallanex.kaola.server.Backend;
import java.net.URL;
import java.util.Map;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Bills, red packets and VIP. */
public class BillVipTest extends ServerTest {

    @Test
    public void billListOpensEachKindAndTheSalesSlip() throws Exception {
        // The home screen's top-right text opens the bill list.
        MyBillActivity bills = next(tapTopRight(home(MERCHANT)), MyBillActivity.class);
        ExpandableListView list = bills.getExpandableListView();
        ExpandableListAdapter months = list.getExpandableListAdapter();
        // The seeded bills fall into two month groups, holding two and three bills; each open call
        // below addresses a bill by these group and child indexes.
        assertEquals(2, months.getGroupCount());
        assertEquals(2, months.getChildrenCount(0));
        assertEquals(3, months.getChildrenCount(1));

        // Each index opens a different detail activity, chosen by the kind of bill, so this also
        // checks that the list routes each kind correctly.
        assertEquals("2000.00元", text(open(bills, 0, 1, BillCreditDetailsActivity.class), R.id.trade_money));
        assertEquals("13900000001", text(open(bills, 1, 0, BillPhoneDetailsActivity.class), R.id.phone_num));
        assertEquals("中国石化", text(open(bills, 1, 1, BillGasDetailsActivity.class), R.id.merchan_name));
        assertEquals("秒刷收款", text(open(bills, 1, 2, BillDrawingActivity.class), R.id.trade_type));
        BillPersonPayActivity pay = open(bills, 0, 0, BillPersonPayActivity.class);
        assertEquals("货款", text(pay, R.id.name));
        // The personal-payment detail offers the sales slip; its image loads asynchronously, hence
        // the wait before the assert.
        pay.findViewById(R.id.bt_sales_slip).performClick();
        SalesSlipActivity slip = next(pay, SalesSlipActivity.class);
        ImageView image = slip.findViewById(R.id.iv_salesSlip);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        // The filter radio reloads the list, which then holds a single month group, so the test
        // waits for the group count before opening its only bill.
        bills.findViewById(R.id.radio_no_card).performClick();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("800.00元", text(open(bills, 0, 0, BillDrawingActivity.class), R.id.trade_money));
    }

    /** A pull-up after the first page failed asks for page 1, instead of appending page 2 to no list. */
    @Test
    public void pullUpBeforeAnyPageLoadedLoadsTheFirstPage() throws Exception {
        HomePayActivity home = home(MERCHANT);
        // The registered handler is read by reflection so it can be put back after the bill list
        // has been made to fail.
        Map<String, Backend.Action> actions = ReflectionHelpers.getField(backend, "actions");
        Backend.Action billList = actions.get("myBillAction/myBillList");
        // A non-zero retCode makes the first page fail, and the app shows retMessage as a toast.
        backend.on("myBillAction/myBillList", r -> JsonParser.parseString("{\"retCode\":1,\"retMessage\":\"系统繁忙\"}"));
        MyBillActivity bills = next(tapTopRight(home), MyBillActivity.class);
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The real handler is restored before the pull-up, so the retry can return data.
        backend.on("myBillAction/myBillList", billList);

        PullToRefreshBase<ExpandableListView> pull = bills.findViewById(R.id.list_bill);
        // A drag cannot be simulated here, so the mode is set to pull-from-end and the refresh
        // listener is called directly, which acts as a pull-up.
        ReflectionHelpers.setField(pull, "mCurrentMode", PullToRefreshBase.Mode.PULL_FROM_END);
        PullToRefreshBase.OnRefreshListener<ExpandableListView> refresh = ReflectionHelpers.getField(pull, "mOnRefreshListener");
        refresh.onRefresh(pull);
        waitFor(() -> bills.getExpandableListView().getExpandableListAdapter() != null);
        assertEquals(2, bills.getExpandableListView().getExpandableListAdapter().getGroupCount());
        // The last request asked for page 1, not page 2, and the full list of two groups came
        // back.
        assertEquals(1, backend.last.get("myBillAction/myBillList").json.get("pageNum").getAsInt());
    }

    @Test
    public void failedWithdrawalIsSentAgainFromItsBill() throws Exception {
        MyBillActivity bills = next(tapTopRight(home(MERCHANT)), MyBillActivity.class);
        // Bill (1, 2) is the failed withdrawal; only it shows the resend button.
        BillDrawingActivity drawing = open(bills, 1, 2, BillDrawingActivity.class);
        View again = drawing.findViewById(R.id.replaybtn);
        assertEquals(View.VISIBLE, again.getVisibility());
        again.performClick();
        PaySuccessActivity done = next(drawing, PaySuccessActivity.class);
        assertEquals("3000.00元", text(done, R.id.pay_money));
        // After the resend, the backend records the bill's withdrawalStatus as "1", and reopening
        // the same bill hides the button.
        assertEquals("1", backend.store.find("bills", "orderId", "20240518120000005").get("withdrawalStatus").getAsString());

        drawing = open(bills, 1, 2, BillDrawingActivity.class);
        assertEquals(View.GONE, drawing.findViewById(R.id.replaybtn).getVisibility());
    }

    @Test
    public void redPacketTabs() throws Exception {
        home(MERCHANT); // nothing in the app opens RedPacketBillActivity: it is started once logged in
        // The activity is built directly; the home call above only logs in.
        RedPacketBillActivity packets = Robolectric.buildActivity(RedPacketBillActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) packets.findViewById(R.id.listView)).getRefreshableView();
        // The default tab lists two packets; the first row's name and amount come from the seeded
        // data.
        waitFor(() -> rows(list) == 2);
        assertEquals("M000107", text(row(list, 0), R.id.bussiness_name));
        assertEquals("￥5.00", text(row(list, 0), R.id.tv_money));

        packets.findViewById(R.id.radio_get_red).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("已激活", text(row(list, 0), R.id.tv_state));

        packets.findViewById(R.id.radio_consume_red).performClick();
        // The tab before this one also had one row, so the row count alone could pass before the
        // reload; the state text is checked in the same wait.
        waitFor(() -> rows(list) == 1 && "已使用".equals(text(row(list, 0), R.id.tv_state)));
        assertEquals("20240521183000004", text(row(list, 0), R.id.bussiness_name));
    }

    @Test
    public void vipBoughtFromTheBalance() throws Exception {
        // The balance is seeded before the home screen loads, so the pay screen shows 500.00.
        merchant().addProperty("wechatbalance", "500.00");
        HomePayActivity home = home(MERCHANT);
        BalancePayActivity balance = toBalancePay(home);
        assertEquals(" ¥500.00", text(balance, R.id.tv_paymoney));
        ((EditText) balance.findViewById(R.id.userPassword)).setText(PASSWORD);
        balance.findViewById(R.id.bt_sure).performClick();
        PaySuccessActivity done = next(balance, PaySuccessActivity.class);
        assertEquals("198.00元", text(done, R.id.pay_money));
        // 500.00 minus the 198.00 price leaves 302.00 in the store.
        assertEquals("302.00", merchant().get("wechatbalance").getAsString());

        home.findViewById(R.id.final_vip).performClick();
        VipIncomeActivity income = next(home, VipIncomeActivity.class);
        // The membership starts today and shows 30 days left.
        assertEquals("入会时间：" + LocalDate.now(), text(income, R.id.join_time));
        assertEquals("30", text(income, R.id.tv_left_day));
    }

    @Test
    public void vipBoughtByScanningTheQrCode() throws Exception {
        HomePayActivity home = home(MERCHANT);
        VipPayDetailsActivity way = toPayWay(home);
        click(way, R.id.nextBtn);
        ScanPayActivity scan = next(way, ScanPayActivity.class);
        assertNotNull(((ImageView) scan.findViewById(R.id.iv_QrCode)).getDrawable());
        JsonArray orders = backend.store.list("scanOrders");
        // The newest scan order's codeUrl is requested, then the main looper is moved on three
        // seconds so the scan screen's delayed work runs before the success screen is expected.
        new URL(orders.get(orders.size() - 1).getAsJsonObject().get("codeUrl").getAsString()).openStream().close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The amount reads "198元" on this path and "198.00元" on the balance path, so the two
        // formats are asserted separately.
        assertEquals("198元", text(next(scan, PaySuccessActivity.class), R.id.pay_money));

        home.findViewById(R.id.final_vip).performClick();
        assertEquals("30", text(next(home, VipIncomeActivity.class), R.id.tv_left_day));
    }

    @Test
    public void vipIncomeVictoriesWithdrawalDetailAndNote() throws Exception {
        HomePayActivity home = home(MERCHANT);
        home.findViewById(R.id.final_vip).performClick();
        VipIncomeActivity income = next(home, VipIncomeActivity.class);
        // The seeded income is 2038.00 from four invitees, and the victory list shows the same
        // four.
        assertEquals("2038.00", text(income, R.id.money));
        assertEquals("4", text(income, R.id.vip_invite));

        click(income, R.id.my_victory);
        MyVictoryActivity victory = next(income, MyVictoryActivity.class);
        assertEquals("4", text(victory, R.id.invite_num));
        assertEquals(4, rows(((PullToRefreshListView) victory.findViewById(R.id.list_receipt)).getRefreshableView()));

        click(income, R.id.tv_drawing);
        VipDrawingActivity drawing = next(income, VipDrawingActivity.class);
        assertEquals("中国工商银行(7894)", text(drawing, R.id.draw_bank));
        assertEquals("2038.00元", text(drawing, R.id.draw_amount));
        // The whole 2038.00 is confirmed with PASSWORD, which leads to the success screen.
        VipConfirmDrawActivity confirm = confirmDraw(drawing);
        assertNotNull(next(confirm, PaySuccessActivity.class));

        ((TopBarView) drawing.findViewById(R.id.topbar)).mTvRight.performClick();
        DetailedActivity detail = next(drawing, DetailedActivity.class);
        assertEquals(3, detail.getExpandableListView().getExpandableListAdapter().getGroupCount());
        detail.findViewById(R.id.radio_no_card).performClick();
        waitFor(() -> detail.getExpandableListView().getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, detail.getExpandableListView().getExpandableListAdapter().getChildrenCount(0));

        ((TopBarView) income.findViewById(R.id.topbar)).mIvRight.performClick();
        assertNotNull(next(income, MemberNoteActivity.class));
    }

    @Test
    public void shareVipAndMessages() throws Exception {
        HomePayActivity home = home(MERCHANT);

        home.findViewById(R.id.share_vip).performClick();
        ShareVipActivity share = next(home, ShareVipActivity.class);
        share.findViewById(R.id.btn_share).performClick();
        // The share button shows a dialog; its first item leads to the share-success toast.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.top_back_btn).performClick();
        MessageListActivity messages = next(home, MessageListActivity.class);
        ListView list = messages.findViewById(R.id.lv_message);
        // The expected count is read from the store, so the test follows whatever notices are
        // seeded.
        int notices = backend.store.list("notices").size();
        waitFor(() -> rows(list) == notices);
        assertEquals(notices, rows(list));
        assertEquals(backend.store.list("notices").get(0).getAsJsonObject().get("content").getAsString(),
                text(row(list, 0), R.id.notice_text));
    }

    @Test
    public void balanceTooSmallAndWithdrawalOverTheIncome() throws Exception {
        // 100.00 is below the 198.00 price, so the purchase must be refused.
        merchant().addProperty("wechatbalance", "100.00");
        HomePayActivity home = home(MERCHANT);
        BalancePayActivity balance = toBalancePay(home);
        ((EditText) balance.findViewById(R.id.userPassword)).setText(PASSWORD);
        balance.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // No screen is started, and the merchant gets no vipStart field.
        assertNull(shadowOf(balance).getNextStartedActivity());
        assertFalse(merchant().has("vipStart"));

        // With the first invitee removed from the store, the backend refuses the withdrawal as
        // larger than the withdrawable income.
        backend.store.list("vipInvitees").remove(0);
        home.findViewById(R.id.final_vip).performClick();
        VipIncomeActivity income = next(home, VipIncomeActivity.class);
        click(income, R.id.tv_drawing);
        VipConfirmDrawActivity confirm = confirmDraw(next(income, VipDrawingActivity.class));
        waitFor(() -> "提现金额超过可提现收益".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提现金额超过可提现收益", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /**
     * The seeded merchant's record in the store; the tests edit it to set the balance and read it
     * to check what the backend wrote.
     */
    private JsonObject merchant() {
        return backend.store.find("merchants", "mercId", "M000001");
    }

    /**
     * Returns the same activity so the call can sit inside next(...).
     */
    private static Activity tapTopRight(Activity activity) {
        activity.findViewById(R.id.top_right_tv).performClick();
        return activity;
    }

    /**
     * Apply screen, then its apply button, then the screen for picking how to pay.
     */
    private static VipPayDetailsActivity toPayWay(HomePayActivity home) throws InterruptedException {
        home.findViewById(R.id.apply_vip).performClick();
        ApplyVipActivity apply = next(home, ApplyVipActivity.class);
        click(apply, R.id.apply_immedit);
        return next(apply, VipPayDetailsActivity.class);
    }

    /**
     * The balance row is chosen before "next", so the balance pay screen opens and not the scan
     * screen.
     */
    private static BalancePayActivity toBalancePay(HomePayActivity home) throws InterruptedException {
        VipPayDetailsActivity way = toPayWay(home);
        click(way, R.id.rl_balance);
        click(way, R.id.nextBtn);
        return next(way, BalancePayActivity.class);
    }

    /**
     * Returns the confirm screen so the caller can check its toast or what it starts.
     */
    private static VipConfirmDrawActivity confirmDraw(VipDrawingActivity drawing) throws InterruptedException {
        click(drawing, R.id.confirm_draw);
        VipConfirmDrawActivity confirm = next(drawing, VipConfirmDrawActivity.class);
        ((EditText) confirm.findViewById(R.id.userPassword)).setText(PASSWORD);
        click(confirm, R.id.confirmBtn);
        return confirm;
    }

    /** Scrolls to the month (its group opens when shown), taps its bill and opens the detail screen it starts. */
    private static <T extends Activity> T open(MyBillActivity bills, int group, int child, Class<T> cls)
            throws InterruptedException {
        ExpandableListView list = bills.getExpandableListView();
        // Selecting the group scrolls to it and expands it; idling lets the layout settle before
        // the flat position is computed.
        list.setSelectedGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        // performItemClick takes a flat list position, so the packed group and child pair is
        // converted; the clicked view may be null here.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, position, 0);
        return next(bills, cls);
    }

    /**
     * Reads a TextView inside a row or other view as a string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        // A missing adapter counts as 0, so waitFor can poll before the list is filled; header and
        // footer rows, such as the pull-to-refresh ones, are not counted.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Builds a new view for data row i, with no recycled view, shifted past the header rows.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }
}
