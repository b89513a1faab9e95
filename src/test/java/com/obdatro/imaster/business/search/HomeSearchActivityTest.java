/*
 * Drives HomeSearchActivity under Robolectric through its search box and checks which fragments
 * are visible and what the window shows. Tests run in name order: typedStocksShowInsideTheWindow
 * first, then typingAKeywordShowsTheResultTabs, then unknownCodeEndsInTheNoDataView. The keyword
 * test needs no network and only advances the looper clock. The other two give StandIns the stubs
 * data directory, set a device id and wait for connection 0 before building the page. They then
 * poll with real sleeps and looper advances until a result row or the 综合 tab's no-data view
 * appears. Three static helpers search the fragment tree, the view tree and the visible top-level
 * fragments.
 */
package com.obdatro.imaster.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.business.search.fragment.SearchAllFragment;
import com.obdatro.imaster.business.search.fragment.SearchHisFragment;
import com.obdatro.imaster.business.search.fragment.SearchTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * C5: the search page shows the history, switches to the result tabs while a keyword is typed, and back when cleared;
 * a code that neither the server nor the local database knows ends in the 综合 tab's no-data view, which shows its words.
 */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class HomeSearchActivityTest {

    @Test
    public void typingAKeywordShowsTheResultTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class);
        HomeSearchActivity page = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after setup, only the history fragment is visible.
        assertTrue(shown(page, SearchHisFragment.class));
        assertFalse(shown(page, SearchTabFragment.class));

        EditText box = page.findViewById(R.id.searchView);
        box.setText("600");
        // idleFor moves the paused main looper's clock forward 600 ms and runs whatever falls due,
        // so work posted with a delay on typing runs too; idle alone would run only tasks already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shown(page, SearchTabFragment.class));
        assertFalse(shown(page, SearchHisFragment.class));

        box.setText("");
        // Clearing needs no clock advance: the history must come back from tasks that are due at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page, SearchHisFragment.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone screen, 1080x1920 px
    public void typedStocksShowInsideTheWindow() throws Exception {
        // StandIns.start is given the stubs/servers/data directory before any connection is tested
        // or any page is built.
        standin.StandIns.start(new java.io.File("stubs/servers/data"));
        // The SDK's stock search asks link 0 (8001/8002) once it is authenticated.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // The connection manager at sequence 0 is cast to AbstractConnectionManager for its
        // testNet and isAvailable calls.
        com.evtanix.lib.communication.AbstractConnectionManager link = (com.evtanix.lib.communication.AbstractConnectionManager) com.evtanix.net.ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        // Polls at most 100 times, 100 ms apart (about 10 s). If the link never becomes available
        // the loop just ends, and the test fails later on its own assertions.
        for (int wait = 0; wait < 100 && !link.isAvailable(); wait++) {
            Thread.sleep(100);
        }
        // Runs androidx.startup's InitializationProvider by hand, so the initializers listed in
        // the manifest run before the activity is built, as at app start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        HomeSearchActivity page = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.searchView)).setText("600036");
        View row = null;
        // Up to 40 rounds. Each round sleeps 100 ms of real time so background replies can arrive,
        // advances the looper 600 ms, then searches the whole decor view for a shown TextView with
        // the expected name.
        for (int wait = 0; wait < 40 && row == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            row = withText(page.getWindow().getDecorView(), "招商银行");
        }
        assertTrue("found", row != null);
        // getLocationInWindow writes x then y into the two-element array, so at[1] is the row's
        // top in window coordinates.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        View window = row.getRootView();
        assertTrue("has a size", row.getWidth() > 0 && row.getHeight() > 0);
        // Both the top and the bottom must fall within the root view's height; for example, a 100
        // px row at y 1850 in a 1920 px window fails, since 1950 > 1920.
        assertTrue("lies inside the window", at[1] >= 0 && at[1] + row.getHeight() <= window.getHeight());
        // 加自选 stands on the name's row, right of it.
        View add = ((View) row.getParent().getParent()).findViewById(R.id.tvAdd);
        int[] addAt = new int[2];
        add.getLocationInWindow(addAt);
        // The add button must start right of the name's right edge and overlap it vertically: its
        // top above the name's bottom, and the name's top above its bottom.
        assertTrue("加自选 beside the name", addAt[0] > at[0] + row.getWidth() && addAt[1] < at[1] + row.getHeight() && at[1] < addAt[1] + add.getHeight());
    }

    @Test
    public void unknownCodeEndsInTheNoDataView() throws Exception {
        // The same data directory and link wait as in typedStocksShowInsideTheWindow, repeated so
        // this test does not depend on that one having run.
        standin.StandIns.start(new java.io.File("stubs/servers/data"));
        // The data's 综合 summary is empty and link 0 knows no 987654, so the search falls back to the local database.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        com.evtanix.lib.communication.AbstractConnectionManager link = (com.evtanix.lib.communication.AbstractConnectionManager) com.evtanix.net.ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int wait = 0; wait < 100 && !link.isAvailable(); wait++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        HomeSearchActivity page = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.searchView)).setText("987654");
        View noData = null;
        // Up to 100 rounds. The view is looked up again each round, because SearchAllFragment may
        // not exist yet or may have no view. It must also be shown, not merely present.
        for (int wait = 0; wait < 100 && (noData == null || !noData.isShown()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // find recurses into child fragment managers, so a SearchAllFragment nested inside
            // another fragment is found as well.
            Fragment all = find(page.getSupportFragmentManager(), SearchAllFragment.class);
            noData = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.noDataView);
        }
        assertTrue("no-data view shown", noData != null && noData.isShown());
        View window = page.getWindow().getDecorView();
        // Measures and lays out the decor view by hand at 1080x1920 px, so tvDesc has a laid-out
        // width when it is checked.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        TextView desc = noData.findViewById(R.id.tvDesc);
        assertEquals("暂无搜索结果", desc.getText().toString());
        assertTrue("has a width", desc.getWidth() > 0);
    }

    /**
     * Depth-first search of the fragment tree. Each fragment is tested; if it is not of the type,
     * its child manager is searched. Returns the first match in getFragments order, or null.
     */
    private static Fragment find(androidx.fragment.app.FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree for a shown TextView whose text equals the string.
     * contentEquals accepts any CharSequence, such as a Spanned. For a non-group view the
     * instanceof test stops the loop at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks only at the activity's top-level fragments, unlike find. isVisible requires the
     * fragment to be added, not hidden, and to have a view attached to a window and visible.
     */
    private static boolean shown(HomeSearchActivity page, Class<?> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
