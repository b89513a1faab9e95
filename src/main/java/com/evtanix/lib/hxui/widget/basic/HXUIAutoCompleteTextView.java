/*
 * An auto-complete text view whose font-setting behavior is handled by an
 * HXUIIgnoreFontSettingHelper. Each constructor calls the matching super constructor and then
 * initHelper. initHelper creates the helper and has it read the same attributes and default style,
 * so the helper exists before the first measure.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinAutoCompleteTextView;

public class HXUIAutoCompleteTextView extends SkinAutoCompleteTextView {

    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUIAutoCompleteTextView(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUIAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUIAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context, attrs, defStyleAttr);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are applied before measuring, and both specs are adjusted by the helper before
        // the base measure runs.
        ignoreFontSettingHelper.applyMargins();
        super.onMeasure(ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec), ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec));
    }
}
