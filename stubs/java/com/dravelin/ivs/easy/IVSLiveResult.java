// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.easy;

import android.graphics.RectF;

/** Outcome of a liveness run. */
public interface IVSLiveResult {
    void onFail(int errorCode, String errorMessage);

    void onResult(boolean live, RectF rect, byte[] data);
}
