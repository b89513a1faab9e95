/*
 * Reads title bar icon settings from the style named by attrId into public fields: size, tint
 * color, whether tinting is enabled, and background. initialize resolves the HXUITitleBarIcon
 * attributes through a ContextThemeWrapper for that style and uses a default for each unset
 * attribute. The getters expose the fields under shorter names.
 */
package com.evtanix.lib.hxui.widget.titlebar.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.evtanix.plat.android.R;

import unnamed.ContextBoundItem;

public class HXUITitleBarIconStyle extends ContextBoundItem {

    public int iconWidth;
    public int iconHeight;
    public int iconColor;
    public int iconBackground;
    public boolean tintEnable;

    public HXUITitleBarIconStyle(Context context, int attrId) {
        super(context, attrId);
    }

    @Override
    public void initialize(Context context, int attrId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, attrId);
        TypedArray typedArray = wrapper.obtainStyledAttributes(R.styleable.HXUITitleBarIcon);

        // Width and height are in pixels, and both default to the 48dp dimension from the plain
        // context's resources. An icon therefore gets a square 48dp box unless the style overrides
        // it.
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBarIcon_hxui_titleBarIconWidth,
                context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_48));
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBarIcon_hxui_titleBarIconHeight,
                context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_48));
        // The color is stored as a resource id, not a resolved color. Tinting is on by default.
        iconColor = typedArray.getResourceId(R.styleable.HXUITitleBarIcon_hxui_titleBarIconColor, R.color.hxui_common_color_text1);
        tintEnable = typedArray.getBoolean(R.styleable.HXUITitleBarIcon_hxui_titleBarIconTintEnable, true);
        // The background defaults to the same clickable title bar drawable used for buttons.
        iconBackground = typedArray.getResourceId(R.styleable.HXUITitleBarIcon_hxui_titleBarIconBackground, R.drawable.hxui_titlebar_clickable_bg);

        typedArray.recycle();
    }

    /**
     * The getters drop the icon prefix that the field names carry.
     */
    public int getWidth() {
        return iconWidth;
    }

    public int getHeight() {
        return iconHeight;
    }

    public int getColor() {
        return iconColor;
    }

    public int getBackground() {
        return iconBackground;
    }

    public boolean isTintEnable() {
        return tintEnable;
    }
}
