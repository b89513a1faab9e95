/*
 * Sends a trading-account login request and reports the outcome through a caller-supplied
 * callback. doCapitalLogin picks one of two endpoints from the account id's first character and
 * builds a JSON body. The body holds the account id (Base64), password, device info and an
 * optional verification code and phone. It then issues an asynchronous request through the
 * application object. The listener logs each attempt with the password removed, then maps the
 * response code to save, bind-phone or error callbacks. A failed request posts an error event only
 * while the network is up.
 */
package com.torvotra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.common.R;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.event.TradeRequestErrorEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.RSAUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录工具类
 */

public class LoginRequestHelper {

    /**
     * Hooks the login flow calls back into. isPageDestroy is checked after a response so no UI
     * work is done for a closed page. dismissDialog is called on each outcome of a request that
     * was sent, and also when building the body fails.
     */
    public interface capLoginCallback{
        void dismissDialog();
        void saveLoginInfo(JSONObject result);
        void showErrorMsgDlg(String msg);
        void toBindPage(String mobileLoginNum,String msg);
        boolean isPageDestroy();
    }

    public static void doCapitalLogin(final Context context, final String vcAccountID, final String vcPin,
                                      final int lifeTime, final capLoginCallback callback) {
        // Plain login: passing null for both verification fields skips the verifyCode branch when
        // the body is built.
        doCapitalLogin(context, vcAccountID, vcPin, lifeTime, null, null, callback);
    }
    public static void doCapitalLogin(final Context context, final String vcAccountID, final String vcPin,
                                      final int lifeTime, final String verifyCode,
                                      final String mobilePhone, final capLoginCallback callback) {
        String nPartId = "1012";
        String defaultUrl = NetUtils.getTradeBaseUrl() + "cust/login";
        String javaApiUrl = EnvironmentConfig.getJavaApiUrl();
        String javaLoginUrl = javaApiUrl + "user/api/deal/login";
        String url;
        // Accounts whose id starts with "1" go to the Java API endpoint; empty or other ids use
        // the trade base URL. Example: "1088" posts to javaApiUrl + "user/api/deal/login", while
        // "2088" posts to the trade base URL + "cust/login".
        if(TextUtils.isEmpty(vcAccountID)){
            url = defaultUrl;
        } else if(vcAccountID.startsWith("1")){
            url = javaLoginUrl;
        }else{
            url = defaultUrl;
        }
        final JSONObject object = new JSONObject();
        NetUtil.addToken(object);
        try {
            String mobile = PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "");
            // A stored value equal to the literal text "null" is treated as absent. No mobilephone
            // key is sent in that case unless the verify branch adds one.
            if(!TextUtils.isEmpty(mobile) && !"null".equals(mobile)){
                object.put("mobilephone", Base64Util.encodeNoWrap(mobile));
            }
            String leanId = PreferencesUtils.getString(QuotationApplication.getApp(),
                    "leancloud_chat_id", "");
            object.put("clientId",leanId);
            object.put("tradeUrl", NetUtils.getBaseTradeUrl());
            // The same Base64 account id is sent under both accountId and custid. The password is
            // put into the body as received from the caller.
            object.put("accountId", Base64Util.encodeNoWrap(vcAccountID));
            object.put("rsaver", RSAUtils.KEY_VERSION);
            object.put("custid", Base64Util.encodeNoWrap(vcAccountID));
            object.put("password", vcPin);
            object.put("opStation", NetUtils.addOpration(context));
            object.put("lifeTime", lifeTime);
            object.put("opStation2", NetUtils.getOpstation2(context, true));
            // Both verify fields must be non-null. When they are, mobilephone is overwritten with
            // the caller's number instead of the stored one.
            if (verifyCode != null && mobilePhone != null) {
                object.put("verifyCode", verifyCode);
                object.put("mobilephone", Base64Util.encodeNoWrap(mobilePhone));
                object.put("fromwhichsys", nPartId);
            }
        } catch (Exception e) {
            // If building the body fails, no request is sent; the caller's dialog is closed and an
            // empty error message is shown.
            e.printStackTrace();
            if (callback != null) {
                callback.dismissDialog();
                callback.showErrorMsgDlg("");
            }
            return;
        }
        final long start = System.currentTimeMillis();
        final String finalUrl = url;
        QuotationApplication.getApp().doVolleyRequest(url, object, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // The progress dialog is closed before the destroyed-page check, so it is
                // dismissed even when the rest is skipped.
                if(callback!=null){
                    callback.dismissDialog();
                }
                if(callback!=null&&callback.isPageDestroy()){
                    return;
                }
                long end = System.currentTimeMillis();
                // Log tags follow the same account-id rule as the URL choice. The body is logged
                // through withoutPassword, so the password is never written to the log.
                if(TextUtils.isEmpty(vcAccountID)){
                    LogUtil.sendLog("cust/login", end - start, "errorInfo", finalUrl, withoutPassword(object), result.toString());
                } else if(vcAccountID.startsWith("1")){
                    LogUtil.sendLog("api/deal/login", end - start, "errorInfo", finalUrl, withoutPassword(object), result.toString());
                }else{
                    LogUtil.sendLog("cust/login", end - start, "errorInfo", finalUrl, withoutPassword(object), result.toString());
                }
                String mobilephone;
                // Codes 0 and 2 both count as success, but only when a data object is present; a
                // missing data object shows an empty error.
                if(0==code || 2==code) {
                    mobilephone = "";
                    JSONObject data = result.optJSONObject("data");
                    if(data != null){
                        if(callback != null){
                            callback.saveLoginInfo(data);
                        }
                    } else {
                        if(callback != null){
                            callback.showErrorMsgDlg("");
                        }
                    }

                }else if(1==code){//未绑定手机号
                    mobilephone = "";
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        mobilephone = data.optString("mobilephone", "");
                        if (!TextUtils.isEmpty(mobilephone)
                                && !"null".equals(mobilephone)) {
                            mobilephone = Base64Util
                                    .decodeNoWrap(mobilephone);
                        }
                    }
                    if(callback!=null){
                        callback.toBindPage(mobilephone,msg);
                    }
                } else {//登录失败
                    if(callback!=null){
                        callback.showErrorMsgDlg(msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                long end = System.currentTimeMillis();
                if(TextUtils.isEmpty(vcAccountID)){
                    LogUtil.sendLog("cust/login", end - start, context.getString(R.string.network_internet_error), finalUrl, withoutPassword(object), "");
                } else if(vcAccountID.startsWith("1")){
                    LogUtil.sendLog("api/deal/login", end - start, context.getString(R.string.network_internet_error), finalUrl, withoutPassword(object), "");
                }else{
                    LogUtil.sendLog("cust/login", end - start, context.getString(R.string.network_internet_error), finalUrl, withoutPassword(object), "");
                }
                // The error event is posted only while a connection exists, so a request that
                // fails with the device offline posts no event.
                if(NetUtils.isNetworkConnected(QuotationApplication.getApp())){
                    EventBus.getDefault().post(new TradeRequestErrorEvent());
                }
                // Here the error is shown before the dialog is dismissed, the reverse of the
                // success path.
                if (callback != null) {
                    callback.showErrorMsgDlg(errorMsg);
                }
                if (callback != null) {
                    callback.dismissDialog();
                }
            }
        });
    }

    /** 日志用的请求参数，不含密码 */
    private static String withoutPassword(JSONObject object) {
        try {
            // Round-trips through a string to get a separate copy, so removing the password leaves
            // the request body intact. On a parse error an empty string is logged instead.
            JSONObject copy = new JSONObject(object.toString());
            copy.remove("password");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
