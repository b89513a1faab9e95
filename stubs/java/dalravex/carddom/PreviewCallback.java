// Stand-in for the camera helper of the card OCR SDK: only the members this app calls.
package dalravex.carddom;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/** Hands each preview frame (NV21 bytes, width, height) to the decode handler once. */
final class PreviewCallback implements Camera.PreviewCallback {
    private final CameraConfigurationManager configManager;
    private final boolean useOneShotPreviewCallback;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraConfigurationManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = configManager.getCameraResolution();
        if (!useOneShotPreviewCallback && camera != null) {
            camera.setPreviewCallback(null);
        }
        if (previewHandler != null && resolution != null) {
            Message message = previewHandler.obtainMessage(previewMessage, resolution.x, resolution.y, data);
            message.sendToTarget();
            previewHandler = null;
        }
    }
}
