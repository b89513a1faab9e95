/*
 * Asks the server whether a user, identified by a phone number or an account identifier, still has
 * to sign a privacy agreement, and reports a page URL through PolicyCallback. The three public
 * methods differ only in the type code ("0", "1" or "2") they pass to requestPolicy, which encodes
 * the number, adds the login token and posts to the check endpoint. On success the callback fires
 * only when signing is needed; on a failed request it fires with a locally built fallback path.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.content.Context;

import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyReqManager {

    /**
     * sp h5协议版本
     * */
    private static final String SP_KEY_PRIVACY_VERSION = "privacy_version";

    /**
     * 查询手机号协议
     * @param phoneNumber 手机号
     * */
    public static void requestMobilePolicy(Context context, String phoneNumber, PolicyCallback callback){
        requestPolicy(context, "0", phoneNumber, callback);
    }

    /**
     * 查询资金账号协议
     * @param masterNumber 资金账户标识
     * */
    public static void requestCapitalPolicy(Context context, String masterNumber, PolicyCallback callback){
        requestPolicy(context, "1", masterNumber, callback);
    }

    /**
     * 查询两融账户协议
     * @param masterNumber 资金账户标识
     * */
    public static void requestMarginPolicy(Context context, String masterNumber, PolicyCallback callback){
        requestPolicy(context, "2", masterNumber, callback);
    }

    private static void requestPolicy(Context context, String type, String number, PolicyCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            // The number is Base64-encoded without line breaks; if building the JSON throws, the
            // error is only printed and the request is still sent with whatever fields were set.
            jsonObject.put("number", Base64Util.encodeNoWrap(number));
            jsonObject.put("type", type);
            NetUtils.addToken(jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/checkuserprivacypotocol", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject result) {
                if (status == 0 && result != null) {
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
//                        是否需要签署
                        if (callback != null) {
                            String sign = data.optString("sign", "");
                            // Only sign "0" triggers the callback; any other value, a missing sign
                            // (read as ""), a missing data object or a non-zero status leaves the
                            // callback uncalled, so callers must not wait on it.
                            if ("0".equals(sign)) {
                                String url = data.optString("url", "");
                                callback.onResponse(true, url);
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                if (callback != null) {
                    // Falls back to the page named by the stored privacy version, default
                    // "capp_privacy_v2.6", giving "sysstatic/getonepage?title=capp_privacy_v2.6";
                    // the path is relative, with no base URL prepended, and isRequestSuccess is
                    // still true.
                    String spKeyPrivacyVersion = PreferencesUtils.getString(context, SP_KEY_PRIVACY_VERSION, "capp_privacy_v2.6");
                    callback.onResponse(true, "sysstatic/getonepage?title=" + spKeyPrivacyVersion);
                }
            }
        });
    }

    public interface PolicyCallback{
        void onResponse(boolean isRequestSuccess, String noticeUrl);
    }
}
