/*
 * Launches LiveMainActivity with camera, audio and storage permissions already granted, checks the
 * version text, then clicks the start view and inspects the intent it fires. Views are found by
 * resource name through getIdentifier. The started intent must target GarraDorSubActivity with a
 * comprehensive_set bundle holding string values under actions, selectActionsNum and
 * singleActionDectTime.
 */
package com.garrador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * G2: the liveness start page shows the version line (no face engine on board) and its start
 * button opens the action check with the page's action set.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMainActivityTest {

    @Test
    public void startPageShowsVersionAndStartOpensActionCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so any check it makes at start-up
        // already passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        LiveMainActivity page = Robolectric.buildActivity(LiveMainActivity.class,
                new Intent(app, LiveMainActivity.class)).setup().get();
        String pkg = page.getPackageName();
        // Views are looked up by name at run time, so a renamed layout id makes getIdentifier
        // return 0 and is not caught by the compiler.
        TextView version = page.findViewById(page.getResources().getIdentifier("tv_version", "id", pkg));
        assertTrue(version.getText().toString().endsWith("活体检测不可用"));

        page.findViewById(page.getResources().getIdentifier("iv_start", "id", pkg)).performClick();

        // getNextStartedActivity returns the intent the click fired; with no click handler it
        // would be null and the next assertion would throw.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(GarraDorSubActivity.class.getName(), started.getComponent().getClassName());
        Bundle set = started.getBundleExtra("comprehensive_set");
        // All three values are read with getString, so the page must store them as strings, not
        // ints.
        assertEquals("01279", set.getString("actions"));
        assertEquals("3", set.getString("selectActionsNum"));
        assertEquals("8", set.getString("singleActionDectTime"));
    }
}
