/*
 * Adds measure-time adjustments from an HXUIIgnoreFontSettingHelper to a skin-aware RadioGroup.
 * Only two constructors exist, so the helper always reads attributes with a default style of 0.
 * onMeasure applies the helper's margins and spec changes before the group measures its buttons.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinRadioGroup;

public class HXUIRadioGroup extends SkinRadioGroup {

    /**
     * Assigned by both constructors and used unchecked in onMeasure.
     */
    public HXUIIgnoreFontSettingHelper fontSettingHelper;

    public HXUIRadioGroup(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        fontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        // No style argument reaches this method, so 0 is passed as the default style.
        fontSettingHelper.readAttributes(context, attributeSet, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins and spec changes come first, so super.onMeasure measures the group with the
        // adjusted specs.
        fontSettingHelper.applyMargins();
        widthMeasureSpec = fontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = fontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public HXUIRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }
}
