package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.LoadingActivity;
import com.tallanex.kaola.activity.Login2Activity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start, as the launcher does it. */
public class StartTest extends ServerTest {

    @Test
    public void launcherIntentOpensLoadingThenLogin2() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());

        Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(Login2Activity.class, next).setup();
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndLaterGoesOnToLogin2() throws Exception {
        LoadingActivity loading = startWithNewVersion("0");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("升级为2.0"));
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("稍候再说", later.getText().toString());

        later.performClick();
        next(loading, Login2Activity.class);
    }

    @Test
    public void aForcedUpdateCannotBePutOffOnlyQuit() throws Exception {
        LoadingActivity loading = startWithNewVersion("1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Button quit = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("退出", quit.getText().toString());

        quit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    /** Publishes version 2.0 (versionId 2, newer than the app's versionCode 1) and starts the app. */
    private LoadingActivity startWithNewVersion(String updateFlag) throws InterruptedException {
        JsonObject v2 = new JsonObject();
        v2.addProperty("versionType", "100959");
        v2.addProperty("versionId", 2);
        v2.addProperty("versionNo", "2.0");
        v2.addProperty("updateFlag", updateFlag);
        v2.addProperty("updatInfo", "修复问题");
        v2.addProperty("file", "kaola-2.0.apk");
        backend.store.list("versions").add(v2);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return loading;
    }
}
