/*
 * Hosts a camera preview on a SurfaceView and captures a JPEG photo for FacePhotographActivity.
 * When the surface is created, the front camera opens if the activity's imageType is "3",
 * otherwise the back camera. initCamera then sets orientation, a 4:3 picture size near 1024x768
 * and JPEG output, and starts the preview. Autofocus results from open and from screen taps set
 * the static ifFoucs flag, which takePicture reads to shoot at once or focus first. The JPEG
 * callback switches the activity's buttons to a confirm or retake state, hands the bytes to State
 * and stops the preview.
 */
package com.jalvirex.mobile.account.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvirex.mobile.account.activitys.FacePhotographActivity;
import com.jalvirex.mobile.account.base.State;
import com.jalvirex.mobile.account_jz.R;

import java.io.IOException;
import java.util.List;

public class FaceEditPhotoView extends FrameLayout {

    private Camera camera;
    private SurfaceView photoView = null;
    private SurfaceHolder photoHolder = null;
    private boolean isPreview = false;
    private int FRONT_CAMERA = 1;
    private int BEHIND_CAMERA = 0;
    /**
     * Public static, so the last opened camera type is shared by all instances and visible to
     * other classes.
     */
    public static int cameraType;
    /**
     * Set by any successful autofocus; while true, takePicture skips its own focus step.
     */
    public static boolean ifFoucs = false;
    public static boolean ifFirstFoucs = false;
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {
        }
    };

    // 拍摄的未压缩原数据的回调
    private Camera.PictureCallback rawCallback = new Camera.PictureCallback() {

        public void onPictureTaken(byte[] data, Camera cameraObj) {
        }
    };

    // 对jpeg图像数据的回调
    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

        // Runs after capture and looks up the activity's controls by id, so context must be the
        // hosting Activity. It hides the shutter and both camera switch buttons, shows the confirm
        // view and relabels cancel as retake.
        public void onPictureTaken(byte[] jpegData, Camera cameraObj) {
            TextView ok_text_view = (TextView) ((Activity) context)
                    .findViewById(R.id.btn_photo_ok);
            TextView cancle_text_view = (TextView) ((Activity) context)
                    .findViewById(R.id.btn_photo_cancel);
            Button camera_button = (Button) ((Activity) context)
                    .findViewById(R.id.btn_get_photo);
            Button frontCameraBtn = (Button) ((Activity) context)
                    .findViewById(R.id.btn_getfront_photo);
            Button behindCameraBtn = (Button) ((Activity) context)
                    .findViewById(R.id.btn_getbehind_photo);
            camera_button.setVisibility(SurfaceView.INVISIBLE);
            camera_button.setEnabled(true);
            frontCameraBtn.setVisibility(SurfaceView.GONE);
            behindCameraBtn.setVisibility(SurfaceView.GONE);
            ok_text_view.setVisibility(SurfaceView.VISIBLE);
            cancle_text_view.setText("重拍");
            cancle_text_view.setVisibility(SurfaceView.VISIBLE);
            // The ok_land_draw and cancel_land_draw backgrounds apply for every imageType except
            // "3", the same type that selects the front camera.
            if (!FacePhotographActivity.imageType.equals("3")) {
                ok_text_view.setBackgroundResource(R.drawable.ok_land_draw);
                cancle_text_view
                        .setBackgroundResource(R.drawable.cancel_land_draw);
            }
            FacePhotographActivity.hasPhoto = true;
            // Stores the JPEG bytes in the object returned by State.getState() and flags hasPhoto
            // before stopping the preview. isPreview stays true, so close() will still stop and
            // release the camera.
            State.getState().setByteImage(jpegData);
            camera.stopPreview();
            System.gc();
        }
    };

    private Context context;

    public FaceEditPhotoView(Context context) {
        super(context);
    }

    public FaceEditPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FaceEditPhotoView(Context context, AttributeSet attrs) {
        // Only this constructor stores context, inflates control_photo_view into this layout and
        // wires the surface; it is the one used when the view is inflated from XML.
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.control_photo_view, this, true);
        photoView = (SurfaceView) view.findViewById(R.id.photo_view);
        // A tap requests autofocus and sets ifFoucs on success. Returning false leaves the touch
        // unconsumed, and autofocus errors are ignored.
        photoView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (camera != null) {
                    try {
                        camera.autoFocus(new Camera.AutoFocusCallback() {

                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (success) {
                                    ifFoucs = true;
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                }
                return false;
            }
        });
        photoHolder = photoView.getHolder();
        photoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        initPhotoView();
    }

    private void initPhotoView() {
        photoHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera opens only once the surface exists, because setPreviewDisplay needs a
                // live holder. surfaceDestroyed leaves the camera open; close() is what stops and
                // releases it.
                if (FacePhotographActivity.imageType.equals("3")) {
                    open(FRONT_CAMERA);
                } else {
                    open(BEHIND_CAMERA);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }
        });
    }

    private void initCamera(int cameraType) {
        FaceEditPhotoView.cameraType = cameraType;
        // Does nothing while a preview is already running, so a repeated open keeps the current
        // camera.
        if (!isPreview) {
            try {
                if (cameraType == BEHIND_CAMERA) {
                    try {
                        // Camera.open() with no index opens the first back-facing camera and
                        // returns null when there is none, which the null check below handles.
                        camera = Camera.open();
                    } catch (Throwable tmp) {
                        Toast.makeText(context, "无法启动相机服务", Toast.LENGTH_LONG)
                                .show();
                    }
                } else if (cameraType == FRONT_CAMERA) {

                    // Opens the first front-facing camera. The loop breaks after that attempt even
                    // when open fails, leaving camera as it was.
                    for (int camIdx = 0; camIdx < Camera.getNumberOfCameras(); camIdx++) {
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(camIdx, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            try {
                                camera = Camera.open(camIdx);
                            } catch (RuntimeException tmp) {
                                Toast.makeText(context, "无法启动相机服务", Toast.LENGTH_LONG)
                                        .show();
                            }
                            break;
                        }
                    }
                }
                if (camera != null) {
                    // Rotates the on-screen preview 90 degrees clockwise.
                    camera.setDisplayOrientation(90);
                    Camera.Parameters parameters = camera.getParameters();
                    // The JPEG rotation is set only for type "3": 270 for the front camera and 90
                    // for the back one. Other types keep the camera's default.
                    if (FacePhotographActivity.imageType.equals("3")) {
                        if (cameraType == FRONT_CAMERA) {
                            parameters.setRotation(270);
                        } else {
                            parameters.setRotation(90);
                        }
                    }
                    parameters.getSupportedPreviewSizes();
                    List<Camera.Size> pictureSizes = parameters
                            .getSupportedPictureSizes();
                    Camera.Size pictrueSize = null;
                    // Takes the first width-sorted size at least 1024x768 in both dimensions with
                    // a ratio near 4:3, or the widest size if none qualifies. This call also sorts
                    // the parameters' list in place.
                    pictrueSize = CamerUtil.getInstance().getPictureSize(pictureSizes, 1024,
                            768);
                    parameters.setPictureSize(pictrueSize.width,
                            pictrueSize.height);
                    parameters.setPictureFormat(ImageFormat.JPEG);
                    // A rejected parameter set is only logged, and the preview still starts with
                    // the camera's current settings.
                    try {
                        camera.setParameters(parameters);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    camera.setPreviewDisplay(photoHolder);
                    camera.startPreview();
                    isPreview = true;
                }
            } catch (IOException e) {
                // close() acts only when a preview is running, which is not yet the case here, so
                // the release below frees the camera opened in this call.
                close();
                if (camera != null && !isPreview) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    public void open(int cameraType) {
        initCamera(cameraType);
        // If no camera opened, the null dereference is caught and ignored, as are autofocus
        // failures. A successful focus sets ifFoucs.
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        ifFoucs = true;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public void close() {
        if (camera != null && isPreview) {
            camera.stopPreview();
            camera.release();
            camera = null;
            isPreview = false;
        }
    }

    /**
     * Does nothing unless a camera is open and previewing.
     */
    public void takePicture() {
        if (camera != null && isPreview) {
            if (ifFoucs) {
                camera.takePicture(shutterCallback, rawCallback, jpegCallback);
            } else {
                try {
                    // Shoots once focusing ends, whether or not focus succeeded.
                    camera.autoFocus(new Camera.AutoFocusCallback() {

                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            camera.takePicture(shutterCallback, rawCallback,
                                    jpegCallback);
                        }
                    });
                } catch (Exception e) {
                    // If autofocus itself throws, the photo is taken without focusing. A failure
                    // there shows a toast and is rethrown to the caller.
                    try {
                        camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                    } catch (RuntimeException ex) {
                        Toast.makeText(context, "拍照失败", Toast.LENGTH_SHORT).show();
                        throw ex;
                    }
                }
            }
        }
    }
}
