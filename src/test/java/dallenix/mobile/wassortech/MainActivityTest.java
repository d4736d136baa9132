package dallenix.mobile.wassortech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import java.util.Map;
import java.util.Scanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app as a launcher does (the README's start), then calls InAppReview as the web layer does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Hands the plugin the test's manager in place of Google Play's. */
    @Implements(ReviewManagerFactory.class)
    public static class ShadowReviewManagerFactory {
        /**
         * Static because the shadowed create is static; tests using the shadow assign it before
         * posting the review message.
         */
        static ReviewManager manager;

        @Implementation
        protected static ReviewManager create(Context context) {
            return manager;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private Bridge bridge;

    /** Robolectric's device lacks only the WebView package. */
    @Before
    public void launch() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        // Must run before the activity is built below, since building the activity starts the
        // bridge and its WebView.
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Resolves the launcher entry from the manifest, so a change there changes what starts;
        // the cast below fails unless that entry is MainActivity or a subclass.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the bridge exists and
        // the page load has been requested.
        bridge = ((MainActivity) Robolectric.buildActivity(main, intent).setup().get()).getBridge();
    }

    @Test
    public void launcherStartsBridgeServingIndex() {
        String url = shadowOf(bridge.getWebView()).getLastLoadedUrl();
        assertEquals("https://localhost", url);
        String page = new Scanner(bridge.getLocalServer().shouldInterceptRequest(new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url + "/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }).getData()).useDelimiter("\\A").next();
        assertTrue(page, page.contains("<h1>Wassortech</h1>"));
    }

    /** Returns the script the bridge answers the web layer with. */
    private String requestReview() throws Exception {
        ShadowWebView webView = shadowOf(bridge.getWebView());
        ((MessageHandler) webView.getJavascriptInterface("androidBridge")).postMessage("{\"type\":\"message\","
                + "\"callbackId\":\"1\",\"pluginId\":\"InAppReview\",\"methodName\":\"requestReview\",\"options\":{}}");
        String js = "";
        // Polls up to 500 times at 10 ms (about five seconds), idling the main looper each time
        // because the plugin replies asynchronously; if no fromNative script appears, the last
        // value, possibly "null", is returned and becomes the failing assertion's message.
        for (int i = 0; i < 500 && !js.contains("fromNative"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            js = String.valueOf(webView.getLastEvaluatedJavascript());
        }
        return js;
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class)
    public void completedReviewFlowResolvesSuccess() throws Exception {
        // A plain fake lets both the request and the launch complete, so the call resolves with
        // data {"success":true}.
        ShadowReviewManagerFactory.manager = new FakeReviewManager(context);
        String js = requestReview();
        assertTrue(js, js.contains("\"success\":true,\"data\":{\"success\":true}"));
    }

    @Test
    public void withoutPlayStoreReviewRequestIsRejected() throws Exception {
        // No shadow is installed here, so the plugin builds its manager through the unshadowed
        // factory.
        String js = requestReview();
        assertTrue(js, js.contains("Failed to request review flow"));
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class)
    public void refusedReviewLaunchIsRejected() throws Exception {
        ShadowReviewManagerFactory.manager = new FakeReviewManager(context) {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // The review info comes from a different fake instance; the test expects this
                // manager's launch to refuse it.
                return new FakeReviewManager(context).requestReviewFlow();
            }
        };
        String js = requestReview();
        assertTrue(js, js.contains("Failed to launch review flow"));
    }
}
