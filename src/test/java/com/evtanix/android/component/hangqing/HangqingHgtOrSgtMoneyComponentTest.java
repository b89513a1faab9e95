/*
 * Gives HangqingHgtOrSgtMoneyComponent three fresh TextViews and passes a net-buy value of "--"
 * along with two numeric quotas. The test checks that both quota texts still show what
 * formatAmount gives for their inputs.
 */
package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HangqingHgtOrSgtMoneyComponentTest {

    @Test
    public void unparsedNetBuyStillUpdatesTheQuotas() {
        Context context = RuntimeEnvironment.getApplication();
        HangqingHgtOrSgtMoneyComponent money = new HangqingHgtOrSgtMoneyComponent(context);
        money.netBuyText = new TextView(context);
        money.remainingQuotaText = new TextView(context);
        money.dailyQuotaText = new TextView(context);

        money.updateTexts("--", "52000000000", "3100000000");
        // Runs tasks queued on the main looper, so text updates that updateTexts posts, rather
        // than applies directly, are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text comes from formatAmount itself, so the test checks which value lands
        // in which view, not the formatting.
        assertEquals(money.formatAmount("52000000000"), money.remainingQuotaText.getText().toString());
        assertEquals(money.formatAmount("3100000000"), money.dailyQuotaText.getText().toString());
    }
}
