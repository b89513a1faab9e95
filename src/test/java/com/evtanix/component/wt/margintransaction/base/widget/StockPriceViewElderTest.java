/*
 * Builds a quote board from nine labels, each paired with a price and a second value. The view is
 * measured, laid out and drawn at 400 by 450 before a listener is added. A single tap at the top
 * right must then send exactly the fifth label's price to that listener.
 */
package com.evtanix.component.wt.margintransaction.base.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Margin order page, elder quote board: a touched row hands its price to the order. */
@RunWith(RobolectricTestRunner.class)
public class StockPriceViewElderTest {

    @Test
    public void touchingTheFirstRightRowOfNineLabelsReportsThatRowsPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockPriceViewElder view = new StockPriceViewElder(activity, null);
        String[] labels = new String[9];
        // Values and colors hold two rows per label, the price at index 2i and the second value at
        // 2i+1, so there are 18 rows for nine labels.
        String[][] values = new String[18][];
        int[][] colors = new int[18][];
        for (int i = 0; i < 9; i++) {
            labels[i] = "L" + i;
            // Label i gets price "1" + i + ".00", so L5 carries 15.00, the value the assertion
            // expects.
            values[i * 2] = new String[]{"1" + i + ".00"};
            values[i * 2 + 1] = new String[]{"100"};
            // Every cell uses the view's default color constant.
            colors[i * 2] = new int[]{StockPriceViewElder.COLOR_USE_DEFAULT};
            colors[i * 2 + 1] = new int[]{StockPriceViewElder.COLOR_USE_DEFAULT};
        }
        view.setPrse(labels);
        view.setValues(values);
        view.setColors(colors);
        // An exact 400 by 450 measure and layout fix the geometry that the touch point below
        // relies on.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 450);
        view.draw(new Canvas(Bitmap.createBitmap(400, 450, Bitmap.Config.ARGB_8888)));
        final List<String> prices = new ArrayList<>();
        view.addStockPriceSelectChangeListener(prices::add);

        // Left column holds L0..L4, right column L5..L8: the right column's first row is L5.
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point (x 390, near the right edge; y 10, near the top) make one
        // tap on the right column's first row.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390f, 10f, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 390f, 10f, 0));

        // Exactly one price is reported, and it is L5's.
        assertEquals("[15.00]", prices.toString());
    }
}
