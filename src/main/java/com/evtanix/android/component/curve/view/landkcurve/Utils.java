package com.evtanix.android.component.curve.view.landkcurve;

import android.os.Build;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fling physics helpers plus reflective access to OverScroller's private spline scroller.
 */
public class Utils {

    public static final String SPLINE_SCROLLER_CLASS = "android.widget.OverScroller$SplineOverScroller";

    public static final String SCROLLER_X_FIELD = "mScrollerX";

    public static final String DURATION_FIELD = "mDuration";

    public static final String CURR_VELOCITY_FIELD = "mCurrVelocity";

    public static final float FLING_INFLEXION = 0.35f;

    public static final float DECAY_RATIO = (float) (Math.log(0.78) / Math.log(0.9));

    public static final int INVALID_VALUE = -1;

    /**
     * Both values are fixed when the class loads. getContext() must already return a context then,
     * or the initializer throws.
     */
    public static float scrollFriction = ViewConfiguration.getScrollFriction();
    // Pixels per inch times gravity in inches per second squared
    public static float physicalCoefficient =
            com.evtanix.lib.utils.Utils.getContext().getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;

    public static double computeFlingTime(int velocity) {
        return Math.log(FLING_INFLEXION * Math.abs(velocity) / (scrollFriction * physicalCoefficient));
    }

    public static double getFlingDistance(int velocity) {
        // Distance grows as velocity to the power DECAY_RATIO / (DECAY_RATIO - 1), about 1.74.
        // Velocity 0 gives log(0) = -infinity and a distance of 0.
        return scrollFriction * physicalCoefficient * Math.exp((DECAY_RATIO / (DECAY_RATIO - 1.0)) * computeFlingTime(velocity));
    }

    public static boolean isFlingDirection(int direction) {
        return direction == 9 ||
                direction == 10;
    }

    /**
     * Multiplies the running fling's duration and truncates the result, so 1000 ms times 0.5 gives
     * 500. Any reflection failure is swallowed and the scroller is left as it was.
     */
    public static void scaleDuration(OverScroller scroller, float multiplier) {
        if (scroller == null) return;

        try {
            Object splineScroller = null;
            Field durationField = null;

            // Above Android Q the fields are looked up by invoking Class methods reflectively
            // instead of calling them directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Look up the hidden fields through reflective calls to Class methods
                Method forName = getClassMethod("forName");
                Method getDeclaredField = getClassMethod("getDeclaredField");

                Class overScrollerClass = (Class) forName.invoke(null, "android.widget.OverScroller");
                Field mScrollerXField = (Field) getDeclaredField.invoke(overScrollerClass, SCROLLER_X_FIELD);
                if (mScrollerXField == null) return;
                mScrollerXField.setAccessible(true);
                splineScroller = mScrollerXField.get(scroller);

                Class splineOverScrollerClass = (Class) forName.invoke(null, SPLINE_SCROLLER_CLASS);
                durationField = (Field) getDeclaredField.invoke(splineOverScrollerClass, DURATION_FIELD);
            } else {
                Field field = OverScroller.class.getDeclaredField(SCROLLER_X_FIELD);
                field.setAccessible(true);
                splineScroller = field.get(scroller);

                Class splineOverScrollerClass = Class.forName(SPLINE_SCROLLER_CLASS);
                durationField = splineOverScrollerClass.getDeclaredField(DURATION_FIELD);
            }

            if (durationField == null) return;
            durationField.setAccessible(true);
            int oldDuration = durationField.getInt(splineScroller);
            int newDuration = (int) (oldDuration * multiplier);
            durationField.set(splineScroller, newDuration);
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 on any failure, so callers cannot tell a failure from a stopped fling.
     */
    public static float getCurrentVelocity(OverScroller scroller) {
        if (scroller == null) return 0f;

        try {
            Object splineScroller = null;
            Field currVelocityField = null;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Method forName = getClassMethod("forName");
                Method getDeclaredField = getClassMethod("getDeclaredField");

                Class overScrollerClass = (Class) forName.invoke(null, "android.widget.OverScroller");
                Field mScrollerXField = (Field) getDeclaredField.invoke(overScrollerClass, SCROLLER_X_FIELD);
                if (mScrollerXField == null) return 0f;
                mScrollerXField.setAccessible(true);
                splineScroller = mScrollerXField.get(scroller);

                Class splineOverScrollerClass = (Class) forName.invoke(null, SPLINE_SCROLLER_CLASS);
                currVelocityField = (Field) getDeclaredField.invoke(splineOverScrollerClass, CURR_VELOCITY_FIELD);
                if (currVelocityField == null) return 0f;
            } else {
                Field field = OverScroller.class.getDeclaredField(SCROLLER_X_FIELD);
                field.setAccessible(true);
                splineScroller = field.get(scroller);

                Class splineOverScrollerClass = Class.forName(SPLINE_SCROLLER_CLASS);
                currVelocityField = splineOverScrollerClass.getDeclaredField(CURR_VELOCITY_FIELD);
            }

            currVelocityField.setAccessible(true);
            float velocity = currVelocityField.getFloat(splineScroller);
            return velocity;
        } catch (Exception e) {
            return 0f;
        }
    }

    public static Method getClassMethod(String name) throws Exception {
        // Returns the Class method with this name that takes one String, such as forName or
        // getDeclaredField.
        return Class.class.getDeclaredMethod(name, String.class);
    }
}
