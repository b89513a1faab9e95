package com.obdatro.imaster.trade.tenderOffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E14: the tender-offer menu opens the order screen for the chosen market and action. */
@RunWith(RobolectricTestRunner.class)
public class TenderOfferMainActivityTest {

    @Test
    public void shanghaiRescindOpensTheRescindOrderScreen() {
        TenderOfferMainActivity menu = Robolectric.buildActivity(TenderOfferMainActivity.class).setup().get();
        assertEquals("要约收购", ((TextView) menu.findViewById(R.id.title_name)).getText().toString());

        menu.findViewById(R.id.shRemoveView).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainOfferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pageType", -1));

        MainOfferActivity order = Robolectric.buildActivity(MainOfferActivity.class, next).setup().get();
        assertEquals("沪市解除要约", ((TextView) order.findViewById(R.id.title_name)).getText().toString());
        assertEquals("解除要约", order.binding.commitBtn.getText().toString());
        assertEquals(View.VISIBLE, order.binding.cancelTv.getVisibility());
    }
}
