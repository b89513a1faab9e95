/*
 * Sends a history-deal query to the trade server over the TCP channel and turns the JSON reply
 * into deal models for the listener. sendRequest builds a CRLF-separated text body naming the
 * account and date range, then sends it with a request/response type pair and this object's queue
 * instance id. receive decodes the reply buffer and posts parsing to GlobalHandler. After every
 * reply, whatever its type, unregister is posted, so the manager drops this request and the
 * requesting flag clears.
 */
package com.evtanix.android.component.curve.bspoints.source;

import android.text.TextUtils;

import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSDealModel;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于tcp和交易服务器的过去的成交记录数据请求
 * 用于获取K线系统买卖点历史交易记录
 */

public class KlineBSHistoryTCPRequest extends BaseKlineBSHistoryRequest<JSONObject> implements NetWorkClinet {

    /**
     * These key=value lines make up the request body, in the order flag, Url, host, reply type.
     */
    public static final String POST_FLAG = "flag=post";
    public static final String URL_KEY = "Url";
    public static final String START_TIME_KEY = "startTime";
    public static final String END_TIME_KEY = "endTime";
    public static final String ACCOUNT_KEY = "zjzh";
    public static final String HOST_HISTORY_DEAL = "host=dataserver_historydeal";
    public static final String REPLY_DATA_TYPE = "reply_data_type=2";
    /**
     * This type and the response type below are passed together to HqCoreUtils.sendRequest.
     */
    public static final int HISTORY_DEAL_REQUEST_TYPE = 0x872;
    public static final int HISTORY_DEAL_RESPONSE_TYPE = 0x44d;
    /**
     * An error_code equal to this string is the only value parseResponse treats as success.
     */
    public static final String NO_ERROR_CODE = "0";

    public KlineBSHistoryTCPRequest(WtAccountData mRequestAccount,
                                    IKlineBSHistoryDataNetworkManager klineBSHistoryDataNetworkManager,
                                    ReceivedListener receiveHistoryDealDataListener) {
        super(mRequestAccount, klineBSHistoryDataNetworkManager, receiveHistoryDealDataListener);
    }

    /**
     * Left empty; sending happens through sendRequest instead.
     */
    @Override
    public void request() {

    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffResourceStruct) {
            StuffResourceStruct resource = (StuffResourceStruct) stuffBaseStruct;
            // Decoded with the platform default charset; an empty buffer gives an empty string,
            // which is reported as a failure below.
            String content = new String(resource.getBuffer());
            GlobalHandler.post(() -> {//把接口返回转交给GlobalHandler处理
                if (TextUtils.isEmpty(content)) {
                    receivedListener.handleReceivedHistoryDealFail();
                    return;
                }
                try {
                    parseResponse(new JSONObject(content), requestAccount);
                } catch (JSONException e) {
                    Logger.e(e);
                    receivedListener.handleReceivedHistoryDealFail();
                }
            });
        }
        // This runs outside the instanceof check, so a reply of any other type also ends the
        // request, but the listener is not told of a failure in that case.
        GlobalHandler.post(this::unregister);
    }

    @Override
    public boolean sendRequest(String startDate, String endDate, EQBasicStockInfo stockInfo) {
        String account = this.requestAccount.getAccount();
        String curveKey = CurveDataHelper.getCurveKey();
        // Returning false here sends nothing and makes the base class unregister this request.
        if (TextUtils.isEmpty(curveKey) || TextUtils.isEmpty(account)) {
            return false;
        }
        // Order is checked only when both strings pass RegexUtils.isDate, and compareTo is
        // lexical, so the check matches chronology only for fixed-width formats; a start string
        // sorting after the end string aborts the send.
        if (RegexUtils.isDate(startDate) && RegexUtils.isDate(endDate)) {
            if (startDate.compareTo(endDate) > 0) {
                return false;
            }
        }

        // With account A, start S and end E, this gives "Url=zjzh=A&startTime=S&endTime=E", so the
        // Url value is itself a query string.
        String urlPart = URL_KEY + "=" + ACCOUNT_KEY + "=" + account + "&" + START_TIME_KEY + "=" +
                startDate + "&" + END_TIME_KEY + "=" + endDate;
        // Yields "flag=post\r\nUrl=...\r\nhost=dataserver_historydeal\r\nreply_data_type=2", one
        // key per line.
        String content = POST_FLAG + "\r\n" + urlPart + "\r\n" + HOST_HISTORY_DEAL + "\r\n" + REPLY_DATA_TYPE;
        HqCoreUtils.sendRequest(HISTORY_DEAL_REQUEST_TYPE, HISTORY_DEAL_RESPONSE_TYPE,
                QueueManagement.getInstance().getInstanceId(this), content);
        return true;
    }

    @Override
    public void parseResponse(JSONObject resultJsonObject, WtAccountData wtAccountData) {
        Logger.info("KLineBSPoint ", "handle receive history deal success!");
        // optString returns an empty string for a missing key, so a reply without error_code also
        // counts as a failure.
        if (!NO_ERROR_CODE.equals(resultJsonObject.optString("error_code"))) {
            Logger.info("KLineBSPoint ", "handle receive history deal success but has error!");
            receivedListener.handleReceivedHistoryDealFail();
        } else {
            JSONObject exData = resultJsonObject.optJSONObject("ex_data");
            // A missing ex_data or data returns without calling the listener, so neither success
            // nor failure is reported.
            if (exData == null) {
                return;
            }
            JSONArray dataArray = exData.optJSONArray("data");
            if (dataArray == null) {
                return;
            }
            // optInt gives 0 when the key is absent, which skips the cache-clear step.
            int ex_data_new_data_flag = exData.optInt("new_data_flag");
            if (ex_data_new_data_flag != 0) {
                //flag非0时交给监听方处理缓存清理，返回true则不再继续处理
                boolean needReturn = receivedListener.handleReceivedClearCacheFlag(ex_data_new_data_flag, wtAccountData);
                if (needReturn) {
                    return;
                }
            }
            // The one-element array only lets this code reuse areAllNonEmpty; an empty or missing
            // zjzh leads to the failure branch.
            String[] resultParam = new String[1];
            resultParam[0] = exData.optString(ACCOUNT_KEY);
            String zjzh = resultParam[0];
            if (HangQingBaseUtils.areAllNonEmpty(resultParam)) {
                String startDate = exData.optString("startdate");
                String endDate = exData.optString("enddate");
                String updateDate = exData.optString("sjgxrq");
                List<IKlineBSDealModel> result = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    // A non-object entry comes back as null from optJSONObject and is still passed
                    // to fillFromJson.
                    JSONObject o = dataArray.optJSONObject(i);
                    IKlineBSDealModel model = new KlineBSDealModel();
                    model.fillFromJson(o);
                    result.add(model);
                }
                // The stored requestAccount is passed here, not the wtAccountData parameter;
                // receive passes the same object for both.
                receivedListener.updateKlineBSDealModelList(result, zjzh, startDate, endDate, updateDate, requestAccount);
            } else {
                receivedListener.handleReceivedHistoryDealFail();
            }
        }
    }
}
