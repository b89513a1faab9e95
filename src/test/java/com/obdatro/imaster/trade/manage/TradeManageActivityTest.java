package com.obdatro.imaster.trade.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.obdatro.imaster.R;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E17: changing the trading password starts from the business menu, behind the capital-account login. */
@RunWith(RobolectricTestRunner.class)
public class TradeManageActivityTest {

    @Test
    public void changeTradePasswordAsksForTheCapitalLoginFirst() {
        // The launcher loads the colour themes at every start; the menu's title bar takes its colour from them.
        QuotationConfigUtils.initThemePlan(RuntimeEnvironment.getApplication());
        TradeManageActivity menu = Robolectric.buildActivity(TradeManageActivity.class).setup().get();

        menu.findViewById(R.id.set_passwrod).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginCapitalActivity.class.getName(), next.getComponent().getClassName());
    }
}
