/*
 * A ConstraintLayout with two helpers. One records background resources so applySkin can reapply
 * them after a skin change. The other reads its settings from the same XML attributes and, at the
 * start of every measure pass, applies margins and rewrites both measure specs before the layout
 * measures with them.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUIConstraintLayout extends ConstraintLayout implements HXUISkinSupportable {
    /**
     * Final fields are assigned only after the super constructor returns, so a
     * setBackgroundResource call made during superclass construction sees null here, which the
     * checks below allow for.
     */
    private final HXUISkinBackgroundHelper mBackgroundTintHelper = new HXUISkinBackgroundHelper(this);

    protected final HXUIIgnoreFontSettingHelper mHXUIIgnoreFontSettingHelper;

    public HXUIConstraintLayout(Context context) {
        this(context, null);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Margins are applied before the specs are adjusted so this pass already uses them.
        mHXUIIgnoreFontSettingHelper.applyMargins();

        widthMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setBackgroundResId(resId);
        }
    }


    public HXUIConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    public HXUIConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);
        // Created after the super constructor returns; onMeasure reads it without a null check, so
        // it must be in place before the first measure pass.
        mHXUIIgnoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        mHXUIIgnoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr);
    }

}
