package com.ixdato.safekeyboard.jsonparse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Pair;

import com.ixdato.safekeyboard.kit.ContextCompatFix;
import com.ixdato.safekeyboard.kit.ResourceUtilX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reads from the layout JSON. A field's state is 500 when the key is absent, 501 when
 * it has a value and 502 when its value is JSON null (take the parent's value).
 */
public class JSONFetchUtil {

    public static final int STATE_ABSENT = 500;
    public static final int STATE_DEFINED = 501;
    public static final int STATE_PARENT = 502;

    public static Pair<Object, Integer> fetchFieldState(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return new Pair<Object, Integer>(null, STATE_ABSENT);
        }
        if (json.isNull(key)) {
            return new Pair<Object, Integer>(null, STATE_PARENT);
        }
        return new Pair<Object, Integer>(json.opt(key), STATE_DEFINED);
    }

    /** An int field and its state; a value that is not a number counts as absent. */
    public static Pair<Integer, Integer> fetchIntState(JSONObject json, String key) {
        Pair<Object, Integer> state = fetchFieldState(json, key);
        if (state.second != STATE_DEFINED) {
            return new Pair<Integer, Integer>(0, state.second);
        }
        try {
            return new Pair<Integer, Integer>(json.getInt(key), STATE_DEFINED);
        } catch (JSONException e) {
            return new Pair<Integer, Integer>(0, STATE_ABSENT);
        }
    }

    public static int readInt(JSONObject json, String key) {
        return optInt(json, key, 0);
    }

    public static int optInt(JSONObject json, String key, int def) {
        return json == null ? def : json.optInt(key, def);
    }

    public static long optLong(JSONObject json, String key, long def) {
        return json == null ? def : json.optLong(key, def);
    }

    public static double optDouble(JSONObject json, String key, double def) {
        return json == null ? def : json.optDouble(key, def);
    }

    public static boolean optBoolean(JSONObject json, String key, boolean def) {
        if (json == null || !json.has(key)) {
            return def;
        }
        Object v = json.opt(key);
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        return json.optBoolean(key, def);
    }

    public static String optString(JSONObject json, String key, String def) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return def;
        }
        return json.optString(key, def);
    }

    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray def) {
        JSONArray a = findJSONArray(json, key);
        return a == null ? def : a;
    }

    /** The object under key, also when it is given as a JSON text. */
    public static JSONObject findJSONObject(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        Object v = json.opt(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String) {
            try {
                return new JSONObject((String) v);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** The array under key, also when it is given as a JSON text. */
    public static JSONArray findJSONArray(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        Object v = json.opt(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof String) {
            try {
                return new JSONArray((String) v);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A pressed/normal drawable from two drawable resource names; the normal one alone when the
     * pressed one is missing, null when neither exists.
     */
    public static Drawable createStateDrawable(Context context, String normalName, String pressedName) {
        Drawable normal = drawableByName(context, normalName);
        Drawable pressed = drawableByName(context, pressedName);
        if (pressed == null) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        return states;
    }

    private static Drawable drawableByName(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return ContextCompatFix.getDrawableCompat(context, ResourceUtilX.getDrawableId(context, name));
    }
}
