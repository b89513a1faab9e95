package com.torvotra.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I1: the upgrade prompt shows the new version and notes; "later" closes it unless the update is forced. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    private static UpdateAppActivity open(boolean force) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppActivity.open(host, force, "http://127.0.0.1/app.apk", "修复已知问题", "3.2.1");
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
    }

    @Test
    public void optionalUpdateShowsVersionAndCanBePutOff() {
        UpdateAppActivity prompt = open(false);
        assertEquals("v3.2.1", ((TextView) prompt.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) prompt.findViewById(R.id.tv_update_info)).getText().toString());
        View later = prompt.findViewById(R.id.tv_delay_update);
        assertEquals(View.VISIBLE, later.getVisibility());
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
