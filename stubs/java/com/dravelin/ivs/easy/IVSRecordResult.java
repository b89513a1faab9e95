// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.easy;

import android.graphics.RectF;

/** Outcome of a liveness recording run. */
public interface IVSRecordResult {
    void onFail(int errorCode, String errorMessage);

    void onResult(RectF rect, byte[] image, String videoPath);
}
