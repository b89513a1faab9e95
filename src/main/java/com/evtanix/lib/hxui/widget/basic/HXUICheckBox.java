/*
 * A skinnable check box that gives font-setting handling to an HXUIIgnoreFontSettingHelper. The
 * helper is created and reads its attributes in initHelper, which every constructor calls after
 * super, so it is ready before measuring.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinCheckBox;

public class HXUICheckBox extends SkinCheckBox {

    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUICheckBox(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context, attrs, defStyleAttr);
    }

    /**
     * Private, so it cannot be overridden while the constructors run.
     */
    private void initHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each pass applies the helper's margins first, then lets the base class measure with both
        // specs as the helper adjusted them.
        ignoreFontSettingHelper.applyMargins();
        super.onMeasure(ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec), ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec));
    }
}
