/*
 * Reads title bar button appearance (text size, text color, horizontal padding and background)
 * from the style named by attrId into public fields that the getters return. initialize resolves
 * the HXUITitleBarButton attributes through a ContextThemeWrapper for that style, and each unset
 * attribute falls back to a default.
 */
package com.evtanix.lib.hxui.widget.titlebar.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.evtanix.plat.android.R;

import unnamed.ContextBoundItem;

public class HXUITitleBarButtonStyle extends ContextBoundItem {

    public int textSize;
    public int textColor;
    public int paddingHorizontal;
    public int background;

    public HXUITitleBarButtonStyle(Context context, int attrId) {
        super(context, attrId);
    }

    @Override
    public void initialize(Context context, int attrId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, attrId);
        TypedArray typedArray = wrapper.obtainStyledAttributes(R.styleable.HXUITitleBarButton);

        // Text size is in pixels. The 15dp default is read from the plain context's resources, not
        // from the themed wrapper.
        textSize = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBarButton_hxui_titleBarButtonTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_15));
        // Text color and background are kept as resource ids, so the caller has to resolve them
        // before use.
        textColor = typedArray.getResourceId(R.styleable.HXUITitleBarButton_hxui_titleBarButtonTextColor, R.color.hxui_common_color_text1);
        // Horizontal padding defaults to 0 pixels when the style does not set it.
        paddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBarButton_hxui_titleBarButtonPaddingHorizontal, 0);
        background = typedArray.getResourceId(R.styleable.HXUITitleBarButton_hxui_titleBarButtonBackground, R.drawable.hxui_titlebar_clickable_bg);

        typedArray.recycle();
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPaddingHorizontal() {
        return paddingHorizontal;
    }

    public int getBackground() {
        return background;
    }
}
