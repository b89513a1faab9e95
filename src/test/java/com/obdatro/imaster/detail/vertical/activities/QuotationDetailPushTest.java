/*
 * Robolectric tests of the stock detail activity, each first starting StandIns on the c8-push
 * resource directory. The first creates PricePushService, opens the detail for SH 600000 and polls
 * until tv_now_price shows 10.86, then checks the title row, the request log and the head grid.
 * The second sends three more intents to the same activity and checks which fragment is last, and
 * the third polls the request log for the index quote request. Each test tears the activity down
 * in finally, and the first also destroys the service, so even a failed assertion leaves neither
 * running.
 */
package com.obdatro.imaster.detail.vertical.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalvirex.android.quotation_push.PricePushService;
import com.obdatro.imaster.R;
import com.obdatro.imaster.market.MarketHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * C8: the host stock detail subscribes its stock at the quote push server (hq_push_url_socket), and the price the
 * server pushes for it shows as the stock's current price.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationDetailPushTest {

    @Test
    public void pushedPriceShowsOnTheStockDetail() throws Exception {
        // Started before the service and the activity are created.
        standin.StandIns.start(new File("src/test/resources/standin/c8-push"));
        // The app binds the push service at its start (its quote line's push address); the system creates it.
        ServiceController<PricePushService> service = Robolectric.buildService(PricePushService.class).create();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuotationDetailActivity.class);
        // Fills the intent with market SH, code 600000, name 浦发银行 and type 2, the stock the detail
        // opens on.
        MarketHelper.setMarketParamTo(open, "SH", "600000", "浦发银行", "2");
        open.putExtra(QuotationDetailActivity.OPEN_TYPE, QuotationDetailActivity.OPEN_TYPE_SEC_MARKET_INFO);
        ActivityController<QuotationDetailActivity> screen = Robolectric.buildActivity(QuotationDetailActivity.class, open);
        try {
            QuotationDetailActivity detail = screen.setup().get();
            TextView price = null;
            // Polls up to 150 times 100 ms, about 15 seconds, looking tv_now_price up again on
            // each pass, since the view may appear only after the page builds it; the loop ends
            // once it shows 10.86.
            for (int wait = 0; wait < 150 && (price == null || !"10.86".contentEquals(price.getText())); wait++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                price = detail.findViewById(R.id.tv_now_price);
            }
            assertEquals("10.86", price.getText().toString());
            // The title bar shows the name at the left and the price on the same row at its right.
            android.view.View head = detail.findViewById(R.id.stock_detail_title);
            TextView name = head.findViewById(R.id.tv_name), headPrice = head.findViewById(R.id.tv_price);
            int[] left = new int[2], right = new int[2];
            name.getLocationInWindow(left);
            headPrice.getLocationInWindow(right);
            // The name's right edge is at or left of the price's left edge, so the two do not
            // overlap across.
            assertTrue(left[0] + name.getWidth() <= right[0]);
            // The price's top lies above the name's bottom, so the two share at least part of one
            // row.
            assertTrue(right[1] < left[1] + name.getHeight());
            // The title's own request (26000 on its field list, the name at index 14) names the stock.
            assertTrue(standin.http.HttpStandIn.requests().stream().anyMatch(r -> r.contains("field=56:58:") && r.contains("-> 10000/index/26000.json")));
            // One more idle lets the main-thread handling of that reply reach the name view before
            // it is read.
            ShadowLooper.idleMainLooper();
            assertEquals("浦发银行", name.getText().toString());
            // The head's grid: 高 and 换手 (line 1) side by side, each label over its value.
            int[] high = new int[2], turnover = new int[2];
            detail.findViewById(R.id.line1_item1).getLocationInWindow(high);
            detail.findViewById(R.id.line1_item2).getLocationInWindow(turnover);
            // Equal tops and no horizontal overlap put the two cells on one row, with 高 on the
            // left.
            assertTrue(high[1] == turnover[1] && high[0] + detail.findViewById(R.id.line1_item1).getWidth() <= turnover[0]);
        } finally {
            // Takes the activity through the rest of its lifecycle in order, then destroys the
            // service, even when an assertion failed.
            screen.pause().stop().destroy();
            service.destroy();
        }
    }

    @Test
    public void eachStockOpenedFromThePageComesOnTop() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/c8-push"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuotationDetailActivity.class);
        MarketHelper.setMarketParamTo(open, "SH", "600000", "浦发银行", "2");
        open.putExtra(QuotationDetailActivity.OPEN_TYPE, QuotationDetailActivity.OPEN_TYPE_SEC_MARKET_INFO);
        ActivityController<QuotationDetailActivity> screen = Robolectric.buildActivity(QuotationDetailActivity.class, open);
        try {
            QuotationDetailActivity detail = screen.setup().get();
            ShadowLooper.idleMainLooper();
            // Three more stocks are opened one after another from the same page.
            for (String code : new String[]{"600004", "600009", "600010"}) {
                Intent next = new Intent(RuntimeEnvironment.getApplication(), QuotationDetailActivity.class);
                // The code doubles as the name; only the code is checked afterwards.
                MarketHelper.setMarketParamTo(next, "SH", code, code, "2");
                next.putExtra(QuotationDetailActivity.OPEN_TYPE, QuotationDetailActivity.OPEN_TYPE_SEC_MARKET_INFO);
                // newIntent hands each intent to the same activity instance through onNewIntent
                // instead of building a new activity.
                screen.newIntent(next);
                ShadowLooper.idleMainLooper();
            }
            java.util.List<androidx.fragment.app.Fragment> shown = detail.getSupportFragmentManager().getFragments();
            // The last fragment in the manager's list is taken as the one on top, and its
            // stockCode argument must belong to the last intent, 600010.
            assertEquals("600010", shown.get(shown.size() - 1).getArguments().getString("stockCode"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void toolbarAsksAllThreeIndicesWithTheirMarkets() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/c8-push"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuotationDetailActivity.class);
        MarketHelper.setMarketParamTo(open, "SH", "600000", "浦发银行", "2");
        open.putExtra(QuotationDetailActivity.OPEN_TYPE, QuotationDetailActivity.OPEN_TYPE_SEC_MARKET_INFO);
        ActivityController<QuotationDetailActivity> screen = Robolectric.buildActivity(QuotationDetailActivity.class, open);
        try {
            screen.setup();
            boolean asked = false;
            // Polls for up to about 15 seconds until a 26000 request with SH:000001 first in its
            // stock_list has been logged.
            for (int wait = 0; wait < 150 && !asked; wait++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                asked = standin.http.HttpStandIn.requests().stream().anyMatch(r -> r.contains("funcno=26000") && r.contains("stock_list=SH:000001|"));
            }
            // The index quote names each index as market:code, the third (399006) included.
            assertTrue(standin.http.HttpStandIn.requests().stream().anyMatch(r -> r.contains("stock_list=SH:000001|SZ:399001|SZ:399006,")));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
