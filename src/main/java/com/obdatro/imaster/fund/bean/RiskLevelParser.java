/*
 * Parses a JSON response string and, when error_no is 0, copies five risk fields from the first
 * object in its results array into public strings. getCode and getMsg report error_no and
 * error_info. errorNo stays -1 for empty input and is set back to -1 whenever a JSON step throws.
 * The risk fields stay empty strings unless a first result object is found, and the whole parsed
 * object is kept in data.
 */
package com.obdatro.imaster.fund.bean;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskLevelParser implements IParser {
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";

    protected JSONObject data = null;


    /**
     * The parse method doesn't clear these fields at its start. A later call whose response has no
     * usable result keeps the values from the earlier call.
     */
    public String riskKind = "";
    public String riskLevel = "";
    public String riskName = "";
    public String updateDate = "";
    public String riskFlag = "";

    @Override
    public void parse(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = new JSONObject(jsonStr);
                Logger.info("---stockHolding:" + data.toString());
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                if (errorNo == 0) {
                    if (data.has("results")) {
                        JSONArray resultsArr = data.getJSONArray("results");
                        // An empty results array skips the copy and leaves the fields as they
                        // were.
                        if (resultsArr!=null && resultsArr.length()>0) {
                            // optJSONObject returns null when the first entry is not an object,
                            // for example a string. In that case nothing is copied, and entries
                            // after index 0 are never read.
                            JSONObject object = resultsArr.optJSONObject(0);

                            if (object != null) {
                                riskKind = object.optString("risk_kind", "");
                                riskLevel = object.optString("risk_level", "");
                                riskName = object.optString("risk_name", "");
                                updateDate = object.optString("update_date", "");
                                riskFlag = object.optString("risk_flag", "");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Also covers a results key that holds something other than an array, because
                // getJSONArray throws for it after errorNo was already read as 0.
                errorNo = -1;
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }
}
