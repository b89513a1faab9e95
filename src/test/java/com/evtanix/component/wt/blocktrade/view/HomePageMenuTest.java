/*
 * Starts a Link0Server on the block-trade menu data directory, waits for connection manager 0 to
 * become available, then opens the trade tab through MainTabActivity and takes the UI manager from
 * its current controller. That manager, the resource menu array and the main looper are shared by
 * both steps. For each label, open finds the menu entry, navigates to its page id and returns the
 * new current controller. awaitTexts then polls until that page's views show every expected text.
 * Withdrawal is opened first and the order query second, and each check reads whichever controller
 * is current at that moment.
 */
package com.evtanix.component.wt.blocktrade.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.base.view.Menu;
import com.evtanix.component.wt.blocktrade.query.CommissionQueryPage;
import com.evtanix.component.wt.blocktrade.withdrawal.WithdrawalPage;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E12: the block-trade home menu's 撤单 and 委托查询 open the withdrawal page (3885) and the order query (3887),
 * which ask link 0 for the orders (3885/22397, 3887/22397) and show the data's order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageMenuTest {

    @Test
    public void withdrawalAndOrderQueryShowTheDataOrders() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e12-blocktrade-menu/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the connection attempt, and the loop below polls it up to 100 times at
        // 100 ms, giving roughly ten seconds before the assertion fails with "link 0
        // authenticated".
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The InitializationProvider is set up before the activity is built, so the
        // androidx.startup initializers have run when MainTabActivity is created.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // Each item is a string that Menu parses into fields: field 0 is the label that open
        // matches, and field 1 is the page id it navigates to.
        String[] menu = main.getResources().getStringArray(R.array.hx_wt_block_trade_home_menu_items);
        HXUIController withdrawal = open(manager, menu, "撤单");
        assertTrue(String.valueOf(withdrawal), withdrawal instanceof WithdrawalPage);
        // Each expected value must appear as the full text of one non-empty TextView under the
        // page.
        awaitTexts(withdrawal, List.of("浦发银行", "600000", "10.52", "300000"));

        HXUIController orders = open(manager, menu, "委托查询");
        assertTrue(String.valueOf(orders), orders instanceof CommissionQueryPage);
        awaitTexts(orders, List.of("平安银行", "000001", "11.20", "已成交"));
    }

    /** What HomePage sends for the tapped menu item: its page id, request type "pt", dispatch type 2. */
    private static HXUIController open(HXUIManager manager, String[] menu, String label) {
        for (String item : menu) {
            // If field 1 is not an int, getInt returns -1, and that value is passed as the page
            // id.
            Menu entry = new Menu(item);
            if (label.equals(entry.getString(0, ""))) {
                EQParam param = new EQParam();
                param.putString("request_type", "pt");
                param.setDispatchType(2);
                manager.navigateTo(new HXIntent(entry.getInt(1, -1)).setParam(param));
                // Advancing the looper by a second lets the navigation's posted work finish, so
                // the current controller is the new page and not the one shown before.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return manager.getCurrentController();
            }
        }
        // This is reached only when no menu item's label matches, so a renamed or missing resource
        // entry fails here with the label named.
        throw new AssertionError("menu item " + label);
    }

    private static void awaitTexts(HXUIController page, List<String> expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Each round sleeps 100 ms of real time so replies from the link can arrive, then advances
        // the looper by 200 ms. Up to 150 rounds give about 15 seconds of real time.
        for (int i = 0; i < 150 && !texts.containsAll(expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View root = page.getView();
            // The page is measured and laid out at 1080x1920 every round, because list views
            // create their row views only during layout, and without it the order rows would not
            // be in the tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The list is cleared because texts only appends, so each round reflects just the
            // current tree.
            texts.clear();
            texts(root, texts);
        }
        // On failure the message shows both the texts found and the requests the server received.
        assertTrue(texts + " " + standin.link0.Link0Server.requests(), texts.containsAll(expected));
    }

    private static void texts(View view, List<String> out) {
        // Empty TextViews are skipped, and children are visited depth first.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
