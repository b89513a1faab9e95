// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/** Opens the front or back camera and streams preview frames to a callback. */
public class CameraUtils {
    private static Camera camera;
    private static int openedId = -1;

    /** The opened camera's id, or -1 when there is none or it cannot be opened. */
    public static int open(Context context, boolean back) {
        release();
        int id = CameraHelper.findCameraId(context, back);
        if (id < 0) {
            return -1;
        }
        try {
            camera = Camera.open(id);
            openedId = id;
            return id;
        } catch (RuntimeException e) {
            camera = null;
            return -1;
        }
    }

    public static int getDataRotation(Context context, int cameraId) {
        return CameraHelper.getDisplayRotation(context, cameraId);
    }

    public static void startPreview(Camera.PreviewCallback callback, SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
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
            openedId = -1;
        }
    }
}
