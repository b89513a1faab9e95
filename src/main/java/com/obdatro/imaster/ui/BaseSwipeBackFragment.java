package com.obdatro.imaster.ui;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Page fragment opened over others (closed by back/swipe). Besides the lazy-fragment base it can
 * follow the device's physical rotation: while enabled, turning the phone sideways or upright is
 * reported to a {@link ScreenOrientationChangeListener}.
 */
public class BaseSwipeBackFragment extends BaseLazyFragment {

    /** Told when the device is turned sideways or back upright. */
    public interface ScreenOrientationChangeListener {
        void onChangeHorizontal(boolean isSystemChange);

        void onChangeVertical(boolean isSystemChange);
    }

    private OrientationEventListener orientationListener;
    /** Last reported state: 0 unknown, 1 upright, 2 sideways. */
    private int lastOrientation;

    /** Starts reporting physical rotation (only while the system's auto-rotate is on). */
    protected void enableScreenOrientationChangeFunction(final ScreenOrientationChangeListener listener) {
        disableScreenOrientationChangeFunction();
        Context context = getContext();
        if (context == null || listener == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        lastOrientation = 0;
        orientationListener = new OrientationEventListener(appContext) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || !isAutoRotateOn(appContext)) {
                    return;
                }
                int state;
                if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
                    state = 2;
                } else if (degrees <= 30 || degrees >= 330) {
                    state = 1;
                } else {
                    return;
                }
                if (state == lastOrientation) {
                    return;
                }
                lastOrientation = state;
                if (state == 2) {
                    listener.onChangeHorizontal(true);
                } else {
                    listener.onChangeVertical(true);
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /** Stops reporting physical rotation. */
    protected void disableScreenOrientationChangeFunction() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    private static boolean isAutoRotateOn(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        disableScreenOrientationChangeFunction();
        super.onDestroy();
    }
}
