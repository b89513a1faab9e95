/*
 * Wraps a WebChromeClient and forwards each WebView callback to it, falling back to
 * WebChromeClient's own behaviour only while no delegate is set. Every forwarding method checks
 * delegate at call time, so the public field can be replaced or cleared between callbacks.
 * Progress updates go to both the base class and the delegate. The openFileChooser variants reach
 * the delegate by reflection with no base-class fallback, and handleReachedMaxAppCacheSize is a
 * plain method that callers must invoke themselves.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.evtanix.lib.hxui.HXUILog;

import java.lang.reflect.Method;

public class WebChromeClientWrapper extends WebChromeClient {

    /**
     * This is the log tag used when the reflective openFileChooser call fails.
     */
    public static final String TAG = "HXUIWebChromeClientWrap";

    /**
     * 要委托的WebChromeClient
     */
    public WebChromeClient delegate;

    /**
     * A null delegate is accepted. The wrapper then acts as a plain WebChromeClient, except that
     * the file-chooser variants do nothing.
     */
    public WebChromeClientWrapper(WebChromeClient delegate){
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Unlike the other callbacks, the base class runs first and the delegate then runs as
        // well, rather than one or the other.
        super.onProgressChanged(view, newProgress);
        if(delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    public void handleReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if(delegate != null) {
            delegate.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if(delegate != null) {
            return delegate.getDefaultVideoPoster();
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if(delegate != null) {
            return delegate.getVideoLoadingProgressView();
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if(delegate != null) {
            delegate.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if(delegate != null) {
            delegate.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // This string, line and source overload forwards on its own, and the ConsoleMessage
        // overload further down forwards separately. A delegate therefore sees whichever one
        // WebView calls.
        if(delegate != null) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // If the chosen handler returns true, it takes on completing resultMsg with the new
        // window, as the WebChromeClient contract requires.
        if(delegate != null) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuotaUsed, WebStorage.QuotaUpdater quotaUpdater) {
        if(delegate != null) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuotaUsed, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuotaUsed, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if(delegate != null) {
            delegate.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if(delegate != null) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if(delegate != null) {
            delegate.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if(delegate != null) {
            // Returning true means the handler will confirm or cancel result itself. The base
            // class returns false and leaves the dialog to WebView.
            return delegate.onJsAlert(view, url, message, result);
        } else {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if(delegate != null) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        } else {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if(delegate != null) {
            return delegate.onJsConfirm(view, url, message, result);
        } else {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if(delegate != null) {
            // The same rule applies to prompts: a true return obliges the handler to answer result
            // with a value or a cancel.
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public boolean onJsTimeout() {
        if(delegate != null) {
            return delegate.onJsTimeout();
        } else {
            return super.onJsTimeout();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if(delegate != null) {
            // The request stays pending until the handler grants or denies it. Without a delegate,
            // the base class denies it.
            delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if(delegate != null) {
            delegate.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if(delegate != null) {
            delegate.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(delegate != null) {
            delegate.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if(delegate != null) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if(delegate != null) {
            delegate.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if(delegate != null) {
            delegate.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if(delegate != null) {
            // A true return obliges the handler to invoke filePathCallback later, passing null to
            // cancel.
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * 这是一个为了向前兼容而使用的方法
     */
    public void openFileChooserWithType(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // These types describe openFileChooser(ValueCallback, String, String) on the delegate.
        // They must match that declaration exactly for getMethod to find it.
        Class[] paramsType = new Class[3];
        paramsType[0] = ValueCallback.class;
        paramsType[1] = String.class;
        paramsType[2] = String.class;

        Object[] params = new Object[3];
        params[0] = uploadFile;
        params[1] = acceptType;
        params[2] = captureType;

        invokeCommonReflect(delegate, params, paramsType);
    }

    /**
     * 这是一个为了向前兼容而使用的方法
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        Class[] paramsType = new Class[1];
        paramsType[0] = ValueCallback.class;

        Object[] params = new Object[1];
        params[0] = uploadFile;

        invokeCommonReflect(delegate, params, paramsType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        openFileChooserWithType(uploadFile, acceptType, captureType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooserWithType(uploadFile, acceptType);
    }

    /**
     * 需要使用反射调用
     */
    public void openFileChooserWithType(ValueCallback<Uri> uploadFile, String acceptType) {
        // The type array must keep the same positions as params below, since getMethod matches the
        // types and invoke passes the values in that order.
        Class[] paramsType = new Class[2];
        paramsType[0] = ValueCallback.class;
        paramsType[1] = String.class;

        Object[] params = new Object[2];
        params[0] = uploadFile;
        params[1] = acceptType;

        invokeCommonReflect(delegate, params, paramsType);
    }

    public final void invokeCommonReflect(WebChromeClient object, Object[] params, Class... paramsType) {
        // With no delegate, nothing is called; unlike the other callbacks, there is no base-class
        // fallback here.
        if(object == null)
            return;
        try {
            Class cls = object.getClass();
            // getMethod sees only public methods, including inherited ones, so a delegate whose
            // openFileChooser is not public is not found.
            Method method = cls.getMethod("openFileChooser", paramsType);
            method.invoke(object, params);
        } catch (Exception e) {
            HXUILog.a(TAG, e, "commonReflect error");
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if(delegate != null) {
            // The delegate's return value decides whether the console message counts as handled.
            return delegate.onConsoleMessage(consoleMessage);
        } else {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if(delegate != null) {
            // This overload, which adds requestedOrientation, forwards separately from the
            // two-argument one, so a delegate must override whichever one WebView invokes.
            delegate.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }
}
