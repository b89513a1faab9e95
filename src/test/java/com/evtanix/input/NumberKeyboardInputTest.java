package com.evtanix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.evtanix.input.keyboard.impl.INumberKeyboard;
import com.evtanix.plat.android.R;
import com.evtanix.router.generated.service.ServiceInit_1375e72de74fc8b16c73bb00b1e462e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** I6: an input field registered with the SDK number keyboard (as the trade and certificate pages
 * register theirs) shows the classic 123 keyboard on focus; its digit keys type into the field and
 * its delete key removes the last digit.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberKeyboardInputTest {

    @Test
    public void digitAndDeleteKeysEditTheRegisteredField() {
        ServiceInit_1375e72de74fc8b16c73bb00b1e462e.init();
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // The shown activity's window has input focus, so key events reach its focused field.
        controller.windowFocusChanged(true);

        HXInputManagerKtKt.getHXInputManager().register(activity, field, INumberKeyboard.class,
                null, null, null, true, false);
        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View backspace = decor.findViewById(R.id.key_id_backspace);
        assertNotNull("number keyboard shown in the activity", backspace);
        press(key(decor, "6"));
        press(key(decor, "0"));
        press(key(decor, "0"));
        press(key(decor, "5"));
        assertEquals("6005", field.getText().toString());
        press(backspace);
        assertEquals("600", field.getText().toString());
    }

    /** The key view showing this label. */
    private static TextView key(View root, String label) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = key(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        } else if (root instanceof TextView && !(root instanceof EditText)
                && label.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        return null;
    }

    /** A tap inside the key, as the user's finger gives it. */
    private static void press(View key) {
        key.layout(0, 0, 100, 100);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 10f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
