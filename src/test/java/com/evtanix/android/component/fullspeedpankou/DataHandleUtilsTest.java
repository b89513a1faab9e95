/*
 * Tests DataHandleUtils.applyIncrement on a full order-book list whose second row is a
 * placeholder. The increment at the existing price 10.00 must be consumed and mark that row dirty.
 * Only the new price 9.00 may remain in the increment list.
 */
package com.evtanix.android.component.fullspeedpankou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataHandleUtilsTest {

    /**
     * A row is a price and volume string pair with an int pair of zeros.
     */
    private static BasePankouDataModel row(String price, String volume) {
        return new BasePankouDataModel(new String[]{price, volume}, new int[]{0, 0});
    }

    @Test
    public void incrementsSurvivePlaceholderRows() {
        List<BasePankouDataModel> full = new ArrayList<>(Arrays.asList(
                row("10.00", "5"), DataHandleUtils.createPlaceholder(DataHandleUtils.TYPE_FULL)));
        List<BasePankouDataModel> incre = new ArrayList<>(Arrays.asList(row("10.00", "0"), row("9.00", "3")));

        DataHandleUtils.applyIncrement(full, incre);

        // The increment list is changed in place, so its size shows which increments were
        // consumed.
        assertEquals(1, incre.size());
        assertEquals("9.00", incre.get(0).getPrice());
        assertTrue(full.get(0).isDirty());
    }
}
