package com.obdatro.imaster.trade.updateIdCard.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface: opens the back camera when the surface is created, previews at the
 * surface's aspect rate and closes the camera when the surface goes. The hosting activity gets
 * CameraInterface.CamOpenOverCallback.cameraHasOpened once the camera is open.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final Context context;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraInterface.CamOpenOverCallback callback = context instanceof CameraInterface.CamOpenOverCallback
                ? (CameraInterface.CamOpenOverCallback) context : null;
        CameraInterface.getInstance().doOpenCamera(callback, false);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        float rate = width > 0 && height > 0 ? (float) Math.max(width, height) / Math.min(width, height) : 4f / 3f;
        CameraInterface.getInstance().doStartPreview(holder, rate);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraInterface.getInstance().doStopCamera();
    }
}
