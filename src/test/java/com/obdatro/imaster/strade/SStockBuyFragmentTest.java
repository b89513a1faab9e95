/*
 * Robolectric tests of the 新三板 trade page opened on its buy tab inside MainTabActivity. Each test
 * loads a data directory into StandIns, builds and sets up the main activity, and starts an
 * STradeFragment whose arguments name one stock. It then polls by sleeping on the test thread and
 * idling the main looper, so work running off the main thread can post its results and have them
 * delivered. The first test checks the quote, the price box, the five-level view and the holding
 * rows; the second checks that an empty limit reply still leaves the page showing its price.
 */
package com.obdatro.imaster.strade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.views.FiveLevelPriceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * E7: the 新三板 buy page shows the stock's five-level quote (20003) beside the form, takes the sell-1 price into
 * the price box, and lists every holding row under the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SStockBuyFragmentTest {

    @Test
    public void buyPageShowsTheQuoteBesideTheFormAndEveryHolding() throws Exception {
        // The data directory is chosen before the activity exists, ahead of any request the page
        // makes.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e7-neeq-buy"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Runs what setup posted to the main looper before the page is started.
        shadowOf(Looper.getMainLooper()).idle();
        // As a holding's 买入 opens the trade page on its buy tab.
        Bundle args = new Bundle();
        // KEY_INDEX with INDEX_TRADE_BUY picks the buy tab; name, code and market identify the
        // stock the page quotes.
        args.putInt(STradeFragment.KEY_INDEX, STradeFragment.INDEX_TRADE_BUY);
        args.putString("name", "招商银行");
        args.putString("code", "600036");
        args.putString("market", "SH");
        STradeFragment page = new STradeFragment();
        page.setArguments(args);
        main.start(page);
        TextView now = null;
        // Up to 50 rounds of 100 ms (about five seconds) until tv_now reads 33.02; the view is
        // looked up again each round because it may not exist until the page has inflated its
        // layout.
        for (int wait = 0; wait < 50 && (now == null || !"33.02".contentEquals(now.getText())); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            now = main.findViewById(R.id.tv_now);
        }
        assertEquals("33.02", now.getText().toString());
        // 33.03 is the sell-1 price of the reply, not the latest price checked just above.
        assertEquals("33.03", ((EditText) main.findViewById(R.id.et_price)).getText().toString());
        FiveLevelPriceView quote = main.findViewById(R.id.stock_price_view);
        // A positive size shows the quote view was laid out; drawing it onto a bitmap of that size
        // runs its painting against the reply, so an exception while painting fails the test.
        assertTrue(quote.getWidth() > 0 && quote.getHeight() > 0);
        quote.draw(new Canvas(Bitmap.createBitmap(quote.getWidth(), quote.getHeight(), Bitmap.Config.ARGB_8888)));

        ListView holdings = main.findViewById(R.id.fragment_trade_common_lv);
        for (int wait = 0; wait < 50 && holdings.getChildCount() < 2; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, holdings.getChildCount());
        // The second row's bottom equals the list's height, so the list is exactly as tall as its
        // two rows and both holdings show without scrolling.
        assertEquals(holdings.getHeight(), holdings.getChildAt(1).getBottom());
    }

    @Test
    public void aLimitReplyWithoutLimitsLeavesThePageOpen() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e7-neeq-nolimit"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The stock has no trial price, so the page asks 26000 for its limits, which come back empty.
        Bundle args = new Bundle();
        args.putInt(STradeFragment.KEY_INDEX, STradeFragment.INDEX_TRADE_BUY);
        args.putString("name", "招商银行");
        args.putString("code", "600036");
        args.putString("market", "SH");
        STradeFragment page = new STradeFragment();
        page.setArguments(args);
        main.start(page);
        // No condition here: the loop always waits all 30 rounds, about three seconds, so the
        // 26000 reply and whatever follows it are handled before the check.
        for (int wait = 0; wait < 30; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("36.19", ((TextView) main.findViewById(R.id.tv_price_right)).getText().toString());
    }
}
