/*
 * ScrollView whose background can be reskinned. Both attribute constructors call initHelpers after
 * super, so the helper reads the layout attributes. setBackgroundResource passes its id to the
 * helper after the normal call, and applySkin reapplies the background.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SkinScrollView extends ScrollView implements HXUISkinSupportable {

    private HXUISkinBackgroundHelper mBackgroundTintHelper;

    public SkinScrollView(Context context) {
        this(context, null);
    }

    /**
     * This calls the two-argument superclass constructor instead of passing 0, so ScrollView
     * chooses its own default style; only the helper receives 0.
     */
    public SkinScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHelpers(context, attrs, 0);
    }

    public SkinScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initHelpers(context, attrs, defStyleAttr);
    }


    /**
     * Both attribute constructors share this method, so the helper is built the same way on either
     * path.
     */
    private void initHelpers(Context context, AttributeSet attrs, int defStyleAttr){
        mBackgroundTintHelper = new HXUISkinBackgroundHelper(this);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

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
