/*
 * Reads the title bar's own appearance from the style named by attrId: background, divider
 * visibility, divider height and color, and title text size, color, padding and ellipsize mode.
 * initialize resolves the HXUITitleBar attributes through a ContextThemeWrapper for that style.
 * The ellipsize attribute is an int that toEllipsize maps onto TextUtils.TruncateAt. Every unset
 * attribute falls back to a default, and the getters return the stored fields.
 */
package com.evtanix.lib.hxui.widget.titlebar.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.evtanix.plat.android.R;

import unnamed.ContextBoundItem;

public class HXUITitleBarStyle extends ContextBoundItem {

    /**
     * These are the integer codes expected in the ellipsize attribute, and toEllipsize maps them
     * to TruncateAt values.
     */
    public static final int ELLIPSIZE_START = 1;
    public static final int ELLIPSIZE_MIDDLE = 2;
    public static final int ELLIPSIZE_END = 3;
    public static final int ELLIPSIZE_MARQUEE = 4;

    public int background;
    public boolean dividerVisible;
    public int dividerHeight;
    public int dividerColor;
    public int titleTextSize;
    public int titleTextColor;
    public int titlePaddingHorizontal;
    public TextUtils.TruncateAt ellipsize;

    public HXUITitleBarStyle(Context context, int attrId) {
        super(context, attrId);
    }

    @Override
    public void initialize(Context context, int attrId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, attrId);
        TypedArray typedArray = wrapper.obtainStyledAttributes(R.styleable.HXUITitleBar);

        background = typedArray.getResourceId(R.styleable.HXUITitleBar_hxui_titleBarBackground, R.color.hxui_common_color_topbar_bg);
        // The divider is visible unless the style turns it off.
        dividerVisible = typedArray.getBoolean(R.styleable.HXUITitleBar_hxui_titleBarDividerVisible, true);
        // The default divider height is 1 raw pixel, not 1dp, so it stays one pixel thick at every
        // screen density.
        dividerHeight = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBar_hxui_titleBarDividerHeight, 1);
        // The divider color and the title text color are resource ids, not resolved colors.
        dividerColor = typedArray.getResourceId(R.styleable.HXUITitleBar_hxui_titleBarDividerColor, R.color.hxui_common_color_divider);

        // The title text size is in pixels and defaults to the 17dp dimension read from the plain
        // context's resources.
        titleTextSize = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBar_hxui_titleBarTitleTextSize, context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_17));
        titleTextColor = typedArray.getResourceId(R.styleable.HXUITitleBar_hxui_titleBarTitleTextColor, R.color.hxui_common_color_text1);
        // An unset ellipsize attribute reads as ELLIPSIZE_END. For example, a style value of 2
        // becomes TruncateAt.MIDDLE.
        ellipsize = toEllipsize(typedArray.getInt(R.styleable.HXUITitleBar_hxui_titleBarTitleEllipsize, ELLIPSIZE_END));
        titlePaddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.HXUITitleBar_hxui_titleBarTitlePaddingHorizontal, 0);

        typedArray.recycle();
    }

    /**
     * Converts an ellipsize code to TruncateAt. Any value outside 1..4, such as 0 or 5, falls back
     * to END, so the method never returns null.
     */
    public final TextUtils.TruncateAt toEllipsize(int type) {
        switch (type) {
            case ELLIPSIZE_START:
                return TextUtils.TruncateAt.START;
            case ELLIPSIZE_MIDDLE:
                return TextUtils.TruncateAt.MIDDLE;
            case ELLIPSIZE_END:
                return TextUtils.TruncateAt.END;
            case ELLIPSIZE_MARQUEE:
                return TextUtils.TruncateAt.MARQUEE;
            default:
                return TextUtils.TruncateAt.END;
        }
    }

    public int getBackground() {
        return background;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitlePaddingHorizontal() {
        return titlePaddingHorizontal;
    }

    public TextUtils.TruncateAt getEllipsize() {
        return ellipsize;
    }
}
