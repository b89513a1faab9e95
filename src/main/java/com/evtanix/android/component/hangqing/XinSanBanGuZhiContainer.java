/*
 * Fills its background with the theme's global background color and keeps it in step with theme
 * changes while it is attached to a window.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.framework.ui.view.PageQueueRelativeLayout;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class XinSanBanGuZhiContainer extends PageQueueRelativeLayout implements OnThemeChangeListener {
    private void applyThemeBackground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void notifyThemeChanged() {
        applyThemeBackground();
    }

    public XinSanBanGuZhiContainer(Context context) {
        super(context);
    }

    public XinSanBanGuZhiContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Painted once at inflate, then registered while attached so that every later theme change repaints it.
        applyThemeBackground();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Repainted on attach as well, because theme changes made while detached were not heard.
        applyThemeBackground();
        ThemeManager.addThemeChangeListener( this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, so the manager stops calling back into a view that is leaving the
        // window.
        ThemeManager.removeThemeChangeListener(this);
        super.onDetachedFromWindow();
    }
}
