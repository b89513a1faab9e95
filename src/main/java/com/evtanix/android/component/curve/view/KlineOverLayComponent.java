/*
 * LinearLayout that finds its CurveSurfaceView child by the curveview id once inflated, and passes
 * theme changes to it through initTheme.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

public class KlineOverLayComponent extends LinearLayout {
    public CurveSurfaceView curveSurfaceView;


    public KlineOverLayComponent(Context context) {
        super(context);
    }

    public KlineOverLayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineOverLayComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Valid only after onFinishInflate; before that curveSurfaceView is null and this throws a
     * NullPointerException.
     */
    public void initTheme() {
        curveSurfaceView.notifyThemeChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The cast assumes the view with this id is a CurveSurfaceView; any other view type throws
        // a ClassCastException.
        curveSurfaceView = (CurveSurfaceView) findViewById(R.id.curveview);
    }

    public CurveSurfaceView getCurveSurfaceView() {
        return curveSurfaceView;
    }
}
