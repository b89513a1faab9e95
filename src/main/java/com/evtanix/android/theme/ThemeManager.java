/*
 * Resolves resource ids, colours, drawables and bitmaps for the current day or night theme, and
 * notifies listeners and skin delegates when the theme changes. A theme is a mode plus a name
 * suffix: day has none and night appends '_night'. getResId looks up the suffixed resource of the
 * same type and falls back to the base id. Colour values and colour, drawable and bitmap ids are
 * memoised in per-theme SparseIntArray caches keyed by base id, so after a theme switch lookups
 * read a different cache instead of stale entries. init must run first: it builds the theme table
 * and caches, picks the starting theme and installs ThemeSkinResourceLoader so HXUIResHelper
 * routes its loads here.
 */
package com.evtanix.android.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.collection.SparseArrayCompat;

import com.evtanix.lib.hxui.theme.skin.HXUISkinDelegate;
import com.evtanix.lib.hxui.theme.skin.ISkinResourceLoader;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题修改管理类，后面扩展可增，如加工bitmap，通过修改色调的方式，使得
 * resource和baseTheme完全统一
 * 例如图片加工机制
 */
public class ThemeManager {

    private static final String TAG = "ThemeManager";

    /**
     * 主题常量-白天主题的系数
     */
    public static final int DAY = 0;

    /**
     * 主题常量-晚上主题的系数
     */
    public static final int NIGHT = 1;

    public static final String CURVE_RED = "red";
    public static final String CURVE_GREEN = "green";
    public static final String CURVE_GREY = "grey";

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    public @interface Mode {
    }

    /**
     * These constants are the values stored in sSupportCacheResType and combined with a mode into
     * cache keys. The value 1 is unused, and no two mode/type pairs produce the same key.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    public @interface ResType {
        /**
         * 资源类型color值
         */
        int COLOR = 0;

        /**
         * 资源类型color资源id
         */
        int COLOR_RES = 2;

        /**
         * 资源类型drawable资源id
         */
        int DRAWABLE_RES = 3;

        /**
         * 资源类型bitmap资源id
         */
        int BITMAP_RES = 4;
    }

    /**
     * 当前主题状态
     */
    private static ThemeInfo sCurrentTheme;

    /**
     * 记录支持的主题
     */
    private static SparseArrayCompat<ThemeInfo> sSupportTheme;

    /**
     * 需要缓存的资源类型
     */
    private static int[] sSupportCacheResType;

    /**
     * Keyed by generateResCacheKey, with one SparseIntArray per supported theme and cached
     * resource type, eight in all after init. Each maps a base resource id to a resolved id, or to
     * a colour value for COLOR.
     */
    private static Map<String, SparseIntArray> sResCache;

    static {
        sSupportTheme = new SparseArrayCompat<ThemeInfo>();
        sSupportCacheResType = new int[]{ResType.COLOR, ResType.COLOR_RES, ResType.DRAWABLE_RES, ResType.BITMAP_RES};
        sResCache = new HashMap<String, SparseIntArray>();
    }

    public static class ThemeInfo {
        public final int mode;
        public final String suffix;

        public ThemeInfo(int mode, String suffix) {
            this.mode = mode;
            this.suffix = suffix;
        }
    }

    /**
     * 生成缓存key
     *
     * @param cache 主题
     * @param type  资源类型
     * @return 缓存key
     */
    private static String generateResCacheKey(int cache, int type) {
        // Plain string concatenation: NIGHT with COLOR_RES gives '12', and DAY with BITMAP_RES
        // gives '04'. Keys stay distinct only while modes and types are single digits.
        return "" + cache + type;
    }

    /**
     * 主题变换监听器
     */
    private static List<OnThemeChangeListener> onThemeChangeListeners = new ArrayList<OnThemeChangeListener>();

    /**
     * bitmap色调工具类
     */
    private static BitmapToneHandler bitmapToneHandler = new BitmapToneHandler();

    /**
     * 初始化主题注入
     *
     * @param context
     */
    public static void init(Context context) {
        // initSupportResCache walks sSupportTheme, so the themes must be registered first or no
        // caches are created.
        initSupportTheme();
        initSupportResCache();
        // The starting mode comes from an integer resource; a value other than DAY or NIGHT leaves
        // sCurrentTheme null.
        sCurrentTheme = sSupportTheme.get(context.getResources().getInteger(R.integer.hx_base_defalut_theme_status));
        HXUIResHelper.setSkinResourceLoader(new ThemeSkinResourceLoader());
    }

    private static void initSupportResCache() {
        for (int i = 0; i < sSupportTheme.size(); i++) {
            int theme = sSupportTheme.keyAt(i);
            for (int eachRes : sSupportCacheResType) {
                sResCache.put(generateResCacheKey(theme, eachRes), new SparseIntArray());
            }
        }
    }

    private static void initSupportTheme() {
        ThemeInfo day = new ThemeInfo(DAY, null);
        ThemeInfo night = new ThemeInfo(NIGHT, "_night");
        sSupportTheme.put(DAY, day);
        sSupportTheme.put(NIGHT, night);
    }

    /**
     * 修改theme
     *
     * @param mode
     */
    public static void changeMode(@Mode int mode) {
        // The theme is switched before anyone is notified, so callbacks already see the new mode.
        // Listeners run first, then skin delegates, on the calling thread and in the order they
        // were added.
        sCurrentTheme = sSupportTheme.get(mode);
        //内置listener
        if (onThemeChangeListeners != null) {
            // The list is iterated directly, so a listener must not add or remove listeners from
            // inside notifyThemeChanged.
            for (OnThemeChangeListener listener : onThemeChangeListeners) {
                listener.notifyThemeChanged();
            }
        }

        for (HXUISkinDelegate hxuiSkinDelegate : sSkinDelegates) {
            hxuiSkinDelegate.applySkin();
        }
    }

    /**
     * 获取当前theme
     *
     * @return theme
     */
    public static int getCurrentTheme() {
        return sCurrentTheme.mode;
    }

    /**
     * 添加主题改变监听器，主题改变时会回调notifyThemeChanged
     *
     * @param listener
     */
    public static void addThemeChangeListener(OnThemeChangeListener listener) {
        // Null and duplicates are ignored, so each listener is called once per change.
        if (listener != null && !onThemeChangeListeners.contains(listener)) {
            onThemeChangeListeners.add(listener);
        }
    }

    /**
     * Remove your OnThemeChangeListener.
     *
     * @param listener
     */
    public static void removeThemeChangeListener(OnThemeChangeListener listener) {
        if (listener != null) {
            onThemeChangeListeners.remove(listener);
        }
    }

    /**
     * 供外部重置主题使用，不通知监听器
     *
     * @param mode
     */
    public static void setCurrentTheme(int mode) {
        // Only the mode changes; listeners and skin delegates are not called, so views keep their
        // current look until they reload resources.
        ThemeManager.sCurrentTheme = sSupportTheme.get(mode);
    }

    /**
     * 根据资源层修改的主题，获取web主题
     *
     * @return webTheme
     */
    public static String getWebViewThemeFunction() {
        return getWebViewThemeFunction("#000000", "#FFFFFF", "#FFFFFF", "#2B2B2B");
    }

    /**
     * 根据独立的颜色配置获取web主题
     *
     * @param dayText
     * @param nightText
     * @param dayBg
     * @param nightBg
     * @return
     */
    public static String getWebViewThemeFunction(String dayText,
                                                 String nightText, String dayBg, String nightBg) {
        String textColor = dayText;
        String bgColor = dayBg;

        if (sCurrentTheme.mode == NIGHT) {
            textColor = nightText;
            bgColor = nightBg;
        }
        // Builds a 'javascript:' string that defines and immediately calls initTheme. initTheme
        // sets the first body element's WebKit text fill colour and background to the chosen
        // strings.
        String upd = "javascript: function initTheme() {document.getElementsByTagName('body')[0].style.webkitTextFillColor=\""
                + textColor
                + "\";document.getElementsByTagName('body')[0].style.background=\""
                + bgColor
                + "\";};initTheme();";

        return upd;
    }

    /**
     * this api returns layout id
     *
     * @param context context
     * @param id      the resource id of base project
     * @return the themed resource id
     */
    public static int getLayoutRes(Context context, int id) {
        // Layout ids are resolved on every call with no cache, because layouts are not a cached
        // type.
        return getResId(context, id);
    }

    /**
     * this api returns color_res id
     *
     * @param id the resource id of base project
     * @return the themed resource id
     */
    public static int getColorRes(Context context, int id) {
        return getResIdWithCache(context, id, ResType.COLOR_RES);
    }

    /**
     * this api returns color value
     *
     * @param id the resource id of base project
     * @return the themed color value
     */
    public static int getColor(Context context, int id) {
        SparseIntArray cache = getResCache(ResType.COLOR);
        int res = cache.get(id);
        // A miss is detected by 0, so a colour whose value is 0 (fully transparent black) is
        // looked up again on every call.
        if (res == 0) {
            // The colour is read from the themed id; for example, base 'text_main' becomes
            // 'text_main_night' under NIGHT when that colour exists.
            int resId = getResId(context, id);
            res = context.getResources().getColor(resId);
            cache.put(id, res);
        }
        return res;
    }

    /**
     * this api returns colorStateList value
     *
     * @param context
     * @param id      the resource id of base project
     * @return the themed colorStateList
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        // Not cached; AppCompatResources resolves the list from the themed id on every call.
        int resId = getResId(context, id);
        return AppCompatResources.getColorStateList(context, resId);
    }

    /**
     * this api returns drawable_res id
     *
     * @param id the resource id of base project
     * @return the themed resource id
     */
    public static int getDrawableRes(Context context, int id) {
        return getResIdWithCache(context, id, ResType.DRAWABLE_RES);
    }

    /**
     * this api returns drawable value
     *
     * @param id the resource id of base project
     * @return the themed drawable
     */
    public static Drawable getDrawable(Context context, int id) {
        int drawableId = getDrawableRes(context, id);
        return AppCompatResources.getDrawable(context, drawableId);
    }

    /**
     * 根据当前主题的后缀查找对应的资源id，找不到时返回原id
     *
     * @param id the resource id of base project
     * @return the themed resource id
     */
    private static int getResId(Context context, int id) {
        ThemeInfo info = sCurrentTheme;
        if (TextUtils.isEmpty(info.suffix)) {
            return id;
        } else {
            Resources resources = context.getResources();
            // Example: drawable 'bg_card' under NIGHT looks up 'bg_card_night' among the drawables
            // of this app's package.
            String resourceName = resources.getResourceEntryName(id) + info.suffix;
            String typeName = resources.getResourceTypeName(id);
            int result = resources.getIdentifier(resourceName, typeName, context.getPackageName());

            // getIdentifier returns 0 when no such resource exists, so the base id is used and the
            // day resource is shown.
            if (result == 0) {
                Log.d(TAG, "getResId():resource:'" + resourceName + "' is not define");
                result = id;
            }
            return result;
        }
    }

    /**
     * 获取经过处理后的图片
     * 1、处理色调
     *
     * @param bitmap
     * @return
     */
    public static Bitmap getTransformedBitmap(Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap == null) {
            return null;
        } else {
            // Only NIGHT is toned, using the handler's brightness scale. Each call then draws a
            // new ARGB_8888 bitmap that is not cached, while DAY returns the same instance it was
            // given.
            if (sCurrentTheme.mode == NIGHT) {
                result = bitmapToneHandler.applyTone(bitmap);
            } else {
                result = bitmap;
            }
        }
        return result;
    }

    /**
     * 方式1：<br/>
     * 获取经过处理后的图片
     * 1、处理色调
     *
     * @param resId 需要被过滤的资源id，非代表应用类型的id
     * @return
     */
    public static Bitmap getTransformedBitmap(Context context, int resId) {
        return getTransformedBitmap(ThemeBitmapCacheManager.getBitmap(context,
                resId));
    }

    /**
     * 方式2：<br/>
     * 获取经过处理后的图片
     * 1、处理色调
     *
     * @param type  资源类型，通常为应用product类型
     * @param resId 需要被过滤的资源id，非代表应用类型的id
     * @return
     * @see ThemeBitmapCacheManager#getBitmapByType(Context, int, int)
     */
    public static Bitmap getTransformedBitmap(Context context, int type, int resId) {
        return getTransformedBitmap(ThemeBitmapCacheManager.getBitmapByType(
                context, type, resId));
    }

    /**
     * 主动回收某类型的缓存资源
     *
     * @param type
     */
    public static void recycleResource(int type) {
        ThemeBitmapCacheManager.recycleBitmaps(type);
    }

    /**
     * 获取动态处理的drawable，支持drawable资源和color的处理
     *
     * @param colorId    0 or color id
     * @param drawableId 0 or drawable id
     * @return
     */
    public static Drawable getTransformedDrawable(Context context, int colorId,
                                                  int drawableId) {
        Drawable drawable = null;
        // A drawable id takes precedence over a colour id; if both are 0 the result is null.
        if (drawableId != 0) {
            try {
                drawable = context.getResources().getDrawable(getDrawableRes(context, drawableId));
            } catch (Exception e) {
                e.printStackTrace();
                // If loading the themed drawable throws, the base id is decoded as a bitmap
                // through the default cache and, under NIGHT, toned instead.
                drawable = new BitmapDrawable(getTransformedBitmap(context, drawableId));
            }
        } else if (colorId != 0) {
            drawable = new ColorDrawable(getColor(context, colorId));
        }
        return drawable;
    }

    /**
     * 获取当前主题下某种资源类型的缓存，不支持缓存的类型返回null
     *
     * @param resType
     * @return
     */
    private static SparseIntArray getResCache(int resType) {
        String key = generateResCacheKey(sCurrentTheme.mode, resType);
        SparseIntArray cache = sResCache.get(key);
        if (cache == null) {
            Log.d(TAG, "getResCache():the resType doesn't support cache!");
        }
        return cache;
    }

    /**
     * 获取某个资源的值id
     *
     * @param resId
     * @return
     */
    private static int getResIdWithCache(Context context, int resId, int resType) {
        SparseIntArray cacheRes = getResCache(resType);
        int result;
        if (cacheRes != null) {
            result = cacheRes.get(resId, 0);
            // 0 marks a miss; a resolved id is never stored as 0 because getResId falls back to
            // the base id.
            if (result == 0) {
                result = getResId(context, resId);
                cacheRes.put(resId, result);
            }
        } else {
            // Reached only for a type missing from sSupportCacheResType or before init; the id is
            // then resolved without caching.
            Log.d(TAG, "getResIdWithCache():the cache of " + resType + " doesn't exist!");
            result = getResId(context, resId);
        }
        return result;
    }

    public static Bitmap getBitmap(Context context, int type, int resId) {
        // The themed id is resolved first, so day and night variants are stored under different
        // keys in the type's bitmap cache. The bitmap is returned as decoded, without the night
        // tone.
        return ThemeBitmapCacheManager.getBitmapByType(context, type, getResIdWithCache(context, resId, ResType.BITMAP_RES));
    }

    /**
     * 提供给HXUI的主题资源加载器，将请求转发给ThemeManager
     */
    public static class ThemeSkinResourceLoader implements ISkinResourceLoader {

        /**
         * Each method forwards to the matching static lookup above, so skin loads share its caches
         * and its current theme.
         */
        @Override
        public Drawable loadDrawable(Context context, int drawableRes) {
            return getDrawable(context, drawableRes);
        }

        @Override
        public int loadDrawableRes(Context context, int drawableRes) {
            return getDrawableRes(context, drawableRes);
        }

        @Override
        public ColorStateList loadColorStateList(Context context, int colorStateListRes) {
            return getColorStateList(context, colorStateListRes);
        }

        @Override
        public int loadColor(Context context, int colorRes) {
            return getColor(context, colorRes);
        }

        @Override
        public int loadLayoutRes(Context context, int layoutRes) {
            return getLayoutRes(context, layoutRes);
        }

        @Override
        public Bitmap loadBitmap(Context context, int productId, int bitmapId) {
            // productId selects the typed bitmap cache, which lets recycleResource release all of
            // a product's bitmaps together.
            return getBitmap(context, productId, bitmapId);
        }

        @Override
        public Bitmap transformBitmap(Bitmap bitmap) {
            return getTransformedBitmap(bitmap);
        }

    }

    /**
     * 记录所有的skin delegate
     */
    private static List<HXUISkinDelegate> sSkinDelegates = new ArrayList<HXUISkinDelegate>();

    public static void addSkinDelegate(HXUISkinDelegate hxuiSkinDelegate) {
        // There is no duplicate check, unlike for listeners, so a delegate added twice has
        // applySkin called twice per change.
        sSkinDelegates.add(hxuiSkinDelegate);
    }

    public static void removeSkinDelegate(HXUISkinDelegate hxuiSkinDelegate) {
        sSkinDelegates.remove(hxuiSkinDelegate);
    }

}
