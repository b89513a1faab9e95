/*
 * Works like DataParser, but for the error_no/error_info/results envelope. The status goes into
 * code and msgInfo, and the results member is kept both as text and as its parsed value.
 */
package com.obdatro.imaster.net;

import android.text.TextUtils;

import com.obdatro.imaster.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *  返回类型为{"error_no":0,"error_info":"","results":[...]}
 */
public class ResultsParser extends BaseGsonParser{
    @Override
    public void parse(String content) {
        if (!TextUtils.isEmpty(content)){
            try {
                JSONObject json = new JSONObject(content);
                code = json.optInt("error_no");
                msgInfo = json.optString("error_info");
                dataStr = json.optString("results");
                Logger.info("data content:"+ dataStr);
                // A missing results member gives empty text, on which nextValue throws; code and
                // msgInfo are already set by then.
                data = new JSONTokener(dataStr).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
