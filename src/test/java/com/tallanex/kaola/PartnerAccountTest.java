/*
 * Covers partner (agent) login and registration, plus the password flows of merchants: resetting a
 * forgotten password and forcing the change of a weak one. Every SMS step reads the code the
 * backend recorded for the phone. Wrong codes are built from that code by rolling its last digit,
 * so refusals are tested against a real code. Results are checked on toasts, on the next started
 * activity, on stored backend records and on the values kept in the utils BuildConfig after login.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.tallanex.kaola.activity.ChangePsdActivity;
import com.tallanex.kaola.activity.ForgetPasswordActivity;
import com.tallanex.kaola.activity.HomeActivity2;
import com.tallanex.kaola.activity.Login2Activity;
import com.tallanex.kaola.activity.LoginActivity;
import com.tallanex.kaola.activity.RePassWordActivity;
import com.tallanex.kaola.activity.Register2Activity;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.utils.SwipeCaptchaView;
import com.tallanex.kaola.widget.CommentTipDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Partner login, partner registration, forgotten and weak merchant passwords. */
public class PartnerAccountTest extends ServerTest {
    /** The seeded merchant whose password 123456 was set before the password rule (data/merchant.json). */
    private static final String WEAK = "13900000002";
    private static final String NEW_PHONE = "13700000009";
    private static final String NEW_PASSWORD = "new12345";

    @Test
    public void partnerLogsInToHomeWithTheAnswersData() throws Exception {
        HomeActivity2 home = loginPartner(AGENT, PASSWORD);
        // The welcome notice is the first CommentTipDialog shown after partner login, and its
        // negative button must close it.
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(CommentTipDialog.class::isInstance).findFirst().get();
        assertEquals("欢迎使用合伙人平台", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        notice.findViewById(R.id.negative).performClick();
        assertFalse(notice.isShowing());
        // Login copies the answer's agent number and short name into static BuildConfig fields,
        // read here right after.
        assertEquals("100959", BuildConfig.AGENT_NUNBER);
        assertEquals("张合伙", BuildConfig.SHORT_NAME);
    }

    @Test
    public void partnerLoginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // Each missing field gives the screen's own prompt string, username before password. The
        // wrong password gets the backend's message and starts no activity.
        click(login, R.id.loginBtn);
        assertEquals(login.getString(R.string.username_prompt), ShadowToast.getTextOfLatestToast());
        type(login, R.id.agenetNumEdit, AGENT);
        click(login, R.id.loginBtn);
        assertEquals(login.getString(R.string.password_prompt), ShadowToast.getTextOfLatestToast());
        type(login, R.id.passwordEdit, "wrong123");
        click(login, R.id.loginBtn);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewPartnerRegistersWithAnSmsCodeAndLogsIn() throws Exception {
        // The recorded dictionary request is dropped first, so the assert after opening
        // registration proves the screen requested it anew.
        backend.last.remove("pmsDictionaryAction/Mercgtop");
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        click(login, R.id.registerBtn);
        Register2Activity register = next(login, Register2Activity.class);
        assertNotNull(backend.last.get("pmsDictionaryAction/Mercgtop"));
        fillRegistration(register);
        type(register, R.id.verifiedEdit, backend.store.lastSms(NEW_PHONE));
        click(register, R.id.registerBtn);

        // The partner login reopens with the new phone already filled, so only the password is
        // typed.
        Login2Activity again = next(register, Login2Activity.class);
        assertEquals(NEW_PHONE, ((EditText) again.findViewById(R.id.agenetNumEdit)).getText().toString());
        type(again, R.id.passwordEdit, NEW_PASSWORD);
        click(again, R.id.loginBtn);
        next(again, HomeActivity2.class);
        assertEquals(NEW_PHONE, BuildConfig.CREATE_NAME);
        // Passing true as the default means a missing authstatus key would also fail this check,
        // so false must really be stored.
        assertFalse("not authenticated yet: the person tab reads 未认证", BuildConfig.isBooleanPreferences("authstatus", true));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetPassword);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        requestCode(forget, MERCHANT);
        type(forget, R.id.verifiedEdit, backend.store.lastSms(MERCHANT));
        click(forget, R.id.nextBtn);

        RePassWordActivity reset = next(forget, RePassWordActivity.class);
        type(reset, R.id.user_newpassword, NEW_PASSWORD);
        type(reset, R.id.user_repassword, NEW_PASSWORD);
        click(reset, R.id.completeBtn);
        next(reset, LoginActivity.class);

        // After the reset the new password logs in, and the old one gets the wrong-password toast.
        loginMerchant(MERCHANT, NEW_PASSWORD);
        tryMerchantLogin(MERCHANT, PASSWORD);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWeakPasswordMustBeChangedWithAnSmsCode() throws Exception {
        // Logging in with the seeded weak password opens the change screen instead of home.
        ChangePsdActivity change = next(tryMerchantLogin(WEAK, "123456"), ChangePsdActivity.class);
        click(change, R.id.verifiedBtn);
        fillNewPassword(change, backend.store.lastSms(WEAK));
        click(change, R.id.saveBtn);
        next(change, LoginActivity.class);

        loginMerchant(WEAK, NEW_PASSWORD);
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        Register2Activity register = Robolectric.buildActivity(Register2Activity.class).setup().get();
        fillRegistration(register);
        type(register, R.id.verifiedEdit, wrong(backend.store.lastSms(NEW_PHONE)));
        click(register, R.id.registerBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        requestCode(forget, MERCHANT);
        type(forget, R.id.verifiedEdit, wrong(backend.store.lastSms(MERCHANT)));
        click(forget, R.id.nextBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        ChangePsdActivity change = next(tryMerchantLogin(WEAK, "123456"), ChangePsdActivity.class);
        click(change, R.id.verifiedBtn);
        fillNewPassword(change, wrong(backend.store.lastSms(WEAK)));
        click(change, R.id.saveBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused change must leave the stored password as the MD5 of the old one, so nothing
        // was written.
        assertEquals(MyMd5.getMD5Code("123456"), backend.store.find("merchants", "creationName", WEAK)
                .get("password").getAsString());
    }

    @Test
    public void emptyFieldsAreRefusedWithTheScreensMessages() throws Exception {
        Register2Activity register = Robolectric.buildActivity(Register2Activity.class).setup().get();
        // Asking for a code with no phone gives the phone prompt before any request.
        click(register, R.id.verifiedBtn);
        assertEquals(register.getString(R.string.correct_phone), ShadowToast.getTextOfLatestToast());
        type(register, R.id.usernameEdit, NEW_PHONE);
        click(register, R.id.registerBtn);
        assertEquals(register.getString(R.string.verified_code), ShadowToast.getTextOfLatestToast());
        type(register, R.id.verifiedEdit, "123456");
        type(register, R.id.passwordOneEdit, NEW_PASSWORD);
        click(register, R.id.registerBtn);
        // With a code and password but no referee number, the referee prompt wins, so presence is
        // checked before the code.
        assertEquals("请输入推荐人编号", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.usernameEdit, MERCHANT);
        click(forget, R.id.nextBtn);
        assertEquals(forget.getString(R.string.verified_code), ShadowToast.getTextOfLatestToast());

        RePassWordActivity reset = Robolectric.buildActivity(RePassWordActivity.class).setup().get();
        click(reset, R.id.completeBtn);
        assertEquals(reset.getString(R.string.password_one), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.user_newpassword, NEW_PASSWORD);
        type(reset, R.id.user_repassword, "other123");
        click(reset, R.id.completeBtn);
        // Different new and repeated passwords give the equality prompt once both are filled.
        assertEquals(reset.getString(R.string.password_equals), ShadowToast.getTextOfLatestToast());

        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        // An empty code is refused even with both new passwords typed.
        fillNewPassword(change, "");
        click(change, R.id.saveBtn);
        assertEquals(change.getString(R.string.verifiedEditStr), ShadowToast.getTextOfLatestToast());
    }

    /** A code that differs from the one sent in its last digit. */
    private static String wrong(String code) {
        // Keeps the first five characters and rolls the sixth digit up by one modulo 10, so 123459
        // becomes 123450. It expects a code of six characters whose sixth is a digit.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    private static LoginActivity tryMerchantLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.usernameEdit, phone);
        type(login, R.id.passwordEdit, password);
        click(login, R.id.loginBtn);
        return login;
    }

    /**
     * Phone, SMS code asked for, password, referee agent number (in the field that asks for it, shown
     * as typed) and the agreement ticked; the code left empty.
     */
    private static void fillRegistration(Register2Activity register) {
        type(register, R.id.usernameEdit, NEW_PHONE);
        click(register, R.id.verifiedBtn);
        type(register, R.id.passwordOneEdit, NEW_PASSWORD);
        // The referee number goes into passwordTwoEdit. Its transformation must leave the text
        // readable, so the field does not mask it like a password.
        EditText referee = register.findViewById(R.id.passwordTwoEdit);
        assertEquals("请输入推荐人编号", referee.getHint().toString());
        referee.setText("100959");
        assertEquals("100959", referee.getTransformationMethod().getTransformation(referee.getText(), referee).toString());
        click(register, R.id.tv_agree);
    }

    /** Types the phone, taps the code button and drags the slider along until the puzzle piece fits. */
    private static void requestCode(ForgetPasswordActivity forget, String phone) {
        type(forget, R.id.usernameEdit, phone);
        click(forget, R.id.verifiedBtn);
        Dialog slider = ShadowDialog.getLatestDialog();
        SwipeCaptchaView captcha = slider.findViewById(R.id.swipeCaptchaView);
        // Steps the swipe value from 0 up to the maximum and matches at each step. The loop stops
        // as soon as the slider dialog is no longer showing, which happens on a match.
        for (int x = 0; slider.isShowing() && x <= captcha.getMaxSwipeValue(); x++) {
            captcha.setCurrentSwipeValue(x);
            captcha.matchCaptcha();
        }
        // Idling runs the success handling, so the verified toast can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(forget.getString(R.string.verified_success), ShadowToast.getTextOfLatestToast());
    }

    private static void fillNewPassword(ChangePsdActivity change, String code) {
        type(change, R.id.new_passowrd, NEW_PASSWORD);
        type(change, R.id.re_passowrd, NEW_PASSWORD);
        type(change, R.id.verifiedEdit, code);
    }
}
