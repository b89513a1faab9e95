// Stand-in for the SenseTime interactive liveness SDK (vendor library, not served by any registry): only the members this app calls.
// The detection engine is native vendor code; this stand-in keeps the settings and ignores the frames.
package com.sensetime.sdk.interactive;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.ssidmobile.sdk.STException;

/** Static entry of the interactive liveness engine. */
public class InteractiveLivenessApi {

    /** init's result when the engine is ready */
    public static final int RESULT_OK = 100;

    private static OnInteractiveLivenessListener sListener;
    private static boolean sStarted;

    public static int init(Context context, String license, String hunterModelPath, String alignModelPath,
                           String leftEyeModelPath, String rightEyeModelPath, String rgbLivenessModelPath,
                           OnInteractiveLivenessListener listener) throws STException {
        sListener = listener;
        return RESULT_OK;
    }

    public static void enableLogcat(boolean enable) {
    }

    public static void setOrientation(int orientation) {
    }

    public static void setMinFaceRate(float rate) {
    }

    public static void setMaxFaceRate(float rate) {
    }

    public static void setHackThreshold(float threshold) {
    }

    public static void setApertureRect(Rect rect) {
    }

    public static void start(int[] motions, int difficulty) {
        sStarted = true;
    }

    public static void input(byte[] data, int format, int width, int height) {
    }

    public static void destroy() {
        sStarted = false;
        sListener = null;
    }
}
