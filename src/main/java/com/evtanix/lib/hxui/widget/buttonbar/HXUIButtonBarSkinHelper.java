/*
 * Reads the bar's background drawable and colour resource ids from XML and paints them onto the
 * bar whenever applySkin runs. loadAttributes must run first, or both ids stay NONE and applySkin
 * sets nothing.
 */
package com.evtanix.lib.hxui.widget.buttonbar;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * A helper for {@link HXUIButtonBar}.
 */
public class HXUIButtonBarSkinHelper implements HXUISkinCustomViewAdapter {

    public HXUIButtonBar buttonBar;
    public static final int NONE = 0;
    public int backgroundResId = NONE;
    public int backgroundColorRes = NONE;

    public HXUIButtonBarSkinHelper(HXUIButtonBar buttonBar) {
        this.buttonBar = buttonBar;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyle) {

        TypedArray mTypedArray = buttonBar.getContext().obtainStyledAttributes(attrs, R.styleable.HXUIButtonBar);
        try {
            // Each attribute missing from XML falls back to a library default drawable or colour.
            backgroundResId = mTypedArray.getResourceId(R.styleable.HXUIButtonBar_hxui_backgroundBarResource, R.drawable.hxui_buttonbar_nomal_bg);
            backgroundColorRes = mTypedArray.getResourceId(R.styleable.HXUIButtonBar_hxui_backgroundBarColor, R.color.hxui_common_color_bg);
        } finally {
            mTypedArray.recycle();
        }
    }

    @Override
    public void applySkin() {
        if (backgroundResId != NONE) {
            buttonBar.setBackgroundResource(HXUIResHelper.getDrawableRes(buttonBar.getContext(), backgroundResId));
        }
        // The colour is set after the drawable, so when both ids are set the colour replaces the
        // drawable as the bar's background.
        if (backgroundColorRes != NONE) {
            buttonBar.setBackgroundColor(HXUIResHelper.getColor(buttonBar.getContext(), backgroundColorRes));
        }
    }
}
