/*
 * Lays out four border views around a KCBPanHouYDMM and a KCBCJMX, all looked up by id once
 * inflation finishes. Foreground, background and theme changes are passed on to both children. The
 * border color comes from the theme color gray_EEEEEE and is applied again on every foreground and
 * theme change.
 */
package com.evtanix.android.component.kcb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class KCBPanHouPriceRight extends RelativeLayout {

    public View leftBorder;

    public View rightBorder;

    public View bottomBorder;

    public View topBorder;

    public KCBCJMX cjmx;

    public KCBPanHouYDMM panHouYdmm;

    public KCBPanHouPriceRight(Context context) {
        super(context);
    }

    public KCBPanHouPriceRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initViews() {
        leftBorder = findViewById(R.id.left_border);
        rightBorder = findViewById(R.id.right_border);
        bottomBorder = findViewById(R.id.bottom_border);
        topBorder = findViewById(R.id.top_border);
        panHouYdmm = findViewById(R.id.ydmm);
        cjmx = findViewById(R.id.cjmx);
        // applyBorderColor calls each border view directly, so all four border ids must exist in
        // the inflated layout.
        applyBorderColor();
    }

    public final void applyBorderColor() {
        int color = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE);
        leftBorder.setBackgroundColor(color);
        rightBorder.setBackgroundColor(color);
        bottomBorder.setBackgroundColor(color);
        topBorder.setBackgroundColor(color);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate, when the child views can be found by id.
        initViews();
    }

    public void onForeground(){
        applyBorderColor();
        setTheme();
        // The two content children are optional; a missing one is skipped.
        if (panHouYdmm != null) {
            panHouYdmm.onForeground();
        }
        if (cjmx != null) {
            cjmx.onForeground();
        }
    }

    public void setTheme() {
        applyBorderColor();
        if (panHouYdmm != null) {
            panHouYdmm.setTheme();
        }
        if (cjmx != null) {
            cjmx.setTheme();
        }
    }

    public void onBackground(){
        if (panHouYdmm != null) {
            panHouYdmm.onBackground();
        }
        if (cjmx != null) {
            cjmx.onBackground();
        }
    }
}
