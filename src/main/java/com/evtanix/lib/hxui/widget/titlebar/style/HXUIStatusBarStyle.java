/*
 * Reads status bar appearance settings from a theme style into public fields, which the getters
 * return. initialize wraps the context in a ContextThemeWrapper built from attrId, so the
 * HXUIStatusBar attributes resolve against that style. Any attribute the style leaves unset falls
 * back to a default.
 */
package com.evtanix.lib.hxui.widget.titlebar.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.evtanix.plat.android.R;

import unnamed.ContextBoundItem;

/**
 * 状态栏样式
 */
public class HXUIStatusBarStyle extends ContextBoundItem {

    public int statusBarBackground;        // 默认背景；
    public boolean statusBarLightMode;     // 是否启用亮色模式；
    public int statusBarLightModeCompatBackground; // 亮色背景降级模式下背景；
    public boolean statusBarTranslucent;   // 是否透明；

    public HXUIStatusBarStyle(Context context, int attrId) {
        super(context, attrId);
    }

    @Override
    public void initialize(Context context, int attrId) {
        // attrId is used as the wrapper's theme, so obtainStyledAttributes resolves values from
        // that style rather than from the context's own theme.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, attrId);
        TypedArray typedArray = wrapper.obtainStyledAttributes(R.styleable.HXUIStatusBar);
        // Both backgrounds are stored as resource ids, not resolved colors, and both default to
        // the common top bar background color.
        statusBarBackground = typedArray.getResourceId(R.styleable.HXUIStatusBar_hxui_statusBarBackground, R.color.hxui_common_color_topbar_bg);
        // When the style sets neither flag, light mode is on and translucency is off.
        statusBarLightMode = typedArray.getBoolean(R.styleable.HXUIStatusBar_hxui_statusBarLightMode, true);
        statusBarLightModeCompatBackground = typedArray.getResourceId(R.styleable.HXUIStatusBar_hxui_statusBarLightModeCompatBackground, R.color.hxui_common_color_topbar_bg);
        statusBarTranslucent = typedArray.getBoolean(R.styleable.HXUIStatusBar_hxui_statusBarTranslucent, false);
        // Recycle only after every read, because the TypedArray must not be used once recycled.
        typedArray.recycle();
    }

    public int getStatusBarBackground() {
        return statusBarBackground;
    }

    public int getStatusBarLightModeCompatBackground() {
        return statusBarLightModeCompatBackground;
    }

    public boolean isStatusBarLightMode() {
        return statusBarLightMode;
    }

    public boolean isStatusBarTranslucent() {
        return statusBarTranslucent;
    }
}
