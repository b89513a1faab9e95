/*
 * An abstract skinnable ViewGroup base whose measure pass applies a HXUIIgnoreFontSettingHelper's
 * margins and spec adjustments and then defers to the superclass. Each constructor builds the
 * helper after super(...) and has it read the inflation attributes.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinViewGroup;

public abstract class HXUIViewGroup extends SkinViewGroup {
    /**
     * Public and set in initHelper; a subclass that overrides onMeasure without calling this one
     * skips the helper entirely.
     */
    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUIViewGroup(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUIViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUIViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins come first, then the helper's values replace both specs before the superclass
        // measures.
        ignoreFontSettingHelper.applyMargins();
        widthMeasureSpec = ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
