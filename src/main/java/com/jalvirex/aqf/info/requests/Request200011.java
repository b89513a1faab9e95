/*
 * Builds the balance-sheet request for function 200011 and converts its reply into a table. The
 * constructor sets up the protocol key and url name the same way as the other finance requests and
 * stores the parameter, callback and context. parseFinanceJson reads the "Profit" entry of the
 * first flagArray element to choose between the debt layouts. It then builds the table with
 * getFinanceTable and sends it to mAction with code 1.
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
 * 资产负债表请求（支持金融和非金融）
 *
 */
public class Request200011 extends BasicFinanceRequest {

    public static final String BUNDLE_KEY_DETAIL_TABLE_DEBT_DATA = "bundle_key_detail_table_debt_data";

    public Request200011(Parameter param, ResponseAction responseAction, Context context) {

        // Only one of "funcno" or "funcNo" is added, depending on whether the config value equals
        // "1".
        if ("1".equals(QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))) {
            param.addParameter("funcno", "200011");
        } else {
            param.addParameter("funcNo", "200011");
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
            String flag = array.getJSONObject(0).getString("Profit");

            int tableCol1StringArrarResId = 0;
            String tableJsonData = "";
            String[] tableJsonKeys = null;
            // Flag "1" pairs the financeResult array with the debt_1 resources, and "2" pairs
            // notfinanceResult with the debt_2 resources.
            if (flag.equals("1")) {
                tableCol1StringArrarResId = R.array.detail_table_finance_col1_debt_1;
                tableJsonData = "financeResult";
                tableJsonKeys = mContext.getResources().getStringArray(R.array.detail_table_finance_json_key_debt_1);
            } else if (flag.equals("2")) {
                tableCol1StringArrarResId = R.array.detail_table_finance_col1_debt_2;
                tableJsonData = "notfinanceResult";
                tableJsonKeys = mContext.getResources().getStringArray(R.array.detail_table_finance_json_key_debt_2);
            }
            // getJSONArray throws if the chosen array is absent. That jumps to the catch, so no
            // message is sent in that case.
            JSONArray detailTableDataObject = jsonObject.getJSONArray(tableJsonData);
            bundle.putSerializable(BUNDLE_KEY_DETAIL_TABLE_DEBT_DATA, getFinanceTable(tableCol1StringArrarResId, tableJsonKeys, detailTableDataObject));
            messageAction.transferAction(1, bundle, mAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
