package com.evtanix.android.component.curve.view;

import com.evtanix.android.component.curve.data.ColorTextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The date label under the cursor takes its text from the floating button model. */
@RunWith(RobolectricTestRunner.class)
public class CurveDateTextTest {

    @Test
    public void anEmptyItemListKeepsTheLabel() {
        CurveDateText dateText = new CurveDateText();
        dateText.text = "20240105";
        dateText.applyTextItems(new ArrayList<ColorTextItem>());
        assertEquals("20240105", dateText.text);
    }
}
