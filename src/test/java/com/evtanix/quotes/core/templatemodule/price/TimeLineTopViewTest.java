/*
 * Builds a time-sharing headline view directly, gives it the first default label set laid out in
 * three columns, and checks the row count it reports. The expected 4 fits a ceiling division of
 * the label count by the column count, where a partial last row still counts as a row.
 */
package com.evtanix.quotes.core.templatemodule.price;

import static org.junit.Assert.assertEquals;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The time-sharing headline reserves a row for every row of items it draws. */
@RunWith(RobolectricTestRunner.class)
public class TimeLineTopViewTest {

    @Test
    public void tenItemsInThreeColumnsTakeFourRows() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        TimeLineTopView view = new TimeLineTopView(RuntimeEnvironment.getApplication());
        // The fields are assigned directly, and getRow is called without measuring or drawing the
        // view.
        view.elderVersion = false;
        PriceHeadLineDataNew data = new PriceHeadLineDataNew();
        data.labels = PriceHeadLineDataNew.DEFAULT_FIELD_LABELS[0];
        data.columnCount = 3;
        view.headLineData = data;

        assertEquals(4, view.getRow());
    }
}
