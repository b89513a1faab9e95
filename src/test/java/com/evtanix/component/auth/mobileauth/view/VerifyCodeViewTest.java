package com.evtanix.component.auth.mobileauth.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture code view built in code measures itself and holds a code of the default length. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeViewTest {

    @Test
    public void viewBuiltInCodeMeasuresWithDefaultCodeLength() {
        VerifyCodeView view = new VerifyCodeView(RuntimeEnvironment.getApplication());
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        assertEquals(4, view.getCode().length());
    }
}
