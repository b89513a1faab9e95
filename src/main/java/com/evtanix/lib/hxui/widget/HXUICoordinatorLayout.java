/*
 * A CoordinatorLayout that keeps a skin background helper in step with its background. The helper
 * loads the XML attributes at construction, records each setBackgroundResource call, and reapplies
 * the background on applySkin.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUICoordinatorLayout extends CoordinatorLayout implements HXUISkinSupportable {
    public final HXUISkinBackgroundHelper skinBackgroundHelper = new HXUISkinBackgroundHelper(this);


    public HXUICoordinatorLayout(Context context) {
        this(context, null);
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The helper is still null while the super constructor runs, because field initializers
        // run after it, so a background set during that call is not recorded.
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.setBackgroundResId(resId);
        }
    }


    public HXUICoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void applySkin() {
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.applySkin();
        }
    }

    public HXUICoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinBackgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

}
