/*
 * Reads a bank status response that uses code and msg for the error fields and a data object, not
 * a results array, for the payload. The to-bank and to-sec flags are read from data together with
 * the bank code and name.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONObject;

public class QueryBankStatusParser extends BaseParser {

    /**
     * All four stay null when the response has no data object, or when data is not an object.
     */
    private String to_bank_flag;
    private String to_sec_flag;
    private String bank_code;
    private String bank_name;

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            // A missing code reads as 0 and a missing msg as an empty string.
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            if (data.has("data")) {
                JSONObject object = data.optJSONObject("data");
                if (object != null) {
                    to_bank_flag = object.optString("to_bank_flag");
                    to_sec_flag = object.optString("to_sec_flag");
                    bank_code = object.optString("bank_code");
                    bank_name = object.optString("bank_name");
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

    public String getToBankFlag() {
        return to_bank_flag;
    }

    public String getToSecFlag() {
        return to_sec_flag;
    }
}
