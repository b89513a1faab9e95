package com.obdatro.imaster.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdatro.imaster.event.WebUrlErrorEvent;
import com.obdatro.imaster.utils.AppUtils;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImasterWebView extends WebView {
    /**
     * Page loaded by onWebError; since its path is under /android_asset/ and has no "..",
     * isBlockedFileUrl lets it through.
     */
    public static final String ERROR_PAGE ="file:///android_asset/www/common/common_error.html"; // H5页面
    /**
     * Scheme prefix that marks a navigation as a call into native code rather than a page load.
     */
    private final String JS_CALL="js-call://";

    /**
     * Handlers keyed by the WebCallAction codes; the map holds one handler per key, so a later
     * registerAction with the same key replaces the earlier one.
     */
    private Map<Integer, WebCallAction> actions = new HashMap<>();
    private Context context;

    public ImasterWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ImasterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ImasterWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    public void reload(){
        super.reload();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(9)
    protected void init() {
        // Software rendering is switched on only for API 26 and 27 (O and O_MR1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings websetting = this.getSettings();
        // setMixedContentMode exists only from API 21; catching Throwable also covers the
        // NoSuchMethodError that older devices would raise, so the settings that follow still
        // apply.
        try {
            websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }catch (Throwable e){
            e.printStackTrace();
        }
        websetting.setJavaScriptEnabled(true);
        websetting.setUseWideViewPort(false);
        websetting.setLoadWithOverviewMode(false);
        websetting.setSupportZoom(false);
        websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        websetting.setDomStorageEnabled(true);
        websetting.setAllowFileAccess(true);
        websetting.setSavePassword(false);
        websetting.setAllowFileAccessFromFileURLs(true);
        websetting.setAllowUniversalAccessFromFileURLs(true);
        enableRemoteDebugging();
        // 设置UA信息
        websetting.setUserAgentString(websetting.getUserAgentString()+" Jz Imaster Android V"+ AppUtils.getVersionCode(getContext()));

        //处理js后台可以获取java所有对象的远程漏洞。
        //该漏洞是因为WebView默认自带一个"searchBoxJavaBridge_"的接口和移除不安全的系统隐藏接口"searchBoxJavaBridge_", "accessibility", "accessibilityTraversal"开启js调用就可以远程获取这些对象。
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        //清除缓存
        clearCache(true);
        this.setWebViewClient(new WebViewClient() {
            // about:blank is loaded first so the WebView's built-in error screen does not stay
            // visible, then onWebError loads the H5 error page, and WebUrlErrorEvent(true) tells
            // subscribers the load failed.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { //网页打开失败的回调
                view.loadUrl("about:blank"); // 避免出现默认的错误界面
                onWebError(); //处理自定义的错误界面
                EventBus.getDefault().post(new WebUrlErrorEvent(true));
            }

            // Request-based overload used from API 24; the String overload below repeats the same
            // logic for older versions, so a change to one must be made in both.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Posted before anything else, so every navigation, even a js-call or tel: one,
                // reports the error state as cleared.
                EventBus.getDefault().post(new WebUrlErrorEvent(false));
                String url = request.getUrl().toString();
                if (url.startsWith(JS_CALL)) {
                    url = url.replaceAll(JS_CALL, "");
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("ImasterWebView", "=js-call=> length " + url.length());
                    handleWebViewCallback(url);
                    // Returning true keeps the WebView from trying to load the js-call URL itself.
                    return true;
                } else if (url.startsWith("tel:")) {
                    // The tel: URL is wrapped as {"url":"tel:..."} for the ACTION_PHONE_CALL
                    // handler; with no handler registered the link is consumed and nothing
                    // happens.
                    WebCallAction action = actions.get(WebCallAction.ACTION_PHONE_CALL);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("url", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (action != null) {
                        action.handleWebAction(ImasterWebView.this, object);
                    }
                    return true;
                }
                // file: URLs that fail the asset check are dropped without loading and without any
                // error page.
                if (isBlockedFileUrl(url)) {
                    return true;
                }
                // Every other URL is loaded into this same view and true is returned, so links are
                // never handed to another app from here.
                view.loadUrl(url);
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                EventBus.getDefault().post(new WebUrlErrorEvent(false));
                if (url.startsWith(JS_CALL)) {
                    url = url.replaceAll(JS_CALL, "");
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("ImasterWebView", "=js-call=> length " + url.length());
                    handleWebViewCallback(url);
                    return true;
                } else if (url.startsWith("tel:")) {
                    WebCallAction action = actions.get(WebCallAction.ACTION_PHONE_CALL);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("url", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (action != null) {
                        action.handleWebAction(ImasterWebView.this, object);
                    }
                    return true;
                }
                if (isBlockedFileUrl(url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pageLoaded fires after every finished load, not only the first, so listeners
                // must tolerate repeated calls.
                if(listener!=null){
                    listener.pageLoaded();
                }
            }
        });

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(listener!=null){
                    listener.titleReceived(title);
                }
            }

            // These openFileChooser overloads carry no @Override because WebChromeClient declares
            // no such public methods; each one only forwards to the listener when one is
            // registered.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if(listener!=null){
                    listener.openFileChooser(valueCallback);
                }
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                if(listener!=null){
                    listener.openFileChooser(valueCallback, acceptType);
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                if(listener!=null){
                    listener.openFileChooser(valueCallback, acceptType, capture);
                }
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                if(listener!=null){
                    listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                // Returns true even when no listener is registered; returning true tells the
                // WebView that filePathCallback will be answered by whoever received it.
                return true;
            }
        });
    }
    /**
     * Pending chooser callbacks, one for a single Uri and one for a Uri array; fileCallback(Uri)
     * answers whichever is set and then clears it, so each is answered at most once.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;

    public static boolean isBlockedFileUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String path = uri.getPath();
        return path == null || !path.startsWith("/android_asset/") || path.contains("..");
    }

    /**
     * When both callbacks are set, the multi-file one wins and receives the Uri in a one-element
     * array; when neither is set, the call does nothing.
     */
    public void fileCallback(Uri uri) {
        if(filesCallback!=null) {
            filesCallback.onReceiveValue(new Uri[]{uri});
            filesCallback = null;
        }else if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
    }
    private WebViewListener listener;
    /**
     * Holds one listener only; a new registration replaces the old one, and passing null stops all
     * forwarding.
     */
    public void registerWebViewListener(WebViewListener listener){
        this.listener=listener;
    }

    /**
     * Codes come from WebCallAction; the same key is looked up both for js-call "action" values
     * and for the error codes that errorInterrupt accepts.
     */
    public void registerAction(int actionParams, WebCallAction action) {
        actions.put(actionParams, action);

    }
    /**
     * 处理都按钮event 事件
     * @param url
     */
    private void handleWebViewCallback(String url) {
        // An empty payload is ignored. The whole parsed object, "code" and "action" included, is
        // handed to the chosen handler.
        if (!TextUtils.isEmpty(url)) {
            try {
                JSONObject object = new JSONObject(url);
                // optInt yields 0 when "code" is absent, and "action" falls back to -1, a value
                // that no WebCallAction constant uses, so a payload without "action" finds no
                // handler unless someone registered -1.
                int actionParams = object.optInt("code");
                int action =  object.optInt("action",-1);
                // Only the codes accepted by errorInterrupt choose the handler by "code"; any
                // other code is replaced by "action". For example, {"code":-1000,"action":12} goes
                // to the handler for -1000, while {"code":5,"action":12} goes to the one for 12.
                if(!errorInterrupt(actionParams)){
                    actionParams = action;
                }
                WebCallAction webCallAction = actions.get(actionParams);
                if (webCallAction != null) {
                    webCallAction.handleWebAction(this, object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs a listener that consumes every long press, so the WebView's default long-press
     * handling does not run; nothing here removes it again.
     */
    public void cancelLongClick() {
        this.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableRemoteDebugging() {
    }


    /**
     * Protected so a subclass can show its own error page; onReceivedError calls it after
     * about:blank has been loaded.
     */
    protected void onWebError(){
        loadUrl(ERROR_PAGE);
    }


    /**
     * Decides whether handleWebViewCallback dispatches by "code" instead of "action"; it returns
     * true only for -2000, -3000, -1100 and -1000.
     */
    private boolean errorInterrupt(int errorCode) {
        boolean handle = false;
        switch (errorCode) {
            case -2000:
            case -3000:
            case -1100:
            case -1000:{
                handle = true;
                break;
            }
            default:break;
        }
        return handle;
    }
}
