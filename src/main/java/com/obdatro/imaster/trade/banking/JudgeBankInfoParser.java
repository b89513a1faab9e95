/*
 * Reads the error number and message, plus three values from the first results element: transfer
 * direction, fund password flag and bank password flag. The values are kept as the strings
 * returned and are not interpreted here.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class JudgeBankInfoParser extends BaseParser {

    /**
     * These start null and stay null when results is missing or empty, so callers must handle
     * null. An element that is present but lacks a key gives an empty string instead.
     */
    private String transferDirection;
    private String fundPasswordFlag;
    private String bankPasswordFlag;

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
                        transferDirection = object.optString("transfer_direction");
                        fundPasswordFlag = object.optString("fund_password_flag");
                        bankPasswordFlag = object.optString("bank_password_flag");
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

    public String getBankPasswordFlag() {
        return bankPasswordFlag;
    }

    public String getFundPasswordFlag() {
        return fundPasswordFlag;
    }

    public String getTransferDirection() {
        return transferDirection;
    }

}
