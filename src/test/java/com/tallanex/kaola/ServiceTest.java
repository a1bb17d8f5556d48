/*
 * Checks two effects of services the app starts, against the shared backend that ServerTest resets
 * before each test. A location fix supplied through system properties must reach the merchant
 * login request as its city code. A newer version added to the backend's version list must be
 * offered in a dialog when LoadingActivity opens, then downloaded, saved and handed to the package
 * installer through a readable content URI. The location properties are cleared after each test.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import com.google.gson.JsonObject;
import com.tallanex.kaola.activity.LoadingActivity;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The services the app starts: location, app update. */
public class ServiceTest extends ServerTest {

    /**
     * System properties last for the whole JVM, so both are cleared here; later tests then start
     * with no location values.
     */
    @After
    public void clearLocation() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.cityCode");
    }

    @Test
    public void theLocatedCityCodeReachesTheLoginRequest() throws Exception {
        // The properties are set before idling so the location report that runs on the main looper
        // already sees them.
        System.setProperty("baidu.location.latitude", "31.23");
        System.setProperty("baidu.location.cityCode", "289");
        shadowOf(Looper.getMainLooper()).idle(); // the application's location service reports

        // The login comes after the report has run, so the city code is already known when the
        // login request is made.
        loginMerchant(MERCHANT, PASSWORD);
        // Reads the cityCode field of the request the backend recorded for the merchant password
        // login.
        assertEquals("289", backend.last.get("pmsMerchantInfoAction/merchantLoginPwd").str("cityCode"));
    }

    @Test
    public void anUpdateIsDownloadedSavedAndHandedToTheInstaller() throws Exception {
        // Added before LoadingActivity is built, since the version check runs as the screen opens;
        // versionNo "2.0" and versionId 2 reappear below as the contents of the downloaded file.
        JsonObject v2 = new JsonObject();
        v2.addProperty("versionType", "100959");
        v2.addProperty("versionId", 2);
        v2.addProperty("versionNo", "2.0");
        v2.addProperty("updateFlag", "0");
        v2.addProperty("updatInfo", "修复问题");
        v2.addProperty("file", "kaola-2.0.apk");
        backend.store.list("versions").add(v2);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // waitFor idles the main looper until the update dialog exists, for 10 s at most.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新
        // The download finishes before the installer intent is started, so the test waits for that
        // start rather than for the click.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);

        Intent install = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI with the read grant lets the installer open the saved file.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ContentResolver resolver = loading.getContentResolver();
        // The served package is read as a zip: its first entry is version.txt holding "versionNo
        // versionId", here "2.0 2", which ties the file to the entry added above.
        try (ZipInputStream zip = new ZipInputStream(resolver.openInputStream(install.getData()))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertEquals("2.0 2", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Deleting through the same URI reports one row removed, so the saved file is reachable
        // through the resolver.
        assertEquals(1, resolver.delete(install.getData(), null, null));
    }
}
