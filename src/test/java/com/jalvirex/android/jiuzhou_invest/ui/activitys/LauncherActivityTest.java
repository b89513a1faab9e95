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
 * ad's link.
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
}
