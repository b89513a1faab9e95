/*
 * Opens the delete-group dialog for a group holding one more Hong Kong stock than
 * GANGGU_COUNT_LIMIT, ticks the check box and taps confirm. The first tap must switch the title
 * and confirm text to the second-warning strings. It must also keep the dialog showing without
 * calling onConfirm. After the main looper clock moves 600 ms, a second tap on confirmButton calls
 * onConfirm once and dismisses the dialog.
 */
package com.evtanix.android.component.stockgroup;

import android.app.Activity;
import android.os.Looper;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder;
import com.evtanix.android.dialogmanager.support.actions.WitchButton;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deleting a group that holds many Hong Kong stocks, with its stocks kept, asks twice. */
@RunWith(RobolectricTestRunner.class)
public class DeleteGroupDialogTest {

    @Test
    public void keepingManyHongKongStocksShowsTheSecondWarningAndTheSecondTapDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> confirmed = new ArrayList<>();
        // Only the Hong Kong count is pushed past its limit, and the other counts stay at the
        // values shown.
        DeleteGroupDialog dialog = new DeleteGroupDialog(activity, "", "Tech", 30, 30,
                DeleteGroupDialog.GANGGU_COUNT_LIMIT + 1, 0, new DeleteGroupDialog.Callback() {
                    @Override
                    public void onConfirm(boolean checked) {
                        confirmed.add(checked);
                    }
                });
        dialog.show();
        // The dialog instance is kept from show(), so the same one is checked as still showing and
        // later as dismissed.
        IDialog shown = dialog.dialog;
        shadowOf(Looper.getMainLooper()).idle();
        // Ticks the check box before the first confirmation. onConfirm records this checked state.
        dialog.checkBox.performClick();

        SimpleDialogBuilder.findButton(shown, WitchButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.stockgroup_delete_group_title_ganggu_check),
                dialog.titleView.getText().toString());
        assertEquals(activity.getString(R.string.stockgroup_delete_group_btn_confirm_text_double_check),
                dialog.confirmButton.getText().toString());
        assertTrue(shown.isShowing());
        // No confirmation has reached the callback yet, because the first tap only raised the
        // second warning.
        assertTrue(confirmed.isEmpty());

        // The clock is advanced 600 ms before the second tap, and the test relies on this gap
        // between the two confirmations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, confirmed.size());
        assertFalse(shown.isShowing());
    }
}
