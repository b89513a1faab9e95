// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.alg;

import android.graphics.Bitmap;

/** One detection result: face state, liveness state (0 running, 1 live, 2/3 failed) and face box. */
public class HSFaceLivenessResult {
    public HSFaceType faceType = HSFaceType.HS_FACE_TYPE_NULL;
    public int faceNum;
    public int liveState;
    public int x;
    public int y;
    public int width;
    public int height;
    public Bitmap liveImage;
}
