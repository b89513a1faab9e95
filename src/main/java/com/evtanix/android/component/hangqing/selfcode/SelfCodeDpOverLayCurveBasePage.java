/*
 * Wraps one curve page: once inflation finishes it finds the CurveSurfaceView with id curveview
 * and hands it to the container. Before onFinishInflate, getCurveSurfaceView returns null.
 * initTheme forwards theme changes to that view, so it also needs inflation to be done.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.plat.android.R;

public class SelfCodeDpOverLayCurveBasePage extends LinearLayout {
    public CurveSurfaceView curveSurfaceView;

    public SelfCodeDpOverLayCurveBasePage(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelfCodeDpOverLayCurveBasePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfCodeDpOverLayCurveBasePage(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        curveSurfaceView = (CurveSurfaceView) findViewById(R.id.curveview);
    }

    public CurveSurfaceView getCurveSurfaceView() {
        return curveSurfaceView;
    }

    public void initTheme() {
        curveSurfaceView.notifyThemeChanged();
    }
}
