/*
 * Launches the time-sharing detail page from a plain host activity under Robolectric, then
 * inspects the controller that the middleware UI manager reports as current. The jump helper only
 * records an intent on the host, so the test takes that intent from the shadow and builds the
 * independent activity with it. The main looper is then idled so that work posted during setup
 * runs before the view tree is queried.
 */
package com.evtanix.quotes.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.price.PriceHeadComponent;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** C2: the host opens a stock's time-sharing detail (HXSdkJumpUtils.jumpToFenShiDetailPage -> frame 2205), and the detail page shows the stock's price head with its time-sharing headline. */
@RunWith(RobolectricTestRunner.class)
public class QuoteDetailUIControllerTest {

    @Test
    public void fenShiDetailShowsThePriceHead() {
        // Robolectric does not start manifest content providers by itself, so the androidx.startup
        // provider is set up by hand before anything else runs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(host, "000001", "平安银行", "33");
        // getNextStartedActivity takes the intent off the shadow's queue, and building the
        // activity below depends on the extras the jump put into it.
        Intent started = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        // Three seconds of virtual time lets delayed main-thread messages run, so the controller
        // and its views can be attached before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The page is read from the UI manager's current controller rather than from the activity.
        HXUIController detail = MiddlewareProxy.getUiManager().getCurrentController();
        assertTrue(detail instanceof QuoteDetailUIController);
        assertEquals(2205, detail.getId());
        View head = detail.getView().findViewById(R.id.fenshi_headview_component);
        assertTrue(head instanceof PriceHeadComponent);
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        assertTrue(head.isShown());
        assertTrue(head.findViewById(R.id.fenshi_headline_view) instanceof TimeLineTopView);
    }
}
