/*
 * A CollapsingToolbarLayout that keeps a skin background helper in step with its background. The
 * helper reads the XML attributes in the three-argument constructor, is told of each later
 * setBackgroundResource call, and reapplies the background when applySkin is called.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUICollapsingToolbarLayout extends CollapsingToolbarLayout implements HXUISkinSupportable {
    public final HXUISkinBackgroundHelper skinBackgroundHelper = new HXUISkinBackgroundHelper(this);


    public HXUICollapsingToolbarLayout(Context context) {
        this(context, null);
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Field initializers run only after the super constructor returns, so a
        // setBackgroundResource call made during superclass construction sees a null helper; this
        // check skips it.
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.setBackgroundResId(resId);
        }
    }


    public HXUICollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void applySkin() {
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.applySkin();
        }
    }

    public HXUICollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinBackgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

}
