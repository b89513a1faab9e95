/*
 * Tests SimpleWindowKeyboard over a hand-built key layout: a clear key found by its resource id,
 * plus three digit keys tagged "disorder". Before each test, setUp attaches the keyboard to the
 * application context and connects it to a field holding "600519", under a lifecycle owner fixed
 * in RESUMED. The tests then press the clear key by touch, send editor actions through
 * onEditorAction, and check what recycle does to the tagged keys.
 */
package com.evtanix.input.keyboard;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;
import com.evtanix.plat.android.R;
import com.evtanix.router.generated.service.ServiceInit_1375e72de74fc8b16c73bb00b1e462e;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The keyboard types into the field it is connected to: clear key, confirm, shuffled keys. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWindowKeyboardTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private LinearLayout root;
    private TextView clearKey;
    private SimpleWindowKeyboard keyboard;
    private EditText edit;
    /**
     * createUnsafe skips LifecycleRegistry's main-thread check, and the state is set to RESUMED at
     * construction, so connect always sees an active owner.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry reg = LifecycleRegistry.createUnsafe(this);
        { reg.setCurrentState(Lifecycle.State.RESUMED); }
        @Override public Lifecycle getLifecycle() { return reg; }
    };

    @Before public void setUp() {
        ServiceInit_1375e72de74fc8b16c73bb00b1e462e.init();
        root = new LinearLayout(ctx);
        clearKey = new TextView(ctx);
        clearKey.setId(R.id.key_id_clear_text);
        root.addView(clearKey);
        for (String s : new String[]{"1", "2", "3"}) {
            TextView key = new TextView(ctx);
            key.setText(s);
            // Only these keys carry the "disorder" tag; the untagged clear key stays at index 0,
            // which is why the shuffle test reads texts from index 1 on.
            key.setTag("disorder");
            root.addView(key);
        }
        keyboard = new SimpleWindowKeyboard(root);
        keyboard.attach(ctx);
        edit = new EditText(ctx);
        edit.setText("600519");
        keyboard.connect(edit, owner);
    }

    @Test public void clearKeyEmptiesConnectedField() {
        // Laying the key out at 100 by 100 gives it bounds, so a touch at (10, 10) falls inside
        // it. A lone ACTION_UP is all the test sends to fire the clear.
        clearKey.layout(0, 0, 100, 100);
        clearKey.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0));
        assertEquals("", edit.getText().toString());
    }

    @Test public void confirmRunsListenerOnlyForConnectedField() {
        // A one-element array lets the lambda count its calls.
        final int[] calls = {0};
        keyboard.setConfirmKey("确定", 0, true, 0, (v, k, c) -> { calls[0]++; return null; });
        // An editor action from a field that was never connected should return false and leave the
        // listener uncalled. The same action from the connected field returns true and calls it
        // once.
        assertFalse(keyboard.onEditorAction(new EditText(ctx), EditorInfo.IME_ACTION_DONE, null));
        assertEquals(0, calls[0]);
        assertTrue(keyboard.onEditorAction(edit, EditorInfo.IME_ACTION_DONE, null));
        assertEquals(1, calls[0]);
    }

    @Test public void recycleShufflesDisorderKeysAsASet() {
        keyboard.recycle();
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < root.getChildCount(); i++) {
            texts.add(((TextView) root.getChildAt(i)).getText().toString());
        }
        // Sorting makes the check independent of order: whatever order the shuffle leaves, the
        // labels must still be exactly 1, 2 and 3, with none lost or duplicated.
        Collections.sort(texts);
        assertEquals(Arrays.asList("1", "2", "3"), texts);
    }
}
