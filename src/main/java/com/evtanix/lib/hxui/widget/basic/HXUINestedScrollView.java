/*
 * Connects a NestedScrollView to the skin system by keeping an HXUISkinBackgroundHelper in step
 * with its background. The one- and two-argument constructors chain to the three-argument one,
 * passing null attrs or a zero style. That constructor creates the helper after super returns and
 * has it load the attributes. applySkin and setBackgroundResource pass their work to the helper,
 * and both tolerate a null helper.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUINestedScrollView extends NestedScrollView implements HXUISkinSupportable {

    /**
     * Assigned only after super returns, so overridden methods that the super constructor calls
     * see null.
     */
    private final HXUISkinBackgroundHelper mBackgroundTintHelper;

    public HXUINestedScrollView(Context context) {
        this(context, null);
    }

    public HXUINestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUINestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBackgroundTintHelper = new HXUISkinBackgroundHelper(this);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Without a helper there is nothing to reapply, so the call does nothing.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The framework background is set first, so the view changes even when the helper does not
        // yet exist.
        super.setBackgroundResource(resid);

        // may be called from the super constructor before the helper exists
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setBackgroundResId(resid);
        }
    }
}
