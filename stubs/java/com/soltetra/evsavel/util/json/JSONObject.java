// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.util.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** JSON object with unchecked errors and chainable put, keeping insertion order. */
public class JSONObject {
    /** The JSON null value. */
    public static final Object NULL = new Object() {
        @Override
        public boolean equals(Object o) {
            return o == null || o == this;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "null";
        }
    };

    private final Map<String, Object> map = new LinkedHashMap<>();

    public JSONObject() {
    }

    public JSONObject(String source) {
        Object v = JSONValues.parse(source);
        if (!(v instanceof JSONObject)) {
            throw new JSONException("A JSONObject text must begin with '{'");
        }
        map.putAll(((JSONObject) v).map);
    }

    public JSONObject(Map<String, ?> source) {
        if (source != null) {
            for (Map.Entry<String, ?> e : source.entrySet()) {
                if (e.getValue() != null) {
                    map.put(String.valueOf(e.getKey()), JSONValues.wrap(e.getValue()));
                }
            }
        }
    }

    public JSONObject put(String key, Object value) {
        if (key == null) {
            throw new JSONException("Null key.");
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, JSONValues.wrap(value));
        }
        return this;
    }

    public JSONObject put(String key, boolean value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, int value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, long value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, double value) {
        return put(key, (Object) value);
    }

    public JSONObject putOpt(String key, Object value) {
        if (key != null && value != null) {
            put(key, value);
        }
        return this;
    }

    public Object opt(String key) {
        return key == null ? null : map.get(key);
    }

    public Object get(String key) {
        Object v = opt(key);
        if (v == null) {
            throw new JSONException("JSONObject[" + JSONValues.quote(String.valueOf(key)) + "] not found.");
        }
        return v;
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public boolean isNull(String key) {
        return NULL.equals(opt(key));
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    public int length() {
        return map.size();
    }

    public Iterator<String> keys() {
        return map.keySet().iterator();
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    public JSONArray names() {
        return map.isEmpty() ? null : new JSONArray(map.keySet());
    }

    public Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof JSONObject) {
                v = ((JSONObject) v).toMap();
            } else if (v instanceof JSONArray) {
                v = ((JSONArray) v).toList();
            } else if (v == NULL) {
                v = null;
            }
            out.put(e.getKey(), v);
        }
        return out;
    }

    public String getString(String key) {
        Object v = get(key);
        if (v instanceof String) {
            return (String) v;
        }
        throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not a string.");
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object v = opt(key);
        return v == null || NULL.equals(v) ? defaultValue : v.toString();
    }

    public int getInt(String key) {
        Number n = JSONValues.toNumber(get(key));
        if (n == null) {
            throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not an int.");
        }
        return n.intValue();
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        Number n = JSONValues.toNumber(opt(key));
        return n == null ? defaultValue : n.intValue();
    }

    public long getLong(String key) {
        Number n = JSONValues.toNumber(get(key));
        if (n == null) {
            throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not a long.");
        }
        return n instanceof Double ? (long) n.doubleValue() : n.longValue();
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public long optLong(String key, long defaultValue) {
        Number n = JSONValues.toNumber(opt(key));
        return n == null ? defaultValue : n.longValue();
    }

    public double getDouble(String key) {
        Number n = JSONValues.toNumber(get(key));
        if (n == null) {
            throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not a number.");
        }
        return n.doubleValue();
    }

    public double optDouble(String key) {
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double defaultValue) {
        Number n = JSONValues.toNumber(opt(key));
        return n == null ? defaultValue : n.doubleValue();
    }

    public boolean getBoolean(String key) {
        Boolean b = JSONValues.toBoolean(get(key));
        if (b == null) {
            throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not a Boolean.");
        }
        return b;
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        Boolean b = JSONValues.toBoolean(opt(key));
        return b == null ? defaultValue : b;
    }

    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not a JSONObject.");
    }

    public JSONObject optJSONObject(String key) {
        Object v = opt(key);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public JSONArray getJSONArray(String key) {
        Object v = get(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        throw new JSONException("JSONObject[" + JSONValues.quote(key) + "] is not a JSONArray.");
    }

    public JSONArray optJSONArray(String key) {
        Object v = opt(key);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    public static String quote(String s) {
        return s == null ? "\"\"" : JSONValues.quote(s);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(JSONValues.quote(e.getKey())).append(':').append(JSONValues.valueToString(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
