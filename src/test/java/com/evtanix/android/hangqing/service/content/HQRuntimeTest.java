package com.evtanix.android.hangqing.service.content;

import android.app.Activity;

import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.level2.Level2Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

/** C1: quote services are looked up through the runtime, which asks the SDK's context by the interface's name. */
@RunWith(RobolectricTestRunner.class)
public class HQRuntimeTest {

    @Test
    public void lookupsGoToTheSdkContext() {
        Level2Service level2 = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        assertNotNull(level2);
        assertSame(level2, HQRuntime.INSTANCE.getHQService(HQContext.LEVEL2_SERVICE));
        assertThrows(NullPointerException.class, () -> HQRuntime.INSTANCE.getHQService("unknown"));
    }

    @Test
    public void currentActivityIsTheRunningOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).getCurrentActivity());
    }
}
