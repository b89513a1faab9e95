/*
 * Each of the four tests starts the link-0 server, connects link 0 and waits for it, then opens
 * the HK Stock Connect home through TradeTabMenu.tap and follows one of its entries. The tests
 * share no fields but repeat the same setup. Every wait polls with a real sleep and a main-looper
 * idle, and lays the view out on a 1080x1920 screen each round so that lists build their rows.
 * Texts are searched with find, which returns the first exact match depth first, or with
 * collectTexts, which gathers every text view's trimmed text in order, hidden ones included.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.component.wt.hkstockconnect.DefaultBladePageNavi;
import com.evtanix.component.wt.hkstockconnect.behavdeclare.BehavDeclarePage;
import com.evtanix.component.wt.hkstockconnect.flash.buy.FlashOrderBuyPage;
import com.evtanix.component.wt.hkstockconnect.holding.HoldingPage;
import com.evtanix.component.wt.hkstockconnect.query.QueryMenuPage;
import com.evtanix.component.wt.hkstockconnect.withdrawals.HKWithdrawaslPage;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E6: the HK Stock Connect home, opened by tapping 港股通 in the trade home's menu (frame 3322), shows the data's
 * trading status and quotas (3322/21628); its buy entry opens the order navi (page 3180) on its buy tab, with one
 * tab per sub page; its menu's 行为申报 opens the behaviour declaration (3337), which lists the day's declarations
 * (3340/21615); its withdrawal area opens the navi's 撤单 tab, which lists the day's orders (3184/1806), its holding
 * area the 港股通持仓 tab, which lists the data's holding (3183/1808: 盈亏 2147, 可用 2121, 成本 2122), and its query
 * area the query menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void buyEntryOpensTheOrderNaviOnTheBuyTab() throws Exception {
        // The same fixed ANDROID_ID is written before the link starts, as in the other tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e6-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts connecting; up to 100 polls of 100 ms give the link about ten seconds to
        // authenticate.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 港股通 in the trade home's menu (frame 3322): the home shows the data's
        // trading status and quota of both markets (3322/21628).
        HomePage home = (HomePage) TradeTabMenu.tap("港股通");
        // Kept from the home page, because later steps read the current controller from this
        // manager after the home has been replaced.
        HXUIManager manager = home.getUIManager();
        TextView quota = home.getViewBinding().tvSgtQuotaValue;
        // Waits until the Shenzhen quota shows 398.75亿 from 3322/21628. Each round sleeps 100 ms
        // for the reply and then runs 200 ms of main-looper work, up to 150 rounds.
        for (int i = 0; i < 150 && !"398.75亿".equals(quota.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The message lists the requests the server received, which tells a missing request apart
        // from a wrong value.
        assertEquals(standin.link0.Link0Server.requests().toString(), "398.75亿", quota.getText().toString());
        assertEquals("412.36亿", home.getViewBinding().tvHgtQuotaValue.getText().toString());
        assertEquals("沪股通 交易中", home.getViewBinding().tvHgtTradeStatus.getText().toString());
        // The five entries' labels and both quotas are drawn inside the 1080x1920 window.
        View homeView = home.getView();
        // Laying the view out at screen size gives every view its real bounds, which the box check
        // below reads.
        homeView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        homeView.layout(0, 0, 1080, 1920);
        for (String label : Arrays.asList("买入", "卖出", "持仓", "撤单", "查询", "沪港通额度", "412.36亿", "深港通额度", "398.75亿")) {
            View view = find(homeView, label);
            // The box starts in the view's own coordinates, and offsetDescendantRectToMyCoords
            // moves it into the home view's, so it can be compared with the 1080x1920 screen.
            Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
            ((ViewGroup) homeView).offsetDescendantRectToMyCoords(view, box);
            // A box counts as inside when it is non-empty, starts at x 0 or to its right, and ends
            // within 1080 wide and 1920 high; its top edge is not checked.
            assertTrue(label + " " + box, view.isShown() && box.width() > 0 && box.height() > 0 && box.left >= 0 && box.right <= 1080 && box.bottom <= 1920);
        }

        // Its buy area opens the order navi.
        home.getViewBinding().ivBuyClickArea.performClick();
        // Two seconds of main-looper time let the page switch queued by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(manager.getCurrentController() instanceof DefaultBladePageNavi);
        DefaultBladePageNavi navi = (DefaultBladePageNavi) manager.getCurrentController();
        // 3180 is the navi's page id, and the current sub controller must be the buy page, so the
        // buy tab is the selected one.
        assertEquals(3180, navi.getId());
        assertTrue(navi.getCurrentSubUIController() instanceof FlashOrderBuyPage);

        // The tab bar: the buy and sell tabs carry their pages' own action texts; holding, withdrawal and
        // query have no text in the code, so their tabs carry their pages' names.
        List<String> tabs = new ArrayList<>();
        // collectTexts walks the button bar in child order, so the list's order is the tab order.
        collectTexts(navi.getViewBinding().getRoot().findViewById(R.id.navi_buttonbar), tabs);
        // The first two labels come from string resources and the other three are literal page
        // names.
        assertEquals(Arrays.asList(home.getContext().getString(R.string.hx_wt_hkstockconnect_buy),
                home.getContext().getString(R.string.hx_wt_hkstockconnect_sale), "港股通持仓", "港股通撤单", "港股通查询"), tabs);
        // The buy page fills the width under the tab bar.
        View root = navi.getViewBinding().getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View page = navi.getCurrentSubUIController().getView();
        assertEquals(1080, page.getWidth());
        // The page height must equal the screen height minus the tab bar's bottom edge, so the
        // page starts right under the bar and reaches the screen's bottom.
        assertEquals(1920 - root.findViewById(R.id.navi_buttonbar).getBottom(), page.getHeight());
    }

    @Test
    public void menuOpensTheBehaviourDeclarationWithTheDaysDeclarations() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e6-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens the HK Stock Connect home and taps 行为申报 in its menu.
        HomePage home = (HomePage) TradeTabMenu.tap("港股通");
        HXUIManager manager = home.getUIManager();
        View item = null;
        // The menu is a RecyclerView that creates its rows on layout, so each of the 20 rounds
        // runs the looper, lays the home out and searches again.
        for (int i = 0; i < 20 && item == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = home.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            item = find(home.getViewBinding().rvMenu, "行为申报");
        }
        // The message shows the adapter's item count, which tells an empty menu apart from a
        // missing label.
        assertNotNull("menu item 行为申报 " + home.getViewBinding().rvMenu.getAdapter().getItemCount(), item);
        // The matched text view may not take clicks itself, so the loop climbs to the nearest
        // clickable ancestor, such as the menu row.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The message prints the current controller, so the failure names the page that opened
        // instead.
        assertTrue(String.valueOf(manager.getCurrentController()), manager.getCurrentController() instanceof BehavDeclarePage);

        // The declaration page lists the day's declarations of the data.
        View page = manager.getCurrentController().getView();
        View row = null;
        // Polls up to 150 rounds, about 15 s of real time, until a row with the data's stock name
        // from 3340/21615 is drawn.
        for (int i = 0; i < 150 && row == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            row = find(page, "腾讯控股");
        }
        assertNotNull(standin.link0.Link0Server.requests().toString(), row);
    }

    @Test
    public void tappingADeclarationKeepsItsShenzhenMarket() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e6-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens 行为申报 from the HK Stock Connect home and waits for the day's declarations.
        HomePage home = (HomePage) TradeTabMenu.tap("港股通");
        HXUIManager manager = home.getUIManager();
        View item = null;
        for (int i = 0; i < 20 && item == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            home.getView().layout(0, 0, 1080, 1920);
            item = find(home.getViewBinding().rvMenu, "行为申报");
        }
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Cast directly, so a different page here fails with a ClassCastException rather than an
        // assertion.
        BehavDeclarePage page = (BehavDeclarePage) manager.getCurrentController();
        View row = null;
        for (int i = 0; i < 150 && row == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            page.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.getView().layout(0, 0, 1080, 1920);
            // Waits for the Shenzhen-Connect declaration's row, which the tap below uses.
            row = find(page.getView(), "中国移动");
        }
        assertNotNull(standin.link0.Link0Server.requests().toString(), row);

        // Tapping the Shenzhen-Connect row (2167 = 9) fills its code and keeps its market: the 深 badge shows.
        ListView list = page.getTableView().getListView();
        // getPositionForView maps the row's text view to its adapter position. The child index is
        // that position minus the first visible position, because a ListView keeps children only
        // for its visible rows.
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item click listener with that child, using the
        // position as both position and id, as a tap on the row would.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The code field must hold the row's stock code, 00941.
        assertEquals("00941", page.getViewBinding().etStockCode.getText().toString());
        // getCreatedFromResId names the drawable set on the market icon, which must be the shen
        // icon.
        assertEquals(R.drawable.hx_wt_hkstockconnect_icon_shen_hk,
                shadowOf(page.getViewBinding().ivGgtType.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withdrawalListsTheDaysOrdersAndQueryListsItsMenu() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e6-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens the HK Stock Connect home and taps its withdrawal area: the navi's 撤单 tab lists both of the
        // day's orders (3184/1806).
        HomePage home = (HomePage) TradeTabMenu.tap("港股通");
        HXUIManager manager = home.getUIManager();
        home.getViewBinding().ivWithdrawalClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The controller is cast to the navi directly, and its sub controller must be the
        // withdrawal page.
        DefaultBladePageNavi navi = (DefaultBladePageNavi) manager.getCurrentController();
        assertTrue(String.valueOf(navi.getCurrentSubUIController()), navi.getCurrentSubUIController() instanceof HKWithdrawaslPage);
        View root = navi.getViewBinding().getRoot();
        // Waits only for one order's row; the other is then asserted without a further wait, so
        // both must be drawn by that point.
        for (int i = 0; i < 150 && find(root, "中国移动") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        assertNotNull(standin.link0.Link0Server.requests().toString(), find(root, "腾讯控股"));
        assertNotNull(find(root, "中国移动"));

        // Its holding area opens the navi's 港股通持仓 tab: the data's holding (3183/1808) under 名称/市值, 盈亏/盈亏比,
        // 持仓/可用 and 成本/现价.
        home.getViewBinding().ivHoldingClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Read again after the click; its sub controller must now be the holding page.
        navi = (DefaultBladePageNavi) manager.getCurrentController();
        assertTrue(String.valueOf(navi.getCurrentSubUIController()), navi.getCurrentSubUIController() instanceof HoldingPage);
        List<String> shown = new ArrayList<>();
        View holdings = navi.getViewBinding().getRoot();
        for (int i = 0; i < 150 && !shown.contains("腾讯控股"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            holdings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            holdings.layout(0, 0, 1080, 1920);
            // Cleared before each pass, so the list holds only the texts of the latest layout.
            shown.clear();
            collectTexts(holdings, shown);
        }
        int row = shown.indexOf("腾讯控股");
        assertTrue(standin.link0.Link0Server.requests() + " " + shown, row >= 0);
        // The eight texts after the name follow the header pairs in order: name, market value,
        // profit and loss, profit ratio, holding, available, cost, current price. subList throws
        // if fewer than eight texts follow the name.
        assertEquals(Arrays.asList("腾讯控股", "147280.000", "6320.000", "4.480%", "400", "300", "352.400", "368.200"),
                shown.subList(row, row + 8));

        // Its 查询 area (the navi's last tab) lists the query menu.
        home.getViewBinding().ivQueryClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        navi = (DefaultBladePageNavi) manager.getCurrentController();
        assertTrue(String.valueOf(navi.getCurrentSubUIController()), navi.getCurrentSubUIController() instanceof QueryMenuPage);
        root = navi.getViewBinding().getRoot();
        // Laid out once with no polling, so the query menu's entries must already be there after
        // the one-second idle.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertNotNull(find(root, "额度查询"));
        assertNotNull(find(root, "投票信息查询"));
    }

    private static View find(View view, String text) {
        // Returns the first text view whose whole text equals the given text, searching depth
        // first in child order, or null when none matches; visibility is not checked.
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

    private static void collectTexts(View view, List<String> out) {
        // Each text view adds its trimmed text, so labels padded with spaces still compare equal;
        // views that are neither text views nor groups add nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
