package dallenix.mobile.wassortech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.Bridge;
import java.util.Map;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app the way a launcher does: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Launches the manifest's launcher activity on a device whose WebView package Robolectric lacks. */
    static Bridge launch() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return ((MainActivity) Robolectric.buildActivity(main, intent).setup().get()).getBridge();
    }

    @Test
    public void launcherStartsBridgeServingIndex() throws Exception {
        Bridge bridge = launch();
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
}
