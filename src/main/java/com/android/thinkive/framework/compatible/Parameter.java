package com.android.thinkive.framework.compatible;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按加入顺序保存的键值对，值统一存为字符串。
 */
public class Parameter {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /** Adds or replaces a parameter; a null value is kept as null. */
    public void addParameter(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    public String getString(String key) {
        return params.get(key);
    }

    /** The parameters as a live map, in insertion order. */
    public Map<String, String> getParameters() {
        return params;
    }

    public void removeParameter(String key) {
        params.remove(key);
    }

    /** The same live map, as the request beans take it. */
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
