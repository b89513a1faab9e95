/*
 * Abstract ViewGroup base whose background can be reskinned. Subclasses still supply onLayout, and
 * they inherit the helper built here from the layout attributes, the forwarding
 * setBackgroundResource and applySkin.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class SkinViewGroup extends ViewGroup implements HXUISkinSupportable {

    public HXUISkinBackgroundHelper backgroundHelper;

    public SkinViewGroup(Context context) {
        this(context, null);
    }

    public SkinViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        if (backgroundHelper != null){
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    /**
     * A subclass that adds helpers can override this and call super, so the background is still
     * reapplied.
     */
    @Override
    public void applySkin() {
        if (backgroundHelper != null){
            backgroundHelper.applySkin();
        }
    }
}
