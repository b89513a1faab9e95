/*
 * Connects page script to a JsKeyboardManager, which both constructors create and hand this bridge
 * to. Page calls arrive through the @JavascriptInterface methods, either directly once bind has
 * registered the object or by name through invokeMethodByName, and each one forwards an input id
 * to the manager. Native-to-page updates go the other way: they are posted to the manager's
 * handler, which runs evaluateJavascript with a MyKeyboard.* command. That command goes to the
 * android WebView, or is invoked reflectively on webViewObj for the other two webview types. After
 * onDestory the manager is null, so only the guarded page-facing methods still return quietly.
 */
package com.ixdato.safekeyboard.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.ixdato.safekeyboard.interfaces.IKeyBoardApi;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * KeyboardJavaScriptBridge
 * webview中的html通过js方式将输入框信息注入给Native
 */
public class KeyboardJavaScriptBridge {
    public static final String TAG = "JavascriptBridge";
    protected Context context;
    protected WebView webView;
    protected JsKeyboardManager _jsKeyboardManager;
    /**
     * Set only by the three-argument constructor; it is reached through reflection by
     * setNebulH5JSInputValue and setX5JSInputValue, and never through the webView field.
     */
    protected Object webViewObj;
    /**
     * 0 for the android WebView constructor, 1 from bindNebulaH5App, 2 from bindX5App; onDestory
     * resets it to 0.
     */
    private int webviewType;

    /**
     * webView stays null on this path, so the methods that call webView.evaluateJavascript need
     * the two-argument constructor instead.
     */
    public KeyboardJavaScriptBridge(Context context, Object webViewObj, int webviewType) {
        this.context = context;
        this.webviewType = webviewType;
        this.webViewObj = webViewObj;
        this.createJSKeyboardManager();
    }

    public static KeyboardJavaScriptBridge bind(Context context, WebView webView) {
        return bind(webView, new KeyboardJavaScriptBridge(context, webView));
    }

    /**
     * Only builds the bridge; unlike bind it adds no JavaScript interface to any webview.
     */
    public static KeyboardJavaScriptBridge bindNebulaH5App(Context context, Object webViewobj) {
        return new KeyboardJavaScriptBridge(context, webViewobj, 1);
    }

    public static KeyboardJavaScriptBridge bindX5App(Context context, Object webViewobj) {
        return new KeyboardJavaScriptBridge(context, webViewobj, 2);
    }

    private static void removeJavascriptInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Page script can then call, for example, NKeyboard.onNativeBindFocus(id); the same instance
     * passed in is returned.
     */
    public static KeyboardJavaScriptBridge bind(WebView webView, KeyboardJavaScriptBridge javascriptInterface) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(javascriptInterface, "NKeyboard");
        return javascriptInterface;
    }

    // 按方法名反射调用本类中参数全为String且标注了@JavascriptInterface的方法
    void invokeMethodByName(String methodName, Object... args) {
        // The signature is args.length Strings, e.g. two args give (String, String).
        // getDeclaredMethod sees only methods declared on the runtime class itself. A varargs
        // method such as getNativeConfigByAction has a String[] last parameter and so is never
        // matched.
        try {
            Class[] classes = new Class[args.length];
            Arrays.fill(classes, String.class);
            Method method = this.getClass().getDeclaredMethod(methodName, classes);
            // The annotation check limits name-based calls to methods already exposed to page
            // script.
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return;
            }
            method.invoke(this, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public KeyboardJavaScriptBridge(Context context, WebView webView) {
        this.webviewType = 0;
        this.context = context;
        this.webView = webView;
        this.createJSKeyboardManager();
    }


    protected void createJSKeyboardManager() {
        this._jsKeyboardManager = new JsKeyboardManager(this);
    }

    /**
     * html输入框获得焦点时调用，native层显示对应的键盘
     *
     * @param inputId html输入框ID
     */
    @JavascriptInterface
    public void onNativeBindFocus(String inputId) {
        // Reading the field once into a local means a concurrent onDestory cannot null it between
        // the check and the call; a null manager makes the call a no-op.
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return;
        }
        manager.requestShowKeepOne(inputId);
    }

    /**
     * The configuration JSON is forwarded to the manager as an unparsed string.
     */
    @JavascriptInterface
    public void setInputConfigJSBridge(String inputId, String Configjson) {
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return;
        }
        manager.setInputConfig(inputId, Configjson);

    }

    /**
     * html输入框失去焦点时调用，native层关闭对应的键盘
     *
     * @param inputId html输入框ID
     */
    @JavascriptInterface
    public void onNativeBindBlur(String inputId) {
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return;
        }
        manager.requestDismiss(inputId);
    }


    /**
     * Returns null to page script once the bridge is destroyed.
     */
    @JavascriptInterface
    public String getNativeKeyboardText(String inputId) {
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return null;
        }
        return manager.getKeyboardTextByInputId(inputId);
    }

    /**
     * The length comes back to page script as a string, not a number.
     */
    @JavascriptInterface
    public String getNativeKeyboardLength(String inputId) {
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return null;
        }
        return manager.getKeyboardLengthByInputId(inputId);
    }

    @JavascriptInterface
    public void setNativeKeyboardEmpty(String inputId) {
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return;
        }
        manager.setKeyboardEmptyByInputId(inputId);
    }

    @JavascriptInterface
    public void setNativeKeyboardHide(String inputId) {
        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return;
        }
        manager.setKeyboardHideByInputId(inputId);
    }

    /**
     * Forwards action and any extra strings unchanged; null once destroyed.
     */
    @JavascriptInterface
    public String getNativeConfigByAction(String inputId, String action, String... params) {

        JsKeyboardManager manager = _jsKeyboardManager;
        if (manager == null) {
            return null;
        }
        return manager.getNativeConfigByAction(inputId, action, params);
    }


    /**
     * 调用页面中的 MyKeyboard.setInputValueByIdFromNative(id, value)
     *
     * @param id    html输入框ID
     * @param value 输入框的值
     */
    public void setJSInputValue(final String id, final CharSequence value) {
        // Posting to the manager's handler runs evaluateJavascript on that handler's looper
        // thread, not on the caller's thread.
        _jsKeyboardManager._handler.post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns each value into an escaped JavaScript string literal,
                // e.g. a"b becomes "a\"b". String.valueOf makes a null id or value the text null.
                final String jscmd = "MyKeyboard.setInputValueByIdFromNative(" + JSONObject.quote(String.valueOf(id)) + ","
                        + JSONObject.quote(String.valueOf(value)) + ")";

                // The script result is cast to String and passed to an empty handler, so it is
                // discarded.
                webView.evaluateJavascript(jscmd, new android.webkit.ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        String result = (String) o;
                        handleResult(result);
                    }

                    public void handleResult(String message) {
                    }
                });
            }
        });
    }


    public void requestHtmlInputFocus(final String id) {
        _jsKeyboardManager._handler.post(new Runnable() {
            @Override
            public void run() {

                // Same posting and quoting as setJSInputValue, with only the id passed.
                final String jscmd = "MyKeyboard.setInputFocusFromNative(" + JSONObject.quote(String.valueOf(id)) + ")";


                webView.evaluateJavascript(jscmd, new android.webkit.ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        String result = (String) o;
                        handleResult(result);
                    }

                    public void handleResult(String message) {
                    }
                });
            }
        });
    }

    public void requestHtmlInputBlur(final String id) {
        _jsKeyboardManager._handler.post(new Runnable() {
            @Override
            public void run() {
                final String jscmd = "MyKeyboard.setInputBlurFromNative(" + JSONObject.quote(String.valueOf(id)) + ")";

                webView.evaluateJavascript(jscmd, new android.webkit.ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        String result = (String) o;
                        handleResult(result);
                    }

                    public void handleResult(String message) {
                    }
                });
            }
        });
    }

    /**
     * These queries and commands dereference _jsKeyboardManager without a check, so they must not
     * be called after onDestory.
     */
    public boolean keyboardHasShow() {
        return _jsKeyboardManager.keyboardHasShow();
    }

    public IKeyBoardApi findShowInputField() {
        return _jsKeyboardManager.findShowInputField();
    }

    public boolean keyboardHasShow(String inputId) {

        return _jsKeyboardManager.keyboardHasShow(inputId);
    }

    public void destoryAllKeyboard() {
        _jsKeyboardManager.requestDestoryAll();
    }

    public void hideAllKeyboard() {
        _jsKeyboardManager.requestHideAll();
    }

    /**
     * Keyboards are destroyed while the manager still exists. Queued handler work is then cleared,
     * so that no posted script command runs after the references below are nulled.
     */
    public void onDestory() {
        destoryAllKeyboard();
        _jsKeyboardManager._handler.removeCallbacksAndMessages(null);
        this.webView = null;
        this.context = null;
        this._jsKeyboardManager = null;
        this.webViewObj = null;
        this.webviewType = 0;
    }

    public void setNebulH5JSInputValue(final String id, final CharSequence value) {

        {
            _jsKeyboardManager._handler.post(new Runnable() {
                @Override
                public void run() {
                    final String jscmd = "MyKeyboard.setInputValueByIdFromNative(" + JSONObject.quote(String.valueOf(id)) + ","
                            + JSONObject.quote(String.valueOf(value)) + ")";
                    // 拿到 webview 对象的 class
                    Class clazz = webViewObj.getClass();
                    try {
                        // getMethod finds public methods, inherited ones included; if the object
                        // has no evaluateJavascript(String, ValueCallback), the exception is
                        // printed and no value reaches the page.
                        Method evaluateJavascriptMethod = clazz.getMethod("evaluateJavascript", String.class, ValueCallback.class);
                        evaluateJavascriptMethod.setAccessible(true);
                        evaluateJavascriptMethod.invoke(webViewObj, jscmd, new android.webkit.ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String o) {
                                String result = o;
                                handleResult(result);
                            }

                            public void handleResult(String message) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    public void setX5JSInputValue(final String id, final CharSequence value) {

        {
            _jsKeyboardManager._handler.post(new Runnable() {
                @Override
                public void run() {
                    final String jscmd = "MyKeyboard.setInputValueByIdFromNative(" + JSONObject.quote(String.valueOf(id)) + ","
                            + JSONObject.quote(String.valueOf(value)) + ")";
                    // 拿到 webview 对象的 class
                    Class clazz = webViewObj.getClass();
                    try {
                        // The lookup uses the com.tencent.smtt.sdk ValueCallback type, so it
                        // matches only webview objects declaring that signature; the script result
                        // is ignored.
                        Method evaluateJavascriptMethod = clazz.getMethod("evaluateJavascript", String.class, com.tencent.smtt.sdk.ValueCallback.class);
                        evaluateJavascriptMethod.setAccessible(true);
                        evaluateJavascriptMethod.invoke(webViewObj, jscmd, new com.tencent.smtt.sdk.ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    protected Context getContext() {
        return context;
    }

    public int getWebviewType() {
        return webviewType;
    }

    public JsKeyboardManager getjsKeyboardManager() {
        return _jsKeyboardManager;
    }

    public void setCreateJavaInputListener(OnCreateJavaInputListener createJavaInputListener) {
        this.createJavaInputListener = createJavaInputListener;
    }

    OnCreateJavaInputListener createJavaInputListener;

    /**
     * Receives the page input id together with the native text field made for it.
     */
    public interface OnCreateJavaInputListener {
        void onCreate(String inputId, NKeyBoardTextField nKeyBoardTextField);
    }

}
