/*
 * Starts a two-way video session from a web page and relays its outcome back. handleAction
 * registers this object with EventBus, copies nine business fields from params, and launches
 * OpenTwoWayVideoActivity with them as extras when the view's context is an Activity. The result
 * arrives as one of four events. Each handler sends a JSON reply carrying the stored callbackKey
 * to a SimpleWebView and then unregisters.
 */
package com.obdatro.business.browser.action.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.business.opening.event.TwoWayVideoCancellEvent;
import com.obdatro.business.opening.event.TwoWayVideoFailEvent;
import com.obdatro.business.opening.event.TwoWayVideoRejectEvent;
import com.obdatro.business.opening.event.TwoWayVideoSuccessEvent;
import com.obdatro.business.opening.ui.OpenTwoWayVideoActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 两路视频
 */
public class OpenTwoWayVideoAction implements IWebAction {

    /**
     * These fields are filled from params and read back when building the intent. If params is
     * missing they keep the values from an earlier call on this instance, or stay null.
     */
    private String callbackKey;
    private String busType;
    private String prodCode;
    private String prodTaNo;
    private String postId;
    private String clientId;
    private String batchNo;
    private String operatorName;
    private String operatorIdNo;
    private String idPic;
    private WebView view;

    @Override
    public void handleAction(WebView view, String message) {
        this.view = view;
        // The isRegistered check keeps a repeated call on the same instance from registering it
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        try {
            JSONObject jsonObject = new JSONObject(message);
            callbackKey = jsonObject.optString("callbackKey");

            JSONObject paramsJO = jsonObject.optJSONObject("params");

            if (paramsJO != null) {
                busType = paramsJO.optString("bus_type");
                prodCode = paramsJO.optString("prodCode");
                prodTaNo = paramsJO.optString("prodTaNo");
                postId = paramsJO.optString("postId");
                clientId = paramsJO.optString("client_id");
                batchNo = paramsJO.optString("batchNo");
                operatorName = paramsJO.optString("operatorName");
                operatorIdNo = paramsJO.optString("operatorIdNo");
                idPic = paramsJO.optString("idPic");
            }

        } catch (JSONException e) {
            // A malformed message unregisters before rethrowing, so the failed call leaves no
            // subscription behind.
            EventBus.getDefault().unregister(this);
            throw new RuntimeException(e);
        }

        // Starting the screen needs an Activity context. Otherwise the subscription is dropped at
        // once and the page gets no reply.
        if (view.getContext() instanceof Activity) {
            Intent intent = new Intent(view.getContext(), OpenTwoWayVideoActivity.class);
            intent.putExtra("busType", busType);
            intent.putExtra("prodCode", prodCode);
            intent.putExtra("prodTaNo", prodTaNo);
            intent.putExtra("postId", postId);
            intent.putExtra("clientId", clientId);
            intent.putExtra("batchNo", batchNo);
            intent.putExtra("operatorName", operatorName);
            intent.putExtra("operatorIdNo", operatorIdNo);
            intent.putExtra("idPic", idPic);
            view.getContext().startActivity(intent);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public String getName() {
        return "browser_openTwoWayVideo";
    }

    /**
     * Failure and cancel both report errorCode -1, rejection reports 10001, and success reports 0.
     */
    public void onEvent(TwoWayVideoFailEvent event) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", -1);
        json.addProperty("callbackKey", callbackKey);
        // These replies are sent even when callbackKey is empty, and the unregister runs even when
        // the view is not a SimpleWebView.
        if (view instanceof SimpleWebView) {
            ((SimpleWebView) view).eventCallback(json.toString());
        }
        EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
    }

    public void onEvent(TwoWayVideoCancellEvent event) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", -1);
        json.addProperty("callbackKey", callbackKey);
        if (view instanceof SimpleWebView) {
            ((SimpleWebView) view).eventCallback(json.toString());
        }
        EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
    }

    public void onEvent(TwoWayVideoRejectEvent event) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", 10001);
        json.addProperty("callbackKey", callbackKey);
        if (view instanceof SimpleWebView) {
            ((SimpleWebView) view).eventCallback(json.toString());
        }
        EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
    }

    public void onEvent(TwoWayVideoSuccessEvent event) {
        JSONObject json = new JSONObject();
        try {
            // The flow id is read from key-value storage under TWO_WAY_VIDEO_USEID and the key is
            // removed after reading. Any exception abandons the reply, but the unregister below
            // still runs.
            String cmsFlowId = Storage.kv().getStr("TWO_WAY_VIDEO_USEID");
            json.put("errorCode", 0);
            JSONObject responseJson = new JSONObject();
            responseJson.put("cmsFlowId", cmsFlowId);
            Storage.kv().removeKey("TWO_WAY_VIDEO_USEID");

            json.put("response", responseJson);
            json.put("callbackKey", callbackKey);
            if (view instanceof SimpleWebView) {
                ((SimpleWebView) view).eventCallback(json.toString());
            }
        } catch (Exception e) {
        }
        EventBus.getDefault().unregister(this);// 处理完成，取消事件监听
    }
}
