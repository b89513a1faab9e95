package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.obdatro.imaster.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A2: after the consent the launcher shows the ad of the server's ad list with its skip count; tapping it opens the
 * ad's link. A reply that asks for the guide shows its pictures full screen, 跳过 at the top right and the dots at the
 * bottom under 下一步.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherShowsTheAdOfTheReply() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/a2-launch"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The consent dialog stands on its own surface and offers a visible close control.
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
        assertTrue(((View) close.getParent()).getBackground() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The ad list and its image arrive in real time; the main looper runs what they post, the clock standing still.
        View ad = launcher.findViewById(R.id.fl_ad);
        for (int wait = 0; wait < 40 && !ad.isShown(); wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ad.isShown());
        TextView count = launcher.findViewById(R.id.tv_boot_count);
        assertTrue(count.isShown());
        assertEquals("跳过广告 3", count.getText().toString());

        ad.performClick();
        // The ad page, started last (over the main tabs).
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://mi.securities.example/ad/a2-3001.html", page.getStringExtra("url"));
    }

    @Test
    public void guideShowsItsControlsInPlace() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/a2-guide"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        View guide = launcher.findViewById(R.id.guide_page);
        android.view.ViewGroup dots = launcher.findViewById(R.id.guide_dot_ll);
        for (int wait = 0; wait < 40 && dots.getChildCount() == 0; wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        View skip = launcher.findViewById(R.id.guide_skip), next = launcher.findViewById(R.id.guide_btn);
        assertEquals(2, dots.getChildCount());
        assertEquals(guide.getHeight(), launcher.findViewById(R.id.guide_page_vp).getHeight());
        assertTrue(skip.getLeft() > guide.getWidth() / 2 && skip.getBottom() < guide.getHeight() / 2);
        assertTrue(next.getBottom() <= dots.getTop() && dots.getTop() > guide.getHeight() / 2);
        assertTrue(dots.getLeft() > 0 && ((TextView) skip).getText().length() > 0 && ((TextView) next).getText().length() > 0);
    }
}
