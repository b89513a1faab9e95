/*
 * Checks the bottom bar's tab switching under Robolectric. A real Activity hosts a BottomBar with
 * two tabs, and a listener appends each callback to a list as a string in the order it fires. The
 * test drives selection by tapping tabs and by calling setCurrentItem. The first tab added is
 * selected with no event, a tap on another tab reports select and then unselect, and a tap on the
 * current tab reports reselect. A programmatic switch only takes effect once the main looper runs.
 */
package com.jalvirex.android.jiuzhou_invest.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.obdatro.imaster.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A3: the main screen's bottom bar switches tabs and reports re-taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomBarTest {

    @Test
    public void tappingTabsSelectsThemAndTellsTheListener() {
        // The activity is fully set up so that the bar can be attached to a window before items
        // are added.
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        BottomBar bar = new BottomBar(c);
        c.setContentView(bar); // setCurrentItem posts to the attached view
        BottomBarTab home = new BottomBarTab(c, R.drawable.tab_home_icom, R.color.home_selector_tab_textcolor, "首页");
        BottomBarTab trade = new BottomBarTab(c, R.drawable.tab_trade_icon, R.color.home_selector_tab_textcolor, "交易");
        bar.addItem(home).addItem(trade);
        final List<String> events = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                events.add("sel " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unsel " + position);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("resel " + position);
            }
        });
        // The listener was set after the tabs were added, so the first tab's initial selection
        // fires no event and the list starts empty.
        assertTrue(home.isSelected());
        trade.performClick();
        assertTrue(trade.isSelected());
        assertFalse(home.isSelected());
        // Tapping the tab that is already selected adds only "resel 1" and leaves the selection
        // unchanged.
        trade.performClick();
        bar.setCurrentItem(0);
        // setCurrentItem posts its work, so home is only selected after the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isSelected());
        // Each switch reports "sel new from old" before "unsel old": 0 to 1, a re-tap of 1, then 1
        // back to 0.
        assertEquals("[sel 1 from 0, unsel 0, resel 1, sel 0 from 1, unsel 1]", events.toString());
    }
}
