/*
 * Stores the frame collection "12#" in shared preferences, then checks that frame 2 is neither
 * found nor, on removal, taken out of the stored string. This shows that matching works on whole
 * ids, not on their endings.
 */
package com.evtanix.android.ui.widget;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A stored frame id that ends with another frame's id neither flags nor loses that other frame. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorButtonAdapterTest {

    @Test
    public void frameIdMatchesWholeStoredIdsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils sp = SPUtils.getInstance(IndicatorButtonAdapter.FRAME_DATA_SP_NAME);
        sp.put(IndicatorButtonAdapter.FRAME_COLLECTION_KEY, "12#", true);
        IndicatorButtonAdapter adapter = new IndicatorButtonAdapter(new FrameLayout(context), new Attribute(), new SparseArray<>());

        // 2 is the last digit of 12, so only a whole-id match answers false here.
        assertFalse(adapter.hasFrameId(context, 2));
        // Removing an absent id must leave the stored string exactly as written, trailing #
        // included.
        adapter.removeFrameId(context, 2);
        assertEquals("12#", sp.getString(IndicatorButtonAdapter.FRAME_COLLECTION_KEY));
    }
}
