package com.evtanix.component.wt.onlinevoting.shareholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** E15: on the shareholder-meeting page a tap on the stock search field shows the HXUI all-support
 * keyboard; its digit keys, and its letter keys after the ABC switch, type the stock searched for.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSearchKeyboardTest {

    @Test
    public void searchFieldTypesWithTheHxuiKeyboard() {
        // A phone is in touch mode once the user touches the screen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        EQPageNode node = new EQPageNode();
        node.route = ShareHolderMeetingPage.class.getName();
        ShareHolderMeetingPage page = (ShareHolderMeetingPage) HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        page.onForeground();
        EditText search = page.getViewBinding().etVoteSearch;
        // The page's root (hx_page_root) shown in the activity window, as the page stack shows it.
        main.setContentView(search.getRootView());
        // The shown activity's window has input focus, so key events reach its focused field.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        search.requestFocus();
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        assertNotNull("keyboard shown in the page's window", decor.findViewById(R.id.key_id_switch_to_abc));
        press(key(decor, "6"));
        press(key(decor, "0"));
        press(key(decor, "0"));
        assertEquals("600", search.getText().toString());
        press(key(decor, "ABC"));
        press(key(decor, "a"));
        assertEquals("600a", search.getText().toString());
    }

    /** The shown key view with this label. */
    private static TextView key(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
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
