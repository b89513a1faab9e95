/*
 * Registers the listeners gathered in HxCommunicationHooker on an HQConnectionConfig taken from
 * its own ServiceConfig, and bridges JavaScript events. onEventAction notifies HxJsBridgeHooker
 * listeners and, when given a WebView, keeps a soft reference to it along with the callback id and
 * handler name. onActionCallBack later uses that stored state to build a JSON reply. The reply is
 * built only when an onEventAction call with a non-null WebView came first and that WebView has
 * not since been reclaimed.
 */
package com.evtanix.logaly.socket;

import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.lib.communication.IConnectionStatusListener;
import com.evtanix.lib.communication.IDataSentAndReceivedListener;
import com.evtanix.lib.communication.IDataStateListener;
import com.evtanix.lib.communication.IResponseHandler;
import com.evtanix.lib.communication.ServiceConfig;
import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.connections.hq.HQConnectionConfig;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.logaly.jsbridge.HxJsBridgeHooker;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketTest {
    private final ServiceConfig serviceConfig = new ServiceConfig();
    /**
     * Fetched once at construction, so every add method registers on this same config instance.
     */
    private final HQConnectionConfig config = serviceConfig.getConnectionConfig(HQConnectionConfig.class);
    /**
     * A SoftReference lets the garbage collector reclaim the WebView under memory pressure, which
     * is why each use rechecks get().
     */
    private SoftReference<WebView> mWebViewRef = null;
    private String mCallBackId = null;
    //JavaScript中的注册的handlerName
    private String mHandlerName = null;

    /**
     * Copies each static list from HxCommunicationHooker onto the config in a fixed order, reading
     * only the entries present at the time of the call.
     */
    private void add() {
        for (int i = 0; i < HxCommunicationHooker.responseHandlers.size(); i++) {
            addResponseHandler(HxCommunicationHooker.responseHandlers.get(i));
        }
        for (int i = 0; i < HxCommunicationHooker.dataStateListeners.size(); i++) {
            addDataStateListener(HxCommunicationHooker.dataStateListeners.get(i));
        }
        for (int i = 0; i < HxCommunicationHooker.connectionStatusListeners.size(); i++) {
            addConnectionStatusListener(HxCommunicationHooker.connectionStatusListeners.get(i));
        }
        for (int i = 0; i < HxCommunicationHooker.serverChangeListeners.size(); i++) {
            addServerChangeListener(HxCommunicationHooker.serverChangeListeners.get(i));
        }
        for (int i = 0; i < HxCommunicationHooker.authListeners.size(); i++) {
            addAuthListener(HxCommunicationHooker.authListeners.get(i));
        }

        // These entries resolve to the addDataStateListener overload that takes an
        // IDataSentAndReceivedListener, which calls addDataSentAndReceivedListener on the config.
        for (int i = 0; i < HxCommunicationHooker.dataSentAndReceivedListeners.size(); i++) {
            addDataStateListener(HxCommunicationHooker.dataSentAndReceivedListeners.get(i));
        }
    }


    public void addDataStateListener(IDataSentAndReceivedListener listener) {
        config.addDataSentAndReceivedListener(listener);
    }

    public void request() {
        config.removeAuthListener(new IAuthListener() {
            @Override
            public void onAuth(int i, boolean b) {

            }
        });
    }
    public void addResponseHandler(IResponseHandler listener) {
        config.addResponseHandler(listener);
    }
    public void addDataStateListener(IDataStateListener listener) {
        config.addDataStateListener(listener);
    }
    public void addAuthListener(IAuthListener listener) {
        config.addAuthListener(listener);
    }

    public void addServerChangeListener(IServerChangeListener listener) {
        config.addServerChangeListener(listener);
    }

    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        config.addConnectionStatusListener(listener);
    }

    /**
     * 通知JSBridge监听器，并记录WebView和回调id
     *
     * @param webView JSBridge
     * @param pageId  回调id
     * @param action  传给监听器的数据
     */

    public void onEventAction(WebView webView, String pageId, String action) {
        // Listeners are notified with this class's name as the event name even when webView is
        // null; only the stored state depends on webView.
        HxJsBridgeHooker.onEventAction(webView, this.getClass().getName(), pageId, action);
        if (webView != null) {
            mWebViewRef = new SoftReference<>(webView);
            this.mCallBackId = pageId;
        }
    }

    /**
     * 通知JSBridge监听器，并记录WebView、回调id和handlerName
     *
     * @param webView JSBridge
     * @param pageId  回调id
     * @param action  handlerName
     * @param message 传给监听器的数据
     */
    public void onEventAction(WebView webView, String pageId, String action, String message) {
        HxJsBridgeHooker.onEventAction(webView, this.getClass().getName(), pageId, action, message);
        if (webView != null) {
            mWebViewRef = new SoftReference<>(webView);
            this.mCallBackId = pageId;
            // Only this overload stores a handler name; after the three-argument form,
            // mHandlerName keeps its earlier value, possibly null.
            this.mHandlerName = action;
        }
    }

    /**
     * 将执行结果回传给JS端
     *
     * @param responseData 回传的数据
     * @param responseId   回调id，为空时使用mCallBackId
     */
    public void onActionCallBack(Object responseData, String responseId) {
        // Listeners get the stored callback id and the raw responseId, before the fallback below
        // is applied.
        HxJsBridgeHooker.onActionCallBack(responseData, mCallBackId, responseId);
        if (mWebViewRef != null && mWebViewRef.get() != null) {
            // Locks the reference object itself, and each onEventAction replaces it, so callbacks
            // made after a new event lock a different object.
            synchronized (mWebViewRef) {
                JSONObject json = new JSONObject();
                String script = null;
                try {
                    // A null or empty responseId falls back to the stored callback id; for
                    // example, responseId "" with mCallBackId "p1" sends "p1".
                    json.put("responseId", TextUtils.isEmpty(responseId) ? mCallBackId : responseId);
                    json.put("handlerName", mHandlerName);
                    json.put("responseData", responseData);
                    script = json.toString();
                    script = SocketTest.this.escapeString(script);
                } catch (JSONException e) {
                    // On a JSON error script stays null and nothing is sent.
                    e.printStackTrace();
                }
                // Re-read because the soft reference may have been cleared since the outer check.
                if (script != null && mWebViewRef != null && mWebViewRef.get() != null) {
                    WebView view = mWebViewRef.get();
                    if (view != null) {
                        SocketTest.this.loadJavascriptOnMainThread(view, script);
                    }
                }
            }
        }
    }
    private String escapeString(String s) {
        return s;
    }

    private void loadJavascriptOnMainThread(WebView webView, final String script) {

    }
}
