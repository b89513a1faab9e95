/*
 * Tests the histogram chart. One test checks the pillar-height helper on a value halfway between
 * two axis values. The other lays out and draws a one-value chart on a bitmap and passes if
 * drawing does not throw.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.HistogramModel;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.ValueModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HistogramViewTest {

    /**
     * ValueModel whose only varying input is the first argument y; every other field is zero,
     * empty or null.
     */
    private static ValueModel value(float y) {
        return new ValueModel(y, 0, 0, 0, "", 0, null);
    }

    @Test
    public void pillarBetweenTwoAxisValuesGetsItsShare() {
        // Height 200 with axis values 0 and 100 and a value of 50 gives 50 / 100 * 200 = 100,
        // checked within 0.01.
        float height = HistogramViewHelper.computePillarHeight(200f, value(50f), Arrays.asList(0f, 100f), 0f);
        assertEquals(100f, height, 0.01f);
    }

    @Test
    public void singleValueChartDraws() {
        HistogramView view = new HistogramView(RuntimeEnvironment.getApplication());
        // initPaint is called by hand before drawing, and layout sets 400 by 300 bounds without a
        // measure pass.
        view.initPaint();
        view.layout(0, 0, 400, 300);
        HistogramModel model = new HistogramModel();
        model.setPillarWidth(40);
        model.setValueModels(Collections.singletonList(value(5f)));
        view.setModel(model, null, "test");
        // No assertion here, so the test fails only if setModel or draw throws.
        view.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }
}
