/*
 * Writes the scroller's saved state into a Parcel and reads it back, checking that the current
 * screen survives the round trip.
 */
package com.evtanix.lib.hxui.widget.viewscroller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The scroller keeps its current page in the saved view state, which is read back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class HXUIViewScrollerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedStateIsReadBackFromAParcel() {
        HXUIViewScroller scroller = new HXUIViewScroller(context);
        Parcelable state = scroller.onSaveInstanceState();

        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(state, 0);
            // Resetting the data position to 0 makes the read start at the beginning of what was
            // just written.
            parcel.setDataPosition(0);
            HXUIViewScroller.SavedState restored =
                    parcel.readParcelable(HXUIViewScroller.SavedState.class.getClassLoader());
            assertEquals(scroller.getCurrentScreen(), restored.savedScreen);
        } finally {
            // Recycling in finally returns the parcel even when the assertion fails.
            parcel.recycle();
        }
    }
}
