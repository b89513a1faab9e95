/*
 * Robolectric tests of the fast-trade implementation that AutoServiceUtil returns for IFastTrade.
 * The first two host its main fragment in a bare SupportActivity: openTrade with
 * tradeAccountStatus 1 starts LoginCapitalActivity, while status 2 with a stock puts a
 * FastTradeFragment showing the credit account on top, and the panel must recreate its view after
 * a detach and an attach. The third starts MainTabActivity, calls SDK action 7 with a stock and
 * reads the titles of the latest dialog's three option cells.
 */
package com.obdatro.imaster.fasttrade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;

import androidx.startup.InitializationProvider;

import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.constant.SdkStockInfo;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.business.trade.trade_interface.IFastTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.market.fastTrade.FastTradeFragment;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * E3: the quote toolbar's one-tap order panel (IFastTrade): logged out it asks for the capital login, the credit path
 * opens the order panel; a stock's 条件单 (SDK action 7) opens the condition-order sheet, which names its options.
 */
@RunWith(RobolectricTestRunner.class)
public class FastTradeImplTest {

    @Test
    public void openTradeAsksForLoginThenCreditPathOpensThePanel() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Looked up by interface rather than constructed, so the implementation registered for
        // IFastTrade is the one under test.
        IFastTrade fastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
        host.loadRootFragment(android.R.id.content, fastTrade.getMainFastTradeFragment());
        // Runs the transaction posted by loadRootFragment, so the fragment is attached before
        // openTrade is called.
        shadowOf(Looper.getMainLooper()).idle();

        Bundle normal = new Bundle();
        normal.putInt("tradeAccountStatus", 1);
        fastTrade.openTrade(normal);
        // Takes the oldest started intent not yet read; with status 1 that must be the login
        // activity.
        assertEquals(LoginCapitalActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // As the quote toolbar's credit-trade entry asks for it, with the stock of the quote page.
        Bundle credit = new Bundle();
        credit.putString("stockName", "平安银行");
        credit.putString("stockCode", "000001");
        credit.putString("stockMarket", "0");
        credit.putString("stockType", "0");
        // Status 2 selects the credit path; typeTradeBuy is false.
        credit.putInt("tradeAccountStatus", 2);
        credit.putBoolean("typeTradeBuy", false);
        fastTrade.openTrade(credit);
        // Idled so the fragment that openTrade puts on top is in place before getTopFragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof FastTradeFragment);
        TextView account = host.getTopFragment().getView().findViewById(R.id.tv_fast_trade_switch);
        // A prefix match, so the label may carry more text after 信用账户.
        assertTrue(account.getText().toString().startsWith("信用账户"));
        assertEquals(View.VISIBLE, host.getTopFragment().getView().findViewById(R.id.rl_credit_opt).getVisibility());
    }

    /** The panel, a child of the quote page, gets its view back when that page returns from the back stack. */
    @Test
    public void panelRebuildsItsView() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        SupportFragment panel = AutoServiceUtil.getServiceImpl(IFastTrade.class).getMainFastTradeFragment();
        host.loadRootFragment(android.R.id.content, panel);
        shadowOf(Looper.getMainLooper()).idle();
        // commitNow detaches synchronously and destroys the panel's view; the attach that follows
        // has to create a new one.
        host.getSupportFragmentManager().beginTransaction().detach(panel).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(panel).commitNow();
        assertTrue(panel.getView() != null);
    }

    @Test
    public void conditionOrderSheetNamesItsOptions() {
        // Registers androidx.startup's InitializationProvider, which runs the initializers the
        // manifest declares, before the main activity starts.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // idleFor advances the looper clock by 2 seconds and runs the delayed main-thread tasks
        // that startup posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bundle stock = new Bundle();
        stock.putSerializable("stockInfo", new SdkStockInfo("600000", "浦发银行", "17"));
        // The callback ignores any reply; only the dialog the action shows is checked.
        THSSDKManager.INSTANCE.getSdkCommonInteraction().doAction(7, stock, data -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is taken as the sheet, so action 7 must be the last thing that showed
        // one.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("定价卖出", ((TextView) sheet.findViewById(R.id.cl_pricing).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("锁盈锁亏", ((TextView) sheet.findViewById(R.id.cl_correction).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("尾盘定价", ((TextView) sheet.findViewById(R.id.cl_takeprofit_stoplosses).findViewById(R.id.tv_title)).getText().toString());
    }
}
