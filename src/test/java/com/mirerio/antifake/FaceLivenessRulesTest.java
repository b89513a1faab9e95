/*
 * Checks three pieces of the liveness code under Robolectric. OrderHelper applies its blink rule
 * to sequences of eye values. FaceEngineHandler.rotateYUV is run on a 3×2 luma plane. A FaceEngine
 * with no native library reports no face, and FaceEngineHelper then returns that engine first.
 * OrderHelper and FaceEngineHelper are singletons, so each test clears them before and after use.
 */
package com.mirerio.antifake;

import android.content.res.AssetManager;

import com.am.fras.FaceEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** G3: the liveness blink rule, and the face engine stand-in finding no face. */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessRulesTest {

    @Test
    public void blinkNeedsTwoToFiveClosedFramesThenOpen() {
        OrderHelper helper = OrderHelper.getInstance();
        helper.clearBlingk();
        // Open, closed, closed, open: two closed frames followed by an open one count as a blink.
        for (float f : new float[]{1, 0, 0, 1}) {
            helper.addEyeAction(f);
        }
        assertTrue(helper.isBlink());

        helper.clearBlingk();
        // A single closed frame between open ones is too short, so there is no blink.
        for (float f : new float[]{1, 0, 1, 1}) {
            helper.addEyeAction(f);
        }
        assertFalse(helper.isBlink());
        helper.clearBlingk();
    }

    @Test
    public void rotateYuvTurnsTheWholeLumaPlane() {
        FaceEngineHandler handler = FaceEngineHandler.getInstance(RuntimeEnvironment.getApplication(), 3, 2);
        byte[] luma = {1, 2, 3, 4, 5, 6};
        // The rows [1,2,3] and [4,5,6] rotate into three rows of two, read from the rightmost
        // column inward: 3,6 then 2,5 then 1,4.
        assertArrayEquals(new byte[]{3, 6, 2, 5, 1, 4}, handler.rotateYUV(luma));
    }

    @Test
    public void engineWithoutNativeFindsNoFace() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        FaceEngine engine = new FaceEngine(assets, 640, 480);
        FaceEngine.DetectionResult result = engine.new DetectionResult();
        // The buffer is 640 × 480 × 3 / 2 = 460800 bytes. detectFace returns 0, and the result box
        // is left with zero width.
        assertEquals(0, engine.detectFace(new byte[640 * 480 * 3 / 2], 640, 480, result));
        assertEquals(0, result.right - result.left);

        // The list is cleared first so that this engine is the only one in it.
        FaceEngineHelper.getInstance().clearEngineList();
        FaceEngineHelper.getInstance().addEngine(engine);
        assertSame(engine, FaceEngineHelper.getInstance().getFirstEngine());
        // The list is cleared again so later tests see an empty engine list.
        FaceEngineHelper.getInstance().clearEngineList();
    }
}
