/*
 * Builds the profit-statement request and turns its reply into a table for the caller. The
 * constructor tags the given Parameter with function number 200010 and the "INFO_URL" url name,
 * then keeps it, the callback and the context in inherited fields. parseFinanceJson reads a flag
 * from "flagArray" and picks one of two layouts: a row-label array resource, a result array name
 * and a key list. It hands that layout to getFinanceTable and sends the outcome to mAction through
 * the MessageAction.
 */
package com.jalvirex.aqf.info.requests;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利润表请求（支持金融和非金融）
 *
 */
public class Request200010 extends BasicFinanceRequest {

    public static final String BUNDLE_KEY_DETAIL_TABLE_PROFIT_DATA = "bundle_key_detail_table_profit_data";

    public Request200010(Parameter param, ResponseAction responseAction, Context context) {
        // A config value of "1" puts the function number under "funcno"; any other value,
        // including null, puts it under "funcNo".
        if ("1".equals(QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))) {
            param.addParameter("funcno", "200010");
        } else {
            param.addParameter("funcNo", "200010");
        }
        param.addParameter("urlName", "INFO_URL");
        this.param = param;
        this.mAction = responseAction;
        this.mContext = context;
    }

    @Override
    public void parseFinanceJson(JSONObject jsonObject, MessageAction messageAction) {
        Bundle bundle = new Bundle();
        try {
            JSONArray array = jsonObject.getJSONArray("flagArray");
            // Only the first flagArray element's "Profit" value is used. Any value other than "1"
            // or "2" keeps the defaults of 0, "" and null.
            String flag = array.getJSONObject(0).getString("Profit");

            int tableCol1StringArrarResId = 0;
            String tableJsonData = "";
            String[] tableJsonKeys = null;
            if (flag.equals("1")) {
                tableCol1StringArrarResId = R.array.detail_table_finance_col1_profit_1;
                tableJsonData = "financeResult";
                tableJsonKeys = mContext.getResources().getStringArray(R.array.detail_table_finance_json_key_profit_1);
            } else if (flag.equals("2")) {
                tableCol1StringArrarResId = R.array.detail_table_finance_col1_profit_2;
                tableJsonData = "notfinanceResult";
                tableJsonKeys = mContext.getResources().getStringArray(R.array.detail_table_finance_json_key_profit_2);
            }

            // A missing or non-array result still sends code 1, with a null table stored under the
            // bundle key.
            if (jsonObject.optJSONArray(tableJsonData) != null) {
                JSONArray detailTableDataObject = jsonObject.getJSONArray(tableJsonData);
                bundle.putSerializable(BUNDLE_KEY_DETAIL_TABLE_PROFIT_DATA, getFinanceTable(tableCol1StringArrarResId, tableJsonKeys, detailTableDataObject));
                messageAction.transferAction(1, bundle, mAction);
            } else {
                bundle.putSerializable(BUNDLE_KEY_DETAIL_TABLE_PROFIT_DATA, null);
                messageAction.transferAction(1, bundle, mAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
