/*
 * A LinearLayout that reports a size to a ResizeByCurveView callback after every measure pass and
 * whenever weights are registered. The reported size is the measured width and the share of the
 * measured height taken by the first weight.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 曲线容器
 */
public class SurfaceViewContainer extends LinearLayout {

    public int[] weights;

    public ResizeByCurveView resizeByCurveView;

    public SurfaceViewContainer(Context context) {
        super(context);
    }

    public SurfaceViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null array is ignored and the previous weights are kept. New weights are applied at once
     * against the last measured size, which is 0 before the first measure.
     */
    public void registerSurfaceWeights(int ... weights) {
        if (weights == null) return;
        this.weights = weights;
        applyWeights();
    }

    public ResizeByCurveView getResizeByCurveView() {
        return resizeByCurveView;
    }

    public void setResizeByCurveView(ResizeByCurveView resizeByCurveView) {
        this.resizeByCurveView = resizeByCurveView;
    }

    /**
     * Does nothing without weights or a callback, or when the weights sum to zero. Integer
     * division is used: weights 3, 1 and a height of 800 give 800 * 3 / 4 = 600.
     */
    public final void applyWeights() {
        if (weights != null && weights.length > 0 && resizeByCurveView != null) {
            int weightTotal = 0;
            for (int weight : weights) {
                weightTotal += weight;
            }
            if (weightTotal != 0) {
                resizeByCurveView.onResize(getMeasuredWidth(), getMeasuredHeight() * weights[0] / weightTotal);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Called after super.onMeasure so the measured width and height are current.
        applyWeights();
    }

    public interface ResizeByCurveView {
        void onResize(int width, int height);
    }
}
