/*
 * Drives the logged-out Mine tab of MainTabActivity under Robolectric in two tests. Each test
 * points StandIns at its own resource folder, runs the startup initializers, builds the activity
 * and clicks the fifth bottom-bar child to show the tab. The tab's view is found by scanning the
 * fragment manager for a visible HomeMineFragment, and later results are awaited by short polling
 * loops that drain the main looper. The first test checks the login-dependent asset blocks, the
 * region texts and the head icon's login intent; the second checks only that the lower-right
 * module gets a click listener when its reply lacks a region.
 */
package com.obdatro.imaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;
import com.torvotra.ui.mine.CaptchaLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D5: the Mine tab, logged out, shows the not-logged-in asset banner and the upper-right region of the server's reply,
 * and sends the head icon to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {

    @Test
    public void loggedOutMineTabShowsBannerAndHeadIconOpensLogin() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/d5-mine"));
        // Robolectric does not start manifest content providers by itself, so the androidx.startup
        // initializers are run here before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // If several fragments match, the last visible one wins; if none matches, the value stays
        // null, which the assertion below reports.
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFragment && f.isVisible()) {
                mine = f.getView();
            }
        }
        assertNotNull("mine tab shown", mine);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.lly_my_asset_no_login_master).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.lly_my_asset_login).getVisibility());
        TextView region = mine.findViewById(R.id.tv_right_region_name);
        // Polls at most 40 times, 100 ms apart (about 4 s), draining the main looper after each
        // sleep so results posted back to it are applied; on timeout the next assertion fails and
        // shows the actual text.
        for (int wait = 0; wait < 40 && !"测试理财专区".contentEquals(region.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("测试理财专区", region.getText().toString());
        assertEquals("稳健收益看这里", ((TextView) mine.findViewById(R.id.tv_right_region_desc)).getText().toString());

        // Drops intents started during setup so the next read returns only the one the head icon
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mine.findViewById(R.id.act_mine_null_img_icon).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lowerRightReplyWithoutRegionKeepsTheMineTab() throws Exception {
        // The lower-right module's reply carries no region.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/d5-mine-no-region"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFragment && f.isVisible()) {
                mine = f.getView();
            }
        }
        assertNotNull("mine tab shown", mine);
        View lowerRight = mine.findViewById(R.id.container10);
        // A click listener on container10 is the sign that the lower-right reply was handled; with
        // no region in the reply it must still appear within the same 4 s bound.
        for (int wait = 0; wait < 40 && !lowerRight.hasOnClickListeners(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("lower-right module answered", lowerRight.hasOnClickListeners());
    }
}
