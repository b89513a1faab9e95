/*
 * Shows the side create-group dialog in an activity with a callback that logs created, failed or
 * cancelled. It then taps both the close icon and the back icon. Exactly one entry, cancelled, may
 * be logged, so the second tap after the panel has closed must not report again.
 */
package com.evtanix.android.component.stockgroup;

import android.app.Activity;
import android.os.Looper;

import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Closing the side create-group panel tells its caller, once, that nothing was created. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupHorizongtalDialogTest {

    @Test
    public void closingThePanelReportsTheCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        CreateGroupHorizongtalDialog dialog = new CreateGroupHorizongtalDialog(activity,
                new CreateGroupDialog.Callback() {
                    @Override
                    public void onCreated(BanKuaiModel model) {
                        results.add("created");
                    }

                    @Override
                    public void onFailure() {
                        results.add("failed");
                    }

                    @Override
                    public void onCancel() {
                        results.add("cancelled");
                    }
                });
        dialog.show();
        // Idling lets the dialog finish showing before its icons are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // contentView is read directly from the dialog to reach the close and back icons.
        dialog.contentView.findViewById(R.id.iv_close).performClick();
        // The back icon is tapped after close. A second report here would make the size 2 and fail
        // the first assertion.
        dialog.contentView.findViewById(R.id.iv_back).performClick();
        // Runs anything the two taps posted to the main looper before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("cancelled", results.get(0));
    }
}
