package com.obdatro.basics.ocr.id;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ExStatus;
import dalravex.dom.CardInfo;
import dalravex.domEngine.EngineManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * G3: ID-card OCR through the app's wrapper. The recognition engine is a device stand-in that
 * cannot start, so the caller is told of the failure (no result, no camera page) and the
 * scanner's busy flag is released.
 */
@RunWith(RobolectricTestRunner.class)
public class IDCardOCRTest {

    @Test
    public void engineUnavailableReportsFailureAndFreesScanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The scanner and engine are process-wide singletons: start from a clean state.
        EngineManager.getInstance().setCardTypes(null);
        DomCardManager.getInstance().setHasOCR(false);
        final List<String> events = new ArrayList<>();

        new IDCardOCR(activity).recognize(activity, new IDCardCallBack() {
            @Override
            public void onSuccess(IDCardInfo cardInfo) {
                events.add("success");
            }

            @Override
            public void onFailure(Bitmap cardImg) {
                events.add("failure");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });

        assertEquals("[failure]", events.toString());
        assertFalse(DomCardManager.getInstance().isHasOCR());
        // No scanning screen was opened.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scanWithoutCardReportsFailure() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The engine is already set up for ID cards, so recognize skips the init and opens the
        // scanning screen.
        EngineManager.getInstance().setCardTypes(new EngineManager.cardType[] {EngineManager.cardType.DALRAVEXCardTypeIDCARD});
        DomCardManager.getInstance().setHasOCR(false);
        final List<String> events = new ArrayList<>();

        new IDCardOCR(activity).recognize(activity, new IDCardCallBack() {
            @Override
            public void onSuccess(IDCardInfo cardInfo) {
                events.add("success");
            }

            @Override
            public void onFailure(Bitmap cardImg) {
                events.add("failure");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        // The scanning screen ends with a success that holds no card.
        DomCardManager.getInstance().setResult(new ArrayList<CardInfo>());
        DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_SUCCESS);
        DomCardManager.getInstance().nativeOnDetected();

        assertEquals("[failure]", events.toString());
        DomCardManager.getInstance().setHasOCR(false);
        EngineManager.getInstance().setCardTypes(null);
    }
}
