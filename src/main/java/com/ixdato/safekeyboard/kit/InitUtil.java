/*
 * Copies attribute values from layout JSON nodes into model objects by reflection, treating each
 * JSON key as a Java field name searched up the object's class hierarchy. Every init method walks
 * a fixed key list and calls applyOrInherit, which hands a present key to DataParseUtil or, for an
 * absent key, copies the matching field of a parent-like source. A key whose field the target
 * lacks is skipped, so one list can serve several model classes. The parent's value is read at
 * call time, so a parent has to be filled before its children.
 */
package com.ixdato.safekeyboard.kit;

import android.util.Pair;

import com.ixdato.safekeyboard.fieldinfo.BorderInfo;
import com.ixdato.safekeyboard.fieldinfo.FontInfo;
import com.ixdato.safekeyboard.fieldinfo.ShadowInfo;
import com.ixdato.safekeyboard.jsonparse.DataParseUtil;
import com.ixdato.safekeyboard.jsonparse.JSONFetchUtil;
import com.ixdato.safekeyboard.jsonparse.keymodel.BaseKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.JSONKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.DefaultKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

/**
 * Fills the layout model from its JSON nodes. A scalar attribute given in the node is taken;
 * an absent or null one is inherited from the parent node when both have that field.
 */
public class InitUtil {

    /** Style attributes every node may set and pass down. */
    private static final String[] STYLE_KEYS = {"textColor", "textColor_touch", "background", "background_touch",
            "backgroundImag", "backgroundImag_touch", "isBackground", "spacing", "cornerRadius"};

    private static final String[] KEY_KEYS = {"type", "text", "textAlign", "imgPosition"};

    private static final String[] EXTRA_KEYS = {"target0", "target1", "desc"};

    private static final String[] FUN_KEYS = {"imag_b", "imag_b_touch", "text_touch", "background_b",
            "background_b_touch", "targetID", "targetID_Turn"};

    private static final String[] BASE_KEYS = {"high", "hidden", "isRandom", "isSupportBackgroundEffect"};

    private static final String[] DEFAULT_KEYS = {"isEncryption", "isEID", "showKeyBoard", "keyBoardHigh",
            "viewBackground", "isPreview"};

    /**
     * keyBoardHigh, isPreview and viewBackground also appear in DEFAULT_KEYS, so a page omitting
     * them takes the "default" node's values; the other two are inherited only if DefaultKeyConfig
     * declares such fields.
     */
    private static final String[] PAGE_KEYS = {"keyBoardHigh", "isPreview", "isNumber", "isSupportBackgroundEffect",
            "viewBackground"};

    /**
     * Style attributes cascade from parent to target; with a null parent only values present in
     * the node are set.
     */
    public static void initCommonAttrs(BaseKeyConfig target, BaseKeyConfig parent, JSONObject json) {
        for (String key : STYLE_KEYS) {
            applyOrInherit(target, parent, json, key);
        }
        // Own pictures are never inherited.
        applyOrInherit(target, null, json, "imag");
        applyOrInherit(target, null, json, "imag_touch");

        // A font, border or shadow object in the node always replaces the target's; when absent,
        // the parent's object is shared by reference, and only if the target has none yet.
        JSONObject font = JSONFetchUtil.findJSONObject(json, "font");
        if (font != null) {
            FontInfo info = new FontInfo();
            info.size = JSONFetchUtil.optDouble(font, "size", 0);
            info.name = JSONFetchUtil.optString(font, "name", null);
            info.bold = JSONFetchUtil.optBoolean(font, "bold", false) ? 1 : 0;
            target.font = info;
        } else if (parent != null && target.font == null) {
            target.font = parent.font;
        }

        JSONObject border = JSONFetchUtil.findJSONObject(json, "borderInfo");
        if (border != null) {
            BorderInfo info = new BorderInfo();
            info.size = JSONFetchUtil.optDouble(border, "size", 0);
            info.color = JSONFetchUtil.optString(border, "color", null);
            // A missing alpha defaults to 1, here and for the shadow below, while sizes and
            // offsets default to 0; bold is stored as 1 or 0.
            info.alpla = JSONFetchUtil.optDouble(border, "alpla", 1);
            target.borderInfo = info;
        } else if (parent != null && target.borderInfo == null) {
            target.borderInfo = parent.borderInfo;
        }

        JSONObject shadow = JSONFetchUtil.findJSONObject(json, "shadow");
        if (shadow != null) {
            ShadowInfo info = new ShadowInfo();
            info.color = JSONFetchUtil.optString(shadow, "color", null);
            info.alpha = JSONFetchUtil.optDouble(shadow, "alpha", 1);
            info.x = (float) JSONFetchUtil.optDouble(shadow, "x", 0);
            info.y = (float) JSONFetchUtil.optDouble(shadow, "y", 0);
            info.size = JSONFetchUtil.optDouble(shadow, "size", 0);
            target.shadow = info;
        } else if (parent != null && target.shadow == null) {
            target.shadow = parent.shadow;
        }
    }

    /** The "default" node's keyboard-wide switches and its "customParams" object. */
    public static void initCustomParams(DefaultKeyConfig config, JSONObject json) {
        // No parent is passed, so fields the node omits keep their current values.
        for (String key : DEFAULT_KEYS) {
            applyOrInherit(config, null, json, key);
        }
        JSONObject custom = JSONFetchUtil.findJSONObject(json, "customParams");
        if (custom != null) {
            Iterator<String> keys = custom.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // Each entry keeps the raw value org.json holds, so a nested object stays a
                // JSONObject, and a repeated name overwrites the earlier entry.
                config.customParams.put(k, custom.opt(k));
            }
        }
    }

    /** Header and group attributes: height, hidden, shuffling, press effect. */
    public static void initBaseConfig(BaseKeyConfig target, BaseKeyConfig parent, JSONObject json) {
        // Only attributes the target's class hierarchy declares are applied, so the same list
        // serves headers and groups.
        for (String key : BASE_KEYS) {
            if (hasField(target, key)) {
                applyOrInherit(target, parent, json, key);
            }
        }
    }

    /** Type, text, alignment and frame [x, y, width, height] of a key; origin gives defaults. */
    public static void initKeyAttrs(KeyConfig key, BaseKeyConfig parent, JSONObject json, KeyConfig origin) {
        for (String k : KEY_KEYS) {
            // The origin key, not the group or page, supplies these four when the node omits them.
            applyOrInherit(key, origin, json, k);
        }
        JSONArray frame = JSONFetchUtil.findJSONArray(json, "frame");
        // A frame with fewer than four entries is ignored; extra entries are dropped and a
        // non-numeric one becomes 0, so [10, 20, "a", 40, 5] gives {10, 20, 0, 40}.
        if (frame != null && frame.length() >= 4) {
            double[] f = new double[4];
            for (int i = 0; i < 4; i++) {
                f[i] = frame.optDouble(i, 0);
            }
            key.setFrame(f);
            key.setFrameRandom(null);
        } else if (origin != null && origin.getFrame() != null) {
            // Cloned so a later change to this key's array does not move the origin key.
            key.setFrame(origin.getFrame().clone());
        }
    }

    /** Accessibility texts of a key. */
    public static void initKeyExtras(JSONObject json, KeyConfig key) {
        for (String k : EXTRA_KEYS) {
            // These texts are never inherited: a key whose node lacks them keeps what it already
            // had.
            applyOrInherit(key, null, json, k);
        }
    }

    public static void initFunKeyAttrs(FunKeyInfo key, FunKeyInfo origin, JSONObject json) {
        for (String k : FUN_KEYS) {
            applyOrInherit(key, origin, json, k);
        }
    }

    /** Page attributes; height, preview and background default to the "default" node. */
    public static void initPageConfig(KeyContainerBroadConfig page, JSONKeyConfig config, JSONObject json) {
        // If getDefaultconfig returns null, nothing is inherited and only the page node's values
        // are set.
        DefaultKeyConfig def = config.getDefaultconfig();
        for (String k : PAGE_KEYS) {
            applyOrInherit(page, def, json, k);
        }
    }

    private static void applyOrInherit(Object target, Object parent, JSONObject json, String key) {
        Pair<Object, Integer> state = JSONFetchUtil.fetchFieldState(json, key);
        // For an absent key, the parent's value is copied only when both objects declare the field
        // and the value is not null; for example a key node without textColor takes its group's
        // "#333333", while a null parent value leaves the target untouched.
        if (state.second == JSONFetchUtil.STATE_ABSENT) {
            if (parent != null && hasField(parent, key) && hasField(target, key)) {
                Field from = fieldOf(parent, key);
                Object value = DataParseUtil.UniversalUtil.getFieldValue(parent, from, key);
                if (value != null) {
                    DataParseUtil.UniversalUtil.setFieldValue(target, fieldOf(target, key), key, value);
                }
            }
            return;
        }
        // A present key whose field the target lacks is dropped without notice.
        if (hasField(target, key)) {
            DataParseUtil.UniversalUtil.applyJsonField(target, parent, json, key);
        }
    }

    private static boolean hasField(Object target, String key) {
        return fieldOf(target, key) != null;
    }

    /**
     * Searches the class, then each superclass, so the most derived declaration wins;
     * setAccessible lets private fields be read and written. Returns null when no class below
     * Object declares the name.
     */
    private static Field fieldOf(Object target, String key) {
        Class<?> c = target.getClass();
        while (c != null && c != Object.class) {
            try {
                Field f = c.getDeclaredField(key);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        return null;
    }
}
