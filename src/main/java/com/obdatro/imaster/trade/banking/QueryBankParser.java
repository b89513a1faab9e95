/*
 * Turns the results array of a bank query into a list of QueryBankBean, one per JSON object
 * element, after reading the error number and message.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryBankParser extends BaseParser {

    /**
     * Null, not empty, when data is null or results is missing or empty, so getResult can return
     * null.
     */
    private ArrayList<QueryBankBean> bankBeans;

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            JSONArray subArray = data.optJSONArray("results");
            if (subArray != null && subArray.length() > 0) {
                try {
                    // A fresh list is built here, so a response with results replaces any earlier
                    // list instead of adding to it. Elements that are not objects are skipped:
                    // three elements with one null give two beans.
                    bankBeans = new ArrayList<QueryBankBean>();
                    for (int i = 0; i < subArray.length(); i++) {
                        JSONObject object = subArray.optJSONObject(i);
                        if (object != null) {
                            QueryBankBean item = new QueryBankBean();
                            item.bank_account = object.optString("bank_account");
                            item.bank_code = object.optString("bank_code");
                            item.bank_name = object.optString("bank_name");
                            // Reads as 0 when money_type is missing or not a number.
                            item.money_type = object.optInt("money_type");
                            item.transfer_direction = object.optString("transfer_direction");
                            bankBeans.add(item);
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

    public ArrayList<QueryBankBean> getResult() {
        return bankBeans;
    }
}
