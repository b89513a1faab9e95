// Stand-in for the capture screen handler of the card OCR SDK: only the members this app calls.
package dalravex.carddom.quadview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.graphics.Bitmap;
import dalravex.carddom.CameraManager;
import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;
import dalravex.dom.CardInfo;
import dalravex.domUtils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the capture loop of QuadCaptureActivity: asks the camera for a preview frame, has it decoded on its own
 * thread, and either hands the result to the screen or asks for the next frame.
 */
public final class QuadCaptureActivityHandler extends Handler {
    private enum State { PREVIEW, SUCCESS, DONE }

    private final WeakReference<QuadCaptureActivity> activity;
    private final int decodeId;
    private final int decodeSucceededId;
    private final int decodeFailedId;
    private final int quitId;
    private final int autoFocusId;
    private final Thread decodeThread;
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile QuadDecodeHandler decodeHandler;
    private State state;

    public QuadCaptureActivityHandler(final QuadCaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
        String pkg = DomCardManager.getInstance().getPackageName();
        decodeId = ViewUtil.getResourseIdByName(pkg, "id", "dalravex_msg_decode");
        decodeSucceededId = ViewUtil.getResourseIdByName(pkg, "id", "dalravex_msg_decode_succeeded");
        decodeFailedId = ViewUtil.getResourseIdByName(pkg, "id", "dalravex_msg_decode_failed");
        quitId = ViewUtil.getResourseIdByName(pkg, "id", "dalravex_msg_quit");
        autoFocusId = ViewUtil.getResourseIdByName(pkg, "id", "dalravex_auto_focus");
        decodeThread = new Thread("dalravex-decode") {
            @Override
            public void run() {
                Looper.prepare();
                decodeHandler = new QuadDecodeHandler(activity);
                ready.countDown();
                Looper.loop();
            }
        };
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private QuadDecodeHandler decoder() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return decodeHandler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message) {
        if (state == State.DONE) {
            return;
        }
        if (message.what == decodeSucceededId && message.obj instanceof List) {
            state = State.SUCCESS;
            QuadCaptureActivity act = activity.get();
            if (act != null) {
                act.nativeHandleDecode((List<CardInfo>) message.obj);
            }
        } else if (message.what == decodeFailedId) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decoder(), decodeId);
        } else if (message.what == autoFocusId) {
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, autoFocusId);
            }
        }
    }

    private void restartPreviewAndDecode() {
        state = State.PREVIEW;
        CameraManager.get().requestPreviewFrame(decoder(), decodeId);
        CameraManager.get().requestAutoFocus(this, autoFocusId);
    }

    /** Focuses again (after a tap or a time-out). */
    public void restartAutoFocus() {
        CameraManager.get().requestAutoFocus(this, autoFocusId);
    }

    /** Stops the preview; no further frames are decoded. */
    public void pausePreview() {
        state = State.DONE;
        CameraManager.get().stopPreview();
    }

    /** Takes a still picture; the screen gets it through handlerBitmap. */
    public void takePicture() {
        QuadCaptureActivity act = activity.get();
        if (act != null) {
            CameraManager.get().takePhoto(act);
        }
    }

    /** Stops the preview and the decode thread and waits (briefly) for it to end. */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Handler decoder = decoder();
        if (decoder != null) {
            Message.obtain(decoder, quitId).sendToTarget();
            decoder.getLooper().quit();
        }
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
        LogUtils.i("capture handler quit");
    }

    /** The last frame the decoder looked at, or null. */
    public Bitmap getLastData() {
        QuadDecodeHandler decoder = decodeHandler;
        return decoder == null ? null : decoder.getLastData();
    }
}
