/*
 * Web-page action that shows or hides the hosting activity's title divider using the JSON
 * show_divider flag.
 */
package com.torvotra.ui.common.webactions;

import android.webkit.WebView;

import com.obdatro.imaster.ui.webview.WebCallAction;
import com.torvotra.ui.common.WebViewActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Action90 implements WebCallAction{
    private WeakReference<WebViewActivity> actRef;
    public Action90(WebViewActivity act){
        actRef = new WeakReference<WebViewActivity>(act);
    }
    @Override
    public void handleWebAction(WebView webView, JSONObject json) {
        // A missing flag reads as false and hides the divider; nothing happens once the weakly
        // held activity has been collected.
        boolean isShowDivider = json.optBoolean("show_divider");
        if(actRef.get() != null) {
            actRef.get().getBaseTitle().showHideDivider(isShowDivider);
        }
    }
}
