/*
 * Checks that onItemClick ignores RecyclerView.NO_POSITION and passes a valid index, with its item
 * text, to the click callback.
 */
package com.evtanix.android.dialogmanager.support.list;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.support.CustomBaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Row taps on the plain list dialog. */
@RunWith(RobolectricTestRunner.class)
public class ListDialogAdapterTest {

    @Test
    public void tapWithoutAdapterPositionIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IDialog dialog = CustomBaseDialog.wrap(new Dialog(activity));
        List<String> picked = new ArrayList<>();
        // The callback records each reported tap as index:text, so the list shows what was picked
        // and in which order.
        ListDialogAdapter adapter = new ListDialogAdapter(dialog, Arrays.asList("A", "B"), -1, -1,
                true, false, (d, index, text) -> picked.add(index + ":" + text));

        // No positive button, so a tap is reported at once.
        adapter.onItemClick(RecyclerView.NO_POSITION);
        // NO_POSITION is -1, which is no valid row, so nothing may be reported.
        assertTrue(picked.isEmpty());

        adapter.onItemClick(1);
        // Index 1 maps to B, giving the single entry 1:B. The ignored tap before it adds nothing.
        assertEquals(Arrays.asList("1:B"), picked);
    }
}
