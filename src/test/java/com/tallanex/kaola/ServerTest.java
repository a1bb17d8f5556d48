package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.tallanex.kaola.activity.HomeActivity;
import com.tallanex.kaola.activity.HomeActivity2;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.Login2Activity;
import com.tallanex.kaola.activity.LoginActivity;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.server.Backend;
import com.tallanex.kaola.shadows.RealTabHost;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests that talk to the backend stand-in: one stand-in per JVM (started before the
 * app's ActionOfUrl is loaded), its state back to the seed before each test; AsyncTasks run their
 * background part inside execute(), so a request is answered before the next line. The real
 * TabHost runs, so HomeActivity starts its tab activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.Host.class, RealTabHost.Spec.class, RealTabHost.Group.class,
        RealTabHost.TabAct.class, RealTabHost.ChildAwareActivity.class, RealTabHost.NoSdkSandbox.class})
public abstract class ServerTest {
    /** The seeded merchant and partner accounts (data/merchant.json, data/start.json). */
    protected static final String MERCHANT = "13900000001";
    protected static final String AGENT = "13800000001";
    protected static final String PASSWORD = "abc12345";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.shared();
        backend.store.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetExecutor() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Waits for the activity `from` to start another one, checks it is a `cls`, and starts it with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** next(), then runs what the new screen posted. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        T a = next(from, cls);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the view, then runs what the tap posted (ButterKnife re-enables clicks through a post). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the result `from` set back to `to`, which started it for a result, as Android does. */
    protected static void handBack(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone and password on LoginActivity, taps login and returns the merchant home. */
    protected static HomeActivity loginMerchant(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(login, HomeActivity.class);
    }

    /**
     * Quick pay and transfers open for the merchant once its credit card is certified and its 欢乐送
     * purchase paid: set here in the stand-in's state, before the merchant logs in.
     */
    protected void certifiedAndPaid(String phone) {
        com.google.gson.JsonObject merchant = backend.store.find("merchants", "creationName", phone);
        merchant.addProperty("status", "1");
        merchant.addProperty("activeStatus", 1);
    }

    /** Logs the merchant in and returns its home tab, once what it posted (its location fix) has run. */
    protected static HomePayActivity home(String phone) throws InterruptedException {
        HomePayActivity pay = (HomePayActivity) loginMerchant(phone, PASSWORD).getLocalActivityManager()
                .getCurrentActivity();
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    /** Taps the home's tile of that business code, after dropping what the home had started before. */
    protected static void tapTile(HomePayActivity home, String code) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        for (int id : new int[]{R.id.gv_head, R.id.gv_middle, R.id.gv_onvenience, R.id.gv_morepayment,
                R.id.gv_microfinance, R.id.gv_miniSNS}) {
            GridView tiles = home.findViewById(id);
            for (int i = 0; tiles.getAdapter() != null && i < tiles.getAdapter().getCount(); i++) {
                if (code.equals(((PmsAppBusinessConfig) tiles.getAdapter().getItem(i)).getBusinesscode())) {
                    tiles.performItemClick(null, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no business tile " + code);
    }

    /** Types the agent number and password on Login2Activity, taps login and returns the partner home. */
    protected static HomeActivity2 loginPartner(String agent, String password) throws InterruptedException {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.agenetNumEdit)).setText(agent);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(login, HomeActivity2.class);
    }
}
