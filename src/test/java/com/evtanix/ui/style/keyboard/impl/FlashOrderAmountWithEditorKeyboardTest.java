/*
 * Binds FlashOrderAmountWithEditorKeyboard to two LiveData values and a lot size of 100, feeds
 * typed text to process, and checks the share count it returns as text.
 */
package com.evtanix.ui.style.keyboard.impl;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The amount typed into the flash-order editor is turned into a whole-lot share count. */
@RunWith(RobolectricTestRunner.class)
public class FlashOrderAmountWithEditorKeyboardTest {

    @Test
    public void decimalPointTypedFirstGivesZeroShares() {
        FlashOrderAmountWithEditorKeyboard keyboard = new FlashOrderAmountWithEditorKeyboard(0);
        keyboard.bindAmountData(new MutableLiveData<>(5000.0), new MutableLiveData<>(10.5), 100);

        // A lone decimal point with no digit before it must yield "0" rather than a parse failure.
        // The same keyboard then turns "2500" into 200 shares.
        assertEquals("0", keyboard.process(".").toString());
        assertEquals("200", keyboard.process("2500").toString());
    }
}
