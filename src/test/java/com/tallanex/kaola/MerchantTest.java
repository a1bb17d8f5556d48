/*
 * Drives the merchant screens under Robolectric against the backend inherited from ServerTest,
 * checking both what the UI shows and what the backend stores. Each test builds its activities,
 * types into fields and clicks views, then idles the main looper so queued main-thread work runs.
 * It then asserts on toasts, dialogs, the next started activity or stored records. The private
 * helpers at the end share the repeated steps: reaching the authentication form, filling it,
 * answering camera requests with a real JPEG file, switching home tabs and finding the last shown
 * dialog of a class.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.AboutOursActivity;
import com.tallanex.kaola.activity.AuthenticaVagreeActivity;
import com.tallanex.kaola.activity.AuthenticatingActivity;
import com.tallanex.kaola.activity.AuthenticationAfterActivity;
import com.tallanex.kaola.activity.AuthenticationBeforeActivity;
import com.tallanex.kaola.activity.BindingCardActivity;
import com.tallanex.kaola.activity.CameraActivity;
import com.tallanex.kaola.activity.CardNameListActivity;
import com.tallanex.kaola.activity.FaceActivity;
import com.tallanex.kaola.activity.FeedBackActivity;
import com.tallanex.kaola.activity.GetAgreementActivity;
import com.tallanex.kaola.activity.GuideActivity;
import com.tallanex.kaola.activity.HomeActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.LoadingActivity;
import com.tallanex.kaola.activity.LoginActivity;
import com.tallanex.kaola.activity.PersonalInfoActivity;
import com.tallanex.kaola.activity.QXManager2Activity;
import com.tallanex.kaola.activity.QXManagerActivity;
import com.tallanex.kaola.activity.RegisterActivity;
import com.tallanex.kaola.activity.SettingActivity;
import com.tallanex.kaola.activity.TakePhotoActivity;
import com.tallanex.kaola.activity.UpdatePswActivity;
import com.tallanex.kaola.widget.CommentTipDialog;
import com.tallanex.kaola.widget.ConstomDialog;
import com.tallanex.kaola.widget.TopBarView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Merchant login, home tabs, settings and real-name authentication. */
public class MerchantTest extends ServerTest {
    /** seeded merchants not yet authenticated (mercSts 10) and rejected (40) */
    private static final String NEW_MERCHANT = "13900000003";
    private static final String REJECTED = "13900000004";

    @Test
    public void loginStartsTheFourTabsAndKeepsTheAutoLoginChoice() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.usernameEdit, MERCHANT);
        // The wrong password must stop at the error toast. The same activity is kept for the
        // second attempt, so its fields still hold what was typed.
        type(login, R.id.passwordEdit, "wrong123");
        click(login, R.id.loginBtn);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // Only the password is retyped, because the username from the failed attempt is still in
        // its field.
        type(login, R.id.passwordEdit, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(true);
        click(login, R.id.loginBtn);
        // The home screen hosts its tabs as embedded activities through its LocalActivityManager.
        // The pay tab is current right after login, and each radio button makes another tab
        // activity current.
        HomeActivity home = next(login, HomeActivity.class);
        assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof HomePayActivity);
        assertTrue(tab(home, R.id.radio_userinfo) instanceof PersonalInfoActivity);
        assertTrue(tab(home, R.id.radio_card_list) instanceof BindingCardActivity);
        assertTrue(tab(home, R.id.radio_setting) instanceof SettingActivity);

        // A fresh LoginActivity must show the username, the password and the ticked box, so the
        // auto-login choice outlives the first instance.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MERCHANT, text(again, R.id.usernameEdit));
        assertEquals(PASSWORD, text(again, R.id.passwordEdit));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_auto_login)).isChecked());
    }

    @Test
    public void registrationWithIndustryStoreAndSmsCodeThenTheNewMerchantLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.registerBtn);
        RegisterActivity register = next(login, RegisterActivity.class);
        // Opening registration shows the agreement dialog. Its btn_exit button leaves the
        // registration checkbox ticked, which the next assert relies on.
        ConstomDialog agreement = shown(ConstomDialog.class);
        assertEquals("注册即表示您同意考拉云商用户注册协议及用户隐私协议。", text(agreement.findViewById(R.id.title)));
        agreement.findViewById(R.id.btn_exit).performClick();
        assertTrue(((CheckBox) register.findViewById(R.id.checkBox)).isChecked());

        // six industries, each with its stores; the hint of each list stays out of it
        Spinner industry = register.findViewById(R.id.sp_select01);
        Spinner store = register.findViewById(R.id.sp_select02);
        assertEquals(6, industry.getAdapter().getCount());
        // The store spinner is refilled for the chosen industry only after the looper runs, so
        // idle comes before reading its single entry.
        industry.setSelection(1);
        idle();
        assertEquals(1, store.getAdapter().getCount());
        assertEquals("超市", store.getAdapter().getItem(0));

        String phone = "13900000009";
        type(register, R.id.usernameEdit, phone);
        click(register, R.id.verifiedBtn);
        // Asking for a code opens a slider captcha. The test reads the private gapX field of the
        // captcha view and sets the seek bar to that value between start and stop tracking, so the
        // listener sees a drag that ends exactly at the gap.
        AlertDialog slide = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar bar = slide.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(ReflectionHelpers.getField(slide.findViewById(R.id.swipeCaptchaView), "gapX"));
        drag.onStopTrackingTouch(bar);
        idle();
        // The SMS code is taken from what the backend recorded for this phone, so the test never
        // depends on a fixed code.
        type(register, R.id.verifiedEdit, backend.store.lastSms(phone));
        type(register, R.id.passwordOneEdit, PASSWORD);
        type(register, R.id.passwordTwoEdit, PASSWORD);
        click(register, R.id.registerBtn);
        next(register, LoginActivity.class);
        // The new merchant record, found by its phone as creationName, carries the category code
        // 5411 of the store chosen at index 1.
        assertEquals("5411", backend.store.find("merchants", "creationName", phone).get("mccCd").getAsString());
        loginMerchant(phone, PASSWORD);
    }

    @Test
    public void personalInfoShowsTheAccountAndItsAuthentication() throws Exception {
        Activity info = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_userinfo);
        // The balances come from the seeded account and are shown with a leading space, the yuan
        // sign and two decimals.
        assertEquals(" ¥1000.00", text(info, R.id.tv_money));
        assertEquals(" ¥200.00", text(info, R.id.tv_nocard_balance));
        assertEquals("已认证", text(info, R.id.authentication_state));
        assertEquals("未认证", text(info, R.id.creditcard_state));

        click(info, R.id.user_authentication);
        AuthenticationAfterActivity after = next(info, AuthenticationAfterActivity.class);
        assertEquals("认证成功", text(after, R.id.state));
        // Numbers are masked. The 18-character ID keeps its first 6 and last 4 characters around 8
        // stars. The 16-digit card keeps 6 and 4 around 6 stars.
        assertEquals("310101********1234", text(after, R.id.tv_useridcard));
        assertEquals("622202******7894", text(after, R.id.tv_cardNum));
    }

    @Test
    public void passwordUpdateNeedsTheSmsCodeAndTheOldPassword() throws Exception {
        Activity info = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_userinfo);
        click(info, R.id.updataPsw);
        UpdatePswActivity update = next(info, UpdatePswActivity.class);
        // The code button must be pressed first so the backend has an SMS for this phone to read.
        click(update, R.id.verifiedBtn);
        type(update, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
        // A wrong old password is refused even with a valid code. The same screen is then reused
        // with only the old password corrected.
        type(update, R.id.old_password, "xyz12345");
        type(update, R.id.new_passowrd, "new12345");
        type(update, R.id.re_passowrd, "new12345");
        click(update, R.id.saveBtn);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(update, R.id.old_password, PASSWORD);
        click(update, R.id.saveBtn);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Success sends the merchant back to login, and the new password must be accepted there.
        next(update, LoginActivity.class);
        loginMerchant(MERCHANT, "new12345");
    }

    @Test
    public void settingsShowTheHotlineAgreementsAndPermissions() throws Exception {
        Activity setting = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_setting);
        // The settings row and the contact screen both show the hotline from the backend answer,
        // each with its own label.
        assertEquals("联系我们  13800000001", text(setting, R.id.tv_about_ours));
        click(setting, R.id.ll_phone);
        AboutOursActivity contact = next(setting, AboutOursActivity.class);
        assertEquals("客服电话：13800000001", text(contact, R.id.tv_phone));

        click(setting, R.id.get_xieyi);
        ListView policies = next(setting, GetAgreementActivity.class).findViewById(R.id.policylist);
        // The agreement list has three rows. Row 1 is built through the adapter's getView with no
        // recycled view, to read its title and signed status.
        assertEquals(3, policies.getAdapter().getCount());
        View row = policies.getAdapter().getView(1, null, policies);
        assertEquals("考拉云商业务合作协议", text(row.findViewById(R.id.policy_title)));
        assertEquals("已签署", text(row.findViewById(R.id.policy_status)));

        click(setting, R.id.user_quanxian);
        QXManagerActivity permissions = next(setting, QXManagerActivity.class);
        // Each permission row opens the detail screen with a title for that permission.
        click(permissions, R.id.quanxian_cammera);
        assertEquals("允许考拉云商访问相机权限",
                text(next(permissions, QXManager2Activity.class), R.id.tite_quanxian));
    }

    @Test
    public void feedbackIsRefusedEmptyAndStoredWhenSent() throws Exception {
        Activity setting = tab(loginMerchant(MERCHANT, PASSWORD), R.id.radio_setting);
        click(setting, R.id.ll_feedback);
        FeedBackActivity feedback = next(setting, FeedBackActivity.class);
        // Sending with the field empty is refused before anything is stored.
        click(feedback, R.id.sendBtn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.feedbackEdit, "希望增加夜间模式");
        click(feedback, R.id.sendBtn);
        assertEquals("反馈成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        // The first stored feedback carries the logged-in merchant's id and the typed text under
        // the key opinon.
        JsonObject stored = backend.store.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("M000001", stored.get("mercId").getAsString());
        assertEquals("希望增加夜间模式", stored.get("opinon").getAsString());
    }

    @Test
    public void logOutClosesTheSessionSoLaterAnswersExpireBackToLogin() throws Exception {
        HomeActivity home = loginMerchant(MERCHANT, PASSWORD);
        Activity setting = tab(home, R.id.radio_setting);
        click(setting, R.id.exitBtn);
        // Exit opens a popup window rather than a dialog, so its quit button is reached through
        // the application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.quitBtn).performClick();
        idle();
        next(setting, LoginActivity.class);

        // the personal info tab, still open, asks for the account: the session has ended
        Activity info = tab(home, R.id.radio_userinfo);
        // The answer to the expired session appears in a CommentTipDialog. Its negative button
        // must open login from the tab activity itself.
        CommentTipDialog expired = shown(CommentTipDialog.class);
        assertEquals("会话失效，请重新登录", text(expired.findViewById(R.id.tv_content)));
        expired.findViewById(R.id.negative).performClick();
        next(info, LoginActivity.class);
    }

    @Test
    public void homeLetsBusinessesThroughByAuthenticationState() throws Exception {
        // not authenticated: payments and the gated others lead to the real-name agreement
        HomePayActivity pay = home(NEW_MERCHANT);
        // The tiles are tapped by their business codes. The screen reached depends on the
        // merchant's authentication state, not on the tile alone.
        tapTile(pay, "A000");
        next(pay, AuthenticaVagreeActivity.class);
        tapTile(pay, "A053");
        next(pay, AuthenticaVagreeActivity.class);

        // rejected: payments show the result with its reason, the others pass the gate
        pay = home(REJECTED);
        tapTile(pay, "A000");
        AuthenticationAfterActivity after = next(pay, AuthenticationAfterActivity.class);
        assertEquals("认证未通过", text(after, R.id.state));
        assertEquals("驳回原因：手持身份证照片不清晰", text(after, R.id.tv_reason));
        tapTile(pay, "A053");
        assertNull(shadowOf(pay).getNextStartedActivity());

        // authenticated: no gate; a closed business shows its remark
        pay = home(MERCHANT);
        // Each home call builds the pay tab for another seeded merchant. getNextStartedActivity
        // therefore reads only what that fresh activity started.
        tapTile(pay, "A000");
        assertNull(shadowOf(pay).getNextStartedActivity());
        tapTile(pay, "A053");
        assertEquals("该业务暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameAuthenticationUploadsThePhotosAndAuthenticates() throws Exception {
        // The latitude is set as a system property for the whole flow. It is cleared in finally so
        // later tests in the same JVM start without it.
        System.setProperty("baidu.location.latitude", "31.23");
        try {
            AuthenticationBeforeActivity before = before();
            fill(before, "310101199203034567", "6222021234567894", "6225880000000001");
            click(before, R.id.tv_trade_date);
            // The date dialog is confirmed with its set button and the area dialog with its sure
            // button, each taking the value it shows by default.
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.set).performClick();
            click(before, R.id.layout_area);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_area_sure).performClick();
            click(before, R.id.layout_cardname);
            // The bank list is started for a result. The test builds it from the very intent sent,
            // picks row 0 and passes its result intent back through receiveResult, as the
            // framework would.
            Intent pick = shadowOf(before).getNextStartedActivity();
            CardNameListActivity banks = Robolectric.buildActivity(CardNameListActivity.class, pick).setup().get();
            idle();
            ((ListView) banks.findViewById(R.id.card_lv)).performItemClick(null, 0, 0);
            shadowOf(before).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
            click(before, R.id.nextBtn);

            TakePhotoActivity photos = next(before, TakePhotoActivity.class);
            // Completing with no photos is refused. Then all four photo slots are filled through
            // the camera helper before trying again.
            click(photos, R.id.takePhotoConpleteBtn);
            assertEquals("请完善信息和照片", ShadowToast.getTextOfLatestToast());
            for (int id : new int[]{R.id.takePhotoOne, R.id.takePhotoTwo, R.id.takePhotoThree, R.id.takePhotoFore}) {
                photo(photos, id);
            }
            click(photos, R.id.takePhotoConpleteBtn);
            AuthenticatingActivity done = next(photos, AuthenticatingActivity.class);
            assertEquals("张三", text(done, R.id.tv_username));

            JsonObject merchant = backend.store.find("merchants", "creationName", NEW_MERCHANT);
            // Status 60 with the form's ID number and the bank from row 0 shows the submission
            // reached the record. Four uploads match the four photos.
            assertEquals("60", merchant.get("mercSts").getAsString());
            assertEquals("310101199203034567", merchant.get("crpIdNo").getAsString());
            assertEquals("中国工商银行", merchant.get("headquartersName").getAsString());
            assertEquals(4, backend.store.list("uploads").size());
        } finally {
            System.clearProperty("baidu.location.latitude");
        }
    }

    @Test
    public void theFormRejectsMissingPicksBadNumbersAndATakenName() throws Exception {
        AuthenticationBeforeActivity before = before();
        before.findViewById(R.id.ll_data).performClick();
        // The credit card is left empty. The form checks city, bank, ID number, card, credit card
        // and then the name, in that order, so each correction below lets the next check fire.
        fill(before, "310101199203034567", "6222021234567894", "");
        click(before, R.id.nextBtn);
        assertEquals("请选择开户城市", ShadowToast.getTextOfLatestToast());
        // City and bank are typed straight into their fields instead of being picked from the
        // dialogs.
        type(before, R.id.area_city, "上海市");
        click(before, R.id.nextBtn);
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        type(before, R.id.bank_name, "中国工商银行");
        // A 14-character ID number is refused, while the 18-character one used elsewhere passes.
        fill(before, "31010119920303", "6222021234567894", "");
        click(before, R.id.nextBtn);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Changing only the last digit of the card number makes it fail the card check.
        fill(before, "310101199203034567", "6222021234567895", "");
        click(before, R.id.nextBtn);
        assertEquals("请输入正确的卡号", ShadowToast.getTextOfLatestToast());
        // Reusing the debit card number as the credit card is refused as not a credit card.
        fill(before, "310101199203034567", "6222021234567894", "6222021234567894");
        click(before, R.id.nextBtn);
        assertEquals("信用卡号错误，该卡不是信用卡", ShadowToast.getTextOfLatestToast());
        fill(before, "310101199203034567", "6222021234567894", "");
        // A merchant name the seeded data already uses is refused. It is typed after fill, which
        // would otherwise overwrite it.
        type(before, R.id.merchantnameEdit, "上海市黄浦区便民小店");
        click(before, R.id.nextBtn);
        assertEquals("商户名称已被使用，请更换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recognitionOfTheUploadedIdPhotoLeadsToTheForm() throws Exception {
        loginMerchant(NEW_MERCHANT, PASSWORD);
        // Only the login session is needed here, so the face screen is built directly rather than
        // reached through home.
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        ((TopBarView) face.findViewById(R.id.topBar)).mTvRight.performClick();
        // The top bar's right text acts as submit and is refused while no photo is attached.
        assertEquals("请完善信息和照片", ShadowToast.getTextOfLatestToast());
        photo(face, R.id.person_info_image);
        click(face, R.id.tv_sure);
        next(face, AuthenticationBeforeActivity.class);
        // The uploaded ID image is stored as positive.jpg, whatever name the temporary file had.
        assertEquals("positive.jpg", backend.store.list("uploads").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void guideAfterThePrivacyAgreementEndsInLoading() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shown(ConstomDialog.class).findViewById(R.id.btn_exit).performClick();
        idle();
        ViewGroup root = guide.findViewById(R.id.guide_rootlayout);
        // The pager is the first child of the root layout's last child. After moving to item 3,
        // clicking every page the pager holds lets the page with the start action open
        // LoadingActivity.
        ViewPager pages = (ViewPager) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        pages.setCurrentItem(3);
        idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        next(guide, LoadingActivity.class);
    }

    /** The not yet authenticated merchant, from its home through the agreement to the form. */
    private AuthenticationBeforeActivity before() throws InterruptedException {
        HomePayActivity pay = home(NEW_MERCHANT);
        tapTile(pay, "A000");
        AuthenticaVagreeActivity agree = next(pay, AuthenticaVagreeActivity.class);
        assertEquals("实名认证前请阅读考拉云商业务合作协议，认证信息仅用于核实您的身份。", text(agree, R.id.tv_content));
        click(agree, R.id.okBtn);
        // OK without the agreement ticked is refused. Ticking checkBox1 lets the same button open
        // the form.
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        click(agree, R.id.checkBox1);
        click(agree, R.id.okBtn);
        return next(agree, AuthenticationBeforeActivity.class);
    }

    /**
     * The name and merchant name are always the same, and only the three numbers vary, so each
     * validation step changes one value at a time.
     */
    private static void fill(Activity form, String idNo, String card, String creditCard) {
        type(form, R.id.usernameEdit, "张三");
        type(form, R.id.merchantnameEdit, "上海市浦东新区张三便利店");
        type(form, R.id.userIdCard, idNo);
        type(form, R.id.cardNum, card);
        type(form, R.id.credit_card, creditCard);
    }

    /** Taps the camera button of a photo and answers with a JPEG file, as CameraActivity returns it. */
    private static void photo(Activity activity, int id) throws Exception {
        click(activity, id);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A real 64 by 48 RGB JPEG goes into the cache directory, so code that decodes or uploads
        // it gets valid bytes. Its path returns under the extra path with RESULT_OK.
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
    }

    /** Switches tabs as HomeActivity's radio buttons do and returns the tab's activity. */
    private static Activity tab(HomeActivity home, int radioId) {
        home.findViewById(radioId).performClick();
        // The looper runs before the current tab is read, so the switch started by the click has
        // finished.
        idle();
        return home.getLocalActivityManager().getCurrentActivity();
    }

    /** The dialog of that class shown last. */
    private static <T extends Dialog> T shown(Class<T> cls) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the end so the newest of the class wins, and fails the test
        // when none was shown.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i))) {
                return cls.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
