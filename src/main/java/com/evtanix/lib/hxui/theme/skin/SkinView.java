/*
 * Plain View whose background can be reskinned. A helper reads the layout attributes after the
 * superclass constructor, setBackgroundResource forwards its id to the helper, and applySkin makes
 * the helper reapply the background.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinView extends View implements HXUISkinSupportable {

    public HXUISkinBackgroundHelper backgroundHelper;

    public SkinView(Context context) {
        this(context, null);
    }

    public SkinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper is created after super, so the null checks below cover any override that the
     * superclass constructor invokes.
     */
    public SkinView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    @Override
    public void applySkin() {
        if (backgroundHelper != null){
            backgroundHelper.applySkin();
        }
    }
}
