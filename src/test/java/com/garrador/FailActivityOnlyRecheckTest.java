/*
 * Starts FailActivityOnlyRecheck with a result bundle holding error code 11 and failed count 2,
 * while a stored retry count of 1 is set. It collects every GarraDorFailEvent posted on the
 * default EventBus during setup. The test object itself is the subscriber, and exactly one event,
 * with code 9999, must arrive.
 */
package com.garrador;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.utils.PreferencesUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** G2: the liveness failure screen reports a used-up retry limit once. */
@RunWith(RobolectricTestRunner.class)
public class FailActivityOnlyRecheckTest {

    private final List<Integer> received = new ArrayList<Integer>();

    /**
     * EventBus 2 finds this handler by its name, onEvent, so renaming it would silently stop
     * events from arriving and leave the list empty.
     */
    public void onEvent(GarraDorFailEvent event) {
        received.add(event.getErrorCode());
    }

    @Test
    public void lastRetryWithCode11ReportsOnlyTheUsedUpLimit() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored retry count is written before the activity starts, so the activity reads it
        // when it is created.
        PreferencesUtils.putInt(app, "GarraDorRetryCount", 1);
        Bundle result = new Bundle();
        result.putInt("errorCode", 11);
        result.putInt("failedCount", 2);
        Intent intent = new Intent(app, FailActivityOnlyRecheck.class).putExtra("result", result);

        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(FailActivityOnlyRecheck.class, intent).setup();
        } finally {
            // Unregistering in finally keeps this instance off the global bus even if setup
            // throws.
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, received.size());
        assertEquals(9999, (int) received.get(0));
    }
}
