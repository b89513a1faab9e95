/*
 * A skinnable TextView whose every measure pass first lets a HXUIIgnoreFontSettingHelper apply
 * margins and rewrite the width and height specs, which TextView then measures with. Each
 * constructor creates the helper after super(...), and the helper then reads its attributes.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinTextView;

public class HXUITextView extends SkinTextView {
    /**
     * Protected so subclasses can reach the same helper; it is null until initHelper runs.
     */
    protected HXUIIgnoreFontSettingHelper mHXUIIgnoreFontSettingHelper;

    public HXUITextView(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUITextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        mHXUIIgnoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        mHXUIIgnoreFontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are applied before the specs are adjusted and before TextView measures.
        mHXUIIgnoreFontSettingHelper.applyMargins();
        widthMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
