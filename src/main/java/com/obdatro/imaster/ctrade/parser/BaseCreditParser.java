/*
 * Base parser for credit trade responses. parse reads error_no and error_info into the code and
 * message, then turns the results text into a JSONObject, a JSONArray or another JSON value held
 * in data. Subclasses call parse first and, once isValid passes, read getObjData, getArrayData or
 * getSrcData.
 */
package com.obdatro.imaster.ctrade.parser;

import com.google.gson.Gson;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseCreditParser implements IParser
{
    protected int code = -1;
    protected String msgInfo = "";
    protected Object data = null;
    protected String dataSrc;
    /**
     * A single instance is shared by every parser object and every subclass.
     */
    protected static Gson sGson = new Gson();

    public BaseCreditParser() {
    }

    public void parse(String str) {
        // Null or empty input leaves the code at -1, so isValid is false.
        if (!(str == null || str.length() == 0)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // optInt gives 0 when error_no is absent, so such a response counts as code 0.
                this.code = jSONObject.optInt("error_no");
                this.msgInfo = jSONObject.optString("error_info");

                // optString turns an array or object under results into text, and the tokenizer
                // parses that text again. When results is missing, the empty string makes
                // nextValue throw: data stays null and isValid fails, while the code and msgInfo
                // stay set.
                this.dataSrc = jSONObject.optString("results");
                Logger.info("data content:" + this.dataSrc);
                JSONTokener jsonTokener = new JSONTokener(this.dataSrc);
                Object nextValue = jsonTokener.nextValue();
                this.data = nextValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject getObjData() {
        if (this.data instanceof JSONObject) {
            return (JSONObject)this.data;
        }
        return null;
    }

    public JSONArray getArrayData() {
        if (this.data instanceof JSONArray) {
            return (JSONArray)this.data;
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msgInfo;
    }

    public String getSrcData() {
        return this.dataSrc;
    }

    public boolean isValid() {
        return this.code == 0 && this.data != null;
    }
}
