/*
 * Computes spline-based fling physics as static utilities: the distance, the duration and the
 * velocity at a given elapsed time for a start velocity in pixels per second, plus two bounds
 * checks for a NestedScrollView. The friction, the density-based coefficient and the lookup table
 * are built once when the class loads and shared by every method. getSplineDeceleration feeds the
 * distance and the duration, which getVelocityAtTime combines with the slope of the table.
 * IFlingHelper declares a hook that receives a fling velocity.
 */
package com.evtanix.android.component.listview;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;

public class NestedScrollHelper {
    public interface IFlingHelper {
        // 处理滚动惯性
        void onFling(final int velocity);
    }

    public static final String TAG = "FeedflowNestedScrollHelper";

    public static float FRICTION = ViewConfiguration.getScrollFriction();
    // Tension lines cross at (INFLEXION, 1)
    public static final float INFLEXION_RATIO = (float) 0.35;
    public static final float SPLINE_HALF = (float) 0.5;
    public static final float UNIT_VALUE = (float) 1.0;
    public static final float TENSION_START = UNIT_VALUE * INFLEXION_RATIO / 2;
    public static final float TENSION_END = 0.35000002F;
    public static final int SPLINE_SIZE = 100;

    /**
     * About 2.358; the distance exponent uses 2.358/1.358 ≈ 1.736 and the duration exponent uses
     * 1/1.358 ≈ 0.736.
     */
    public static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    // Physical deceleration coefficient scaled by the screen density
    public static float PHYSICAL_COEFF = getPhysicalCoeff();

    /**
     * The index is the elapsed fraction of the fling times 100, and the value is the fraction of
     * the fling distance covered by then, ending at exactly 1.
     */
    public static final float[] SPLINE_TABLE = new float[SPLINE_SIZE + 1];

    static {
        // The bounds persist across entries because alpha only increases and both cubic curves
        // rise monotonically on [0,1].
        float x_min = 0.0f;
        float y_min = 0.0f;
        for (int i = 0; i < SPLINE_SIZE; i++) {
            float x_max = 1.0f;
            float alpha = (float) i / SPLINE_SIZE;

            // Halves [x_min, x_max] until the tension curve matches alpha within 1E-5, then
            // records the second curve at that x.
            while (true) {
                float x = x_min + (x_max - x_min) / 2.0f;
                float coef = 3.0f * x * (1.0f - x);
                float tx = coef * ((1.0f - x) * TENSION_START + x * TENSION_END) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) {
                    SPLINE_TABLE[i] = coef * ((1.0f - x) * SPLINE_HALF + x) + x * x * x;
                    break;
                }
                if (tx > alpha) {
                    x_max = x;
                } else {
                    x_min = x;
                }
            }

            // Binary search on the time curve; its result is not stored
            float y_max = 1.0f;
            while (true) {
                float y = y_min + (y_max - y_min) / 2.0f;
                float dy = 3.0f * y * (1.0f - y) * ((1.0f - y) * SPLINE_HALF + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) {
                    break;
                }
                if (dy > alpha) {
                    y_max = y;
                } else {
                    y_min = y;
                }
            }
        }
        // The loop never reaches index 100, so it is fixed here, and the i + 1 lookup for i = 99
        // stays in bounds.
        SPLINE_TABLE[SPLINE_SIZE] = UNIT_VALUE;
    }

    public static float getPhysicalCoeff() {
        DisplayMetrics metrics = Utils.getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        return density * 160.0F * 386.0878F * 0.84F;
    }


    /**
     * Returns the fling distance in pixels for a given a velocity.
     *
     * @param velocity Fling velocity, in pixels per second.
     *
     * @return The distance, in float, in pixels.
     */
    public static double getSplineFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        return FRICTION * PHYSICAL_COEFF * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    /**
     * Returns the fling length in milliseconds for a given fling velocity.
     *
     * @param velocity Fling velocity, in pixels per second.
     *
     * @return The fling duration, in milliseconds.
     */
    public static int getSplineFlingDuration(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }

    public static double getSplineDeceleration(int velocity) {
        // Direction is dropped through Math.abs; a velocity of 0 yields log(0), negative infinity,
        // which drives the distance and the duration to 0.
        return Math.log(INFLEXION_RATIO * Math.abs(velocity) / (FRICTION * PHYSICAL_COEFF));
    }

    /**
     * 计算NestedScrollView的最大可以滚动的Y
     */
    public static int getMaxScrollY(NestedScrollView scrollView) {
        if (scrollView == null) {
            return 0;
        }
        if (scrollView.getChildCount() == 0) {
            Logger.getLogger(TAG).e("hasScrollViewScrolledToBottom()-->getChildCount() == 0");
            return 0;
        }
        View contentView = scrollView.getChildAt(0);
        // Child height minus viewport height: a 1800 px child in a 1200 px view gives 600, and a
        // child shorter than the view gives a negative value.
        return contentView.getHeight() - scrollView.getHeight();
    }

    /**
     * 判断NestedScrollView是否滚动到底部
     */
    public static boolean isScrolledToBottom(NestedScrollView scrollView) {
        int maxScrollY = getMaxScrollY(scrollView);
        // With the 600 example, scrollY 600 counts as the bottom; when the content fits and the
        // maximum is negative, any scrollY of 0 or more counts as well.
        return maxScrollY <= scrollView.getScrollY();
    }


    public static double getVelocityAtTime(double originalVel, long passedTime) {
        if (passedTime > 0 && originalVel != 0) {
            int vel = (int) originalVel;
            double distance = getSplineFlingDistance(vel);
            int duration = getSplineFlingDuration(vel);
            if (duration <= 0) {
                return 0.0;
            }
            // For example, a 400 ms duration with 100 ms passed gives i = 25; once passedTime
            // reaches the duration, i is 100 or more and the speed is 0.
            int i = (int) ((passedTime / (float) duration) * SPLINE_SIZE);
            float ratio;
            float velocityRatio;
            if (i < SPLINE_SIZE) {
                float x_min = (float) i / SPLINE_SIZE;
                float x_max = (float) (i + 1) / SPLINE_SIZE;
                // Finite difference of the table over one step of 1/100, which gives the
                // normalised speed in this segment.
                ratio = (SPLINE_TABLE[i + 1] - SPLINE_TABLE[i]) / (x_max - x_min);
                velocityRatio = ratio;
            } else {
                velocityRatio = 0.0f;
            }
            // distance/duration gives pixels per millisecond, and ×1000 gives pixels per second,
            // with the sign of the start velocity kept.
            double velocityExactAtTime = velocityRatio * distance / duration * 1000.0 * Math.signum(originalVel);
            return velocityExactAtTime;
        } else {
            return originalVel;
        }
    }
}
