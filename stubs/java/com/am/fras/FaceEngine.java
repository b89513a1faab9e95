// Stand-in for the on-device face engine com.am.fras (not served by any registry): only the members this app calls.
package com.am.fras;

import android.content.res.AssetManager;

/**
 * Face detection engine. Without the native engine no face is ever found: detectFace reports 0
 * faces, the action and quality checks report nothing detected.
 */
public class FaceEngine {
    public FaceEngine(AssetManager assets, int width, int height) {
    }

    /** The box of the face found by detectFace. */
    public class DetectionResult {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public DetectionResult() {
        }
    }

    /** Number of faces found in the NV21 frame; the box of the first is written to result. */
    public int detectFace(byte[] yuv, int width, int height, DetectionResult result) {
        if (result != null) {
            result.left = result.top = result.right = result.bottom = 0;
        }
        return 0;
    }

    /** Confidence (0..1) that the mouth in the box is closed; 0 when nothing is recognised. */
    public float checkMouthCloseByRect(byte[] yuv, int width, int height, DetectionResult result) {
        return 0f;
    }

    /** Eye action code; 0 when no action is recognised. */
    public int checkEyeAction(byte[] yuv, int width, int height) {
        return 0;
    }

    /** Quality score (0..1) of the face box; 0 when nothing is recognised. */
    public float detectQuality(byte[] yuv, int width, int height, int left, int top, int right, int bottom) {
        return 0f;
    }
}
