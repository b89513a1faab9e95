/*
 * Checks that toBuilder carries a text colour that is already set into the copy when another
 * property is changed.
 */
package com.evtanix.android.dialogmanager.api;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Copying a dialog text style through its builder. */
@RunWith(RobolectricTestRunner.class)
public class TextStyleTest {

    @Test
    public void toBuilderKeepsCustomTextColour() {
        TextStyle red = new TextStyle.Builder().setTextColor(Color.RED).build();

        // Only bold is set on the copy, so the colour can only come from red through toBuilder.
        TextStyle boldRed = red.toBuilder().setBold(true).build();

        assertTrue(boldRed.bold);
        assertNotNull(boldRed.textColors);
        // getDefaultColor returns the colour state list's fallback colour, which here is the
        // single red.
        assertEquals(Color.RED, boldRed.textColors.getDefaultColor());
    }
}
