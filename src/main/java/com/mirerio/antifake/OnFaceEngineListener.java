package com.mirerio.antifake;

import android.graphics.Bitmap;

/**
 * Events of a face liveness check: the next action to show, no action, the verified face, a fake
 * body, the end, a bad frame and a low-quality frame.
 */
public interface OnFaceEngineListener {
    void onOrderPublish(int order);

    void onNoOrderPublished(int message);

    void onFaceVerify(Bitmap bitmap);

    void isFakeBody(boolean fake);

    void onTerminate(int code);

    void onErrorImage(Bitmap bitmap, int errorCode);

    void onLowQuality(Bitmap bitmap, float quality);
}
