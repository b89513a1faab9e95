// Stand-in for the camera helper of the card OCR SDK: only the members this app calls.
package dalravex.carddom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import dalravex.carddom.quadview.QuadCaptureActivity;

import java.lang.ref.WeakReference;

/** Decodes a taken JPEG and hands the picture to the quad capture screen. */
final class PictureCallback implements Camera.PictureCallback {
    private WeakReference<QuadCaptureActivity> activity;

    void setActivity(QuadCaptureActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        QuadCaptureActivity act = activity == null ? null : activity.get();
        if (act == null || data == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        act.handlerBitmap(bitmap);
    }
}
