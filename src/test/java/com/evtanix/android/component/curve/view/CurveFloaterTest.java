/*
 * Positions a trade-point floater in line-floater mode and checks that a position still comes back
 * while the floater is marked hidden.
 */
package com.evtanix.android.component.curve.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A trade-point floater in line-floater mode, which has no text model, is placed and hidden. */
@RunWith(RobolectricTestRunner.class)
public class CurveFloaterTest {

    @Test
    public void lineFloaterTradePointWithoutTextIsHidden() {
        CurveFloater floater = new CurveFloater(CurveFloater.TYPE_BS_POINT);
        // Positioning reads the parent unit and graph, so the floater gets a bare KlineUnit and a
        // new KlineGraph.
        floater.setParentView(new KlineUnit());
        floater.setDrawLineFloater(true);

        float[] pos = floater.calculateFloaterPosition(CurveFloater.TYPE_BS_POINT,
                new KlineGraph(CurveCursor.Mode.Cursor, 4, 1), 10f, 10f);

        // The text-less trade point is still placed, because a position comes back, yet
        // floaterVisible is false, so nothing is drawn.
        assertNotNull(pos);
        assertFalse(floater.floaterVisible);
    }
}
