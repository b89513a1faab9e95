/*
 * A skinnable View that sends every measure pass through a HXUIIgnoreFontSettingHelper: margins
 * first, then width and height spec adjustments, then View's own measuring. Each constructor
 * creates the helper after super(...) and has it read the inflation attributes.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinView;

public class HXUIView extends SkinView {
    /**
     * Public so callers can reach the helper directly; it stays null until initHelper runs from a
     * constructor.
     */
    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUIView(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUIView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ignoreFontSettingHelper.applyMargins();
        // The adjusted specs replace the incoming ones, so View measures only what the helper
        // returns.
        widthMeasureSpec = ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
