package com.obdatro.imaster.bjtrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.StartBrotherEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/** E7: the 北交所 home's 要约买入 entry (XSBXYMR) opens the agreement-buy page over the main tabs, titled 大宗买入 with a 买入 button. */
@RunWith(RobolectricTestRunner.class)
public class BjTradeAgreementFragmentScreenTest {

    @Test
    public void agreementBuyPageShowsItsTitleAndButton() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // As BjTradeHomeFragment opens it for the XSBXYMR entry.
        EventBus.getDefault().post(new StartBrotherEvent(BjTradeAgreementFragment.getInstance(BjTradeAgreementFragment.TradeType.BUY)));
        shadowOf(Looper.getMainLooper()).idle();

        BjTradeAgreementFragment page = (BjTradeAgreementFragment) main.getTopFragment();
        assertEquals("大宗买入", ((TextView) page.getView().findViewById(R.id.title_name)).getText().toString());
        assertEquals("买入", ((Button) page.getView().findViewById(R.id.commit_btn)).getText().toString());
    }
}
