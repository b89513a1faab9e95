// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.util.json;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Conversion and formatting shared by JSONObject and JSONArray. */
final class JSONValues {
    private JSONValues() {
    }

    /** Parses JSON text with the platform parser and converts it into the SDK's types. */
    static Object parse(String text) {
        if (text == null) {
            throw new JSONException("null text");
        }
        try {
            return fromPlatform(new org.json.JSONTokener(text).nextValue());
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    static Object fromPlatform(Object v) {
        if (v instanceof org.json.JSONObject) {
            org.json.JSONObject src = (org.json.JSONObject) v;
            JSONObject out = new JSONObject();
            Iterator<String> it = src.keys();
            while (it.hasNext()) {
                String k = it.next();
                out.put(k, fromPlatform(src.opt(k)));
            }
            return out;
        }
        if (v instanceof org.json.JSONArray) {
            org.json.JSONArray src = (org.json.JSONArray) v;
            JSONArray out = new JSONArray();
            for (int i = 0; i < src.length(); i++) {
                out.put(fromPlatform(src.opt(i)));
            }
            return out;
        }
        if (v == org.json.JSONObject.NULL) {
            return JSONObject.NULL;
        }
        return v;
    }

    /** Wraps maps, collections and arrays into the SDK's types; keeps other values. */
    @SuppressWarnings("unchecked")
    static Object wrap(Object v) {
        if (v == null) {
            return JSONObject.NULL;
        }
        if (v instanceof JSONObject || v instanceof JSONArray || v == JSONObject.NULL) {
            return v;
        }
        if (v instanceof org.json.JSONObject || v instanceof org.json.JSONArray) {
            return fromPlatform(v);
        }
        if (v instanceof Map) {
            return new JSONObject((Map<String, ?>) v);
        }
        if (v instanceof Collection) {
            return new JSONArray((Collection<?>) v);
        }
        if (v.getClass().isArray()) {
            JSONArray a = new JSONArray();
            int n = java.lang.reflect.Array.getLength(v);
            for (int i = 0; i < n; i++) {
                a.put(wrap(java.lang.reflect.Array.get(v, i)));
            }
            return a;
        }
        return v;
    }

    static String valueToString(Object v) {
        if (v == null || v == JSONObject.NULL) {
            return "null";
        }
        if (v instanceof JSONObject || v instanceof JSONArray) {
            return v.toString();
        }
        if (v instanceof Number) {
            String s = v.toString();
            if ((v instanceof Double || v instanceof Float) && s.endsWith(".0")) {
                return s.substring(0, s.length() - 2);
            }
            return s;
        }
        if (v instanceof Boolean) {
            return v.toString();
        }
        return quote(v.toString());
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    static Number toNumber(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof String) {
            try {
                return Double.valueOf(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static Boolean toBoolean(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String) {
            if ("true".equalsIgnoreCase((String) v)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase((String) v)) {
                return Boolean.FALSE;
            }
        }
        return null;
    }
}
