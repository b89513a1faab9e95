/*
 * Runs one end-to-end path with a paused main looper. The test starts Link0Server from the
 * c3-link0 resource directory, asks connection manager 0 to test the network and polls until the
 * link is available. A plain host Activity then jumps to page 2205 with a stock bundle, and the
 * started intent is replayed into an HXIndependentActivity. Its StockSDMM view is found by the
 * resource name sdmm and polled while the main looper idles, and the test checks the recorded
 * requests and the prices and volume the book shows.
 */
package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * C3: a stock's detail (2205 with the stock) shows its order book over link 0: the book (StockSDMM) asks 2205/1275
 * and its 卖1 and 买1 rows show the price and volume of the test's data.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockSDMMLink0Test {

    @Test
    public void orderBookShowsTheDataPrices() throws Exception {
        // Sets a fixed ANDROID_ID in the secure settings before the link starts, so each run
        // presents the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/c3-link0/link0"));
        // Sequence 0 selects link 0, the link whose requests Link0Server records.
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        // Waits up to 100 polls of 100 ms, about 10 seconds, while the link connects off the test
        // thread. The assert below turns a timeout into a clear failure.
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // Runs the androidx.startup initializers before any page is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle stock = new Bundle();
        stock.putInt("pageId", 100001);
        stock.putString("stockCode", "600036");
        stock.putString("stockMarket", "17");
        stock.putString("stockName", "招商银行");
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2205, null, stock);
        // The jump only starts an intent on the host. Robolectric records it without launching it,
        // so the test builds the target activity itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();
        // The view id is looked up by name at run time rather than through a generated R field.
        StockSDMM book = root.findViewById(root.getResources().getIdentifier("sdmm", "id", root.getContext().getPackageName()));
        // Up to 150 idle rounds, each with at least 100 ms of sleep plus looper time. A null price
        // means the book has no reply yet.
        for (int i = 0; i < 150 && book.getCurrentPrice(true) == null; i++) {
            idle();
        }
        // Each recorded request begins with its page pair, here 2205-1275 and a space, followed by
        // its parameters.
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-1275 ") && r.contains("stockcode=600036")));
        // The true side gives 35.28, which sits above the false side's 35.27. That matches a sell
        // 1 above a buy 1.
        assertEquals("35.28", book.getCurrentPrice(true));
        assertEquals("35.27", book.getCurrentPrice(false));
        // SELL_PRICE_INDEX picks the row whose volume, 840, comes from the served data.
        assertEquals("840", book.getPankouData().get(StockSDMM.SELL_PRICE_INDEX).getVolume());
    }

    /**
     * Sleeps so that network threads can deliver replies, then advances the paused main looper's
     * clock by 1 s and then 200 ms, so messages falling due in that time run.
     */
    private static void idle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
