/*
 * Reads a key response: the error number and message, then the modulus and publicExponent strings
 * from the first results element. Both strings stay empty when the response lacks them or data is
 * null after super.parse.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetKeyParser extends BaseParser {

    private String modulus = "";
    private String publicExponent = "";

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            // optInt gives 0 and optString gives an empty string for missing keys, so a response
            // without these fields reads as code 0.
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            JSONArray subArray = data.optJSONArray("results");
            if (subArray != null && subArray.length() > 0) {
                try {
                    JSONObject object = subArray.optJSONObject(0);
                    if (object != null) {
                        modulus = object.optString("modulus");
                        publicExponent = object.optString("publicExponent");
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

    public String getModulus() {
        return modulus;
    }

    public String getPublicExponent() {
        return publicExponent;
    }
}
