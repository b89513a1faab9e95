/*
 * Sets four digits on the hidden input field of a PhoneCode in one call and checks that the digit
 * boxes are filled and the listener's completion callback fires with the whole code.
 */
package com.evtanix.component.auth.mobileauth.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A code pasted or filled in at once fills all four boxes and is reported whole. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeTest {

    @Test
    public void codeFilledAtOnceFillsEveryBox() {
        PhoneCode phoneCode = new PhoneCode(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener write back the reported code; it stays
        // null if onInputComplete never fires.
        String[] completed = {null};
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                completed[0] = code;
            }

            @Override
            public void onCodeCountChanged(int currentSize) {
            }
        });

        phoneCode.getCodeEt().setText("5678");

        assertEquals("5678", phoneCode.getPhoneCode());
        assertEquals("5678", completed[0]);
        assertEquals("8", phoneCode.tvCode4.getText().toString());
    }
}
