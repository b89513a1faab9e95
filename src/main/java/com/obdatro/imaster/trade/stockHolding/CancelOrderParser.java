/*
 * Parses a JSON response and keeps only its error_no and error_info, plus the whole parsed object
 * for callers that need more. A nonzero error_no or a missing "results" key produces no extra work
 * beyond logging.
 */
package com.obdatro.imaster.trade.stockHolding;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderParser implements IParser {
    
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    
    protected JSONObject data = null;
    
    public CancelOrderParser() {}
    
    @Override
    public void parse(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        try {
            this.data = new JSONObject(rawData);
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            if (errorNo == 0) {
                if (data.has("results")) {
                    Logger.info("---stockCancelOrder:" + data.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public int getCode() {
        return errorNo;
    }
    
    /**
     * Returns the parsed object from the last input that parsed as JSON; it is null until then.
     */
    public JSONObject getData() {
        return data;
    }
    
    @Override
    public String getMsg() {
        return errorInfo;
    }
}
