/*
 * Adds measure-time adjustments from an HXUIIgnoreFontSettingHelper to a skin-aware ImageView.
 * Each constructor calls super and then initAttributes, so the helper has read its attributes
 * before any measure pass. During onMeasure the helper applies margins and replaces both measure
 * specs, and only then does the framework measure.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinImageView;

public class HXUIImageView extends SkinImageView {

    /**
     * Assigned in every constructor; onMeasure relies on it being non-null.
     */
    public HXUIIgnoreFontSettingHelper fontSettingHelper;

    public HXUIImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        fontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        fontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adjusted specs, not the ones from the parent, are what super.onMeasure receives.
        fontSettingHelper.applyMargins();
        widthMeasureSpec = fontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = fontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public HXUIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HXUIImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }
}
