// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.easy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of a liveness run. No liveness engine is present, so every run ends at once with
 * {@link #ERROR_NOT_AVAILABLE}, delivered on the main thread.
 */
public class IVLiveSdk {
    public static final int ERROR_NOT_AVAILABLE = 2;
    public static final String MESSAGE_NOT_AVAILABLE = "活体检测不可用";
    private static final IVLiveSdk INSTANCE = new IVLiveSdk();

    public static IVLiveSdk getInstance() {
        return INSTANCE;
    }

    public void startLive(Context context, IVSLiveInf.LiveConfig config, final IVSLiveResult result) {
        if (result == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onFail(ERROR_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
            }
        });
    }
}
