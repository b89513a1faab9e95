/*
 * Checks GarraDorHelper when init returns non-zero. A frame fed through inputLive still reaches
 * the listener once, as a HS_FACE_TYPE_NULL result, and after stopDetect a second frame adds
 * nothing. A second test rotates a tiny NV21 frame in place.
 */
package com.dravelin.ivs.alg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarraDorHelperTest {

    @Test
    public void detectorIsNotAvailableAndFindsNoFace() {
        GarraDorHelper helper = new GarraDorHelper();
        assertNotEquals(0, helper.init(RuntimeEnvironment.getApplication(), new HSLiveParam()));
        final List<HSFaceLivenessResult> seen = new ArrayList<>();
        helper.setResultListener(new ResultListener() {
            @Override
            public void onLiveFound(HSFaceLivenessResult result) {
                seen.add(result);
            }

            @Override
            public void onActionPass(HSActionType actionType) {
            }
        });
        // Six bytes match the size of a 2x2 NV21 frame: 2*2 luma bytes plus 2*2/2 chroma bytes.
        helper.inputLive(new HSImage(0, 2, 2, new byte[6]));
        helper.stopDetect();
        // After stopDetect this frame must not add a second result, so the list size stays 1.
        helper.inputLive(new HSImage(0, 2, 2, new byte[6]));
        assertEquals(1, seen.size());
        assertEquals(HSFaceType.HS_FACE_TYPE_NULL, seen.get(0).faceType);
    }

    @Test
    public void rotatesNv21LumaBy90Degrees() {
        // 2x2 luma 1 2 / 3 4, then one UV pair
        byte[] frame = {1, 2, 3, 4, 9, 8};
        GarraDorHelper.yuv420spRotate(frame, 2, 2, 90, false);
        // Rotating clockwise moves the bottom-left luma 3 to the top-left. The single chroma pair
        // 9, 8 has nowhere to move and stays as it was.
        assertArrayEquals(new byte[]{3, 1, 4, 2, 9, 8}, frame);
    }
}
