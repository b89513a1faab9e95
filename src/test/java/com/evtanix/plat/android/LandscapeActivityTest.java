/*
 * Runs the switch from portrait to landscape in one test. A bare host activity jumps to page 2591,
 * and the recorded intent is built into an HXIndependentActivity. launchLandscapePage on that
 * page's UI manager then starts LandscapeActivity with 2410 in the "landscapeFrameId" extra. That
 * intent is built under the landscape qualifier, and the current controller of the new activity
 * must be page 2828, whose CommonBlankLandPage holds the frame and stock code. The main looper is
 * idled between steps because posted work only runs when the looper is idled.
 */
package com.evtanix.plat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.evtanix.android.component.CommonBlankLandPage;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.PortraitUiManager;

/** C2: the portrait quotes host goes landscape the way the app does (launchLandscapePage -> page 2829 starts LandscapeActivity), and LandscapeActivity shows its root page 2828, the blank landscape page that carries the target frame and stock. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeActivityTest {

    @Test
    public void landscapeActivityShowsItsRootPage() {
        // Runs the App Startup initializers before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric starts no activity itself; the host's shadow records the intent, which is
        // read on the next line.
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2591, 1, null);
        Activity portrait = Robolectric.buildActivity(HXIndependentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Advances the looper 3 s, so tasks posted with delays up to that run before the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ((PortraitUiManager) MiddlewareProxy.getUiManager())
                .launchLandscapePage(2410, new EQBasicStockInfo("浦发银行", "600000", "17"), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The start that launchLandscapePage causes is recorded on the portrait activity, not on
        // the host.
        Intent started = shadowOf(portrait).getNextStartedActivity();
        assertEquals(LandscapeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2410, started.getIntExtra("landscapeFrameId", 0));

        // The user holds the phone landscape, as after the rotation that started the switch.
        RuntimeEnvironment.setQualifiers("+land");
        // Built after setQualifiers, so the activity gets the landscape configuration.
        LandscapeActivity land = Robolectric.buildActivity(LandscapeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIController root = land.getUiManager().getCurrentController();
        assertEquals(2828, root.getId());
        CommonBlankLandPage page = (CommonBlankLandPage) root.getView();
        // The frame passed to launchLandscapePage, 2410, must reach the page through the intent
        // extra.
        assertEquals(2410, page.gotoLandFrameId);
        assertEquals("600000", page.stockInfo.getCode());
        // isShown is true only if the view and every ancestor are visible and attached to a
        // window.
        assertTrue(page.isShown());
    }
}
