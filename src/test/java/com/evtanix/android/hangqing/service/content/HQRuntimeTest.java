/*
 * Checks service lookups through HQRuntime. Looking up by class and by the HQContext name gives
 * the same Level2Service, and an unknown name throws NullPointerException. After a tab click, the
 * AndroidSystemService reports the running MainTabActivity as current.
 */
package com.evtanix.android.hangqing.service.content;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** C1: quote services are looked up through the runtime, which asks the SDK's context by the interface's name. */
@RunWith(RobolectricTestRunner.class)
public class HQRuntimeTest {

    @Test
    public void lookupsGoToTheSdkContext() {
        Level2Service level2 = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        assertNotNull(level2);
        // The class lookup and the LEVEL2_SERVICE name must return the very same object.
        assertSame(level2, HQRuntime.INSTANCE.getHQService(HQContext.LEVEL2_SERVICE));
        // An unknown name ends in a NullPointerException, not a null return.
        assertThrows(NullPointerException.class, () -> HQRuntime.INSTANCE.getHQService("unknown"));
    }

    @Test
    public void currentActivityIsTheRunningOne() {
        // The startup initializers run before the main activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // Clicking the third bottom-bar child switches tabs, and idling the looper lets the switch
        // finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main, HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).getCurrentActivity());
    }
}
