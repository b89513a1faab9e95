/*
 * Runs the ETF purchase page against a local link-0 server fed from the e10 data directory. The
 * test waits for link 0 to authenticate and opens frame 3680 through the SDK jump into
 * HXIndependentActivity. It opens the page's stock search, types 510300 and polls until the first
 * result row holds that code, then taps the row and checks the name label. Waiting mixes real
 * sleeps, which let the connection threads work, with looper idling. Each round also measures and
 * lays out the search, because a RecyclerView creates its child rows only when laid out.
 */
package com.evtanix.component.wt.etf.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.android.component.search.TransactionSearchStockLayout;
import com.evtanix.android.component.search.WTStockSearch;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E10: on the ETF purchase page (3680), a fund code typed in its search asks link 0 for the matching securities
 * (8001/8002); the matching row, tapped, shows the data's fund name on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FundPurchasePageLink0Test {

    @Test
    public void searchedCodeShowsTheDataFundName() throws Exception {
        // The device id is pinned before any connection starts, so every run presents the same
        // value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e10-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the link; availability is polled at most 100 times, 100 ms apart, about
        // 10 s, before the assertion fails.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // Runs the app's AndroidX startup initializers before any page is opened.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 3680, 2, null);
        // directJumpToPage only starts an intent from the host. The test builds
        // HXIndependentActivity from that intent and gives posted page setup 3 s of looper time.
        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FundPurchasePage purchase = (FundPurchasePage) MiddlewareProxy.getUiManager().getCurrentController();

        // The click debouncer's flag is process-wide; a click in an earlier test leaves it waiting for a reset
        // posted to that test's looper.
        Debouncer.INSTANCE.setEnabled(true);
        // The user taps the fund code, types the code into the search that opens and taps the matching row.
        page.findViewById(R.id.et_stock_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // stockSearch is private, so reflection reaches the search layout's edit text and result
        // list.
        Field field = FundPurchasePage.class.getDeclaredField("stockSearch");
        field.setAccessible(true);
        TransactionSearchStockLayout search = ((WTStockSearch) field.get(purchase)).searchLayout;
        search.searchEditText.getEditText().setText("510300");
        RecyclerView rows = search.recyclerView;
        // At most 150 rounds, each 100 ms of real sleep plus 300 ms of looper time. The loop ends
        // once the first row's tag is an ItemTag for 510300; the 1080x1920 layout each round lets
        // the RecyclerView bind its rows.
        for (int i = 0; i < 150 && !(rows.getChildCount() > 0 && rows.getChildAt(0).getTag() instanceof TransactionSearchStockLayout.ItemTag
                && "510300".equals(((TransactionSearchStockLayout.ItemTag) rows.getChildAt(0).getTag()).stockInfo.mStockCode)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            search.layout(0, 0, 1080, 1920);
        }
        // If the loop timed out without a row, this tap fails rather than silently passing.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label must show the server data's name for 510300, so the tap had to carry the
        // picked security into the page.
        assertEquals("沪深300ETF", ((TextView) page.findViewById(R.id.tv_stock_name)).getText().toString());
    }
}
