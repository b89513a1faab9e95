/*
 * Drives the card scan the way an app would: cameras are registered with Robolectric, a host
 * Activity asks DomCardManager to recognise an ID card, and the test builds the CaptureActivity
 * from the Intent the host started. With OCR turned off through setHasOCR(false), the tests check
 * the scan screen's views, the engine-failure prompt, and a gallery pick that returns no image.
 * DomCardManager and EngineManager are shared singletons, so tests set them up before use and put
 * settings back after.
 */
package dalravex.carddom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import dalravex.domEngine.EngineManager;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/**
 * G3: an ID-card scan opened through the OCR manager shows the camera preview with the scan frame
 * over it, and, with no recognition engine on board, the engine-failure prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreenTest {

    @Test
    public void idCardScanShowsPreviewAndEngineFailurePrompt() {
        // One back and one front camera, so the scan screen finds a camera to preview; Robolectric
        // clears them between tests, which is why the others call addCameras.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A proxy whose every method returns null: the listener is only needed as an argument.
        ViewEvent listener = (ViewEvent) Proxy.newProxyInstance(ViewEvent.class.getClassLoader(),
                new Class<?>[]{ViewEvent.class}, (proxy, method, args) -> null);
        DomCardManager.getInstance().setHasOCR(false);

        DomCardManager.getInstance().recognize(listener, host,
                new EngineManager.cardType[]{EngineManager.cardType.DALRAVEXCardTypeIDCARD});

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        String pkg = scan.getPackageName();
        // Ids are looked up by name with getIdentifier, so the lookup works against the package
        // the scan screen runs in.
        FrameLayout frame = scan.findViewById(scan.getResources().getIdentifier("fl_id", "id", pkg));
        SurfaceView preview = scan.findViewById(scan.getResources().getIdentifier("native_IDpreview_view", "id", pkg));
        assertNotNull(preview);
        // The scan frame is the frame layout's last child, so it is drawn over the preview.
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof ViewfinderView);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getTitle().toString().startsWith("识别核心初始化失败"));
    }

    @Test
    public void defaultScanWithEngineSetForTypeOpensScreen() {
        addCameras();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DataCallBack callBack = (DataCallBack) Proxy.newProxyInstance(DataCallBack.class.getClassLoader(),
                new Class<?>[]{DataCallBack.class}, (proxy, method, args) -> null);
        EngineManager.cardType[] idCard = {EngineManager.cardType.DALRAVEXCardTypeIDCARD};
        // Card types are set on the engine first, and with them the scan screen must still open.
        EngineManager.getInstance().setCardTypes(idCard);
        DomCardManager.getInstance().setHasOCR(false);

        DomCardManager.getInstance().recognize(callBack, host, idCard);

        assertNotNull(shadowOf(host).getNextStartedActivity());
        // Puts the shared singletons back so later tests start without these card types.
        DomCardManager.getInstance().setHasOCR(false);
        EngineManager.getInstance().setCardTypes(null);
    }

    @Test
    public void galleryPickWithoutImageShowsErrorAndClosesDialog() throws InterruptedException {
        addCameras();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewEvent listener = (ViewEvent) Proxy.newProxyInstance(ViewEvent.class.getClassLoader(),
                new Class<?>[]{ViewEvent.class}, (proxy, method, args) -> null);
        DomCardManager.getInstance().setHasOCR(false);
        DomCardManager.getInstance().recognize(listener, host,
                new EngineManager.cardType[]{EngineManager.cardType.DALRAVEXCardTypeIDCARD});
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The helper works on the open scan screen.
        QuadPhoto quadPhoto = new QuadPhoto(scan);

        // An Intent with no data stands for a gallery pick that returned no image.
        quadPhoto.photoRec(new Intent());

        // Up to 200 rounds of 10 ms, idling the main looper each time, until the error toast
        // appears.
        for (int i = 0; i < 200 && !"图片选取出错".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("图片选取出错", ShadowToast.getTextOfLatestToast());
        // On the error the helper's dialog must be closed too.
        assertFalse(quadPhoto.getDialog().isShowing());
        DomCardManager.getInstance().setHasOCR(false);
    }

    /**
     * Registers the same back and front cameras as the first test.
     */
    private static void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }
}
