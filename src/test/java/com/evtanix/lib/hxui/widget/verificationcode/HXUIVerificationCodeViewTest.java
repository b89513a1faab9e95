/*
 * Builds a four-box code view with the cursor off. It checks that typing one digit into its edit
 * text stores that digit once as the entered code.
 */
package com.evtanix.lib.hxui.widget.verificationcode;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The code view takes one digit per keystroke into its boxes. */
@RunWith(RobolectricTestRunner.class)
public class HXUIVerificationCodeViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedDigitIsTakenOnceAfterBuilderFinish() {
        HXUIVerificationCodeView view = new HXUIVerificationCodeView(context,
                Robolectric.buildAttributeSet().build());
        // The setters chain, and builderFinish is called last, after the box count and cursor
        // setting.
        view.setMaxCount(4).setIsShowCuesor(false).builderFinish();

        EditText input = view.getEditText();
        input.setText("7");

        assertEquals("7", view.getPhoneCode());
        // One list entry for one typed digit shows the keystroke was not taken twice.
        assertEquals(1, view.getCodes().size());
    }
}
