package com.soltetra.evsavel.util;

import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvsaVelConverterUtils {

    /**
     * 把对象转型成字符串
     *
     * @param object       需要转型的对象
     * @param defaultValue 转型失败后返回的值
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static String toString(Object object, String defaultValue) {
        return object != null ? object.toString() : defaultValue;
    }

    /**
     * 把对象转型成字符串, 默认值为""
     *
     * @param object 需要转型的对象
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static String toString(Object object) {
        return toString(object, "");
    }

    /**
     * 把对象转型成整型
     *
     * @param object       需要转型的对象
     * @param defaultValue 转型失败后返回的值
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static Integer toInt(Object object, Integer defaultValue) {
        try {
            // A non-null value is parsed from its toString, e.g. "42" gives 42, while "4.2", blank
            // text or a value beyond int range throws and returns the default.
            return object != null ? Integer.parseInt(toString(object, "0")) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 把对象转型成整型, 默认值为0
     *
     * @param object 需要转型的对象
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static Integer toInt(Object object) {
        return toInt(object, 0);
    }

    /**
     * 把对象转型成整型, 默认值为null
     *
     * @param object 需要转型的对象
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static Integer toInteger(Object object) {
        // With null as the default, both a null input and an unparsable one come back as null.
        return toInt(object, null);
    }

    /**
     * 把对象转型成浮点型
     *
     * @param object       需要转型的对象
     * @param defaultValue 对象为null时返回的值
     * @return 成功返回转型后的值，对象为null时返回默认值
     */
    public static Float toFloat(Object object, float defaultValue) {
        // Only null gets the default; text that is not a number lets NumberFormatException reach
        // the caller, and toLong below behaves the same way.
        return object != null ? Float.parseFloat(toString(object, "0")) : defaultValue;
    }

    /**
     * 把对象转型成浮点型, 默认值为0.0f
     *
     * @param object 需要转型的对象
     * @return 成功返回转型后的值，对象为null时返回默认值
     */
    public static Float toFloat(Object object) {
        return toFloat(object, 0.0f);
    }

    /**
     * 把对象转型成长整型
     *
     * @param object       需要转型的对象
     * @param defaultValue 对象为null时返回的值
     * @return 成功返回转型后的值，对象为null时返回默认值
     */
    public static Long toLong(Object object, long defaultValue) {
        return object != null ? Long.parseLong(toString(object)) : defaultValue;
    }

    /**
     * 把对象转型成长整型, 默认值为0
     *
     * @param object 需要转型的对象
     * @return 成功返回转型后的值，对象为null时返回默认值
     */
    public static Long toLong(Object object) {
        return toLong(object, 0);
    }

    /**
     * 把对象转型成双精度型
     *
     * @param object       需要转型的对象
     * @param defaultValue 转型失败后返回的值
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static Double toDouble(Object object, Double defaultValue) {
        try {
            // A null object throws inside the try, so it yields the default just as unparsable
            // text does.
            return Double.parseDouble(object.toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 把对象转型成双精度型, 默认值为0.0
     *
     * @param object 需要转型的对象
     * @return 成功返回转型后的值，失败返回默认值
     */
    public static double toDouble(Object object) {
        return toDouble(object, 0.0);
    }

    //转换List结构使用 List<Map<String,Object>>
    public static List<Map<String,Object>> converterForMapList(List<Object> obj){
        List<Map<String,Object>> list= new ArrayList<>();
        // The raw cast is unchecked, so an element that is not a HashMap throws ClassCastException
        // when the loop reaches it.
        for (HashMap<String,Object> hashMap : (List<HashMap<String,Object>>)(List)obj){
            list.add(hashMap);
        }
        return list;
    }

    public static boolean isNumeric(String str) {
        // The pattern must match the whole string, so "" counts as numeric while "-1" and "1.5" do
        // not; a null str throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 格式化日志，统一由SDK处理日志格式化
     * @param localLogFlag 为true时原样返回日志内容
     * @param text 日志内容
     * @return 格式化后的日志内容
     */
    public static String handleLogPrint(boolean localLogFlag, String text) {
        if (localLogFlag) {
            return text;
        }

        return getJsonString(text);
    }

    /**
     * <p>功能说明：格式化返回数据</p>
     * <p>@param text</p>
     * <p>@return</p>
     */
    private static String getJsonString(String text) {
        try {
            JSONArray jsonArray = null;
            JSONObject jsonObject = null;
            try {
                // Both parses are tried and their failures ignored, and an object result is used
                // before an array one.
                jsonObject = new JSONObject(text);
            } catch (Exception e) {
            }

            try {
                jsonArray = new JSONArray(text);
            } catch (Exception e) {
            }

            if (jsonObject != null) {
                return getJSONObject(jsonObject).toString();
            }

            if (jsonArray != null) {
                return getJSONArray(jsonArray).toString();
            }

            // Text that is neither JSON form is kept unless it is longer than 1000 characters or
            // looks like image base64, e.g. a 1500-character string becomes the placeholder; any
            // exception returns the text unchanged.
            if (text.length()>1000||EvsaVelImageUtils.isImageBase64(text)) {
                text="image base64 or big data";
            }
        } catch (Exception e) {

        }

        return text;
    }


    private static JSONObject getJSONObject(JSONObject jsonObject) {
        // Each value is rewritten and put back under its own key, so the object passed in is
        // changed in place and returned.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object innerObject = jsonObject.opt(key);
            if (innerObject instanceof JSONObject) {
                jsonObject.put(key, getJSONObject((JSONObject) innerObject));
            } else if (innerObject instanceof JSONArray) {
                jsonObject.put(key, getJSONArray((JSONArray) innerObject));
            } else if (innerObject instanceof String) {
                // A string value is itself tried as JSON, so embedded JSON text is rewritten and
                // stored back as a string.
                jsonObject.put(key, getJsonString((String) innerObject));
            } else {
                jsonObject.put(key, innerObject);
            }
        }

        return jsonObject;
    }

    /**
     * Returns a new array. Nested arrays are rewritten the same way.
     */
    private static JSONArray getJSONArray(JSONArray jsonArray) {
        JSONArray array = new JSONArray();

        // A null or empty input gives an empty array.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object innerObject = jsonArray.get(i);
                if (innerObject instanceof JSONObject) {
                    array.put(getJSONObject((JSONObject) innerObject));
                } else if (innerObject instanceof JSONArray) {
                    array.put(getJSONArray((JSONArray) innerObject));
                } else if (innerObject instanceof String) {
                    array.put(getJsonString((String) innerObject));
                } else {
                    array.put(innerObject);
                }
            }
        }

        return array;
    }
}
