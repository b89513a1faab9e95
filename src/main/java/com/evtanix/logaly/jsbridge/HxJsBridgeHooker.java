/*
 * Keeps a static registry of JsBridgeListener instances and passes each bridge event or callback
 * to all of them in registration order. Listeners can only be added, never removed, and a listener
 * already present by equals is not added again.
 */
package com.evtanix.logaly.jsbridge;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class HxJsBridgeHooker {
    private static final List<JsBridgeListener> jsBridgeListeners = new ArrayList<>();
    public static void addJsBridgeListener(JsBridgeListener jsBridgeListener) {
        // contains uses equals, so registering the same listener twice is a no-op and each
        // listener receives each event once.
        if (!jsBridgeListeners.contains(jsBridgeListener)) {
            jsBridgeListeners.add(jsBridgeListener);
        }
    }

    public static void onActionCallBack(Object responseData, String mCallBackId, String responseId) {
        for (int i = 0; i < jsBridgeListeners.size(); i++) {
            jsBridgeListeners.get(i).onActionCallBack(responseData, mCallBackId, responseId);
        }
    }

    public static void onEventAction(WebView view, String name, String mCallBackId,
                                                      String handlerName) {
        for (int i = 0; i < jsBridgeListeners.size(); i++) {
            jsBridgeListeners.get(i).onEventAction(view, name, mCallBackId, handlerName);
        }
    }

    /**
     * Same loop as the four-argument overload, additionally passing data to every listener.
     */
    public static void onEventAction(WebView view, String name, String mCallBackId, String handlerName, String data) {
        for (int i = 0; i < jsBridgeListeners.size(); i++) {
            jsBridgeListeners.get(i).onEventAction(view, name, mCallBackId, handlerName, data);
        }
    }
}
