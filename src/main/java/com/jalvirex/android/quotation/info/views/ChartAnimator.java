package com.jalvirex.android.quotation.info.views;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Drives the grow-in animation of the info charts: phaseX / phaseY run from 0 to 1 and each frame
 * calls the update listener so the chart redraws at the new phase.
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }

    public void animateX(int durationMillis, TimeInterpolator easing) {
        start(phaseAnimator("phaseX", durationMillis, easing), true);
    }

    public void animateY(int durationMillis, TimeInterpolator easing) {
        start(phaseAnimator("phaseY", durationMillis, easing), true);
    }

    /** Both phases at once; the longer of the two drives the redraws. */
    public void animateXY(int durationMillisX, int durationMillisY, TimeInterpolator easing) {
        ObjectAnimator x = phaseAnimator("phaseX", durationMillisX, easing);
        ObjectAnimator y = phaseAnimator("phaseY", durationMillisY, easing);
        start(x, durationMillisX >= durationMillisY);
        start(y, durationMillisX < durationMillisY);
    }

    private ObjectAnimator phaseAnimator(String property, int durationMillis, TimeInterpolator easing) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        return animator;
    }

    private void start(ObjectAnimator animator, boolean redraw) {
        if (redraw && mListener != null) {
            animator.addUpdateListener(mListener);
        }
        animator.start();
    }
}
