package com.jalvirex.adf.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request arguments for the adf HTTP invocation: named values in insertion order. Text values
 * are sent as form fields; other objects (e.g. files) are read through getObject.
 */
public class Parameter {

    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void addParameter(String key, Object value) {
        values.put(key, value);
    }

    public void removeParameter(String key) {
        values.remove(key);
    }

    public boolean isExistKey(String key) {
        return values.containsKey(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** The value as text; null when the key is absent or its value is null. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public Object getObject(String key) {
        return values.get(key);
    }

    public Iterator<String> keys() {
        return values.keySet().iterator();
    }

    public Map<String, Object> getParameters() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
