/*
 * Runs the app's androidx.startup provider the way the host does, then looks up actions in
 * WebBridge by name and calls them with the JSON a page would send. Registered names are the
 * bridge name, an underscore and the action's own name. A reply reaches the page as JavaScript
 * evaluated in the web view once the main looper has run.
 */
package com.obdatro.business.browser;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.WebBridge;
import com.obdatro.basics.web.bridge.view.SimpleWebView;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages' bridge: the program's start (androidx.startup's initializers) registers every web action. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActionsTest {

    @Test
    public void startRegistersTheWebActionsUnderTheBridgeName() {
        // The host starts the manifest's androidx.startup provider, which runs its initializers.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // "obdatro" becomes the prefix, so browser_copyText is registered as
        // obdatro_browser_copyText.
        assertEquals("obdatro", WebBridge.getWebName());
        IWebAction copyText = WebBridge.getAction("obdatro_browser_copyText");
        assertNotNull(copyText);
        // getName gives the action's own name, without the bridge prefix.
        assertEquals("browser_copyText", copyText.getName());
        assertNotNull(WebBridge.getAction("obdatro_stock_openDetail"));
        assertNotNull(WebBridge.getAction("obdatro_optional_addToFavourite"));
        // Only classes named ...Action are registered, under their own names.
        assertNull(WebBridge.getAction("browser_copyText"));
    }

    @Test
    public void statusBarHeightIsAnsweredForACallWithoutParams() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleWebView webView = new SimpleWebView(activity);
        // Attaches the web view to the activity's window before the action runs.
        activity.setContentView(webView);
        WebBridge.getAction("obdatro_browser_getStatusBarHeight").handleAction(webView,
                "{\"action\":\"browser_getStatusBarHeight\",\"callbackKey\":\"k1\"}");
        // Draining the main looper lets any posted reply run before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(js);
        // The script must carry the caller's callbackKey k1, so the page can match the answer to
        // its call, along with the status_bar_height field.
        assertTrue(js, js.contains("\"callbackKey\":\"k1\"") && js.contains("status_bar_height"));
    }

    @Test
    public void nativeBusinessCallWithoutParamsDoesNotThrow() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleWebView webView = new SimpleWebView(activity);
        // No assertion follows: the test passes as long as JSON with no params field throws
        // nothing.
        WebBridge.getAction("obdatro_browser_openNativeBusiness").handleAction(webView,
                "{\"action\":\"browser_openNativeBusiness\",\"callbackKey\":\"k1\"}");
    }
}
