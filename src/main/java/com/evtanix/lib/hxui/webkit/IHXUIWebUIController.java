package com.evtanix.lib.hxui.webkit;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

/** Shows the page's script dialogs and its loading progress. */
public interface IHXUIWebUIController {

    void showAlert(WebView view, String url, String message);

    /** The result is confirmed or cancelled by the user's answer. */
    void showConfirm(WebView view, String url, String message, JsResult result);

    /** The result gets the text the user enters, or is cancelled. */
    void showPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    void updateProgress(int newProgress);
}
