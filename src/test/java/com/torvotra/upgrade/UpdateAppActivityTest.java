package com.torvotra.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * I1: the home page's upgrade check opens the upgrade prompt with the version and notes of the server's reply; "later"
 * closes it unless the update is forced.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    private static UpdateAppActivity open(boolean force) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppActivity.open(host, force, "http://127.0.0.1/app.apk", "修复已知问题", "3.2.1");
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
    }

    @Test
    public void optionalUpdateShowsVersionAndCanBePutOff() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/i1-upgrade"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Intent started = null;
        for (int wait = 0; wait < 50 && started == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && started == null;
                    next = shadowOf(main).getNextStartedActivity()) {
                if (UpdateAppActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started = next;
                }
            }
        }
        assertNotNull("the home page opens the upgrade prompt", started);
        UpdateAppActivity prompt = Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
        assertEquals("v9.8.7", ((TextView) prompt.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("新增条件单，修复行情刷新问题", ((TextView) prompt.findViewById(R.id.tv_update_info)).getText().toString());
        assertEquals("立即更新", ((TextView) prompt.findViewById(R.id.tv_immediately_update)).getText().toString());
        View later = prompt.findViewById(R.id.tv_delay_update);
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals("稍后更新", ((TextView) later).getText().toString());
        later.performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeLeft() {
        UpdateAppActivity prompt = open(true);
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_delay_update).getVisibility());
        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());
    }
}
