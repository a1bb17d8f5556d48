/*
 * Checks the client's wire layer. HttpEncode must turn JSON into a different string and back, and
 * a NetAsyncTask subclass posts a version-upgrade request to the test backend, whose answer MyGson
 * decodes. Two failures follow: a plain-text reply that cannot be decoded, giving null and the
 * parse-error toast, and a closed port, giving a null body and the timeout text sent to the
 * handler. Each test executes the task and idles the main looper so its callbacks run before the
 * asserts.
 */
package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsVersionUpgradeRequest;
import com.tallanex.kaola.jsondto.PmsVersionUpgradeResponse;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.server.Backend;
import com.tallanex.kaola.utils.HttpEncode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wire format: HttpEncode both ways, a request through NetAsyncTask to the stand-in and back. */
public class NetTest extends ServerTest {

    @Test
    public void httpEncodeRoundTrip() throws Exception {
        HttpEncode encode = new HttpEncode();
        String json = "{\"retCode\":0,\"retMessage\":\"成功\"}";
        String enc = encode.createEncode(json);
        assertNotEquals(json, enc);
        assertEquals(json, encode.parseDecode(enc));
    }

    /** Posts requestData to an action and keeps what handleResult saw, and the handler's messages. */
    static class Post extends NetAsyncTask {
        /**
         * Sent as form fields. The only field, requestData, carries the request serialized as
         * JSON.
         */
        final Map<String, String> params = new HashMap<>();
        String result;
        boolean handled;

        Post(Handler handler, Object request) {
            super(handler);
            params.put("requestData", MyGson.toJson(request));
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... action) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, action[0], params);
            // The raw body is kept for the test to decode. A null body, as when the connection
            // fails, is reported as status 1.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            handled = true;
        }
    }

    /**
     * Every test sends this same request, so only the reply path differs between them.
     */
    private static PmsVersionUpgradeRequest versionRequest() {
        PmsVersionUpgradeRequest request = new PmsVersionUpgradeRequest();
        request.setMerchantType("1");
        request.setVersionType("100959");
        request.setVersionNo("1.0");
        return request;
    }

    @Test
    public void requestReachesTheStandInAndTheAnswerDecodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), m -> {
            messages.add(m.what);
            return true;
        });
        Post post = new Post(handler, versionRequest());
        // The action path is appended to POST_URL. The backend answers this action with a version
        // whose download link starts with its own base URL.
        post.execute("PmsVersionUpgradeAction/queryviewKyMerchantinfo.action");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(post.handled);
        PmsVersionUpgradeResponse answer = MyGson.fromJson(activity, post.result, PmsVersionUpgradeResponse.class);
        assertEquals(0, (int) answer.getRetCode());
        assertEquals("1", answer.getVersionId());
        assertTrue(answer.getDownUrl().startsWith(backend.baseUrl()));
        // The handler must see exactly a show-dialog message and then a dismiss-dialog message,
        // and nothing else.
        assertEquals(List.of(R.id.ui_show_dialog, R.id.ui_dismiss_dialog), messages);
    }

    @Test
    public void aReplyThatDoesNotDecodeGivesTheParseError() {
        // Registers a reply for test/plain that is raw text, which HttpEncode cannot decode.
        backend.on("test/plain", r -> new Backend.Reply("text/plain", "not encoded".getBytes(StandardCharsets.UTF_8)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Post post = new Post(new Handler(Looper.getMainLooper()), versionRequest());
        post.execute("test/plain.action");
        shadowOf(Looper.getMainLooper()).idle();

        // Given that result, fromJson returns null and shows the parse-error string as a toast
        // through the activity.
        assertNull(MyGson.fromJson(activity, post.result, PmsVersionUpgradeResponse.class));
        assertEquals(activity.getString(R.string.exception_parse), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerShowsTheTimeoutText() {
        List<Integer> texts = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), m -> {
            if (m.what == R.id.ui_show_text) {
                texts.add(m.arg1);
            }
            return true;
        });
        // Port 1 on the loopback address has nothing listening. The override returns 0 even with
        // no body, and the task still runs handleResult.
        Post post = new Post(handler, versionRequest()) {
            @Override
            protected String handleNetworkProcess(String... action) throws Exception {
                result = httptask.getRequestbyPOST("http://127.0.0.1:1/", action[0], params);
                return "0";
            }
        };
        post.execute("x.action");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(post.result);
        assertTrue(post.handled);
        // The failed connection is reported to the handler only as a show-text message whose arg1
        // is the timeout string id.
        assertEquals(List.of(R.string.exception_timeout), texts);
    }
}
