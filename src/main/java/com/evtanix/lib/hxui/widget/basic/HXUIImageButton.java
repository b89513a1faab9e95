/*
 * Adds measure-time adjustments from an HXUIIgnoreFontSettingHelper to a skin-aware ImageButton.
 * Every constructor runs super first and then initHelpers, which creates the helper and has it
 * read the same attrs and defStyle. onMeasure then lets the helper apply margins and rewrite both
 * measure specs before the framework measures.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinImageButton;

public class HXUIImageButton extends SkinImageButton {

    /**
     * Assigned in every constructor through initHelpers and used without a null check in
     * onMeasure.
     */
    public HXUIIgnoreFontSettingHelper fontSettingHelper;

    public HXUIImageButton(Context context) {
        super(context);
        initHelpers(context, null, 0);
    }

    private void initHelpers(Context context, AttributeSet attrs, int defStyle) {
        fontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        fontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins and spec changes happen first, so super.onMeasure measures with the helper's
        // adjusted specs.
        fontSettingHelper.applyMargins();
        widthMeasureSpec = fontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = fontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public HXUIImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context, attrs, 0);
    }

    public HXUIImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context, attrs, defStyleAttr);
    }
}
