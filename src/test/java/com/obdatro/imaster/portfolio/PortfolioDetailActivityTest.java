/*
 * Opens PortfolioDetailActivity for symbol ZH100086 with the replies under b6-portfolio started.
 * It waits for the owner field to fill, then checks the title, total gain, follower count, and
 * that the gain is laid out above the chart. A second test gives PortfolioDetailParser a reply
 * without rebalancing data and checks the symbol and focus count it parses.
 */
package com.obdatro.imaster.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.PortfolioDetailParser;
import com.obdatro.imaster.ui.views.BaseTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B6: a model portfolio's detail page shows the name, owner and total gain that the portfolio server returns for it. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioDetailActivityTest {

    @Test
    public void showsThePortfolioTheServerReturns() throws Exception {
        // Started before the page is built, so the page's first request finds these replies.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b6-portfolio"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortfolioDetailActivity.class)
                .putExtra(PortfolioDetailActivity.INTENT_EXTRA_PORTFOLIO_SYMBOL, "ZH100086");
        PortfolioDetailActivity page = Robolectric.buildActivity(PortfolioDetailActivity.class, intent).setup().get();
        TextView owner = page.findViewById(R.id.tv_creator_nickname);
        // Each pass sleeps 100 ms and then runs the main looper's queued work, giving up after 50
        // passes, about five seconds. A non-empty owner text marks that the reply has been
        // applied.
        for (int wait = 0; wait < 50 && owner.getText().length() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("价值猎手", owner.getText().toString());
        assertEquals("稳健成长组合", ((BaseTitle) page.findViewById(R.id.title)).getTitleTv().getText().toString());
        assertEquals("+12.34%", ((TextView) page.findViewById(R.id.tv_total_income)).getText().toString());
        assertEquals("56人关注", ((TextView) page.findViewById(R.id.tv_focus_num)).getText().toString());
        // The total gain stands in the window above the chart.
        TextView total = page.findViewById(R.id.tv_total_income);
        // Index 1 of each location array holds the window y coordinate.
        int[] gain = new int[2], chart = new int[2];
        total.getLocationInWindow(gain);
        page.findViewById(R.id.chart_view).getLocationInWindow(chart);
        // The gain's bottom edge (its top plus its height) must not pass the chart's top. A zero
        // height would make that comparison empty, which is why the height is required to be
        // positive first.
        assertTrue(total.getHeight() > 0 && gain[1] + total.getHeight() <= chart[1]);
    }

    @Test
    public void readsAPortfolioThatWasNeverRebalanced() {
        PortfolioDetailParser parser = new PortfolioDetailParser();
        // A reply with code 0 and a data object that carries no rebalancing record; focus_count
        // arrives as a string.
        parser.parse("{\"code\":0,\"data\":{\"symbol\":\"ZH100087\",\"name\":\"新建组合\",\"focus_count\":\"3\"}}");
        assertEquals("ZH100087", parser.getPortfolio().symbol);
        assertEquals("3", parser.getFocusCount());
        // When rebalancing data is missing, the records stay null rather than becoming an empty
        // list.
        assertNull(parser.getLatestReallocateHoldingsRecords());
    }
}
