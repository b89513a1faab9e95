// Stand-in for the camera helper of the card OCR SDK: only the members this app calls.
package dalravex.carddom;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/** Picks the preview size closest to the screen's shape and applies it to the camera. */
public class CameraConfigurationManager {
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /** Reads the screen size and chooses the preview size for a landscape camera frame. */
    public void initFromCameraParameters(Camera camera) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenResolution = new Point(dm.widthPixels, dm.heightPixels);
        cameraResolution = findPreviewSize(camera.getParameters(), screenResolution);
    }

    public void initQuadFromCameraParameters(Camera camera, Point screen) {
        screenResolution = screen != null ? new Point(screen) : null;
        if (screenResolution == null) {
            initFromCameraParameters(camera);
            return;
        }
        cameraResolution = findPreviewSize(camera.getParameters(), screenResolution);
    }

    public void setDesiredCameraParameters(Camera camera) {
        if (cameraResolution == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    public void setQuadDesiredCameraParameters(Camera camera) {
        setDesiredCameraParameters(camera);
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** The supported preview size whose aspect is closest to the (landscape) screen, largest first. */
    static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size s = parameters.getPreviewSize();
            return s == null ? new Point(screen) : new Point(s.width, s.height);
        }
        float target = Math.max(screen.x, screen.y) / (float) Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float ratio = Math.max(s.width, s.height) / (float) Math.max(1, Math.min(s.width, s.height));
            float diff = Math.abs(ratio - target);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
