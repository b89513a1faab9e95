/*
 * Reads typed values from a JSONObject by first taking the field as a string, so numbers stored as
 * strings also parse. The caller's default is returned when the field is missing, empty, the text
 * "null", or unparsable.
 */
package com.obdatro.imaster.utils;

import org.json.JSONObject;

public class JSONUtil {

    public static double getDouble(JSONObject obj,String name,double deff){
        // optString yields "" for a missing key and "null" for a JSON null, which is why both are
        // checked.
        String result = obj.optString(name);
        if(StringUtils.isEmpty(result) || "null".equals(result)){

        }else{
            try {
                deff = Double.parseDouble(result);
            } catch (Exception e) {

            }

        }
        return deff;
    }

    public static String getString(JSONObject obj,String name,String deff){
        String result = obj.optString(name);

        if(StringUtils.isEmpty(result) || "null".equals(result)){
            result = deff;
        }else{


        }
        return result;
    }

    public static long getLong(JSONObject obj,String name,long deff){
        String result = obj.optString(name);
        if(StringUtils.isEmpty(result) || "null".equals(result)){

        }else{

            try {
                // parseLong rejects decimals, so "3.5" or "1e3" falls back to the default.
                deff = Long.parseLong(result);
            } catch (Exception e) {

            }

        }
        return deff;
    }

    public static int getInt(JSONObject obj,String name,int deff){
        String result = obj.optString(name);
        if(StringUtils.isEmpty(result) || "null".equals(result)){

        }else{
            try {
                // A value out of int range such as "2147483648" fails to parse and returns the
                // default.
                deff = Integer.parseInt(result);
            } catch (Exception e) {

            }

        }
        return deff;
    }
}
