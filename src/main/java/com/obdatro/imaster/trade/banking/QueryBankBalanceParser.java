/*
 * Reads the error number and message and the fundeffect value from the first results element of a
 * bank balance response.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryBankBalanceParser extends BaseParser {

    /**
     * Empty until a results element supplies it. It is never null, because optString returns an
     * empty string for a missing key.
     */
    private String fundeffect = "";

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            JSONArray subArray = data.optJSONArray("results");
            if (subArray != null && subArray.length() > 0) {
                try {
                    JSONObject object = subArray.optJSONObject(0);
                    if (object != null) {
                        fundeffect = object.optString("fundeffect");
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

    public String getFundeffect() {
        return fundeffect;
    }
}
