package com.obdatro.imaster.business.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.business.search.fragment.SearchHisFragment;
import com.obdatro.imaster.business.search.fragment.SearchTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** C5: the search page shows the history, switches to the result tabs while a keyword is typed, and back when cleared. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @Test
    public void typingAKeywordShowsTheResultTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class);
        HomeSearchActivity page = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page, SearchHisFragment.class));
        assertFalse(shown(page, SearchTabFragment.class));

        EditText box = page.findViewById(R.id.searchView);
        box.setText("600");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shown(page, SearchTabFragment.class));
        assertFalse(shown(page, SearchHisFragment.class));

        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page, SearchHisFragment.class));
    }

    private static boolean shown(HomeSearchActivity page, Class<?> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
