/*
 * LinearLayout that can be reskinned. A background helper and a LinearLayout helper each read the
 * layout attributes in the constructor. setBackgroundResource hands the id on after the normal
 * call, and applySkin reapplies the background first and then the layout helper's resources.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkinLinearLayout extends LinearLayout implements HXUISkinSupportable {

    private HXUISkinBackgroundHelper mBackgroundTintHelper;
    private HXUISkinLinearLayoutHelper mLinearLayoutHelper;

    /**
     * The shorter constructors chain down, so the helpers receive null attrs and defStyleAttr 0
     * when nothing is given.
     */
    public SkinLinearLayout(Context context) {
        this(context, null);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new HXUISkinBackgroundHelper(this);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);

        mLinearLayoutHelper = new HXUISkinLinearLayoutHelper(this);
        mLinearLayoutHelper.loadAttributes(attrs, defStyleAttr);

    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // This guard skips the helper if the superclass constructor triggers this call before the
        // field is assigned.
        if (mBackgroundTintHelper != null){
            mBackgroundTintHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null){
            mBackgroundTintHelper.applySkin();
        }

        if (mLinearLayoutHelper != null){
            mLinearLayoutHelper.applySkin();
        }
    }
}
