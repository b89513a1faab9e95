/*
 * Turns a bank transfer record reply into a list of BankFlowBean objects once the base parser has
 * produced the data object. The error number and error info are read from that same object and
 * returned as the code and message. getResult returns the list built by parse. That list stays
 * null when data is absent or results is missing or empty, so callers must check for null.
 */
package com.obdatro.imaster.trade.flowing;

import com.obdatro.imaster.net.BaseParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFlowParser extends BaseParser {

    /**
     * Assigned only when results has at least one entry. Entries that are not JSON objects are
     * skipped, so the list can be shorter than the array.
     */
    private ArrayList<BankFlowBean> flowBeans;

    @Override
    public void parse(String json) {
        // The base parse must run first because it fills data, which everything below reads.
        super.parse(json);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");

            JSONArray array = data.optJSONArray("results");
            if (array != null && array.length() > 0) {
                try {
                    // A new list is made on each parse that has results, so beans from an earlier
                    // parse are not added to it.
                    flowBeans = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject tmpObj = array.optJSONObject(i);
                        if (tmpObj != null) {
                            BankFlowBean bankFlowBean = new BankFlowBean();

                            bankFlowBean.setTransferDirection(tmpObj.optString("transfer_direction"));
                            bankFlowBean.setTranamt(tmpObj.optString("tranamt"));
                            bankFlowBean.setBusiness_date(tmpObj.optString("business_date"));
                            bankFlowBean.setBusiness_time(tmpObj.optString("business_time"));
                            bankFlowBean.setEntrust_name(tmpObj.optString("entrust_name"));
                            bankFlowBean.setBank_error_info(tmpObj.optString("bank_error_info"));
                            // Status is the only field given an explicit empty-string default for
                            // a missing key.
                            bankFlowBean.setStatus(tmpObj.optString("status", ""));

                            flowBeans.add(bankFlowBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public ArrayList<BankFlowBean> getResult() {
        return flowBeans;
    }
}
