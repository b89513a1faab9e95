/*
 * Builds the zoom tables under two screen qualifiers and checks candle width and spacing at index
 * 7, plus the start index for each size. A third test, under the default configuration, checks
 * that indexes out of range fall back to the default step. It also checks that every candle is
 * narrower than its slot.
 */
package com.evtanix.android.component.curve.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K-line zoom: candle width and spacing follow the screen size and the zoom index. */
@RunWith(RobolectricTestRunner.class)
public class KlineWidthUtilTest {

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void wideScreenGetsTheLargeCandles() {
        // The tables depend on the current screen, so each test rebuilds them before initZoomIndex
        // and the getters.
        KlineWidthUtil.initZoomSteps();
        KlineWidthUtil.initZoomIndex();
        // On w1080dp at mdpi, step 7 is 13 wide in a 19-wide slot, leaving 6 between candles.
        assertEquals(13f, KlineWidthUtil.getZoomStep(7), 0f);
        assertEquals(19f, KlineWidthUtil.getZoomSpacing(7), 0f);
        assertEquals(7, KlineWidthUtil.getZoomIndex());
    }

    @Test
    @Config(qualifiers = "w320dp-h400dp-mdpi")
    public void narrowScreenGetsTheSmallCandlesAndAnotherStartIndex() {
        KlineWidthUtil.initZoomSteps();
        KlineWidthUtil.initZoomIndex();
        // On w320dp the same index gives a width of 7 in a 10-wide slot, a gap of 3.
        assertEquals(7f, KlineWidthUtil.getZoomStep(7), 0f);
        assertEquals(10f, KlineWidthUtil.getZoomSpacing(7), 0f);
        // The narrow screen starts at index 9 rather than 7.
        assertEquals(9, KlineWidthUtil.getZoomIndex());
    }

    @Test
    public void outOfRangeZoomFallsBackToTheDefaultAndCandlesFitTheirSlots() {
        KlineWidthUtil.initZoomSteps();
        float def = KlineWidthUtil.getZoomStep(KlineWidthUtil.defaultZoomIndex);
        assertEquals(def, KlineWidthUtil.getZoomStep(-1), 0f);
        // The step count is one past the last valid index, so it falls back to the default as
        // well.
        assertEquals(def, KlineWidthUtil.getZoomStep(KlineWidthUtil.getZoomStepCount()), 0f);
        for (int i = 0; i < KlineWidthUtil.getZoomStepCount(); i++) {
            // A width below the spacing leaves a visible gap between neighbouring candles at every
            // step.
            assertTrue(KlineWidthUtil.getZoomStep(i) < KlineWidthUtil.getZoomSpacing(i));
        }
    }
}
