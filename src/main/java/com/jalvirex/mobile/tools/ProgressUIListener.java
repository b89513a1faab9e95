/*
 * Turns progress reports into main-thread calls. onProgressChanged posts each report to a
 * main-looper Handler. The posted code fires the start hook once, the change hook on every report
 * and the finish hook once. The state fields are touched only inside those runnables, so they need
 * no locking.
 */
package com.jalvirex.mobile.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Progress listener whose callbacks run on the main thread: start (with the total size), every
 * change (bytes done, total, fraction 0..1, speed in bytes per second) and finish.
 */
public abstract class ProgressUIListener implements ProgressCallback {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted = false;
    private boolean mFinished = false;
    private long mStartTime;

    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }

    @Override
    public void onProgressChanged(final long read, final long count, final float progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    mStarted = true;
                    mStartTime = System.currentTimeMillis();
                    onUIProgressStart(count);
                }
                long elapsed = System.currentTimeMillis() - mStartTime;
                // Bytes per second since the first report: 500000 bytes after 2000 ms gives
                // 250000; the first report has 0 ms elapsed and reports speed 0.
                float speed = elapsed > 0 ? read * 1000f / elapsed : 0f;
                onUIProgressChanged(read, count, progress, speed);
                // A total of 0 or below never triggers the finish hook.
                if (!mFinished && count > 0 && read >= count) {
                    mFinished = true;
                    onUIProgressFinish();
                }
            }
        });
    }
}
