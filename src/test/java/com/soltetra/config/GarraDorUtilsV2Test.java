/*
 * Starts a video-witness liveness run with no engine available and checks that the next activity
 * started is FailActivityOnlyRecheck. Its result bundle must carry IVLiveSdk.ERROR_NOT_AVAILABLE
 * and the failure count passed in.
 */
package com.soltetra.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dravelin.ivs.easy.IVLiveSdk;
import com.garrador.FailActivityOnlyRecheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G2: a video-witness liveness run without an engine lands on the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class GarraDorUtilsV2Test {

    @Test
    public void liveRunWithoutEngineOpensFailureScreenWithCodeAndCount() {
        Application app = RuntimeEnvironment.getApplication();

        // The 2 given here must come back unchanged as failedCount in the result bundle.
        GarraDorUtilsV2.INSTANCE.startGarraDor(app, 2);
        // Idling runs the work that startGarraDor posts, so the failure screen has been started
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FailActivityOnlyRecheck.class.getName(), started.getComponent().getClassName());
        Bundle result = started.getBundleExtra("result");
        assertEquals(IVLiveSdk.ERROR_NOT_AVAILABLE, result.getInt("errorCode"));
        assertEquals(2, result.getInt("failedCount"));
    }
}
