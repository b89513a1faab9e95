/*
 * Parses a reply whose "results" array holds positional rows into a map of YesterdayBean. Each row
 * supplies name, market, code, type and a number at index 4. parse resets the map on each call,
 * and getYesterdayMap, getCode and getMsg read what it left.
 */
package com.obdatro.imaster.trade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.query.beans.YesterdayBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YesterdayPriceParser implements IParser {


    /**
     * Keyed by upper-case market followed by stock code: market "sh" with code "000001" gives
     * "SH000001". A later row with the same key replaces the earlier one.
     */
    private Map<String,YesterdayBean> yesterdayMap;
    private int code;
    private String msg;

    @Override
    public void parse(String message) {
        // The map is reset before the empty check, so after any parse call callers get an empty
        // map rather than null.
        yesterdayMap = new HashMap<>();
        if(TextUtils.isEmpty(message) || "null".equals(message)){
            return;
        }

        try {
            JSONObject json = new JSONObject(message);
            // A missing "errorNo" reads as 0 and counts as success. On an empty message, code and
            // msg keep their earlier values.
            code = json.optInt("errorNo");
            msg = json.optString("errorInfo");
            if(code==0){
                JSONArray array = json.optJSONArray("results");
                // When "results" is missing, the null test in the condition gives zero iterations.
                for (int i = 0;array != null && i<array.length();i++){
                    YesterdayBean _bean = new YesterdayBean();
                    // A row that is not an array throws JSONException, caught at the end, which
                    // stops the loop; rows already added stay in the map.
                    JSONArray bean = array.getJSONArray(i);
                    if(bean!=null){
                        try{
                            _bean.stock_name = bean.optString(0,"");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            // The market is upper-cased so keys match whatever case the reply
                            // uses.
                            _bean.market = bean.optString(1,"").toUpperCase();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try{
                            _bean.stock_code = bean.optString(2,"");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            _bean.type = bean.optString(3,"");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            // A missing or non-numeric value at index 4 gives 0.
                            _bean.yesterday = bean.optDouble(4,0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try {
                            yesterdayMap.put(_bean.market+_bean.stock_code,_bean);
                        }catch (Exception e){

                        }
                    }


                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public Map<String,YesterdayBean> getYesterdayMap(){
        return yesterdayMap;
    }

}
