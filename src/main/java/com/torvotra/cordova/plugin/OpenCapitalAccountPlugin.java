/*
 * Cordova plugin that answers two actions from web content. One returns the stored login phone
 * number at once. The other posts the JS arguments plus the common request fields to the
 * cuser/saveidentity endpoint and reports the outcome later through the callback. Any other action
 * returns false.
 */
package com.torvotra.cordova.plugin;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenCapitalAccountPlugin extends CordovaPlugin {
    private final String ACTION_GET_MASTER_LOGIN_MOBILE = "action_get_master_login_mobile";
    private final String ACTION_REPLAY_SERVICE_ID_NO = "action_replay_service_id_no";
    @Override
    public boolean execute(String action, String rawArgs, final CallbackContext callbackContext) throws JSONException {
        XLog.d("----------------------call plugin");
        XLog.d("----------------------call action="+action);
        XLog.d("----------------------call rawArgs="+rawArgs);

        if (ACTION_GET_MASTER_LOGIN_MOBILE.equals(action)) {
            String phoneNum = PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone");
            PluginResult result = new PluginResult(PluginResult.Status.OK, phoneNum);
            XLog.d("----------------------call plugin");
            callbackContext.sendPluginResult(result);
        }else if (ACTION_REPLAY_SERVICE_ID_NO.equals(action)) {
            // rawArgs must be the text of a JSON object; anything else throws JSONException out of
            // execute.
            JSONObject param = new JSONObject(rawArgs);
            NetUtil.addToken(param);
            String url = NetUtils.getBaseUrl() + "cuser/saveidentity";
            // The request runs asynchronously and execute returns true at once; the callback later
            // gets OK with no payload on success, or an error carrying the failure message.
            QuotationApplication.getApp().doVolleyRequest(url, param, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int code, String msg, JSONObject data) {
                    XLog.d("----------------------replay success");
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }

                @Override
                public void onRequestFail(String msg) {
                    XLog.d("----------------------replay fail");
                    callbackContext.error(msg);
                }
            });
        } else {
            // False tells Cordova the action is not handled here.
            return false;
        }
        return true;
    }
}
