/*
 * A FrameLayout that hands its background handling to an HXUISkinBackgroundHelper. The
 * constructors chain to the three-argument one, which builds the helper and loads its attributes.
 * After that, setBackgroundResource reports each new resource id to the helper, and applySkin
 * forwards skin changes to it.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

/**
 * FrameLayout whose background follows the skin through HXUISkinBackgroundHelper.
 */
public class HXUIFrameLayout extends FrameLayout implements HXUISkinSupportable {

    /**
     * Created only after the super constructor returns, so it is null for any override called from
     * inside that constructor.
     */
    private HXUISkinBackgroundHelper mBackgroundTintHelper;

    public HXUIFrameLayout(Context context) {
        this(context, null);
    }

    public HXUIFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUIFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new HXUISkinBackgroundHelper(this);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // the helper does not exist yet while the super constructor runs
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }
}
