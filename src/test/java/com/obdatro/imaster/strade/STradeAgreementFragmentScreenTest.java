package com.obdatro.imaster.strade;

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

/** E7: the 新三板 home's 要约买入 entry (XSBXYMR) opens the agreement-buy page over the main tabs, titled 大宗买入 with a 买入 button. */
@RunWith(RobolectricTestRunner.class)
public class STradeAgreementFragmentScreenTest {

    @Test
    public void agreementBuyPageShowsItsTitleAndButton() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // As STradeHomeFragment opens it for the XSBXYMR entry.
        EventBus.getDefault().post(new StartBrotherEvent(STradeAgreementFragment.getInstance(STradeAgreementFragment.TradeType.BUY)));
        shadowOf(Looper.getMainLooper()).idle();

        STradeAgreementFragment page = (STradeAgreementFragment) main.getTopFragment();
        assertEquals("大宗买入", ((TextView) page.getView().findViewById(R.id.title_name)).getText().toString());
        assertEquals("买入", ((Button) page.getView().findViewById(R.id.commit_btn)).getText().toString());
    }
}
