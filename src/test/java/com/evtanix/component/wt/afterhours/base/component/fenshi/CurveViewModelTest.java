/*
 * Opens the CurveViewModel panel, toggles it once, and checks that the LiveData from
 * isCurveViewOpen ends up false.
 */
package com.evtanix.component.wt.afterhours.base.component.fenshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The after-hours trend panel opens and closes as the user toggles it. */
@RunWith(RobolectricTestRunner.class)
public class CurveViewModelTest {

    @Test
    public void toggleRightAfterOpeningClosesThePanel() {
        CurveViewModel model = new CurveViewModel();
        model.setCurveViewOpen(true);
        model.toggleCurveViewOpen();
        // Runs the work queued on the main looper, so an update the toggle posts there lands
        // before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, model.isCurveViewOpen().getValue());
    }
}
