/*
 * Keeps one shared android.hardware.Camera and drives it through a fixed sequence: open, start a
 * preview on a SurfaceHolder, take pictures, then stop. Opening first releases any camera already
 * held. Failures go out through EventBus instead of being thrown: a failed open or preview posts
 * CameraOpenFailEvent, and each capture posts a save event telling whether a file was written.
 * After a capture, the callback rotates the JPEG, crops it or keeps it whole, writes it under
 * FileUtil.initPath() and restarts the preview. All getInstance callers share the camera,
 * previewing and frontFacing fields.
 */
package com.obdatro.imaster.trade.updateIdCard.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.obdatro.imaster.trade.updateIdCard.event.CameraOpenFailEvent;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoSaveEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PhotoSaveEvent;
import com.obdatro.imaster.trade.updateIdCard.util.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Owns the one open camera of the ID card pages: opens it (back camera for the card sides, front
 * camera for the handheld shot), runs the preview and takes pictures, saving them as the temp_*
 * files of FileUtil.initPath() and posting PhotoSaveEvent / HandheldPhotoSaveEvent. A camera that
 * cannot be opened posts CameraOpenFailEvent.
 */
public class CameraInterface {

    private static final String TAG = "CameraInterface";

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    /**
     * Created on the first getInstance call and then reused, since it is held in a static field.
     */
    private static CameraInterface instance;

    private Camera camera;
    /**
     * True only while a preview runs. The capture methods refuse to shoot when it is false, and it
     * is cleared while a picture is being processed.
     */
    private boolean previewing;
    /**
     * Remembers which camera was requested so the handheld capture can choose its rotation.
     */
    private boolean frontFacing;

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    private CameraInterface() {
    }

    /** Opens the back camera. */
    public void doOpenCamera(CamOpenOverCallback callback) {
        doOpenCamera(callback, false);
    }

    /** Opens the front (true) or back camera; the callback is told once it is open. */
    public void doOpenCamera(CamOpenOverCallback callback, boolean front) {
        // Releasing first means a second open never leaves the earlier camera held, which would
        // block opening it again.
        doStopCamera();
        frontFacing = front;
        try {
            int id = findCamera(front);
            // When no camera faces the wanted way, Camera.open() without an id is used; it opens
            // the first back-facing camera or returns null if there is none.
            camera = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (Throwable e) {
            Log.e(TAG, "open camera failed", e);
            camera = null;
        }
        // Covers both an exception and a null from Camera.open(); the callback is not called in
        // either case.
        if (camera == null) {
            EventBus.getDefault().post(new CameraOpenFailEvent());
            return;
        }
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    private static int findCamera(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    /** Starts the preview on the holder, the picture size chosen close to the preview rate. */
    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (camera == null) {
            return;
        }
        try {
            if (previewing) {
                camera.stopPreview();
            }
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = closest(params.getSupportedPictureSizes(), previewRate);
            if (size != null) {
                params.setPictureSize(size.width, size.height);
            }
            Camera.Size preview = closest(params.getSupportedPreviewSizes(), previewRate);
            if (preview != null) {
                params.setPreviewSize(preview.width, preview.height);
            }
            camera.setParameters(params);
            // Turns the preview 90 degrees for a portrait screen; saved pictures are rotated
            // separately in the capture callbacks.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (Throwable e) {
            Log.e(TAG, "start preview failed", e);
            // A failure here posts the same event as a failed open, so listeners cannot tell the
            // two apart.
            EventBus.getDefault().post(new CameraOpenFailEvent());
        }
    }

    private static Camera.Size closest(List<Camera.Size> sizes, float rate) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float diff = Math.abs((float) s.width / s.height - rate);
            // Picks the size whose width/height ratio is nearest to rate. Ratios within 0.01 of
            // the best count as ties, and a tie goes to the wider size. Example with rate 1.333:
            // 1280x960 (diff 0) replaces 640x480 (diff 0) because it is wider, while 1920x1080
            // (diff 0.444) loses.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && s.width > best.width)) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    public void doStopCamera() {
        if (camera != null) {
            try {
                // Clearing the preview callback first stops frames from being delivered during
                // stop and release.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Throwable ignored) {
            }
            camera = null;
        }
        // Reset even when no camera was open, so the capture methods refuse until a new preview
        // starts.
        previewing = false;
    }

    /** The picture size in use, or null when no camera is open. */
    public Point doGetPrictureSize() {
        if (camera == null) {
            return null;
        }
        try {
            Camera.Size s = camera.getParameters().getPictureSize();
            return new Point(s.width, s.height);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Focuses once, on a tap on the preview. */
    public void onTouchFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Takes a card-side picture, crops its centre to w x h (upright) and saves it as the temp
     * file of the type ("type_positive" or "type_opposite"); posts PhotoSaveEvent.
     */
    public void doTakePicture(final int w, final int h, final String type) {
        if (camera == null || !previewing) {
            EventBus.getDefault().post(new PhotoSaveEvent(false));
            return;
        }
        // Any type other than "type_positive" is saved as the opposite side.
        final String name = "type_positive".equals(type)
                ? "temp_positive_identity_card.jpg" : "temp_opposite_identity_card.jpg";
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The camera's preview stops when it takes a picture, so the flag stays cleared
                // until restartPreview runs.
                previewing = false;
                Bitmap bitmap = rotated(data, 90);
                boolean ok = false;
                if (bitmap != null) {
                    // Crops the centre of the rotated picture to at most w by h. Example: a
                    // 3000x4000 bitmap with w 2000 and h 1200 is cut from (500, 1400).
                    int cw = Math.min(w, bitmap.getWidth());
                    int ch = Math.min(h, bitmap.getHeight());
                    Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cw) / 2,
                            (bitmap.getHeight() - ch) / 2, cw, ch);
                    ok = save(cut, FileUtil.initPath() + name);
                }
                EventBus.getDefault().post(new PhotoSaveEvent(ok));
                restartPreview();
            }
        });
    }

    /** Takes the handheld picture with the front camera and saves it whole; posts HandheldPhotoSaveEvent. */
    public void doTakePicture() {
        if (camera == null || !previewing) {
            EventBus.getDefault().post(new HandheldPhotoSaveEvent(false));
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                previewing = false;
                // Front-camera pictures are rotated 270 degrees and back-camera ones 90, to stand
                // upright in portrait.
                Bitmap bitmap = rotated(data, frontFacing ? 270 : 90);
                boolean ok = bitmap != null
                        && save(bitmap, FileUtil.initPath() + "temp_handheld_identity_card.jpg");
                EventBus.getDefault().post(new HandheldPhotoSaveEvent(ok));
                restartPreview();
            }
        });
    }

    private void restartPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
                previewing = true;
            } catch (Throwable ignored) {
            }
        }
    }

    private static Bitmap rotated(byte[] data, int degrees) {
        if (data == null) {
            return null;
        }
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (b == null) {
            return null;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    private static boolean save(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes JPEG at quality 90. Try-with-resources closes the stream on success and
            // failure alike, and an I/O error returns false instead of propagating.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "save picture failed", e);
            return false;
        }
    }
}
