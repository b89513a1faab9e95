/*
 * Exercises the card OCR with no native engine and no licence: the engine manager refuses to
 * start, card detection finds no corners, while the frame conversion, the box reader and the view
 * helpers still compute real results.
 */
package dalravex.carddom;

import android.graphics.Point;
import android.graphics.Rect;

import dalravex.domEngine.EngineManager;
import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.DictManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** G3: the card OCR works without its native engine: no licence, nothing recognised, helpers real. */
@RunWith(RobolectricTestRunner.class)
public class CardOcrStandInTest {

    @Test
    public void engineDoesNotStartWithoutLicence() {
        // Created but not resumed: the engine only needs a context.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        EngineManager manager = EngineManager.getInstance();
        assertFalse(EngineManager.isAuth());
        assertEquals("", manager.getLicensePath());
        assertFalse(manager.initEngine(activity,
                new EngineManager.cardType[]{EngineManager.cardType.DALRAVEXCardTypeIDCARD}));
        // -1 is the status left after the failed start.
        assertEquals(-1, manager.getOldStatus());
        // The requested card types are kept even though the start failed.
        assertEquals(EngineManager.cardType.DALRAVEXCardTypeIDCARD, manager.getCardTypes()[0]);
        assertFalse(DictManager.hasInit());
    }

    @Test
    public void noCardIsDetected() {
        double[] quad = new double[8];
        // A 2x2 frame; the eight doubles are the four corners as x,y pairs, all left at zero.
        DALRAVEXEngine.nativeDetectCardQuad(new byte[12], 2, 2, quad, 0);
        assertArrayEquals(new double[8], quad, 0.0);
    }

    @Test
    public void greyNv21BecomesGreyRgb() {
        // 2x2 frame, luma 128, neutral chroma.
        byte[] nv21 = {(byte) 128, (byte) 128, (byte) 128, (byte) 128, (byte) 128, (byte) 128};
        byte[] rgb = new byte[12];
        DALRAVEXEngine.nativeNV21toRGB888(nv21, 2, 2, rgb);
        int r = rgb[0] & 0xff, g = rgb[1] & 0xff, b = rgb[2] & 0xff;
        assertEquals(r, g);
        assertEquals(g, b);
        // 130 matches the common BT.601 video-range formula: 1.164 × (128 − 16) ≈ 130.4, and
        // chroma at 128 adds nothing.
        assertEquals(130, r);
    }

    @Test
    public void boxIsReadFromEngineAnswer() {
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6, 7, 8},
                JsonUtils.returnBOX("{\"result\":[{\"box\":[1,2,3,4,5,6,7,8]}]}"), 0f);
        // Bad or null input gives eight zeros instead of throwing.
        assertArrayEquals(new float[8], JsonUtils.returnBOX("not json"), 0f);
        assertArrayEquals(new float[8], JsonUtils.returnBOX(null), 0f);
    }

    @Test
    public void rectangleAroundCentre() {
        // Centre (50, 100) with width and height 20 spans 10 each way: left 40, top 90, right 60,
        // bottom 110.
        assertEquals(new Rect(40, 90, 60, 110), ViewUtil.rectGivenCenter(new Point(50, 100), 20, 20));
        // An unknown package gives 0, the value Android uses for no resource.
        assertEquals(0, ViewUtil.getResourseIdByName("no.such.pkg", "id", "x"));
    }
}
