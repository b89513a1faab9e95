/*
 * Checks that a selection listener can remove itself from the button bar while it is being
 * notified. It must still be called exactly once with the new position, and the listener list must
 * end up empty.
 */
package com.evtanix.lib.hxui.widget.buttonbar;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The button bar passes selection changes on to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class HXUIButtonBarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listenerMayRemoveItselfWhileBeingNotified() {
        final HXUIButtonBar bar = new HXUIButtonBar(context);
        final List<Integer> seen = new ArrayList<>();
        bar.addSelectedChangeListener(new OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(int oldPosition, int newPosition, int selectedId) {
                seen.add(newPosition);
                // Removing from inside the callback changes the listener list during the dispatch.
                // The test expects no exception and a single call.
                bar.removeSelectedChangeListener(this);
            }

            @Override
            public boolean dispatchSelectedEvent(int selectedId) {
                return false;
            }
        });

        // Selection moves from position 0 to 1 with id 7, so the listener records 1.
        bar.onSelectedChange(0, 1, 7);

        assertEquals(1, seen.size());
        assertEquals(1, (int) seen.get(0));
        assertTrue(bar.listeners.isEmpty());
    }
}
