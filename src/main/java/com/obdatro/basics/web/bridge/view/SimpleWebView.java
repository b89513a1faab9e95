/*
 * WebView subclass that sets up settings, cookies and a JavaScript object, then carries messages
 * both ways between a page and native code. Page calls reach postMessage through
 * JSPostMessageCallback and SimpleWebFactory. From there a message goes on the UI thread to the
 * MessageListener and to the IWebAction that WebBridge registers for its action. Native code
 * answers by building javascript:window.* calls in lifecycleCallback, operationCallback and
 * eventCallback. The web client sends onPageCreate after each finished load and shows a local
 * error page on load errors.
 */
package com.obdatro.basics.web.bridge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdatro.basics.web.bridge.Utils;
import com.obdatro.basics.web.bridge.WebBridge;
import com.obdatro.basics.web.bridge.interf.CloseWebListener;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.interf.MessageListener;
import com.obdatro.basics.web.bridge.interf.OpenWebDialogListener;
import com.obdatro.basics.web.bridge.interf.OpenWebListener;
import com.obdatro.basics.web.bridge.interf.SetBottomBarListener;
import com.obdatro.basics.web.bridge.interf.SetStatusBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleListener;
import com.obdatro.basics.web.bridge.interf.WebLifecycle;
import com.obdatro.basics.web.bridge.js.JSPostMessageCallback;

import org.json.JSONObject;

public class SimpleWebView extends WebView implements WebLifecycle {

    private MessageListener messageListener;
    /**
     * Most recently posted listener task, kept so that destroy() can remove it from the queue.
     */
    private Runnable runnable;
    private OpenWebListener onOpenWebListener;
    private SetTitleListener onSetTitleListener;
    private CloseWebListener onCloseWebListener;
    private OpenWebDialogListener onOpenWebDialogListener;
    private SetTitleBarListener onSetTitleBarListener;
    private SetStatusBarListener onSetStatusBarListener;
    private SetBottomBarListener onSetBottomBarListener;

    public SimpleWebView(Context context) {
        this(context, null);
        init();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initSetting();
        initCache();
        cancelLongClick();
        // Registers the bridge object under WebBridge.getWebName(), so page script calls
        // window.<that name>.postMessage(string) to reach postMessage below.
        addJavascriptInterface(new JSPostMessageCallback(SimpleWebFactory.created(this)), WebBridge.getWebName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so the page does not load.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("webbridge", "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, so the page's lifecycle handler gets its create
                // event once the document exists.
                onPageCreate();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The view is blanked first. Then onWebError, which subclasses may override,
                // decides what to show; by default that is the error page bundled in assets.
                view.loadUrl("about:blank");
                onWebError();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置默认大小
        settings.setUseWideViewPort(false);
        // 是否使用预留空间
        settings.setLoadWithOverviewMode(false);
        // 是否支持缩放
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setSupportMultipleWindows(true);
        enableRemoteDebugging();
        // File URLs may not reach other files or other origins from script, even though file
        // access itself is on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A non-empty user agent from WebBridge replaces the whole string. Otherwise the default
        // agent gets a fixed suffix ending in V plus Utils.getVersionCode; for example, version
        // code 12 gives ...V12.
        if (!TextUtils.isEmpty(WebBridge.getUA())) {
            settings.setUserAgentString(WebBridge.getUA());
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + " Jz Imaster Android V" + Utils.getVersionCode(getContext()));
        }
    }

    private void enableRemoteDebugging() {
    }

    private void initCache() {
        // CookieManager is one per process, so this turns cookies on for every WebView in the app.
        // clearCache(true) also deletes disk files, and the cache is shared app-wide, so each new
        // instance empties it for all WebViews.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        clearCache(true);
    }

    private void lifecycleCallback(String data) {
        // data goes in raw, so {"action":"onPagePause"} becomes
        // javascript:window.lifecycleCallback({"action":"onPagePause"}). A string that already
        // starts with javascript:window. is used as it is. The result is loaded with loadUrl on
        // the calling thread, and data must not be null.
        String callBack = String.format("javascript:window.lifecycleCallback(%s)", data);
        if (data.startsWith("javascript:window.")) {
            callBack = data;
        }
        loadUrl(callBack);
    }

    public final void operationCallback(String data) {
        // Here data is an action name wrapped by getLifecycleScript: refresh becomes
        // javascript:window.operationCallback({"action":"refresh"}). The prefix test checks the
        // raw data, so a ready-made script passes straight through.
        String callBack = String.format("javascript:window.operationCallback(%s)", WebLifecycle.getLifecycleScript(data));
        if (data.startsWith("javascript:window.")) {
            callBack = data;
        }
        final String url = callBack;
        evaluateJavascript(url);
    }

    /**
     * Posting moves the two-argument WebView.evaluateJavascript onto the UI thread, so any thread
     * may call this; the result is discarded. A leading javascript: still runs, because JavaScript
     * parses it as a statement label.
     */
    public void evaluateJavascript(final String data) {
        Log.i("webbridge", "evaluateJavascript = " + data);
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(data, null);
            }
        });
    }

    public final void eventCallback(String data) {
        // data is inserted without escaping, so it must already be a valid JavaScript expression.
        // For example, {"id":1} gives javascript:window.__jsBridge.callback({"id":1}).
        String callBack = String.format("javascript:window.__jsBridge.callback(%s)", data);
        if (data.startsWith("javascript:window.")) {
            callBack = data;
        }
        evaluateJavascript(callBack);
    }

    /**
     * Reached from the JavaScript bridge thread. The listener task is posted before the action
     * task, so the listener runs first on the UI queue. An empty or null message skips the
     * listener, then fails JSON parsing in dispatchAction, where it is only logged.
     */
    final void postMessage(final String message) {
        Log.i("webbridge", "postMessage = " + message);
        if (!TextUtils.isEmpty(message) && messageListener != null) {
            runnable = () -> messageListener.handleMessage(SimpleWebView.this, message);
            post(runnable);
        }
        dispatchAction(message);
    }

    private void dispatchAction(String message) {
        try {
            // Parsing happens on the caller's thread. optString gives an empty action when the key
            // is absent, so the lookup key then ends in an underscore.
            JSONObject object = new JSONObject(message);
            String action = object.optString("action");
            post(new Runnable() {
                @Override
                public void run() {
                    // The key is webName_action; for example, a web name x and an action close
                    // give x_close. The handler receives the whole raw message, and a key with no
                    // registered handler is ignored.
                    IWebAction webAction = WebBridge.getAction(WebBridge.getWebName() + "_" + action);
                    if (webAction != null) {
                        webAction.handleAction(SimpleWebView.this, message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title, bar, close and open forwarders all share this shape: they pass the argument to
     * the matching listener, or do nothing if that listener is null.
     */
    private void setBrowserTitle(String data) {
        if (onSetTitleListener != null) {
            onSetTitleListener.setBrowserTitle(data);
        }
    }

    private void setBrowserTitleBar(String data) {
        if (onSetTitleBarListener != null) {
            onSetTitleBarListener.setBrowserTitleBar(data);
        }
    }

    private void setBrowserStatusBar(String data) {
        if (onSetStatusBarListener != null) {
            onSetStatusBarListener.setBrowserStatusBar(data);
        }
    }

    /**
     * Toggles only the bars named in the JSON. {"vertical":false} hides the vertical bar and
     * leaves the horizontal one as it is. Invalid JSON is logged and changes nothing.
     */
    private void setBrowserScrollBar(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("horizontal")) {
                setHorizontalScrollBarEnabled(object.optBoolean("horizontal"));
            }
            if (object.has("vertical")) {
                setVerticalScrollBarEnabled(object.optBoolean("vertical"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setBrowserBottomBar(String data) {
        if (onSetBottomBarListener != null) {
            onSetBottomBarListener.setBrowserBottomBar(data);
        }
    }

    private void closeBrowserWeb() {
        if (onCloseWebListener != null) {
            onCloseWebListener.closeBrowserWeb();
        }
    }

    /**
     * Passes data as the listener's url argument and isSplit as its data argument.
     */
    private void openBrowserWeb(String data, String isSplit) {
        if (onOpenWebListener != null) {
            onOpenWebListener.openBrowserWeb(data, isSplit);
        }
    }

    /**
     * Returning true marks every long press as handled, so the WebView's own long-press handling
     * does not start. Haptic feedback is also switched off at the first long press.
     */
    public void cancelLongClick() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setHapticFeedbackEnabled(false);
                return true;
            }
        });
    }

    private void openBrowserWebDialog(String data, String isSplit) {
        if (onOpenWebDialogListener != null) {
            onOpenWebDialogListener.openBrowserWebDialog(data, isSplit);
        }
    }

    @Override
    public void onPageCreate() {
        lifecycleCallback(WebLifecycle.getOldLifecycleScript("onPageCreate"));
        lifecycleCallback(WebLifecycle.getLifecycleScript("onPageCreate"));
    }

    @Override
    public void onPageResume() {
        lifecycleCallback(WebLifecycle.getOldLifecycleScript("onPageResume"));
        lifecycleCallback(WebLifecycle.getLifecycleScript("onPageResume"));
    }

    @Override
    public void onPagePause() {
        lifecycleCallback(WebLifecycle.getOldLifecycleScript("onPagePause"));
        lifecycleCallback(WebLifecycle.getLifecycleScript("onPagePause"));
    }

    @Override
    public void onPageDestroy() {
        lifecycleCallback(WebLifecycle.getOldLifecycleScript("onPageDestroy"));
        lifecycleCallback(WebLifecycle.getLifecycleScript("onPageDestroy"));
    }

    protected void onWebError() {
        loadUrl("file:///android_asset/www/common/common_error.html");
    }

    @Override
    public void destroy() {
        // Removes the last queued listener task before the native view is torn down.
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        super.destroy();
    }

    /**
     * Each setter replaces any earlier listener; passing null stops that forwarding.
     */
    public void setOpenWebListener(OpenWebListener onOpenWebListener) {
        this.onOpenWebListener = onOpenWebListener;
    }

    public void setOnSetTitleListener(SetTitleListener onSetTitleListener) {
        this.onSetTitleListener = onSetTitleListener;
    }

    public void setCloseWebListener(CloseWebListener listener) {
        this.onCloseWebListener = listener;
    }

    public final void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setOnOpenWebDialogListener(OpenWebDialogListener onOpenWebDialogListener) {
        this.onOpenWebDialogListener = onOpenWebDialogListener;
    }

    public void setOnSetTitleBarListener(SetTitleBarListener onSetTitleBarListener) {
        this.onSetTitleBarListener = onSetTitleBarListener;
    }

    public void setOnSetStatusBarListener(SetStatusBarListener onSetStatusBarListener) {
        this.onSetStatusBarListener = onSetStatusBarListener;
    }

    public void setOnSetBottomBarListener(SetBottomBarListener onSetBottomBarListener) {
        this.onSetBottomBarListener = onSetBottomBarListener;
    }
}
