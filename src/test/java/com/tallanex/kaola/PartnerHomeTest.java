/*
 * Drives the partner home and the screens it opens under Robolectric, logging in as AGENT against
 * the backend that ServerTest provides. Each test starts with loginPartner and moves on with next,
 * which returns the activity started from the screen passed to it. Views are read through the
 * private text, row and list helpers. Checks on backend.store confirm that taps in the UI reached
 * the server. FragmentFactory's fragment cache is static and lives for the whole process, so it is
 * cleared before every test; tests then read the views of the shown tabs back through
 * FragmentFactory.createFragment(index).
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.tallanex.kaola.activity.AboutOursActivity;
import com.tallanex.kaola.activity.AssistActivity;
import com.tallanex.kaola.activity.AuthenticationAfter2Activity;
import com.tallanex.kaola.activity.AuthenticationVerificationNoRealNameZXActivity;
import com.tallanex.kaola.activity.BusinessSchoolListActivity;
import com.tallanex.kaola.activity.BusinessSchoolPicActivity;
import com.tallanex.kaola.activity.CustomerDetailActivity;
import com.tallanex.kaola.activity.EditMyAddressActivity;
import com.tallanex.kaola.activity.HomeActivity2;
import com.tallanex.kaola.activity.Login2Activity;
import com.tallanex.kaola.activity.MachineRewardActivity;
import com.tallanex.kaola.activity.MyAddressActivity;
import com.tallanex.kaola.activity.MyMerchantActivity;
import com.tallanex.kaola.activity.NewProfitDetailActivity;
import com.tallanex.kaola.activity.NewTradeDetailActivity;
import com.tallanex.kaola.activity.PartnerActivity;
import com.tallanex.kaola.activity.PartnerDetailActivity;
import com.tallanex.kaola.activity.TakePhotoZXActivity;
import com.tallanex.kaola.activity.TeamTradeActivity;
import com.tallanex.kaola.activity.UnRegisterActivity;
import com.tallanex.kaola.activity.UnRegisterResualtActivity;
import com.tallanex.kaola.activity.VideoActivity;
import com.tallanex.kaola.activity.VideoWebViewActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.fragment.FragmentFactory;
import com.tallanex.kaola.utils.BuildConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The partner home (HomeActivity2) and the screens it opens, against the stand-in's seeded team. */
public class PartnerHomeTest extends ServerTest {

    /** FragmentFactory keeps its fragments for the process: the homes of earlier tests must not hold them. */
    @Before
    public void freshFragments() throws Exception {
        // The cache is a private static field, so it is reached by reflection: setAccessible opens
        // it and get(null) reads it without an instance. It is cleared in place rather than
        // replaced, so FragmentFactory keeps the same array object. Renaming the field makes every
        // test fail with NoSuchFieldException.
        Field cache = FragmentFactory.class.getDeclaredField("fragmentSparseArray");
        cache.setAccessible(true);
        ((SparseArray<?>) cache.get(null)).clear();
    }

    /**
     * The figures fill in only after the home's requests return. This test polls until the monthly
     * label carries its prefix, and only then reads the fixed values the backend serves for AGENT.
     */
    @Test
    public void homeShowsTheAgentsFigures() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        // startsWith is used because the count follows the prefix; an exact match here would
        // duplicate the assertion made a few lines below.
        waitFor(() -> text(home, R.id.tv_month_active).startsWith("本月激活量"));
        assertEquals("1200.00", text(home, R.id.tv_trade_num));
        assertEquals("今日新增创客 2人", text(home, R.id.tv_today_partner));
        assertEquals("今日激活量 1台", text(home, R.id.tv_today_active));
        assertEquals("本月激活量 1台", text(home, R.id.tv_month_active));
        // Both eye toggles are clicked before the amounts are read. The expected "¥ 0.68" and "¥
        // 150.00" are the values shown after those clicks.
        click(home, R.id.home_eye1);
        click(home, R.id.home_eye2);
        assertEquals("¥ 0.68", text(home, R.id.month_profit));
        assertEquals("¥ 150.00", text(home, R.id.machine_reward));
    }

    @Test
    public void myMerchantsTheirDetailsAndTrades() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        // gridItem taps the home grid and hands back home, so next finds the activity the grid
        // started. Position 2 opens the merchants, 1 the partners and 0 the business school.
        MyMerchantActivity merchants = next(gridItem(home, 2), MyMerchantActivity.class);
        assertEquals("2户", text(merchants, R.id.tv_active_num));
        assertEquals("累计商户数3户", text(merchants, R.id.tv_sum_num));
        assertEquals("本月交易额 1,200.00元", text(merchants, R.id.tv_money_num));

        // The detail list first counts all 3 merchants, matching "累计商户数3户" above. The day tab
        // narrows it to 2, and row 1 of the narrowed list is the merchant named here.
        click(merchants, R.id.ll_merchant_detail);
        CustomerDetailActivity detail = next(merchants, CustomerDetailActivity.class);
        assertEquals("3", text(detail, R.id.sum));
        click(detail, R.id.tv_trade_day);
        assertEquals("2", text(detail, R.id.sum));
        assertEquals("街角咖啡", text(row(detail, R.id.listView, 1), R.id.user_name));

        // The merchants screen is still alive behind the detail screen, so clicking on it again
        // and calling next(merchants, …) picks up the trade screen it starts.
        click(merchants, R.id.ll_trade_detail);
        NewTradeDetailActivity trades = next(merchants, NewTradeDetailActivity.class);
        // The default period totals 1700.00. The month tab narrows it to 200.00, and that single
        // figure agrees with the first row's merchant.
        assertEquals("1700.00", text(trades, R.id.sum));
        click(trades, R.id.tv_trade_month);
        assertEquals("200.00", text(trades, R.id.sum));
        assertEquals("好运超市", text(row(trades, R.id.listView, 0), R.id.user_name));
    }

    @Test
    public void profitDetailByPosType() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        click(home, R.id.profit_detail_text);
        NewProfitDetailActivity profit = next(home, NewProfitDetailActivity.class);
        assertEquals("150.98元", text(profit, R.id.profit_money));
        // Both lists are counted before any tab is chosen: 3 rows in listView and 2 in listView2.
        assertEquals(3, list(profit, R.id.listView).getCount());
        assertEquals(2, list(profit, R.id.listView2).getCount());
        // The day tab totals 0.90 and hides gridView2. The other tab totals 150.00, the same
        // amount as the home's machine reward, and it hides listView instead.
        click(profit, R.id.tv_trade_day);
        assertEquals("0.90元", text(profit, R.id.profit_money));
        assertEquals(View.GONE, profit.findViewById(R.id.gridView2).getVisibility());
        click(profit, R.id.tv_other);
        assertEquals("150.00元", text(profit, R.id.profit_money));
        assertEquals(View.GONE, profit.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void partnersTheirDetailsAndTeamTrades() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        PartnerActivity partners = next(gridItem(home, 1), PartnerActivity.class);
        // The 4 new partners split into 3 direct and 1 indirect. The referee's phone is shown with
        // its middle four digits masked.
        assertEquals("4", text(partners, R.id.tv_new_partner_num));
        assertEquals("3", text(partners, R.id.tv_partner_direct));
        assertEquals("1", text(partners, R.id.tv_partner_indirect));
        assertEquals("总激活量4台", text(partners, R.id.tv_all_active_num));
        assertEquals("138****0000", text(partners, R.id.tv_referee_phone));

        click(partners, R.id.ll_partner_detail);
        PartnerDetailActivity detail = next(partners, PartnerDetailActivity.class);
        // The default filter lists 2 partners. The first row shows name and id in the name view,
        // and its team scale broken down into real-name and not-real-name counts.
        assertEquals(2, list(detail, R.id.common_listview_show).getCount());
        assertEquals("王一(100960)", text(row(detail, R.id.common_listview_show, 0), R.id.tv_partner_name));
        assertEquals("创客规模：1人(已实名:1人 未实名:0人)",
                text(row(detail, R.id.common_listview_show, 0), R.id.tv_parter_scale));
        // After the not-real-name filter, the first row's name view holds a masked phone number
        // instead of a name with an id.
        click(detail, R.id.tv_realname_not);
        assertEquals("138****0013", text(row(detail, R.id.common_listview_show, 0), R.id.tv_partner_name));

        click(partners, R.id.ll_partner_score);
        TeamTradeActivity team = next(partners, TeamTradeActivity.class);
        // Team trades total 3800.00 over 3 rows by default. The day tab narrows the total to
        // 3000.00.
        assertEquals("3800.00元", text(team, R.id.profit_money));
        assertEquals(3, list(team, R.id.listView).getCount());
        click(team, R.id.tv_trade_day);
        assertEquals("3000.00元", text(team, R.id.profit_money));
    }

    @Test
    public void machineRewardsAndMachineApplication() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        click(home, R.id.reward_detail_text);
        MachineRewardActivity reward = next(home, MachineRewardActivity.class);
        // The reward total 150.00 matches the "¥ 150.00" shown on the home. The day tab lowers it
        // to 100.00 and the count from 6 to 3, while the 4 of tv_all_mac is read only before the
        // switch.
        assertEquals("150.00", text(reward, R.id.tv_reward_money));
        assertEquals("4", text(reward, R.id.tv_all_mac));
        assertEquals("6", text(reward, R.id.tv_all_num));
        click(reward, R.id.tv_trade_day);
        assertEquals("100.00", text(reward, R.id.tv_reward_money));
        assertEquals("3", text(reward, R.id.tv_all_num));

        // layout_machine switches the home to its machine tab. The cached fragment at index 2 is
        // that tab, so isShown proves the switch happened.
        click(home, R.id.layout_machine);
        View machines = FragmentFactory.createFragment(2).getView();
        assertTrue(machines.isShown());
        assertEquals(2, ((AdapterView<?>) machines.findViewById(R.id.grid_pos)).getCount());
        machines.findViewById(R.id.tv_trade_month).performClick();
        // The month filter's result reaches the grid through the main looper. idle runs those
        // queued tasks so the count drops from 2 to 1 before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((AdapterView<?>) machines.findViewById(R.id.grid_pos)).getCount());
    }

    @Test
    public void businessSchoolPicturesPagesAndVideos() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        BusinessSchoolListActivity school = next(gridItem(home, 0), BusinessSchoolListActivity.class);
        // Index 13 is the basics column of the school. tapRow clicks ll_change_bank inside the row
        // rather than the row itself, and row 0 opens a picture list of 2 items.
        View basics = FragmentFactory.createFragment(13).getView();
        tapRow(basics, 0);
        BusinessSchoolPicActivity pictures = next(school, BusinessSchoolPicActivity.class);
        assertEquals(2, list(pictures, R.id.pic_list).getCount());

        // Switching to the skills column (index 14) and tapping row 1 opens the same picture
        // activity, but this time it loads a page into its WebView. It is matched by the path
        // ending /files/skill.html.
        click(school, R.id.ll_parter_kill);
        tapRow(FragmentFactory.createFragment(14).getView(), 1);
        BusinessSchoolPicActivity page = next(school, BusinessSchoolPicActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/files/skill.html"));

        // The operate column (index 15) is only counted: 5 rows. The win column (index 16) row 0
        // opens pictures with a single item.
        click(school, R.id.ll_parter_operate);
        assertEquals(5, ((AdapterView<?>) FragmentFactory.createFragment(15).getView()
                .findViewById(R.id.common_listview_show)).getCount());
        click(school, R.id.ll_win);
        tapRow(FragmentFactory.createFragment(16).getView(), 0);
        assertEquals(1, list(next(school, BusinessSchoolPicActivity.class), R.id.pic_list).getCount());

        // The basics fragment view kept from the start of the test is still valid here. Its row 4
        // opens the video list rather than pictures; clicking position 1 (the second video) passes
        // its title as the "title" extra.
        tapRow(basics, 4);
        VideoActivity videos = next(school, VideoActivity.class);
        ListView videoList = videos.findViewById(R.id.video_list);
        assertEquals(2, videoList.getCount());
        videoList.performItemClick(null, 1, 1);
        VideoWebViewActivity video = next(videos, VideoWebViewActivity.class);
        assertEquals("分润查询操作", video.getIntent().getStringExtra("title"));
        assertTrue(shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/files/video.html"));
    }

    @Test
    public void personCentreRealNameAboutAgreementAndLogOut() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        click(home, R.id.layout_personal);
        // The person-centre figures load asynchronously, so the test waits for the team name
        // before reading the account, recommender, level and real-name status.
        waitFor(() -> text(home, R.id.tv_team_name).equals("华东一队"));
        assertEquals("账号：13800000001", text(home, R.id.tv_zhanghao));
        assertEquals("李总", text(home, R.id.tv_rec_name));
        assertEquals("(银牌合伙人)", text(home, R.id.makerLevel));
        assertEquals("已认证", text(home, R.id.tv_real_auth));

        // The real-name screen shows the id card masked, with only its first six and last four
        // digits visible.
        click(home, R.id.ll_real_auth);
        AuthenticationAfter2Activity realName = next(home, AuthenticationAfter2Activity.class);
        assertEquals("身份证", text(realName, R.id.tv_idcardtype));
        assertEquals("110101********1234", text(realName, R.id.tv_useridcard));
        assertEquals("zhang@example.com", text(realName, R.id.tv_usermail));

        click(home, R.id.ll_about_us);
        AboutOursActivity about = next(home, AboutOursActivity.class);
        assertEquals("版本号：V1.0", text(about, R.id.tv_version));

        click(home, R.id.ll_agreement);
        AssistActivity agreement = next(home, AssistActivity.class);
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.home_web)).getLastLoadedUrl().endsWith("ckbyhys.html"));

        // The exit button opens a popup window, not a dialog, so it is found through the
        // application shadow's latest popup. Its quitBtn confirms the log-out, which returns to
        // Login2Activity and leaves the login_agentnum preference as an empty string.
        click(home, R.id.exitBtn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.quitBtn).performClick();
        next(home, Login2Activity.class);
        assertEquals("", BuildConfig.getSharedPreferences("login_agentnum"));
    }

    @Test
    public void deliveryAddressesListAddEditDefaultDelete() throws Exception {
        // The account starts with 2 addresses. The steps build on each other: add, edit a
        // non-default, edit the default, change the default, delete, then pick.
        MyAddressActivity addresses = addresses();
        assertEquals(2, list(addresses, R.id.common_listview_show).getCount());

        click(addresses, R.id.add_address);
        EditMyAddressActivity add = next(addresses, EditMyAddressActivity.class);
        type(add, R.id.tv_receiver_name, "王五");
        type(add, R.id.tv_receiver_phone, "13700000005");
        // The area dialog is confirmed without any choice, so its initial selection is used. The
        // assertion below expects that to give "北京市北京市".
        click(add, R.id.rl_province_city);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_area_sure).performClick();
        type(add, R.id.tv_area_detail, "东城区长安街5号");
        click(add, R.id.tv_set_moren);
        // The new address was marked default with tv_set_moren, so it moves to row 0 and the list
        // grows to 3.
        returnTo(addresses, add);
        assertEquals(3, list(addresses, R.id.common_listview_show).getCount());
        assertEquals("收货地址：北京市北京市东城区长安街5号",
                text(row(addresses, R.id.common_listview_show, 0), R.id.tvew_address_show));

        // Row 2 is a seeded Nanjing address. Editing it keeps its position, and the row shows the
        // new detail after the result is handed back.
        row(addresses, R.id.common_listview_show, 2).findViewById(R.id.tv_edit).performClick();
        EditMyAddressActivity edit = next(addresses, EditMyAddressActivity.class);
        assertEquals("鼓楼区中山路2号", text(edit, R.id.tv_area_detail));
        type(edit, R.id.tv_area_detail, "鼓楼区中山路8号");
        returnTo(addresses, edit);
        assertEquals("收货地址：江苏省南京市鼓楼区中山路8号",
                text(row(addresses, R.id.common_listview_show, 2), R.id.tvew_address_show));

        // the default address, edited, stays the default
        row(addresses, R.id.common_listview_show, 0).findViewById(R.id.tv_edit).performClick();
        // Saving the default address without changes must keep its store status "1"; that status
        // marks the default, as the check on id "1" further down shows.
        returnTo(addresses, next(addresses, EditMyAddressActivity.class));
        assertEquals("1", backend.store.find("addresses", "name", "王五").get("status").getAsString());

        // Making row 1 the default moves it to the top, with receiver 张合伙 and store id "1". Its
        // status changes in the store, not only on screen.
        row(addresses, R.id.common_listview_show, 1).findViewById(R.id.tv_moren).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收货人：张合伙", text(row(addresses, R.id.common_listview_show, 0), R.id.tvew_personal_show));
        assertEquals("1", backend.store.find("addresses", "id", "1").get("status").getAsString());

        // Deleting needs the confirmation dialog's ok. After idle, record "1" is gone from the
        // store and the list is back to 2.
        row(addresses, R.id.common_listview_show, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.store.find("addresses", "id", "1"));
        assertEquals(2, list(addresses, R.id.common_listview_show).getCount());

        // The row text is read before the click, because tapping a row finishes the list and
        // stores the chosen address in the static InitApplication.tgAddress. The row shows that
        // value with the "收货地址：" prefix.
        String picked = text(row(addresses, R.id.common_listview_show, 0), R.id.tvew_address_show);
        ((ListView) addresses.findViewById(R.id.common_listview_show)).performItemClick(null, 0, 0);
        assertTrue(addresses.isFinishing());
        assertEquals(picked, "收货地址：" + InitApplication.tgAddress);
    }

    @Test
    public void anAddressWithAnEmptyFieldIsRefused() throws Exception {
        // Validation runs in a fixed order: receiver name, then province and city, then detail
        // address. Each save is refused with the toast for the first empty field, so the fields
        // are filled one at a time.
        MyAddressActivity addresses = addresses();
        click(addresses, R.id.add_address);
        EditMyAddressActivity add = next(addresses, EditMyAddressActivity.class);
        type(add, R.id.tv_receiver_phone, "13700000005");
        type(add, R.id.tv_area_detail, "东城区长安街5号");
        click(add, R.id.save_address);
        assertEquals("发货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_receiver_name, "王五");
        click(add, R.id.save_address);
        assertEquals("省市不能为空", ShadowToast.getTextOfLatestToast());
        click(add, R.id.rl_province_city);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_area_sure).performClick();
        // The detail is cleared after the other fields are set, so the third save fails only on
        // the detail.
        type(add, R.id.tv_area_detail, "");
        click(add, R.id.save_address);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing was stored: the store still holds the 2 seeded addresses. The result code stays
        // at its default 0, whereas returnTo expects 100 after a successful save.
        assertEquals(2, backend.store.list("addresses").size());
        assertEquals(0, shadowOf(add).getResultCode());
    }

    @Test
    public void cancellingTheAccountWithTheSmsCode() throws Exception {
        // Setting mercSts to "10" in the store is what sends UnRegisterActivity's send button on
        // to the SMS screen. Without it, the next test shows that the same click only shows an
        // application toast.
        backend.store.find("agents", "creationName", AGENT).addProperty("mercSts", "10");
        AuthenticationVerificationNoRealNameZXActivity verify = cancellation();
        assertEquals(AGENT, text(verify, R.id.usernameEdit));
        click(verify, R.id.verifiedBtn);
        // The code is taken from the store's last SMS sent to AGENT, so verifiedBtn must be
        // clicked first to have one sent.
        type(verify, R.id.verifiedEdit, backend.store.lastSms(AGENT));
        click(verify, R.id.registerBtn);
        UnRegisterResualtActivity result = next(verify, UnRegisterResualtActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_success).getVisibility());
        assertNull(backend.store.find("agents", "creationName", AGENT));
    }

    @Test
    public void aWrongSmsCodeStopsTheCancellation() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        click(home, R.id.user_zhuxiao);
        UnRegisterActivity authenticated = next(home, UnRegisterActivity.class);
        click(authenticated, R.id.sendBtn);
        assertEquals("申请成功，请耐心等待结果！", ShadowToast.getTextOfLatestToast());

        // A second home is about to be logged in within the same test, so the fragment cache is
        // cleared again, just as before each test.
        freshFragments();
        backend.store.find("agents", "creationName", AGENT).addProperty("mercSts", "10");
        AuthenticationVerificationNoRealNameZXActivity verify = cancellation();
        click(verify, R.id.verifiedBtn);
        // Choosing "111111" when the real code is "000000" guarantees that the typed code is
        // wrong, whatever code was sent.
        type(verify, R.id.verifiedEdit, "000000".equals(backend.store.lastSms(AGENT)) ? "111111" : "000000");
        click(verify, R.id.registerBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the button can be pressed again, nothing is started and the agent
        // still exists. Retyping the real code then completes the cancellation.
        assertTrue(verify.findViewById(R.id.registerBtn).isClickable());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertNotNull(backend.store.find("agents", "creationName", AGENT));

        type(verify, R.id.verifiedEdit, backend.store.lastSms(AGENT));
        click(verify, R.id.registerBtn);
        next(verify, UnRegisterResualtActivity.class);
    }

    @Test
    public void cancellationPhotosAreSentOnceTheLocationIsKnown() throws Exception {
        // The location property is cleared first, so the first completion runs with no known
        // position.
        System.clearProperty("baidu.location.latitude");
        loginMerchant(MERCHANT, PASSWORD);
        // The permission is granted before the screen handles the photo results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoZXActivity.class)
                .putExtra("name", "王小二").putExtra("idcard", "110101199001011234")
                .putExtra("card_num", "6222020200000000006");
        ActivityController<TakePhotoZXActivity> controller = Robolectric.buildActivity(TakePhotoZXActivity.class, intent).setup();
        TakePhotoZXActivity photos = controller.get();
        // A real 8×8 JPEG is written to the cache dir so that each photo result points to a
        // decodable file. Every one of the five buttons then receives the same path.
        File jpg = new File(photos.getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int id : new int[]{R.id.takePhotoOne, R.id.takePhotoTwo, R.id.takePhotoThree, R.id.takePhotoFore,
                R.id.takePhotoFive}) {
            click(photos, id);
            // Each click starts a capture activity. receiveResult feeds that intent back with
            // RESULT_OK and the file path, as if a photo had been taken.
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("path", jpg.getPath()));
        }
        // Without a location the completion is refused with the location-failure toast and starts
        // nothing. Yet all 5 photos have already been sent, so the upload comes before the
        // location check.
        click(photos, R.id.takePhotoConpleteBtn);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取位置失败"));
        assertEquals(5, backend.last.get("loan/upload").files.size());
        assertNull(shadowOf(photos).getNextStartedActivity());

        System.setProperty("baidu.location.latitude", "31.2304");
        System.setProperty("baidu.location.longitude", "121.4737");
        try {
            // Once the coordinates are set, the activity is taken through pause, stop, restart,
            // start and resume so that its lifecycle callbacks run again with a location
            // available. idle then runs what they post, before a second completion succeeds.
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            click(photos, R.id.takePhotoConpleteBtn);
            next(photos, UnRegisterResualtActivity.class);
        } finally {
            // The coordinates are cleared in finally so that later tests start without a location,
            // even if this one fails.
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
        }
    }

    /** Logs in and opens the delivery addresses from the person centre. */
    private MyAddressActivity addresses() throws Exception {
        // Both clicks go to the same home: the person tab holds ll_rece_addr, so the tab must be
        // shown first.
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        click(home, R.id.layout_personal);
        click(home, R.id.ll_rece_addr);
        return next(home, MyAddressActivity.class);
    }

    /** Logs in and goes from the person centre's cancel entry to the SMS screen. */
    private AuthenticationVerificationNoRealNameZXActivity cancellation() throws Exception {
        // mercSts must already be "10" in the store, otherwise sendBtn shows a toast and the final
        // next finds no SMS screen.
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        click(home, R.id.layout_personal);
        click(home, R.id.user_zhuxiao);
        UnRegisterActivity unregister = next(home, UnRegisterActivity.class);
        click(unregister, R.id.sendBtn);
        return next(unregister, AuthenticationVerificationNoRealNameZXActivity.class);
    }

    /** Saves the address screen and hands its result back to the list. */
    private static void returnTo(MyAddressActivity list, EditMyAddressActivity edit) {
        // 100 is the result code a successful save sets. A refused save keeps 0, so this fails
        // before handBack delivers a result to the list.
        click(edit, R.id.save_address);
        assertEquals(100, shadowOf(edit).getResultCode());
        handBack(list, edit);
    }

    /** Taps the home grid's entry at that position; returns the activity that starts the next screen. */
    private static Activity gridItem(HomeActivity2 home, int position) {
        // The same number is passed as both position and id to performItemClick.
        AdapterView<?> grid = home.findViewById(R.id.home_grid);
        grid.performItemClick(null, position, position);
        return home;
    }

    /** Taps the row of a business school column (its fragment's view). */
    private static void tapRow(View column, int position) {
        // The click is sent to ll_change_bank inside the row, because that inner view, not the
        // list's item click, is what the school rows react to.
        row((AdapterView<?>) column.findViewById(R.id.common_listview_show), position)
                .findViewById(R.id.ll_change_bank).performClick();
    }

    /**
     * Builds the row of an activity's list by looking the list up by id and passing it to the
     * adapter-based overload.
     */
    private static View row(Activity activity, int listId, int position) {
        return row(list(activity, listId), position);
    }

    /**
     * getView with a null convertView builds a new row from the adapter instead of using an
     * on-screen child, so no layout pass is needed. Clicks on its views run whatever listeners the
     * adapter set while building it.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is absent.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The return type lets findViewById's generic result be taken as an AdapterView. A view of
     * another type fails with ClassCastException where the result is used.
     */
    private static AdapterView<?> list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
