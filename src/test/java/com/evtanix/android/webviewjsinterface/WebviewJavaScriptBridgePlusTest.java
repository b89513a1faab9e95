/*
 * Checks two paths into a Robolectric WebView. First, sendClientEventToWeb must wrap the event
 * name and data in a single-quoted call, with quotes and backslashes escaped. Second, a bridge
 * whose script is set by reflection must evaluate that script unchanged once the page is shown and
 * its progress passes LOAD_PAGE_PROGRESS_LIMIT.
 */
package com.evtanix.android.webviewjsinterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Data handed to the page's bridge reaches its single-quoted call unchanged, and the bridge script runs as it is. */
@RunWith(RobolectricTestRunner.class)
public class WebviewJavaScriptBridgePlusTest {
    @Test
    public void quotesAndBackslashesInDataStayInsideTheCallArgument() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Apart from Java escaping, the data holds O'Neil and a\\b with two backslash characters;
        // the expected call has \' and four backslashes, each backslash doubled.
        WebviewJavaScriptBridgePlus.sendClientEventToWeb(webView, "refresh", "{\"name\":\"O'Neil\",\"path\":\"a\\\\b\"}");
        assertEquals("javascript:window.WebViewJavascriptBridge._handleActionEventFromObjC('refresh',"
                        + "'{\"name\":\"O\\'Neil\",\"path\":\"a\\\\\\\\b\"}')",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeScriptRunsAsItIsOncePageProgressPassesTheLimit() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebviewJavaScriptBridgePlus bridge = new WebviewJavaScriptBridgePlus(webView);
        String script = "window.WebViewJavascriptBridge = {\n  name: 'bridge'\n};";
        // mJsString is private, so the script is set by reflection; renaming that field makes this
        // test throw NoSuchFieldException.
        Field jsString = WebviewJavaScriptBridgePlus.class.getDeclaredField("mJsString");
        jsString.setAccessible(true);
        jsString.set(bridge, script);
        // Marks the page shown before the progress report, the order this test relies on.
        bridge.onWebViewPageShowed();

        // One above the limit, the smallest int that passes it.
        bridge.onWebViewPageProgressChanged(webView, WebviewJavaScriptBridgePlus.LOAD_PAGE_PROGRESS_LIMIT + 1);

        assertEquals(script, shadowOf(webView).getLastEvaluatedJavascript());
    }
}
