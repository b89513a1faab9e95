/*
 * Requests function 200013 and extracts one record each for the profit, balance-sheet and
 * cash-flow sections. The first "DistinguishMark" element's "mark" value selects either the
 * finance or the non-finance JSON array names and key-list resources. Each section's first object,
 * or null, goes to getFinanceTableCol2Value together with its key list and the flag. The three
 * results go into one bundle under separate keys. A message with code 1 reaches mAction whether
 * parsing succeeds or throws.
 */
package com.jalvirex.aqf.info.requests;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利润表，负债表，现金流量表
 *
 */
public class Request200013 extends BasicFinanceRequest {

    public static final String BUNDLE_KEY_PROFIT = "bundle_key_profit";
    public static final String BUNDLE_KEY_CASH_FLOW = "bundle_key_cash_flow";
    public static final String BUNDLE_KEY_DEFT = "bundle_key_deft";

    public Request200013(Parameter param, ResponseAction responseAction, Context context) {
        if ("1".equals(QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))) {
            param.addParameter("funcno", "200013");
        } else {
            param.addParameter("funcNo", "200013");
        }
        param.addParameter("urlName", "INFO_URL");
        this.param = param;
        this.mAction = responseAction;
        this.mContext = context;
    }

    @Override
    public void parseFinanceJson(JSONObject jsonObject, MessageAction messageAction) {
        try {
            // This mark plays the same role that flagArray's "Profit" value plays in the
            // single-table requests, but it is read from a different array and key.
            String flag = jsonObject.getJSONArray("DistinguishMark").getJSONObject(0).getString("mark");

            String profitJsonKey = "";
            String debtJsonKey = "";
            String cashFlowJsonKey = "";
            String[] profitJsonKeys = null;
            String[] debtJsonKeys = null;
            String[] cashFlowJsonKeys = null;
            // "1" selects the finance* names and table_finance_* resources, and "2" the
            // notFinance* names and table_notfinance_* resources. Any other mark leaves every key
            // list null.
            if (flag.equals("1")) {
                profitJsonKey = "financeProfitDR";
                debtJsonKey = "financeDebtDR";
                cashFlowJsonKey = "financeCashFlowDR";
                profitJsonKeys = mContext.getResources().getStringArray(R.array.table_finance_json_key_profit);
                debtJsonKeys = mContext.getResources().getStringArray(R.array.table_finance_json_key_debt);
                cashFlowJsonKeys = mContext.getResources().getStringArray(R.array.table_finance_json_key_cashFlow);
            } else if (flag.equals("2")) {
                profitJsonKey = "notFinanceProfitDR";
                debtJsonKey = "notFinanceDebtDR";
                cashFlowJsonKey = "notFinanceCashFlowDR";
                profitJsonKeys = mContext.getResources().getStringArray(R.array.table_notfinance_json_key_profit);
                debtJsonKeys = mContext.getResources().getStringArray(R.array.table_notfinance_json_key_debt);
                cashFlowJsonKeys = mContext.getResources().getStringArray(R.array.table_notfinance_json_key_cashFlow);
            }

            // has() plus a length check turn an absent or empty section into null instead of an
            // exception. Only element 0 of each section is read, for example the first of several
            // rows in financeProfitDR.
            JSONObject profitJson = jsonObject.has(profitJsonKey) && jsonObject.getJSONArray(profitJsonKey).length() > 0 ? jsonObject.getJSONArray(profitJsonKey).getJSONObject(0) : null;
            JSONObject debtJson = jsonObject.has(debtJsonKey) && jsonObject.getJSONArray(debtJsonKey).length() > 0 ? jsonObject.getJSONArray(debtJsonKey).getJSONObject(0) : null;
            JSONObject cashFlowJson = jsonObject.has(cashFlowJsonKey) && jsonObject.getJSONArray(cashFlowJsonKey).length() > 0 ? jsonObject.getJSONArray(cashFlowJsonKey).getJSONObject(0) : null;

            Bundle bundle = new Bundle();
            // The flag is passed along so getFinanceTableCol2Value receives the chosen mark for
            // each section.
            bundle.putSerializable(BUNDLE_KEY_PROFIT, getFinanceTableCol2Value(profitJsonKeys, profitJson, flag));
            bundle.putSerializable(BUNDLE_KEY_DEFT, getFinanceTableCol2Value(debtJsonKeys, debtJson, flag));
            bundle.putSerializable(BUNDLE_KEY_CASH_FLOW, getFinanceTableCol2Value(cashFlowJsonKeys, cashFlowJson, flag));

            messageAction.transferAction(1, bundle, mAction);
        } catch (JSONException e) {
            e.printStackTrace();
            messageAction.transferAction(1, new Bundle(), mAction);
        }
    }
}
