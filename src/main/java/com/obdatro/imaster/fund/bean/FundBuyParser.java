/*
 * Parses the JSON reply to a fund purchase. The top-level error fields and hs_code are read first.
 * When error_no is 0, the first element of the results array supplies the risk code, date and
 * serial number. getCode and getMsg expose error_no and error_info through IParser, while
 * getSerialNo and getHsCode give callers the order serial and hs_code.
 */
package com.obdatro.imaster.fund.bean;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundBuyParser implements IParser {

    private int errorCode = -1;
    /**
     * -1 means nothing was parsed. It stays -1 when content is empty or is not valid JSON, because
     * the assignment below is never reached.
     */
    private int errorNo = -1;
    private String errorInfo = "";
    protected JSONObject data = null;
    private String coderisk = "";
    private String initDate = "";
    private String serialNo = "";
    private String hsCode = "";

    @Override
    public void parse(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                data = new JSONObject(content);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                hsCode = data.optString("hs_code");

                // optInt returns 0 for a missing error_no, so a reply without that key counts as
                // success and its results are read.
                errorNo = data.optInt("error_no");
                if (errorNo == 0 && data.has("results")) {
                    JSONArray resultsArray = data.getJSONArray("results");
                    if (resultsArray != null && resultsArray.length() > 0) {
                        JSONObject obj = resultsArray.optJSONObject(0);
                        coderisk = obj.optString("coderisk", "");
                        initDate = obj.optString("init_date", "");
                        serialNo = obj.optString("serial_no", "");
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a non-array results value stops parsing here. Fields assigned
                // before the failure keep their new values; the rest keep their defaults.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    public String getHsCode() {
        return hsCode;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
