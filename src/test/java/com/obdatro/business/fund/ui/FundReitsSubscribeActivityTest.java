/*
 * Opens the REITs subscription screen from the intent its start method sends, types a fund code,
 * and checks that the form is reset. It then checks that confirming without a picked fund shows a
 * toast instead of placing an order. It runs the main looper in a polling loop because the typed
 * code's search finishes asynchronously.
 */
package com.obdatro.business.fund.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.business.fund.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E11: the REITs subscription form: a typed fund code starts a new search, and no order goes out without a fund. */
@RunWith(RobolectricTestRunner.class)
public class FundReitsSubscribeActivityTest {

    @Test
    public void typedCodeResetsTheFormAndConfirmNeedsAFund() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // start only fires an intent from the host; the test captures that intent and builds the
        // screen from it by hand.
        FundReitsSubscribeActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        FundReitsSubscribeActivity screen = Robolectric.buildActivity(FundReitsSubscribeActivity.class, started).setup().get();
        assertEquals("REITS认购", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.fund_reits_name_et)).setText("508000");
        // The typed code's search ends in the fund list (empty when the search fails).
        for (int i = 0; i < 150 && shadowOf(screen.getApplication()).getLatestPopupWindow() == null; i++) {
            // Polls up to 150 times, 100 ms apart, for about 15 seconds in all, running the main
            // looper after each pause until a popup window appears.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the new search the price shows "--", and the amount label and hint are back at
        // their defaults, so nothing from an earlier fund survives.
        assertEquals("--", ((TextView) screen.findViewById(R.id.fund_reits_price_tv)).getText().toString());
        assertEquals("认购金额/份额", ((TextView) screen.findViewById(R.id.fund_reits_number_tv)).getText().toString());
        assertEquals("请输入认购金额/份额", ((EditText) screen.findViewById(R.id.fund_reits_number_et)).getHint().toString());

        screen.findViewById(R.id.fund_reits_confirm_tv).performClick();
        // The toast uses a custom view whose first child holds the message text.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("请选择认购基金", ((TextView) toast.getChildAt(0)).getText().toString());
    }
}
