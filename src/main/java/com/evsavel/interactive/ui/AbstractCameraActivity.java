package com.evsavel.interactive.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.interactive.widget.CameraPreviewView;
import com.evsavel.interactive.widget.FaceOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the liveness camera screens: shows the front camera's WIDTH x HEIGHT NV21 preview under
 * the face overlay, hands every frame to onPreviewFrame, and holds the hint line, the face
 * orientation selector and the motion step bar. The camera is open while the screen is resumed
 * and its surface exists.
 */
public abstract class AbstractCameraActivity extends FragmentActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /** preview frame size the engine reads */
    protected static final int WIDTH = 640;
    protected static final int HEIGHT = 480;

    /** face orientation handed to the engine: 0 up, 1 left, 2 down, 3 right (selector order) */
    protected int mFaceOrientation = 0;

    protected CameraPreviewView mCameraPreview;
    protected FaceOverlayView mFaceOverlayView;
    protected Spinner mSpinnerOrientationSelector;
    protected TextView mTxtHint;
    protected MotionsControlFragment mMotionsControlFragment;

    private Camera mCamera;
    private boolean mSurfaceReady = false;
    private boolean mResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_interactive);
        mCameraPreview = findViewById(R.id.camera_preview);
        mFaceOverlayView = findViewById(R.id.face_overlay);
        mTxtHint = findViewById(R.id.txt_hint);
        mSpinnerOrientationSelector = findViewById(R.id.spinner_orientation);
        mSpinnerOrientationSelector.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"0", "90", "180", "270"}));
        mCameraPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        openCamera();
    }

    @Override
    protected void onPause() {
        mResumed = false;
        closeCamera();
        super.onPause();
    }

    /** Replaces the step bar with one step per motion, all waiting. */
    protected void changeMotionsControl(int[] motions) {
        final List<MotionStatus> list = new ArrayList<>();
        for (int motion : motions) {
            list.add(new MotionStatus(motion));
        }
        mMotionsControlFragment = MotionsControlFragment.newInstance();
        mMotionsControlFragment.addAllMotions(list);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.motions_container, mMotionsControlFragment)
                .commitNowAllowingStateLoss();
        // The step views exist only once the fragment's view is created (after onStart), so the
        // steps are set to waiting from the message queue.
        final MotionsControlFragment fragment = mMotionsControlFragment;
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getView() != null) {
                    fragment.resetMotionStep();
                }
            }
        });
    }

    protected void changeHint(int resId) {
        mTxtHint.setText(resId);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        if (mCamera != null || !mSurfaceReady || !mResumed) {
            return;
        }
        int cameraId = 0;
        final Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, info);
            final int rotation = displayRotation(info);
            final Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(WIDTH, HEIGHT);
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(rotation);
            mCameraPreview.setPreviewSize(WIDTH, HEIGHT, rotation);
            mCamera.setPreviewDisplay(mCameraPreview.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Preview rotation for the screen's current rotation (front camera mirrored). */
    private int displayRotation(Camera.CameraInfo info) {
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
