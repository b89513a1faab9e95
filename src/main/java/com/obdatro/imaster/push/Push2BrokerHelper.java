/*
 * Registers and deregisters this device's LeanCloud installation id with the backend through two
 * requests. bind and unBind each build a JSON body from the stored login user id, the current
 * installation id and the Android device-type constant. Each then adds a token with
 * NetUtil.addToken and posts the body through QuotationApplication.doVolleyRequest. Both do
 * nothing when AppUtils.sdkHighThan(18) is false. The listeners are empty, so neither success nor
 * failure reaches the caller. One lazily created instance is shared through getInstance.
 */
package com.obdatro.imaster.push;

import cn.leancloud.AVInstallation;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Push2BrokerHelper {

    private static final String TAG = "Push2BrokerHelper";
    private static final boolean DEBUG = true;

    /**
     * 绑定 installation id URL
     */
    private static final String URL_REQUEST_BIND_INSTALLATION_ID_BROKER_SERVER = NetUtils.getBaseUrl() + "syspushtoken/registerdevice";

    /**
     * 解绑 installation id URL
     */
    private static final String URL_REQUEST_UNBIND_INSTALLATION_ID_BROKER_SERVER = NetUtils.getBaseUrl() + "syspushtoken/exitdevice";

    /**
     * Device-type codes for the "device_type" field; only DEVICE_TYPE_ANDROID is sent by this
     * class.
     */
    public static final int DEVICE_TYPE_IOS = 1;
    public static final int DEVICE_TYPE_ANDROID = 2;

    private static Push2BrokerHelper instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Push2BrokerHelper getInstance() {
        if (instance == null) {
            instance = new Push2BrokerHelper();
        }
        return instance;
    }

    private Push2BrokerHelper() {

    }

    public void bind() {
        // Below this SDK check the method returns before any body is built or any request is sent.
        if (!AppUtils.sdkHighThan(18)) {
            return;
        }

        // 绑定
        JSONObject jsonObject = new JSONObject();
        try {
            // Falls back to an empty user_id when no "login_userID" is stored, so a logged-out
            // device still sends a request.
            jsonObject.put("user_id", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
            jsonObject.put("device_id", AVInstallation.getCurrentInstallation().getInstallationId());
            jsonObject.put("device_type", DEVICE_TYPE_ANDROID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is added after the three fields, so it travels in the same body.
        NetUtil.addToken(jsonObject);
        // Both callbacks are empty, so the result is discarded and a failed bind is not retried.
        QuotationApplication.doVolleyRequest(URL_REQUEST_BIND_INSTALLATION_ID_BROKER_SERVER, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int reqType, String base64Content, JSONObject content) {

            }

            @Override
            public void onRequestFail(String msg) {
            }
        });
    }

    /**
     * Same body and flow as bind; only the target URL differs.
     */
    public void unBind() {
        if (!AppUtils.sdkHighThan(18)) {
            return;
        }

        // 解绑定 installation id
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
            json.put("device_id", AVInstallation.getCurrentInstallation().getInstallationId());
            json.put("device_type", DEVICE_TYPE_ANDROID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addToken(json);
        QuotationApplication.doVolleyRequest(URL_REQUEST_UNBIND_INSTALLATION_ID_BROKER_SERVER, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int reqType, String base64Content, JSONObject content) {

            }

            @Override
            public void onRequestFail(String msg) {

            }
        });
    }

}
