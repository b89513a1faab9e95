/*
 * Checks DecimalInputFilter with two fraction digits on a real EditText under Robolectric: both an
 * in-place digit replacement and a formatted text set go through the filter.
 */
package com.evtanix.component.wt.bseipo.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BSE IPO price input: a fraction digit the user selects and retypes is replaced. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    @Test
    public void retypingTheLastDigitOfATwoDecimalPriceReplacesIt() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        price.setText("12.35");
        // The user selects the "5" and types "6".
        price.getText().replace(4, 5, "6");
        // Range 4 to 5 is the "5" of "12.35", so the result still has exactly two fraction digits.
        assertEquals("12.36", price.getText().toString());
    }

    @Test
    public void pastingAPriceWithAThousandsSeparatorKeepsTwoDecimals() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        price.setText("1,234.5678");
        // The comma is dropped and the fraction is cut to two digits: 5678 becomes 56, with no
        // rounding up to 57.
        assertEquals("1234.56", price.getText().toString());
    }
}
