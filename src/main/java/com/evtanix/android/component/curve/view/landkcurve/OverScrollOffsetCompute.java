package com.evtanix.android.component.curve.view.landkcurve;

/**
 * Halves the distance moved past the edge. The result is (start - end) * 0.5 up to float rounding,
 * so start 100 and end 300 give -100.
 */
public class OverScrollOffsetCompute extends AbsOffsetCompute {
    public static final float OVERSCROLL_FACTOR = 0.5f;

    public float pageWidth;

    public OverScrollOffsetCompute(float width) {
        pageWidth = width;
    }

    @Override
    public int compute(int start, int end) {
        // A zero or negative width returns 0 instead of dividing by it.
        if (pageWidth <= 0) return 0;

        float startPercent = (float) start / pageWidth;
        float endPercent = (float) end / pageWidth;
        return (int) (computeDelta(startPercent, endPercent) * pageWidth);
    }

    public final float computeDelta(float start, float end) {
        return dampen(end) - dampen(start);
    }

    public final float dampen(float value) {
        return -value * OVERSCROLL_FACTOR;
    }
}
