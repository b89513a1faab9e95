/*
 * Turns resource ids or theme attribute ids into resource ids, colors, drawables, color lists,
 * dimensions and floats, consulting an optional process-wide skin loader. isAttr tells the two
 * kinds of id apart, and getResourceId maps an attribute to the resource the theme points at while
 * leaving other ids alone; the drawable, color-list and skinned-id getters build on it. Each
 * getter reads the loader into a local once, so swapping it on another thread only affects later
 * calls. A resource the platform reports missing gives 0, null or transparent instead of an
 * exception.
 */
package com.evtanix.lib.hxui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evtanix.lib.hxui.theme.skin.ISkinResourceLoader;

/**
 * Resource lookups for the HXUI widgets. Every id may be a plain resource (color, drawable,
 * dimen ...) or a theme attribute; an attribute is first resolved in the context's theme.
 * Plain colors, drawables and color lists go through the skin loader when one is set, so the
 * current skin's variant is used. The one-letter methods are short forms kept for older callers.
 */
public final class HXUIResHelper {

    /**
     * Volatile, so a loader set on one thread is seen by lookups on any other; null means platform
     * resources are used directly.
     */
    private static volatile ISkinResourceLoader sSkinLoader;

    private HXUIResHelper() {
    }

    public static void setSkinResourceLoader(ISkinResourceLoader loader) {
        sSkinLoader = loader;
    }

    public static ISkinResourceLoader getSkinResourceLoader() {
        return sSkinLoader;
    }

    // ---- attribute resolution ----

    /** True when the id names a theme attribute. */
    public static boolean isAttr(Context context, int id) {
        // 0 is never a valid resource id, so it is rejected without asking Resources.
        if (context == null || id == 0) {
            return false;
        }
        try {
            // getResourceTypeName throws for an id the resources do not know; that case is treated
            // as not an attribute.
            return "attr".equals(context.getResources().getResourceTypeName(id));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references, so for ?attr set to @color/x the result's
        // resourceId is x's id; false from resolveAttribute means the theme does not set it.
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * The resource an attribute points to in the context's theme (0 when the theme lacks it);
     * an id that is not an attribute comes back unchanged.
     */
    public static int getResourceId(Context context, int id) {
        // Plain ids and 0 pass straight through, so every getter accepts either kind of id.
        if (!isAttr(context, id)) {
            return id;
        }
        TypedValue value = resolve(context, id);
        // An attribute holding a literal such as #FF0000 has no resource behind it, so it also
        // yields 0.
        return value == null ? 0 : value.resourceId;
    }

    public static int resolveAttrResId(Context context, int attr, int defResId) {
        int resId = getResourceId(context, attr);
        // Example: an attribute the theme leaves unset gives 0, so defResId is returned; a plain
        // id comes back as is.
        return resId != 0 ? resId : defResId;
    }

    /**
     * This and the aliases below up to resolveAttribute all return getResourceId unchanged, so a
     * non-attribute id passes through each of them too.
     */
    public static int getAttrResId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getAttrResourceId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getAttrId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getResId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getResIdFromAttr(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getResIdByAttr(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getResourceIdByAttr(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int resolveAttrRes(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int resolveAttribute(Context context, int attr) {
        return getResourceId(context, attr);
    }

    // ---- drawables ----

    /** The drawable resource for the current skin (after resolving an attribute). */
    public static int getDrawableRes(Context context, int id) {
        int resId = getResourceId(context, id);
        // Read once into a local so the null check and the call use the same loader.
        ISkinResourceLoader loader = sSkinLoader;
        if (loader != null && resId != 0) {
            int skinned = loader.loadDrawableRes(context, resId);
            // 0 from the loader means the skin has no variant, so the theme-resolved id is kept.
            if (skinned != 0) {
                return skinned;
            }
        }
        return resId;
    }

    public static int getThemedResId(Context context, int id) {
        return getDrawableRes(context, id);
    }

    public static int resolveResId(Context context, int id) {
        return getDrawableRes(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        if (context == null) {
            return null;
        }
        int resId = getResourceId(context, id);
        // Unset attributes and attributes holding a literal both resolve to 0, so no drawable is
        // returned for them.
        if (resId == 0) {
            return null;
        }
        ISkinResourceLoader loader = sSkinLoader;
        if (loader != null) {
            Drawable d = loader.loadDrawable(context, resId);
            // A null from the loader falls back to the app's own drawable below.
            if (d != null) {
                return d;
            }
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable getSkinDrawable(Context context, int id) {
        return getDrawable(context, id);
    }

    public static Drawable getSelectorDrawable(Context context, int id) {
        return getDrawable(context, id);
    }

    // ---- colors ----

    /** A color from a color resource or a color attribute; transparent when absent. */
    public static int getColor(Context context, int id) {
        if (context == null || id == 0) {
            return Color.TRANSPARENT;
        }
        // Attributes are resolved here instead of through getResourceId, because a color attribute
        // may hold a literal color with no resource behind it.
        if (isAttr(context, id)) {
            TypedValue value = resolve(context, id);
            if (value == null) {
                return Color.TRANSPARENT;
            }
            if (value.resourceId != 0) {
                // The reference is looked up again as a plain id, so it still goes through the
                // skin loader: ?colorPrimary pointing at @color/brand ends in loader.loadColor for
                // brand.
                return getColor(context, value.resourceId);
            }
            // A literal like #80FF0000 set directly in the theme comes back as its ARGB int from
            // data.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            return Color.TRANSPARENT;
        }
        ISkinResourceLoader loader = sSkinLoader;
        if (loader != null) {
            // With a loader set, its value is returned as given, without the ContextCompat
            // fallback used for drawables and color lists.
            return loader.loadColor(context, id);
        }
        try {
            return ContextCompat.getColor(context, id);
        } catch (Resources.NotFoundException e) {
            return Color.TRANSPARENT;
        }
    }

    public static int getAttrColor(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int getColorByAttr(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int resolveAttrColor(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }

    public static int getColorFromRes(Context context, int id) {
        return getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        if (context == null) {
            return null;
        }
        int resId = getResourceId(context, id);
        if (resId == 0) {
            // Example: an attribute set to a literal color becomes a one-color list of it, and an
            // unset attribute a transparent one; a plain 0 id gives null.
            if (isAttr(context, id)) {
                return ColorStateList.valueOf(getColor(context, id));
            }
            return null;
        }
        ISkinResourceLoader loader = sSkinLoader;
        if (loader != null) {
            ColorStateList csl = loader.loadColorStateList(context, resId);
            if (csl != null) {
                return csl;
            }
        }
        try {
            return ContextCompat.getColorStateList(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static ColorStateList getAttrColorStateList(Context context, int attr) {
        return getColorStateList(context, attr);
    }

    // ---- dimensions and numbers ----

    /** A dimension in pixels from a dimen resource or a dimension attribute; 0 when absent. */
    public static int getAttrDimensionPixelSize(Context context, int id) {
        if (context == null || id == 0) {
            return 0;
        }
        if (isAttr(context, id)) {
            // Reads the attribute from the context's theme and converts its unit to pixels;
            // recycle in finally runs even when reading throws.
            TypedArray ta = context.obtainStyledAttributes(new int[]{id});
            try {
                return ta.getDimensionPixelSize(0, 0);
            } finally {
                ta.recycle();
            }
        }
        try {
            // Rounds to whole pixels but keeps any non-zero size at least 1px: 0.2dp at density 2
            // is 0.4px, which gives 1.
            return context.getResources().getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getAttrDimen(Context context, int id) {
        return getAttrDimensionPixelSize(context, id);
    }

    public static int getAttrDimension(Context context, int id) {
        return getAttrDimensionPixelSize(context, id);
    }

    public static int getDimen(Context context, int id) {
        return getAttrDimensionPixelSize(context, id);
    }

    /** A float attribute (e.g. a percentage); 0 when absent. */
    public static float getAttrFloat(Context context, int id) {
        if (context == null || id == 0) {
            return 0f;
        }
        if (isAttr(context, id)) {
            TypedValue value = resolve(context, id);
            if (value == null) {
                return 0f;
            }
            if (value.type == TypedValue.TYPE_FLOAT) {
                return value.getFloat();
            }
            // getFraction with both bases 1 turns 50% and 50%p alike into 0.5.
            if (value.type == TypedValue.TYPE_FRACTION) {
                return value.getFraction(1f, 1f);
            }
            if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                // An integer-typed value such as 3 is returned as 3.0.
                return value.data;
            }
            return 0f;
        }
        try {
            TypedValue value = new TypedValue();
            // resolveRefs true follows references to the final value; a non-float value returns
            // its raw data, so an integer resource 7 gives 7.0.
            context.getResources().getValue(id, value, true);
            return value.type == TypedValue.TYPE_FLOAT ? value.getFloat() : value.data;
        } catch (Resources.NotFoundException e) {
            return 0f;
        }
    }

    // ---- short forms ----

    /** Dimension in pixels. */
    public static int a(Context context, int id) {
        return getAttrDimensionPixelSize(context, id);
    }

    /** Resource id behind an attribute. */
    public static int c(Context context, int id) {
        return getResourceId(context, id);
    }

    /** Color. */
    public static int d(Context context, int id) {
        return getColor(context, id);
    }

    /** Color state list. */
    public static ColorStateList e(Context context, int id) {
        return getColorStateList(context, id);
    }

    /** Resource id behind an attribute. */
    public static int g(Context context, int id) {
        return getResourceId(context, id);
    }

    /** Color. */
    public static int i(Context context, int id) {
        return getColor(context, id);
    }

    /** Color. */
    public static int j(Context context, int id) {
        return getColor(context, id);
    }

    /** Color state list. */
    public static ColorStateList k(Context context, int id) {
        return getColorStateList(context, id);
    }

    /** Drawable. */
    public static Drawable l(Context context, int id) {
        return getDrawable(context, id);
    }

    /** Skinned drawable resource id. */
    public static int m(Context context, int id) {
        // Unlike l, which loads the drawable, this returns only the id, the skinned one when the
        // skin has it.
        return getDrawableRes(context, id);
    }
}
