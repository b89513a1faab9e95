/*
 * Hosts BondTradeHomeFragment as the root fragment of a bare SupportActivity and drains the main
 * looper so the fragment's view exists. It then reads the title from inside the included title
 * view and clicks the buy button. With no login set up, the next activity the host starts must be
 * LoginCapitalActivity.
 */
package com.obdatro.imaster.bondtrade.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

/** E8: the bond trading home (opened from the trade menu's BOND entry): its title, and buying asks for the capital login when logged out. */
@RunWith(RobolectricTestRunner.class)
public class BondTradeHomeFragmentTest {

    @Test
    public void showsBondTradingAndBuyAsksForLoginWhenLoggedOut() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        BondTradeHomeFragment home = new BondTradeHomeFragment();
        // Gives the fragment an empty, non-null argument bundle before it is loaded, so its
        // getArguments does not return null.
        home.setArguments(new android.os.Bundle());
        host.loadRootFragment(android.R.id.content, home);
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = home.getView().findViewById(R.id.title).findViewById(R.id.title_name);
        assertEquals("债券现券交易", title.getText().toString());

        home.getView().findViewById(R.id.trade_buy).performClick();
        // getNextStartedActivity takes an intent from Robolectric's record of activities the host
        // started, or null if the click started none; null would fail here with a
        // NullPointerException rather than an assertion.
        assertEquals(LoginCapitalActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
