/*
 * A ViewFlipper that applies a HXUIIgnoreFontSettingHelper's margin and measure-spec adjustments
 * before each of its own measure passes.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;

public class HXUIViewFlipper extends ViewFlipper {
    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUIViewFlipper(Context context) {
        super(context);
        initHelper(context, null);
    }

    public HXUIViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs);
    }

    /**
     * Unlike the other widgets here, this method is public and final and always reads attributes
     * with defStyle 0, since ViewFlipper offers only the two constructors used here.
     */
    public final void initHelper(Context context, AttributeSet attrs) {
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ignoreFontSettingHelper.applyMargins();
        // Only the adjusted specs reach ViewFlipper's onMeasure.
        widthMeasureSpec = ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
