/*
 * Resolves resource IDs by name. Each getter passes one fixed resource-type string with the key to
 * Utilities.getResourceID and returns that call's result unchanged.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import com.obdatro.imaster.config.tools.Utilities;

/**
 *描述: 系统相关的工具类
 */
public class SystemUtils {
    /**
     * The six type strings match Android's resource type names (layout, drawable, string, color,
     * id, style), one per getter below.
     */
    public static final String RES_TYPE_LAYOUT = "layout";
    public static final String RES_TYPE_DRAWABLE = "drawable";
    public static final String RES_TYPE_STRING = "string";
    public static final String RES_TYPE_COLOR = "color";
    public static final String RES_TYPE_ID = "id";
    public static final String RES_TYPE_STYLE = "style";

    public static int getLayoutResId(Context context, String key){
        return Utilities.getResourceID(context, RES_TYPE_LAYOUT, key);
    }

    public static int getDrawableResId(Context context, String key){
        return Utilities.getResourceID(context, RES_TYPE_DRAWABLE, key);
    }

    public static int getStringResId(Context context, String key){
        return Utilities.getResourceID(context, RES_TYPE_STRING, key);
    }

    public static int getColorResId(Context context, String key){
        return Utilities.getResourceID(context, RES_TYPE_COLOR, key);
    }

    public static int getIdResId(Context context, String key){
        return Utilities.getResourceID(context, RES_TYPE_ID, key);
    }

    public static int getStyleResId(Context context, String key){
        return Utilities.getResourceID(context, RES_TYPE_STYLE, key);
    }
}
