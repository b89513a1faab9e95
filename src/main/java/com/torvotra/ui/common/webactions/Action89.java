/*
 * Web-page action that recolors the hosting activity's status bar and title background from a JSON
 * color string, hides the title divider, and shows or hides the title text according to a JSON
 * flag.
 */
package com.torvotra.ui.common.webactions;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.obdatro.imaster.ui.webview.WebCallAction;
import com.torvotra.ui.common.WebViewActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Action89 implements WebCallAction{
    /**
     * Weak reference, so this action does not keep the activity alive; each use goes through
     * get(), and nothing changes once the activity has been collected.
     */
    private WeakReference<WebViewActivity> actRef;
    public Action89(WebViewActivity act){
        actRef = new WeakReference<WebViewActivity>(act);
    }
    @Override
    public void handleWebAction(WebView webView, JSONObject json) {
        String titleTVColorStr = json.optString("title_color");
        // Parsing runs before the activity check, so a color string that Color.parseColor cannot
        // read throws here and no UI is changed.
        int titleTVColorVal = Color.parseColor(titleTVColorStr);
        // optBoolean gives false when the key is absent, so the title is then hidden.
        boolean isShowTitle = json.optBoolean("show_title");
        if(actRef.get() != null) {
            actRef.get().setStatusBarColor(titleTVColorVal);
            actRef.get().setTitleBgColor(titleTVColorVal);
            // 隐藏分割条
            actRef.get().getBaseTitle().showHideDivider(false);
            // INVISIBLE, unlike GONE, keeps the title's layout space, so the bar's height stays
            // the same.
            if(isShowTitle) {
                // 显示标题
                actRef.get().getBaseTitle().getTitleTv().setVisibility(View.VISIBLE);
            } else {
                // 隐藏标题
                actRef.get().getBaseTitle().getTitleTv().setVisibility(View.INVISIBLE);
            }
        }
    }
}
