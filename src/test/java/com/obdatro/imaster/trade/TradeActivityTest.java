package com.obdatro.imaster.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvirex.adf.core.CoreApplication;
import com.obdatro.imaster.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E2: the A-share trade screen, opened as the main tabs open it, shows its title and tabs; the buy tab shows the buy form. */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    @Test
    public void opensOnHoldingsAndTheBuyTabShowsTheBuyForm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TradeActivity.open(host, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, started).setup().get();
        // Short idles only: some trade widgets re-post themselves every frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The engine's module table (res/xml/engine_module_define) makes the screen the "trade" module.
        assertSame(trade, ((CoreApplication) RuntimeEnvironment.getApplication()).getModuleInstanceMap().get("trade"));
        assertEquals("股票交易", ((TextView) trade.findViewById(R.id.title_name)).getText().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trade.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());

        tabs.getChildAt(TradeFragment.INDEX_TRADE_BUY).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView commit = trade.findViewById(R.id.btn_commit);
        assertTrue(commit.isShown());
        assertEquals("买入", commit.getText().toString());
        assertEquals("可买:--", ((TextView) trade.findViewById(R.id.tv_max_num)).getText().toString());
    }
}
