/*
 * Opens the ETF purchase page the way a host app does. HXSdkJumpUtils.directJumpToPage with frame
 * 3680 yields an intent for HXIndependentActivity, which the test builds and idles for 3 s until
 * the middleware UI manager holds the page. The first test checks the page's identity and its
 * blank form. The second drives the title menu to the cross-market entry and checks that the
 * available-balance block disappears. No connection is started in either test, so both checks hold
 * with no data loaded.
 */
package com.evtanix.component.wt.etf.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import androidx.startup.InitializationProvider;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** E10: the ETF purchase page (frame 3680), opened the way the host jumps into an SDK page, shows its empty order form with the purchase button off until a fund and an amount are entered. */
@RunWith(RobolectricTestRunner.class)
public class FundPurchasePageTest {

    @Test
    public void purchasePageOpensByFrameIdWithAnEmptyForm() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 3680, 2, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The jump doesn't show the page itself; it starts an activity, taken from the host's
        // shadow, whose target must be HXIndependentActivity.
        assertEquals(HXIndependentActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        // Three seconds of looper time let the page's posted setup run before the UI manager is
        // queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        IHXUiManager ui = MiddlewareProxy.getUiManager();
        assertTrue(ui.getCurrentController() instanceof FundPurchasePage);
        assertEquals(3680, ui.getCurrentController().getId());
        View purchase = page.findViewById(R.id.btn_purchase);
        // The purchase button is on screen yet disabled while no fund or amount is entered.
        assertTrue(purchase.isShown());
        assertFalse(purchase.isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_stock_code).getVisibility());
    }

    @Test
    public void crossMarketEntryHidesTheAvailableBalance() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 3680, 2, null);
        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FundPurchasePage purchase = (FundPurchasePage) MiddlewareProxy.getUiManager().getCurrentController();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_available_balance).getVisibility());

        // The user opens the title menu and picks 跨市场.
        Field title = FundPurchasePage.class.getDeclaredField("titleRightText");
        // titleRightText is private; reflection reaches the view that opens the title menu.
        title.setAccessible(true);
        ((View) title.get(purchase)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a PopupWindow outside the page's view tree, so it is taken as the latest
        // popup recorded by the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) menu.getContentView();
        // The RecyclerView has no children until measured and laid out; AT_MOST lets its height
        // follow its rows. Child 1, the second entry, is 跨市场.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // GONE, not INVISIBLE: the block must leave the layout entirely.
        assertEquals(View.GONE, page.findViewById(R.id.cl_available_balance).getVisibility());
    }
}
