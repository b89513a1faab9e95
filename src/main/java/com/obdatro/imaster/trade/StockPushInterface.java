/*
 * Requests the daily pushed messages from the server and hands a parsed, non-empty list to the
 * caller. The isFirstLoad parameter is "1" when the caller asks for it or when the stored
 * login_master_mark preference is true. That preference is reset to false whenever "1" is sent, so
 * a stored mark counts for one request only. StockPushMsgParser reads the response.
 */
package com.obdatro.imaster.trade;

import android.app.Activity;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 接收不同种类的消息推送
 */
public class StockPushInterface {
    public static void getPushStockInfo(final Activity activity, boolean isFirstLoad, final StockPushCallback callback) {
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        try {
            if (isFirstLoad) {
                params.put("isFirstLoad", "1");
                PreferencesUtils.putBoolean(activity,  "login_master_mark", false);
            } else {
                boolean firstLogin_port = PreferencesUtils.getBoolean(activity, "login_master_mark", false);
                if (firstLogin_port) {
                    params.put("isFirstLoad", "1");
                    PreferencesUtils.putBoolean(activity, "login_master_mark", false);
                } else {
                    params.put("isFirstLoad", "0");
                }
            }
        } catch (Exception e) {

        }
        String url = NetUtils.getBaseUrl() + "message/getdailymessage";

        NetUtils.doVolleyRequest(url, params, new INetCallback<StockPushMsgParser>() {
            @Override
            public void onOk(StockPushMsgParser stockPushMsgParser) {
                if (stockPushMsgParser != null) {
                    ArrayList<StockPushMsgBean> msgList = stockPushMsgParser.getPushList();
                    // A missing or empty list calls nothing, so success never receives an empty
                    // list.
                    if (msgList != null && msgList.size() > 0) {
                        callback.success(msgList);
                    }
                }
            }

            @Override
            public void onFail(StockPushMsgParser stockPushMsgParser) {
                // 失败不处理
            }
        }, new StockPushMsgParser());
    }

    public interface StockPushCallback {
        void success(ArrayList<StockPushMsgBean> list);
    }

}
