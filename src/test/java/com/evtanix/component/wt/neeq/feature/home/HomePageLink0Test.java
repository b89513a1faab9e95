package com.evtanix.component.wt.neeq.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.search.TransactionSearchStockLayout;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqComponentTransactionBinding;
import com.evtanix.component.wt.neeq.feature.base.component.DefaultShareStockPageNavi;
import com.evtanix.component.wt.neeq.feature.buy.BuyPage;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * E7: the NEEQ trading home, opened by tapping 新三板 in the trade home's menu (frame 3300), asks link 0 for the
 * account's capital (3300/1807) and shows the data's total assets and available funds; its menu's 撤单 opens the
 * NEEQ trade navi (4182) on the withdrawal page (3303), which lists the day's orders (3303/21790); its 买入 tab takes
 * a code from the search (8001/8002), asks for an empty quantity and places a typed order (2682/21784, 3301/21786), whose
 * confirm shows each key beside its value.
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
        // 资产 stands above 总资产; the menu grid shows 买入 卖出 撤单 持仓 as four entries side by side in one row.
        View screen = page.getView().getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View assets = find(page.getView(), "资产");
        assertTrue(at(assets)[1] + assets.getHeight() <= at(page.getView().findViewById(R.id.tv_total_assets))[1]);
        // 可用资金 stands in the asset card, on 总资产's row.
        assertEquals(at(page.getView().findViewById(R.id.tv_total_assets))[1], at(page.getView().findViewById(R.id.tv_available))[1]);
        View previous = null;
        for (String entry : new String[]{"买入", "卖出", "撤单", "持仓"}) {
            View title = find(page.getView().findViewById(R.id.rv_grid), entry);
            assertTrue(entry, title.isShown() && (previous == null || at(previous)[0] + previous.getWidth() < at(title)[0] && at(previous)[1] == at(title)[1]));
            previous = title;
        }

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

        // The user switches to 买入 and picks 430047 in the code search (8001/8002): the code view shows the
        // stock, and the page asks its detail (3301/21782).
        View buyTab = find(navi.getViewBinding().naviButtonbar, "买入");
        while (!buyTab.isClickable()) {
            buyTab = (View) buyTab.getParent();
        }
        buyTab.performClick();
        for (int i = 0; i < 50 && !(navi.getCurrentSubUIController() instanceof BuyPage); i++) {
            idle();
        }
        BuyPage buy = (BuyPage) navi.getCurrentSubUIController();
        HxWtNeeqComponentTransactionBinding form = buy.getViewBinding().componentWtTransaction;
        form.componentStockCode.performClick();
        idle();
        TransactionSearchStockLayout search = buy.getStockSearch().searchLayout;
        search.searchEditText.getEditText().setText("430047");
        RecyclerView rows = search.recyclerView;
        for (int i = 0; i < 150 && !(rows.getChildCount() > 0 && rows.getChildAt(0).getTag() instanceof TransactionSearchStockLayout.ItemTag); i++) {
            idle();
            search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            search.layout(0, 0, 1080, 1920);
        }
        rows.getChildAt(0).performClick();
        for (int i = 0; i < 100 && !standin.link0.Link0Server.requests().toString().contains("-> 3301-21782.json"); i++) {
            idle();
        }
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertTrue(find(form.componentStockCode, "430047").isShown());
        assertTrue(find(form.componentStockCode, "诺思兰德").isShown());

        // With a price and no quantity, 买入 asks for the quantity; with both, it sends the confirm (2682/21784)
        // with the typed code, price and quantity, whose 确定 places the order (3301/21786): the reply shows.
        form.sivStockPrice.getEditTextView().setText("8.50");
        idle();
        form.flTransaction.performClick();
        dialogWith("请输入买入数量").dismiss();
        form.sivQuantity.getEditTextView().setText("1000");
        idle();
        form.flTransaction.performClick();
        Dialog confirm = dialogWith("诺思兰德");
        // Each row shows its key beside its value (one top), and the last row (买入数量) lies whole inside the dialog.
        View key = find(confirm.getWindow().getDecorView(), "买入数量");
        View value = find(confirm.getWindow().getDecorView(), "1000");
        int[] keyAt = new int[2];
        int[] valueAt = new int[2];
        key.getLocationOnScreen(keyAt);
        value.getLocationOnScreen(valueAt);
        Rect visible = new Rect();
        assertTrue(keyAt[0] + "," + keyAt[1] + " / " + valueAt[0] + "," + valueAt[1], keyAt[1] == valueAt[1]
                && valueAt[0] > keyAt[0] + key.getWidth() && value.getGlobalVisibleRect(visible) && visible.height() == value.getHeight());
        View confirmButton = find(confirm.getWindow().getDecorView(), "确定");
        while (!confirmButton.hasOnClickListeners()) {
            confirmButton = (View) confirmButton.getParent();
        }
        confirmButton.performClick();
        dialogWith("买入委托已提交，合同号：N1003");
        assertTrue(standin.link0.Link0Server.requests().toString().contains("-> 3301-21786.json"));
        // The dialog button's debounced tap takes taps again after its reset, which runs before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog on screen that shows {@code text}, once it shows. */
    private static Dialog dialogWith(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                    return dialog;
                }
            }
        }
        throw new AssertionError(text + " not shown; link-0 requests: " + standin.link0.Link0Server.requests());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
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
