/*
 * Checks ConfirmBehavior.hasImeFlag, the test the confirm key uses to decide whether to move focus
 * down. The test expects a match only when the field's action is IME_ACTION_NEXT, with or without
 * extra flags.
 */
package com.evtanix.input.keyboard.behavior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The confirm key moves focus down only from a field whose editor action is 'next'. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmBehaviorTest {

    @Test
    public void onlyTheNextActionMovesFocusDown() {
        ConfirmBehavior behavior = new ConfirmBehavior();
        assertTrue(behavior.hasImeFlag(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT));
        // IME_FLAG_NO_EXTRACT_UI lies outside the action bits, so adding it must not hide the NEXT
        // action.
        assertTrue(behavior.hasImeFlag(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI, EditorInfo.IME_ACTION_NEXT));
        // IME_ACTION_PREVIOUS (7) contains every bit of IME_ACTION_NEXT (5), so this case expects
        // the whole action value to be compared, not tested bit by bit.
        assertFalse(behavior.hasImeFlag(EditorInfo.IME_ACTION_PREVIOUS, EditorInfo.IME_ACTION_NEXT));
        assertFalse(behavior.hasImeFlag(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT));
    }
}
