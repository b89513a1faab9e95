package com.soltetra.evsavel;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen sharing: the whole system screen or only this app's window, sent as the local screen
 * stream through the core. Without an engine the core refuses and nothing is shared.
 */
public class EvsaVelShareScreenHelper {

    /** Share the whole screen, or only the app's own window. */
    public enum ScreenShareType {
        InSystem,
        InApp
    }

    /** Local stream index used for the shared screen. */
    private static final int SCREEN_STREAM_INDEX = 1;
    private static EvsaVelShareScreenHelper sInstance;

    private boolean systemSharing;
    private boolean appSharing;

    public static synchronized EvsaVelShareScreenHelper getInstance() {
        if (sInstance == null) {
            sInstance = new EvsaVelShareScreenHelper();
        }
        return sInstance;
    }

    public int UserScreenCameraControl(int open, String userStr, Activity context) {
        int ret = EvsaVelCoreSDK.UserCameraControlEx(-1, open, SCREEN_STREAM_INDEX, 0, userStr == null ? "" : userStr);
        systemSharing = open == 1 && ret == 0;
        return ret;
    }

    public int UserScreenCameraControl(int open, Activity context) {
        return UserScreenCameraControl(open, "", context);
    }

    public int UserScreenShareInApp(int open, String userStr, Activity context) {
        int ret = EvsaVelCoreSDK.UserCameraControlEx(-1, open, SCREEN_STREAM_INDEX, 0, userStr == null ? "" : userStr);
        appSharing = open == 1 && ret == 0;
        return ret;
    }

    public int UserScreenShareInApp(int open, Activity context) {
        return UserScreenShareInApp(open, "", context);
    }

    /** Re-sends the app window after its content changed (only while sharing in-app). */
    public void UpdateViewScreenShareInApp(Activity context) {
        if (appSharing && context != null && context.getWindow() != null) {
            context.getWindow().getDecorView().invalidate();
        }
    }

    /** No screen-capture permission is ever requested here, so no result is ours. */
    public boolean onRequestResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isSharing() {
        return systemSharing || appSharing;
    }
}
