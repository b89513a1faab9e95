/*
 * Checks that binding the switch-back key before any switchKeyboard call leaves the helper on the
 * keyboard it was built with, and that a later switchKeyboard still takes effect.
 */
package com.evtanix.android.inputmanager.base;

import com.evtanix.ui.style.keyboard.impl.NumberKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

/** A switch-back key pressed before any switch leaves the current keyboard in place. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSwitchHelperTest {

    @Test
    public void earlySwitchBackKeepsTheCurrentKeyboard() {
        NumberKeyboard base = new NumberKeyboard();
        NumberKeyboard first = new NumberKeyboard();
        NumberKeyboard other = new NumberKeyboard();
        // The helper starts on first, its second constructor argument; base is handed to the
        // binder again below.
        KeyboardSwitchHelper helper = new KeyboardSwitchHelper(base, first);

        // Binds with null for the other two arguments; the assertion after it holds only if this
        // early switch-back changes nothing.
        helper.createSwitchBackKeyBinder().bind(null, base, null);
        assertSame(first, helper.getCurrentKeyboard());

        helper.switchKeyboard(other);
        assertSame(other, helper.getCurrentKeyboard());
    }
}
