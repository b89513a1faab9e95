/*
 * Checks the four-corner scan on plain input: OCR replies whose shape lacks a usable structured
 * result give no result, a touch on the crop view before any image selects no corner, and the
 * take-photo button does nothing when no camera is present. The view tests first hand the shared
 * DomCardManager the application context.
 */
package dalravex.carddom.quadview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import dalravex.carddom.DomCardManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Four-corner scan: OCR answers, the crop view and the take-photo button on plain input. */
@RunWith(RobolectricTestRunner.class)
public class QuadScanTest {

    @Test
    public void shapeWithoutStructResultIsNoResult() throws Exception {
        // Status 0 with one shape of type 2 but no struct_result gives null.
        assertNull(QuadDecodeHandler.processOcrJson(
                new JSONObject("{\"status\":0,\"shapes\":[{\"type\":2}]}")));
        // An empty struct_result gives null as well.
        assertNull(QuadDecodeHandler.processOcrJson(
                new JSONObject("{\"status\":0,\"shapes\":[{\"type\":2,\"struct_result\":{}}]}")));
    }

    @Test
    public void touchBeforeImageSelectsNoCorner() {
        Application app = RuntimeEnvironment.getApplication();
        DomCardManager.getInstance().setAppContext(app);
        CropImageView crop = new CropImageView(app);

        // A touch at (10, 10) before any image is set.
        crop.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertEquals(7, crop.currentEdge); // EDGE_NONE
    }

    @Test
    public void takePhotoWithoutCameraDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        DomCardManager.getInstance().setAppContext(app);
        // No camera info is registered here, so the scan screen has no camera.
        QuadCaptureActivity scan = Robolectric.buildActivity(QuadCaptureActivity.class).setup().get();
        View takePhoto = scan.findViewById(scan.getResources().getIdentifier("ppv", "id", scan.getPackageName()));

        takePhoto.performClick();

        View progress = scan.findViewById(scan.getResources().getIdentifier("pb_id", "id", scan.getPackageName()));
        // The progress bar stays hidden, so no capture started.
        assertEquals(View.GONE, progress.getVisibility());
    }
}
