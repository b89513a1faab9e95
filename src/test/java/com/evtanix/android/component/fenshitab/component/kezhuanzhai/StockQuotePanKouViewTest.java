/*
 * Builds a StockQuotePanKouView in code and gives it two name rows, each with a one-item value
 * array and a matching one-item int array. It then measures the view at a fixed 720-pixel width,
 * lays it out and draws it onto a bitmap. The test passes if none of that throws and the content
 * description begins with the first row name.
 */
package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StockQuotePanKouViewTest {

    @Test
    public void viewCreatedInCodeDrawsItsRows() {
        StockQuotePanKouView view = new StockQuotePanKouView(RuntimeEnvironment.getApplication());
        view.setPanKouNameInfo(new String[]{"转股价", "转股溢价率"});
        view.setPanKouValueInfo(new String[][]{{"5.20"}, {"12.30%"}}, new int[][]{{-1}, {-1}});
        // Width is exact and height unspecified, so the view chooses its own height, which the
        // layout call then reuses.
        view.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(720, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(view.getContentDescription().toString().startsWith("转股价"));
    }
}
