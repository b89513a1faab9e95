/*
 * RelativeLayout whose background can be reskinned. A helper reads the layout attributes after the
 * superclass constructor. setBackgroundResource sets the background normally and then hands the id
 * to the helper, and applySkin asks the helper to reapply it.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SkinRelativeLayout extends RelativeLayout implements HXUISkinSupportable {

    private HXUISkinBackgroundHelper mBackgroundTintHelper;

    /**
     * Both shorter constructors end in the three-argument one, with null attrs and 0 as defaults.
     */
    public SkinRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBackgroundTintHelper = new HXUISkinBackgroundHelper(this);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // This guards against calls made before the helper field is assigned, such as calls from
        // the superclass constructor.
        if (mBackgroundTintHelper != null){
            mBackgroundTintHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null){
            mBackgroundTintHelper.applySkin();
        }
    }
}
