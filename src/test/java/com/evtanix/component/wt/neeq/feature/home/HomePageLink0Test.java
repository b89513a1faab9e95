package com.evtanix.component.wt.neeq.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.component.wt.neeq.feature.base.component.DefaultShareStockPageNavi;
import com.evtanix.component.wt.neeq.feature.withdrawal.WithdrawalPage;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E7: the NEEQ trading home, opened by tapping 新三板 in the trade home's menu (frame 3300), asks link 0 for the
 * account's capital (3300/1807) and shows the data's total assets and available funds; its menu's 撤单 opens the
 * NEEQ trade navi (4182) on the withdrawal page (3303), which lists the day's orders (3303/21790).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageLink0Test {

    @Test
    public void homeShowsTheDataCapital() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e7-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 新三板 in the trade home's menu (frame 3300).
        HXUIController page = TradeTabMenu.tap("新三板");
        assertTrue(page instanceof HomePage);

        TextView total = page.getView().findViewById(R.id.tv_total_assets_value);
        for (int i = 0; i < 150 && !"125,600.50".equals(total.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("125,600.50", total.getText().toString());
        assertEquals("38,200.00", ((TextView) page.getView().findViewById(R.id.tv_available_value)).getText().toString());

        // The user taps 撤单 in the home's menu grid: the trade navi opens on the withdrawal page, which lists the
        // orders.
        View withdrawal = find(page.getView().findViewById(R.id.rv_grid), "撤单");
        while (!withdrawal.isClickable()) {
            withdrawal = (View) withdrawal.getParent();
        }
        withdrawal.performClick();
        HXUIManager manager = page.getUIManager();
        for (int i = 0; i < 50 && !(manager.getCurrentController() instanceof DefaultShareStockPageNavi); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.valueOf(manager.getCurrentController()), manager.getCurrentController() instanceof DefaultShareStockPageNavi);
        DefaultShareStockPageNavi navi = (DefaultShareStockPageNavi) manager.getCurrentController();
        assertEquals(4182, navi.getId());
        assertTrue(navi.getCurrentSubUIController() instanceof WithdrawalPage);
        View withdrawalPage = navi.getCurrentSubUIController().getView();
        View order = null;
        for (int i = 0; i < 150 && order == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            withdrawalPage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            withdrawalPage.layout(0, 0, 1080, 1920);
            order = find(withdrawalPage, "诺思兰德");
        }
        assertNotNull(standin.link0.Link0Server.requests().toString(), order);
        // The debounced tap takes taps again after 500 ms; its reset runs before the test ends, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
