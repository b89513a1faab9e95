// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.util.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** JSON array with unchecked errors and chainable put. */
public class JSONArray implements Iterable<Object> {
    private final List<Object> list = new ArrayList<>();

    public JSONArray() {
    }

    public JSONArray(String source) {
        Object v = JSONValues.parse(source);
        if (!(v instanceof JSONArray)) {
            throw new JSONException("A JSONArray text must start with '['");
        }
        list.addAll(((JSONArray) v).list);
    }

    public JSONArray(Collection<?> source) {
        if (source != null) {
            for (Object o : source) {
                list.add(JSONValues.wrap(o));
            }
        }
    }

    /** An array of the given values, in order. */
    public JSONArray(Object[] source) {
        if (source != null) {
            for (Object o : source) {
                list.add(JSONValues.wrap(o));
            }
        }
    }

    public JSONArray put(Object value) {
        list.add(JSONValues.wrap(value));
        return this;
    }

    public JSONArray put(int value) {
        return put((Object) value);
    }

    public JSONArray put(long value) {
        return put((Object) value);
    }

    public JSONArray put(double value) {
        return put((Object) value);
    }

    public JSONArray put(boolean value) {
        return put((Object) value);
    }

    public JSONArray put(int index, Object value) {
        if (index < 0) {
            throw new JSONException("JSONArray[" + index + "] not found.");
        }
        while (list.size() < index) {
            list.add(JSONObject.NULL);
        }
        if (index == list.size()) {
            list.add(JSONValues.wrap(value));
        } else {
            list.set(index, JSONValues.wrap(value));
        }
        return this;
    }

    public int length() {
        return list.size();
    }

    public Object opt(int index) {
        return index < 0 || index >= list.size() ? null : list.get(index);
    }

    public Object get(int index) {
        Object v = opt(index);
        if (v == null) {
            throw new JSONException("JSONArray[" + index + "] not found.");
        }
        return v;
    }

    public Object remove(int index) {
        return index < 0 || index >= list.size() ? null : list.remove(index);
    }

    public boolean isNull(int index) {
        return JSONObject.NULL.equals(opt(index));
    }

    public String getString(int index) {
        Object v = get(index);
        if (v instanceof String) {
            return (String) v;
        }
        throw new JSONException("JSONArray[" + index + "] not a string.");
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public String optString(int index, String defaultValue) {
        Object v = opt(index);
        return v == null || JSONObject.NULL.equals(v) ? defaultValue : v.toString();
    }

    public int getInt(int index) {
        Number n = JSONValues.toNumber(get(index));
        if (n == null) {
            throw new JSONException("JSONArray[" + index + "] is not a number.");
        }
        return n.intValue();
    }

    public int optInt(int index) {
        return optInt(index, 0);
    }

    public int optInt(int index, int defaultValue) {
        Number n = JSONValues.toNumber(opt(index));
        return n == null ? defaultValue : n.intValue();
    }

    public long optLong(int index) {
        Number n = JSONValues.toNumber(opt(index));
        return n == null ? 0L : n.longValue();
    }

    public boolean optBoolean(int index) {
        Boolean b = JSONValues.toBoolean(opt(index));
        return b != null && b;
    }

    public JSONObject getJSONObject(int index) {
        Object v = get(index);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
    }

    public JSONObject optJSONObject(int index) {
        Object v = opt(index);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public JSONArray getJSONArray(int index) {
        Object v = get(index);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        throw new JSONException("JSONArray[" + index + "] is not a JSONArray.");
    }

    public JSONArray optJSONArray(int index) {
        Object v = opt(index);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    public List<Object> toList() {
        List<Object> out = new ArrayList<>();
        for (Object v : list) {
            if (v instanceof JSONObject) {
                v = ((JSONObject) v).toMap();
            } else if (v instanceof JSONArray) {
                v = ((JSONArray) v).toList();
            } else if (v == JSONObject.NULL) {
                v = null;
            }
            out.add(v);
        }
        return out;
    }

    @Override
    public Iterator<Object> iterator() {
        return list.iterator();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(JSONValues.valueToString(list.get(i)));
        }
        return sb.append(']').toString();
    }
}
