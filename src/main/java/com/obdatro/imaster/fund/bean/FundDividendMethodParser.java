/*
 * Parses the dividend-method reply by calling the base parse first and then reading the inherited
 * data object. Its nested data section yields three results: a DividendMethodBean holding company,
 * fund code and current method, a list of the offered methods, and a key-to-text dictionary. Each
 * result stays null when its section is missing, so callers must null-check all three getters.
 */
package com.obdatro.imaster.fund.bean;

import android.text.TextUtils;

import com.obdatro.imaster.net.BaseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundDividendMethodParser extends BaseParser {

    private DividendMethodBean bean;
    /**
     * Null unless dividendmethods is a non-empty array. Entries keep the array's order and are not
     * trimmed.
     */
    private ArrayList<String> allDividend;
    private HashMap<String,String> dict;

    @Override
    public void parse(String content) {
        super.parse(content);
        if (null != data) {
            JSONObject jsonObject = data.optJSONObject("data");
            if (null != jsonObject) {
                String tacode = jsonObject.optString("tacode");
                String ofcode = jsonObject.optString("ofcode");
                String taname = jsonObject.optString("taname");
                // Defaults to "" when absent. It is trimmed before storage, so spaces around the
                // value are dropped, unlike the list entries below.
                String currentdividendmethod = jsonObject.optString("currentdividendmethod", "");
                bean = new DividendMethodBean();
                bean.setTacode(tacode);
                bean.setOfcode(ofcode);
                bean.setTaname(taname);
                bean.setCurrentdividendmethod(currentdividendmethod.trim());
                JSONArray dividendmethodsArray = jsonObject.optJSONArray("dividendmethods");
                if (null != dividendmethodsArray) {
                    if (dividendmethodsArray.length() > 0) {
                        allDividend = new ArrayList<String>();
                        int len = dividendmethodsArray.length();
                        for (int i = 0; i < len; i++) {
                            String dividend = dividendmethodsArray.optString(i);
                            allDividend.add(dividend);
                        }
                    }
                }

                JSONObject dividendDict = jsonObject.optJSONObject("dividend_dict");
                // Entries with an empty key or an empty text value are skipped, so the map can be
                // empty even when dividend_dict exists.
                if(null != dividendDict){
                    dict = new HashMap<>();
                    Iterator<String> it = dividendDict.keys();
                    while (it.hasNext()){
                        String key = it.next();
                        if(TextUtils.isEmpty(key)){
                            continue;
                        }
                        String value = dividendDict.optString(key,"");
                        if(!TextUtils.isEmpty(value)){
                            dict.put(key,value);
                        }
                    }
                }
            }
        }
    }

    public ArrayList<String> getAllDividend() {
        return allDividend;
    }

    public DividendMethodBean getBean() {
        return bean;
    }

    public HashMap<String, String> getDict() {
        return dict;
    }
}
