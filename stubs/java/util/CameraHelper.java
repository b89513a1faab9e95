// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

/** Finds, opens and rotates the camera used for the liveness preview. */
public class CameraHelper {
    private static Camera camera;
    private static int lastId = -1;

    /** Id of the first back (or front) camera; -1 when the device has none. */
    public static int findCameraId(Context context, boolean back) {
        int wanted = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                lastId = i;
                return i;
            }
        }
        return -1;
    }

    /** Degrees the preview frames must be turned to stand upright on the display. */
    public static int getDisplayRotation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** Opens the camera last found by findCameraId and starts the preview. */
    public static void openCamera(Camera.PreviewCallback callback, SurfaceHolder holder) {
        release();
        if (lastId < 0) {
            return;
        }
        try {
            camera = Camera.open(lastId);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(callback);
            camera.startPreview();
        } catch (Exception e) {
            release();
        }
    }

    public static void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
