/*
 * Handles the browser_galvoTix bridge call. handleAction subscribes this object to the default
 * EventBus, stores the WebView and the raw JSON message, reads failedCount from params and passes
 * it with the view's context to the IAccount service. The result arrives later as a
 * GarraDorSuccessEvent or a GarraDorFailEvent. Both handlers parse the stored message again to get
 * callbackKey, send a reply through eventCallback when their conditions hold, and then unregister.
 * handleAction must run before either event arrives, because both handlers read the message field
 * it sets.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.garrador.GarraDorFailEvent;
import com.garrador.GarraDorSuccessEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class GalvoTixAction implements IWebAction {

    /**
     * Both fields are kept so the asynchronous event handlers can answer the same page. A later
     * handleAction call on the same instance overwrites them.
     */
    private WebView view;
    private String message;

    @Override
    public void handleAction(WebView view, String message) {
        // The isRegistered check keeps a repeated call on the same instance from registering it
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.view = view;
        this.message = message;

        // failedCount falls back to 999 when params is absent, lacks the key or holds an empty
        // string, and also when the message or the number fails to parse. For example,
        // {"failedCount":"3"} gives 3, while "abc" throws NumberFormatException, which is caught
        // below and gives 999.
        int failedCount;
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject params = jsonObject.optJSONObject("params");
            if (params != null && params.has("failedCount") && !TextUtils.isEmpty(params.getString("failedCount"))) {
                failedCount = Integer.parseInt(params.getString("failedCount"));
            } else {
                failedCount = 999;
            }
        } catch (Exception e) {
            failedCount = 999;
        }

        // With no IAccount implementation the call does nothing further, and no result is sent
        // back to the page.
        IAccount accountService = AutoServiceUtil.getServiceImpl(IAccount.class);
        if (accountService != null) {
            accountService.galvoTixAction(view.getContext(), failedCount);
        }
    }


    /**
     * 验证失败
     *
     * @param event
     */
    public void onEvent(GarraDorFailEvent event) {
        // The stored message is parsed again instead of reusing parsed fields, so a message that
        // could not be parsed in handleAction throws here as a RuntimeException.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONObject paramsJO = jsonObject.optJSONObject("params");
        String callbackKey = jsonObject.optString("callbackKey");
        // Only the value "1" allows a reply on the failure path. Without params the empty default
        // means no callback is sent and the subscription stays active.
        String needInterruptCallBack = paramsJO != null ? paramsJO.optString("needInterruptCallBack") : "";// 是否需要中断H5回调
        int errorCode = event.getErrorCode();
        // Non-zero codes below 12, negatives included, answer -2. Codes of 0 or 12 and above go to
        // the else branch and answer -1. For example, code 5 gives -2 and code 12 gives -1.
        if (errorCode != 0 && errorCode < 12) {
            if (needInterruptCallBack.equals("1")) {
                JSONObject callbackJO = new JSONObject();
                try {
                    callbackJO.put("errorCode", -2);
                    callbackJO.put("message", "");
                    callbackJO.put("callbackKey", callbackKey);
                    // The reply and the unregister both need a non-empty callbackKey and a
                    // SimpleWebView. Otherwise this instance stays subscribed and will react to
                    // the next event.
                    if (!TextUtils.isEmpty(callbackKey) && view instanceof SimpleWebView) {
                        ((SimpleWebView) view).eventCallback(callbackJO.toString());
                        EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        } else if (needInterruptCallBack.equals("1")) {
            JSONObject callbackJO = new JSONObject();
            try {
                callbackJO.put("errorCode", -1);
                callbackJO.put("message", "");
                callbackJO.put("callbackKey", callbackKey);
                if (!TextUtils.isEmpty(callbackKey) && view instanceof SimpleWebView) {
                    ((SimpleWebView) view).eventCallback(callbackJO.toString());
                    EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 验证成功
     *
     * @param event
     */
    public void onEvent(GarraDorSuccessEvent event) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The success reply carries errorCode 0 and the event's Base64 image under
        // response.photoBase64Str. needInterruptCallBack is not checked on this path.
        String callbackKey = jsonObject.optString("callbackKey");

        JSONObject responseJO = new JSONObject();
        try {
            responseJO.put("photoBase64Str", event.getBase64Img());

            JSONObject dataJO = new JSONObject();
            dataJO.put("errorCode", 0);
            dataJO.put("message", "");
            dataJO.put("response", responseJO);
            dataJO.put("callbackKey", callbackKey);
            if (!TextUtils.isEmpty(callbackKey) && view instanceof SimpleWebView) {
                ((SimpleWebView) view).eventCallback(dataJO.toString());
                EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getName() {
        return "browser_galvoTix";
    }
}
