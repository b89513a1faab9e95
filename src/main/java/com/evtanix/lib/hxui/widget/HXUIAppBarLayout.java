/*
 * An AppBarLayout whose background takes part in skin switching. A background helper reads the
 * background attributes at construction, and applySkin delegates to it. setBackgroundResource
 * tells the helper each new resource id after the platform applies it.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;
import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUIAppBarLayout extends AppBarLayout implements HXUISkinSupportable {

    public final HXUISkinBackgroundHelper skinBackgroundHelper;

    public HXUIAppBarLayout(Context context) {
        this(context, null);
    }

    public HXUIAppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUIAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The final field stays null while the superclass constructor runs, which is why the
        // overrides below check for null before using it.
        skinBackgroundHelper = new HXUISkinBackgroundHelper(this);
        skinBackgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.setBackgroundResId(resId);
        }
    }
}
