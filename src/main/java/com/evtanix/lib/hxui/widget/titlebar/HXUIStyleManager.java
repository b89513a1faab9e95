/*
 * Keeps one shared instance of each of the four title bar style objects (status bar, title bar,
 * button, icon) for the whole process. Each getter builds its style on first use from a style
 * resource id that HXUIResHelper.resolveAttrResId works out from a theme attribute and a default
 * library style. Later calls return the same object whatever Context they pass. The setters
 * replace a cached style. clearStyles drops all four, so the next getter call rebuilds its style
 * from the Context it is then given.
 */
package com.evtanix.lib.hxui.widget.titlebar;

import android.content.Context;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUIStatusBarStyle;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarButtonStyle;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarIconStyle;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle;
import com.evtanix.plat.android.R;

public class HXUIStyleManager {

    /**
     * Public and static, so code can assign these directly. A direct assignment of null skips the
     * setters' null check, and the matching getter then rebuilds the default on its next call.
     */
    public static HXUIStatusBarStyle statusBarStyle;
    public static HXUITitleBarStyle titleBarStyle;
    public static HXUITitleBarButtonStyle titleBarButtonStyle;
    public static HXUITitleBarIconStyle titleBarIconStyle;

    /**
     * 获取状态栏的样式, 可手动通过 {@link #setStatusBarStyle(HXUIStatusBarStyle)} 改变。
     */
    public static HXUIStatusBarStyle getStatusBarStyle(Context context) {
        // Lazy creation. Only the Context of the first call after startup or after clearStyles
        // decides which theme the cached style is built from. Later calls with another Context get
        // that same object back.
        if (statusBarStyle == null) {
            int styleResId = HXUIResHelper.resolveAttrResId(context, R.attr.HXUIStatusBarStyle,
                    R.style.HXUI_StatusBar);
            HXUIStatusBarStyle defaultStyle = new HXUIStatusBarStyle(context, styleResId);
            statusBarStyle = defaultStyle;
        }
        return statusBarStyle;
    }

    /**
     * 获取标题栏按钮的样式, 可手动通过 {@link #setTitleBarButtonStyle(HXUITitleBarButtonStyle)} 改变。
     */
    public static HXUITitleBarButtonStyle getTitleBarButtonStyle(Context context) {
        if (titleBarButtonStyle == null) {
            int styleResId = HXUIResHelper.resolveAttrResId(context, R.attr.HXUITitleBarButtonStyle,
                    R.style.HXUI_TitleBarButton);
            HXUITitleBarButtonStyle defaultStyle = new HXUITitleBarButtonStyle(context, styleResId);
            titleBarButtonStyle = defaultStyle;
        }
        return titleBarButtonStyle;
    }

    /**
     * 获取图标按钮的样式, 可手动通过 {@link #setTitleBarIconStyle(HXUITitleBarIconStyle)} 改变。
     */
    public static HXUITitleBarIconStyle getTitleBarIconStyle(Context context) {
        if (titleBarIconStyle == null) {
            int styleResId = HXUIResHelper.resolveAttrResId(context, R.attr.HXUITitleBarIconStyle,
                    R.style.HXUI_TitleBarIcon);
            HXUITitleBarIconStyle defaultStyle = new HXUITitleBarIconStyle(context, styleResId);
            titleBarIconStyle = defaultStyle;
        }
        return titleBarIconStyle;
    }

    /**
     * 获取标题栏的样式, 可手动通过 {@link #setTitleBarStyle(HXUITitleBarStyle)} 改变。
     */
    public static HXUITitleBarStyle getTitleBarStyle(Context context) {
        if (titleBarStyle == null) {
            int styleResId = HXUIResHelper.resolveAttrResId(context, R.attr.HXUITitleBarStyle,
                    R.style.HXUI_TitleBar);
            HXUITitleBarStyle defaultStyle = new HXUITitleBarStyle(context, styleResId);
            titleBarStyle = defaultStyle;
        }
        return titleBarStyle;
    }


    /**
     * Clears all four styles at once, for example after a theme change. Views that already hold
     * one of the old style objects keep it until they ask again.
     */
    public static void clearStyles() {
        statusBarStyle = null;
        titleBarStyle = null;
        titleBarButtonStyle = null;
        titleBarIconStyle = null;
    }

    public static void setStatusBarStyle(HXUIStatusBarStyle statusBarStyle) {
        // A null argument is ignored rather than clearing the style; use clearStyles to force a
        // rebuild.
        if (statusBarStyle != null) {
            HXUIStyleManager.statusBarStyle = statusBarStyle;
        }
    }

    public static void setTitleBarButtonStyle(HXUITitleBarButtonStyle titleBarButtonStyle) {
        if (titleBarButtonStyle != null) {
            HXUIStyleManager.titleBarButtonStyle = titleBarButtonStyle;
        }
    }

    public static void setTitleBarIconStyle(HXUITitleBarIconStyle titleBarIconStyle) {
        if (titleBarIconStyle != null) {
            HXUIStyleManager.titleBarIconStyle = titleBarIconStyle;
        }
    }

    public static void setTitleBarStyle(HXUITitleBarStyle titleBarStyle) {
        if (titleBarStyle != null) {
            HXUIStyleManager.titleBarStyle = titleBarStyle;
        }
    }
}
