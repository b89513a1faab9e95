package com.mirerio.antifake;

import android.content.Context;
import android.hardware.Camera;

/**
 * One kind of face check (with or without anti-spoofing), made by FaceProductionIndustory: set up,
 * fed camera frames between start and stop, and reporting to its listeners.
 */
public interface FaceProduction {
    void initFaceEngine(Context context, int a, int b, int c, float f1, float f2, float f3, float f4,
                        float f5, float f6, float f7);

    void registListener(OnFaceEngineListener listener);

    void unRegistListener(OnFaceEngineListener listener);

    void start();

    void handle(byte[] data, Camera camera, boolean flag);

    void stop();

    void destroy();
}
