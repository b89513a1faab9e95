package com.evtanix.android.webviewjsinterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data handed to the page's bridge reaches its single-quoted call unchanged. */
@RunWith(RobolectricTestRunner.class)
public class WebviewJavaScriptBridgePlusTest {
    @Test
    public void quotesAndBackslashesInDataStayInsideTheCallArgument() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebviewJavaScriptBridgePlus.sendClientEventToWeb(webView, "refresh", "{\"name\":\"O'Neil\",\"path\":\"a\\\\b\"}");
        assertEquals("javascript:window.WebViewJavascriptBridge._handleActionEventFromObjC('refresh',"
                        + "'{\"name\":\"O\\'Neil\",\"path\":\"a\\\\\\\\b\"}')",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
