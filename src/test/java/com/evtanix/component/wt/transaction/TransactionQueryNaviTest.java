package com.evtanix.component.wt.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManagerInitializer;


import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.component.wt.transaction.holding.HoldingPage;
import com.evtanix.component.wt.transaction.query.DayTransactionQueryPage;
import com.evtanix.component.wt.transaction.withdrawal.WithdrawalPage;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * E2: after the trading login over link 0, the trade home's 持仓, 撤单 and 成交 open the query navi (2610) on their
 * tab: the holdings (2612) list the data's stocks and capital (可取 36623 beside the day's computed profit), the
 * withdrawal tab (2611) the data's open orders and the deals tab (2609) the data's deals. The capital card shows
 * each value on the screen beside its label.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransactionQueryNaviTest {

    @Test
    public void menuItemsOpenTheirTabsWithTheData() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e2-navi/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        // The trading login (4037), then the trade home (2602), each opened the way the host jumps into an SDK page.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 4037, null, null);
        Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertTrue(await(() -> text(MiddlewareProxy.getUiManager().getCurrentController(), "tv_yyb_view").length() > 0));
        View login = MiddlewareProxy.getUiManager().getCurrentController().getView();
        ((TextView) byName(login, "et_account_view")).setText("3100");
        ((TextView) byName(login, "et_password_view")).setText("112233");
        if (byName(login, "wt_authenticode_layout").getVisibility() == View.VISIBLE) {
            ((TextView) byName(login, "et_weituo_edit_authenticode")).setText(((TextView) byName(login, "wt_text_authenticode")).getText());
        }
        byName(login, "weituo_btn_login").performClick();
        assertTrue("login page left; link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> MiddlewareProxy.getUiManager().getCurrentController().getId() != 4037));
        // 持仓 opens the navi on its holdings tab, which lists the data's holdings and capital.
        DefaultBladePageNavi navi = tapOnTradeHome(host, "持仓");
        assertTrue(navi.getCurrentSubUIController() instanceof HoldingPage);
        List<String> shown = new ArrayList<>();
        assertTrue(await(() -> texts(navi.getView(), shown).contains("浦发银行")));
        assertTrue(shown.toString(), shown.contains("平安银行") && shown.contains("48000.00"));
        // With the holdings' quotes (8004/8005, 2250/1307) and the deals, the card shows the day's profit computed over
        // them and keeps the data's 可取 (36623).
        View card = navi.getView();
        assertTrue(standin.link0.Link0Server.requests().toString(), await(() -> "141.00".equals(shownText(card, "tv_withdrawal_money"))));
        assertEquals("48000.00", shownText(card, "tv_available_balance"));
        // Each of the card's values lies on the screen beside its label, as the controller fills them by role.
        texts(card, shown);
        String[][] labelled = {{"tv_day_profit_loss", "总资产"}, {"tv_total_amount", "总市值"}, {"tv_profit_loss", "持仓盈亏"},
                {"tv_withdrawal_money", "当日盈亏"}, {"tv_capitalisation", "可用"}, {"tv_available_balance", "可取"}};
        for (String[] pair : labelled) {
            View value = byName(card, pair[0]);
            List<String> row = new ArrayList<>();
            collect((View) value.getParent(), row);
            assertTrue(pair[0] + " " + row, onScreen(value, card) && row.contains(pair[1]) && row.contains(shownText(card, pair[0])));
        }

        // 撤单 opens it on the withdrawal tab (#2611): the data's open orders (2683/628).
        DefaultBladePageNavi withdrawal = tapOnTradeHome(host, "撤单");
        assertTrue(withdrawal.getCurrentSubUIController() instanceof WithdrawalPage);
        List<String> orders = new ArrayList<>();
        assertTrue(standin.link0.Link0Server.requests().toString(), await(() -> texts(withdrawal.getView(), orders).contains("平安银行")));
        assertTrue(orders.toString(), orders.contains("12.60") && orders.contains("已报"));

        // 成交 opens it on the deals tab (#2609): the data's deals (2609/1810).
        DefaultBladePageNavi deals = tapOnTradeHome(host, "成交");
        assertTrue(deals.getCurrentSubUIController() instanceof DayTransactionQueryPage);
        List<String> rows = new ArrayList<>();
        assertTrue(await(() -> texts(deals.getView(), rows).contains("浦发银行")));
        assertTrue(rows.toString(), rows.contains("5240.00") && rows.contains("平安银行"));
    }

    /** Opens the trade home (2602) as the host does, taps its menu item {@code label} and returns the query navi it opens. */
    private static DefaultBladePageNavi tapOnTradeHome(Activity host, String label) throws InterruptedException {
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2602, 2, null);
        Activity main = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        HXUIController home = MiddlewareProxy.getUiManager().getCurrentController();
        assertEquals(2602, home.getId());
        HXUIController navi = TradeTabMenu.tap(main, home, label);
        assertTrue(String.valueOf(navi), navi instanceof DefaultBladePageNavi);
        assertEquals(2610, navi.getId());
        return (DefaultBladePageNavi) navi;
    }

    private static String text(HXUIController page, String id) {
        View view = page == null || page.getView() == null ? null : byName(page.getView(), id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static String shownText(View root, String id) {
        View view = byName(root, id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Whether the view is shown with a non-zero size inside the 1080x1920 that {@code root} is laid out at. */
    private static boolean onScreen(View view, View root) {
        int x = 0;
        int y = 0;
        for (View v = view; v != root; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x >= 0 && y >= 0 && x + view.getWidth() <= 1080 && y + view.getHeight() <= 1920;
    }

    private static View byName(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** The shown texts of the view, laid out at 1080x1920. */
    private static List<String> texts(View root, List<String> out) {
        out.clear();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Idles until the condition holds, at most 15 s; whether it holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle();
        }
        return condition.getAsBoolean();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
