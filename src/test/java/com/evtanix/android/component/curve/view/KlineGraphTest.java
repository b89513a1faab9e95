/*
 * Collects the axis arrays that KlineGraph hands to a KlineUnit when the graph is 1 wide, narrower
 * than any candle. One array per zoom step must come back, and the first one holds no positions.
 */
package com.evtanix.android.component.curve.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** K-line axis positions are laid out for every zoom step over the graph width. */
@RunWith(RobolectricTestRunner.class)
public class KlineGraphTest {

    @Test
    public void graphNarrowerThanOneCandleGetsEmptyAxes() {
        // The zoom steps must exist before layout, since one axis array is produced for each step.
        KlineWidthUtil.initZoomSteps();
        final List<float[]> axes = new ArrayList<>();
        KlineUnit unit = new KlineUnit() {
            @Override
            public void addAxisPos(float[] axisPos) {
                axes.add(axisPos);
            }
        };
        // The last argument is the width of 1, too small for even one candle.
        new KlineGraph(CurveCursor.Mode.Cursor, 4, 1).calculateAxisPositions(unit, 1);
        assertEquals(KlineWidthUtil.getZoomStepCount(), axes.size());
        assertEquals(0, axes.get(0).length);
    }
}
