/*
 * Parses a JSON response into an error code, an error message and an optional array of row
 * objects, then reads fields from those rows through a cursor. The typed getters read from the row
 * at currentIndex via jsonObject, which gives an empty object when there is no usable row, so a
 * missing row or field yields the getter's default instead of an exception. next() and reset()
 * move the cursor, while getResult(int) reads any row by index without touching it.
 */
package com.jalvirex.adf.invocation.results;

import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Results;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultResults implements Results {
    private JSONArray result = null;
    private int errorCode;
    private String errorMessage;
    private int currentIndex = 0;

    /**
     * For each pair, the camelCase key is used when present and the snake_case key otherwise; if
     * neither exists, getInt or getString throws and the catch sets code -1, overwriting any code
     * already read. A missing "results" key leaves result null, so size() is 0.
     */
    public DefaultResults(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (!json.has("errorNo")) {
                errorCode = json.getInt("error_no");
            } else {
                errorCode = json.getInt("errorNo");
            }
            if (!json.has("errorInfo")) {
                errorMessage = json.getString("error_info");
            } else {
                errorMessage = json.getString("errorInfo");
            }

            if (json.has("results")) {
                // optJSONArray gives null when the value is not an array, which size() and
                // jsonObject treat as no rows.
                result = json.optJSONArray("results");
            }
        } catch (JSONException e) {
            errorCode = -1;
            errorMessage = "解析结果集失败";
            Logger.info(getClass(), "results无法解析为数组", e);
        }
    }

    /**
     * Returns an empty object for a negative index, for no array, and for an index past the end or
     * an element that is not an object, so callers never receive null.
     */
    private JSONObject jsonObject(int index) {
        if (index < 0 || result == null) {
            return new JSONObject();
        }

        try {
            return result.getJSONObject(index);
        } catch (JSONException e) {
            Logger.info(getClass(), "该下标对应的值不存在", e);
        }

        return new JSONObject();
    }

    @Override
    public String getString(String name) {
        return jsonObject(currentIndex).optString(name, "");
    }

    @Override
    public String getString(String name, String defaultValue) {
        return jsonObject(currentIndex).optString(name, defaultValue);
    }

    @Override
    public Integer getInteger(String name) {
        return jsonObject(currentIndex).optInt(name, -1);
    }

    @Override
    public Integer getInteger(String name, int defaultValue) {
        return jsonObject(currentIndex).optInt(name, defaultValue);
    }

    @Override
    public Double getDouble(String name) {
        return jsonObject(currentIndex).optDouble(name, -1);
    }

    @Override
    public Double getDouble(String name, double defaultValue) {
        return jsonObject(currentIndex).optDouble(name, defaultValue);
    }

    @Override
    public boolean getBoolean(String name) {
        return jsonObject(currentIndex).optBoolean(name, false);
    }

    @Override
    public boolean getBoolean(String name, boolean defaultValue) {
        return jsonObject(currentIndex).optBoolean(name, defaultValue);
    }

    @Override
    public Object getObject(String name) {
        return jsonObject(currentIndex).opt(name);
    }

    @Override
    public boolean next() {
        // Pre-increment: with three rows and the cursor at 0, calls return true at 1 and at 2,
        // then false at 3. That parks the cursor at -1, so getters return defaults until reset().
        // Row 0 is the current row before the first call.
        boolean result = ++currentIndex < size();
        if (!result) {
            currentIndex = -1;
        }
        return result;
    }

    @Override
    public int size() {
        return result == null ? 0 : result.length();
    }

    @Override
    public Map<String, Object> getResult(int index) {
        Map<String, Object> map = new HashMap<>();
        JSONObject object = jsonObject(index);
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, object.opt(key));
        }
        return map;
    }

    @Override
    public int errorCode() {
        return errorCode;
    }

    @Override
    public String errorMessage() {
        return errorMessage;
    }

    @Override
    @Deprecated
    public java.util.Iterator iterator() {
        return null;
    }

    @Override
    public void reset() {
        // Also clears the -1 that next() sets after running past the end.
        currentIndex = 0;
    }
}
