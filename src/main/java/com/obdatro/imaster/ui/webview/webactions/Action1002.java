/*
 * Web action that opens a page-supplied http or https address in another app via ACTION_VIEW. It
 * does nothing for null input, a blank value or any other scheme.
 */
package com.obdatro.imaster.ui.webview.webactions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.imaster.ui.webview.WebCallAction;

import org.json.JSONObject;

/**
 * 功能：跳转浏览器
 * <p>
 * 使用场景：在系统浏览器中打开页面给出的链接
 * <p>
 * 参数：url 要打开的地址（http/https）
 */
public class Action1002 implements WebCallAction {

    /**
     * 示例 ：
     * {
     * "url":"https://..."
     * }
     */
    @Override
    public void handleWebAction(WebView webView, JSONObject args) {
        if (webView == null || args == null) {
            return;
        }
        // optString gives an empty string for a missing key, so trim never sees null.
        String url = args.optString("url").trim();
        // Only web links leave the app; anything else (javascript:, file:, intent:) is ignored.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The web view's context may not be an activity, so the new-task flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
