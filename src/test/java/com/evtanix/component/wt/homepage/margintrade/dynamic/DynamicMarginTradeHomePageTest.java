package com.evtanix.component.wt.homepage.margintrade.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.base.HXBladePageNavi;
import com.evtanix.component.wt.margintransaction.buy.BuyPage;
import com.evtanix.component.wt.margintransaction.sale.SalePage;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.middleware.MiddlewareProxy;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * E4: a margin (credit) login over link 0 with the data's credit account on the credit branch, then the margin
 * trade home (2647) shows the logged-in capital card; its 当日盈亏 comes from the data's margin capital reply
 * (2832-2100), and its trading grid shows every item of its menu, whose 融资买入 opens the margin buy page (2843) on its
 * 融资 type; the margin trade navi (8666) then lists the data's
 * credit holdings (2860-2010, valued at the quote 2250-1307) under the headers 名称/市值 ... 成本/现价, with the
 * quantity 2117, the available 2147 and the cost price 2234 the capital source reads, and a tap on
 * the holding fills the order form with its code, name and the quote's price (2250-1211), the page scrolled to show the
 * code field, 可买 and the code at the price field's text size; a second holding fills its own
 * price, and 涨停, 跌停 and 可买 (and 可卖 on the sell tab 2844) show the data's trade info and amount; a 融资买入
 * asks for a missing quantity, shows the counter's check in its confirm dialog and the order's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicMarginTradeHomePageTest {

    @Test
    public void marginHomeShowsTheDataCapitalAfterTheCreditLogin() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e4-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle(5);
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // The login page for a credit account, as the margin entries open it.
        HXIntent toLogin = new HXIntent(4037);
        EQParam nature = new EQParam();
        nature.putInt("account_nature", 2);
        toLogin.setParam(nature);
        manager.navigateTo(toLogin);
        // The branch text comes from the data's branch reply (2616).
        for (int i = 0; i < 150 && !"东城营业部信用".equals(shownText("tv_yyb_view")); i++) {
            idle(1);
        }
        View login = MiddlewareProxy.getUiManager().getCurrentController().getView();
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), "东城营业部信用", ((TextView) byName(login, "tv_yyb_view")).getText().toString());
        ((TextView) byName(login, "et_account_view")).setText("6602");
        ((TextView) byName(login, "et_password_view")).setText("246802");
        if (byName(login, "wt_authenticode_layout").getVisibility() == View.VISIBLE) {
            // The user types the code the page shows.
            ((TextView) byName(login, "et_weituo_edit_authenticode")).setText(((TextView) byName(login, "wt_text_authenticode")).getText());
        }
        byName(login, "weituo_btn_login").performClick();
        // The login page (4037) closes once the data's login reply is in.
        for (int i = 0; i < 150 && MiddlewareProxy.getUiManager().getCurrentController().getId() == 4037; i++) {
            idle(1);
        }

        manager.navigateTo(new HXIntent(2647));
        View root = main.getWindow().getDecorView();
        String value = null;
        for (int i = 0; i < 150 && !"+1520.36".equals(value); i++) {
            idle(1);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            value = cellValue(MiddlewareProxy.getUiManager().getCurrentController().getView(), "当日盈亏");
        }
        assertEquals(2647, MiddlewareProxy.getUiManager().getCurrentController().getId());
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), "+1520.36", value);

        // The trading grid shows every item of the margin menu.
        for (String item : main.getResources().getStringArray(R.array.homepage_margin_transaction_menu)) {
            assertTrue(item, hasText(MiddlewareProxy.getUiManager().getCurrentController().getView(), item.split(":")[1]));
        }
        // 融资买入 in the grid opens the margin buy page (2843, its title 融资融券买入) on its 融资 type: 借钱买入.
        assertTrue(tap(MiddlewareProxy.getUiManager().getCurrentController().getView(), "融资买入"));
        for (int i = 0; i < 50 && !hasText(root, "借钱买入"); i++) {
            idle(1);
        }
        assertEquals(2843, MiddlewareProxy.getUiManager().getCurrentController().getId());
        assertTrue(hasText(root, "借钱买入") && hasText(root, "融资融券买入"));
        // The order button's type part (借钱买入) opens the trade-type sheet: its title on top, then the types, then 确定
        // across the bottom.
        assertTrue(tap(root, "借钱买入"));
        Dialog sheet = dialogWith("选择交易类型");
        View title = byName(sheet.getWindow().getDecorView(), "tv_bottom_dialog_title");
        View types = byName(sheet.getWindow().getDecorView(), "rv_items");
        View confirm = byName(sheet.getWindow().getDecorView(), "bt_confirm");
        assertTrue(at(title)[1] + title.getHeight() <= at(types)[1] && at(types)[1] + types.getHeight() <= at(confirm)[1]
                && confirm.getWidth() == ((View) confirm.getParent()).getWidth() && texts(confirm).contains("确定"));
        sheet.dismiss();
        // The margin trade navi (8666) on its buy tab (2843) with the trade code 担保品买入 (dbpmr), as the margin
        // pages open it; its holdings table lists the data's credit holdings (2860-2010), valued at the data's quote
        // (8004-8005, 2250-1307): 1500 shares at 12.08.
        HXRouterHelper.newFrameRequest(main).setPathId(8666).setFragmentId(2843).setEqParam(new EQParam(8666, "dbpmr")).navigation();
        for (int i = 0; i < 50 && MiddlewareProxy.getUiManager().getCurrentController().getId() != 8666; i++) {
            idle(1);
        }
        assertEquals(8666, MiddlewareProxy.getUiManager().getCurrentController().getId());
        for (int i = 0; i < 100 && !hasText(root, "18120.000"); i++) {
            idle(1);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), hasText(root, "平安银行") && hasText(root, "18120.000") && hasText(root, "名称/市值"));
        // 持仓/可用 and 成本/现价: the reply's 2117 and 2147, its cost price 2234 and the quote's price.
        BuyPage buy = (BuyPage) ((HXBladePageNavi) MiddlewareProxy.getUiManager().getCurrentController()).getCurrentSubUIController();
        ListView rows = buy.getTableView().getListView();
        List<String> row = texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains("1500") && row.contains("1000") && row.contains("11.200") && row.contains("12.080"));

        // Tapping the holding fills the order form with its stock: code, name and the quote's price; the page then
        // asks the stock's trade info (47005-47111) on the holding's market (2167 "1", Shenzhen A).
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        for (int i = 0; i < 100 && !texts(byName(root, "component_stock_price")).contains("12.080"); i++) {
            idle(1);
        }
        List<String> code = texts(byName(root, "component_stock_code"));
        assertTrue(code + " link-0 requests: " + standin.link0.Link0Server.requests(), code.contains("000001") && code.contains("平安银行"));
        // The price is the quote's last price (2250-1211), at the three decimals the page gives a stock whose
        // quote market it does not yet have.
        assertTrue(texts(byName(root, "component_stock_price")).toString(), texts(byName(root, "component_stock_price")).contains("12.080"));
        // The form's code, quantity and price fields and the five-level book lie on the screen, the book below the form,
        // once the page has scrolled to the form as the tap asks (drawn frame by frame).
        for (int i = 0; i < 10; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
            idle(1);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View codeField = byName(root, "component_stock_code");
        int[] codeAt = new int[2];
        int[] pageAt = new int[2];
        codeField.getLocationInWindow(codeAt);
        View page = codeField;
        while (!(page instanceof HXUIConsecutiveScrollerLayout)) {
            page = (View) page.getParent();
        }
        page.getLocationInWindow(pageAt);
        // The tap scrolls the page to ll_component_wt_margin_transaction: the code field does not stand above it.
        int[] targetAt = new int[2];
        byName(root, "ll_component_wt_margin_transaction").getLocationInWindow(targetAt);
        assertTrue("code field at " + codeAt[1] + ", page at " + pageAt[1] + ", scroll target at " + targetAt[1], codeField.isShown()
                && codeAt[1] >= pageAt[1] && codeAt[1] >= targetAt[1] && codeAt[1] + codeField.getHeight() < 1920);
        // 可买 and the code read at the price field's text size.
        float size = ((TextView) byName(byName(root, "component_stock_price"), "et_input")).getTextSize();
        assertEquals(size, ((TextView) byName(byName(root, "kvv_limit_quantity"), "tv_internal_key")).getTextSize(), 0f);
        assertEquals(size, ((TextView) byName(codeField, "hxui_stock_name_view_stock_name")).getTextSize(), 0f);
        for (View view : new View[]{byName(byName(root, "component_stock_num"), "et_input"), byName(byName(root, "component_stock_price"), "et_input"), byName(root, "wd")}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view + " at " + at[0] + "," + at[1], view.isShown() && at[0] < 540 && view.getWidth() >= 540 && view.getHeight() > 0 && at[1] + view.getHeight() < 1920);
        }
        secondHoldingFillsItsOwnQuote(root, rows);
        sellTabShowsTheTradeInfo(main, root);
        marginBuyPlacesOneOrder(main, root);
    }

    /**
     * A second holding's tap fills the form with its own quote's price (2250-1211 for 600036), not the first
     * one's; 涨停 and 跌停 show its trade info (47005-47111: 47503, 47504), and 可买 the amount query's reply at
     * that price (47516).
     */
    private static void secondHoldingFillsItsOwnQuote(View root, ListView rows) throws InterruptedException {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // A moment after the first tap, as a user taps the next row.
        idle(10);
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        for (int i = 0; i < 100 && !"2700".equals(value(root, "kvv_limit_quantity")); i++) {
            idle(1);
        }
        List<String> code = texts(byName(root, "component_stock_code"));
        assertTrue(code + " link-0 requests: " + standin.link0.Link0Server.requests(), code.contains("600036") && code.contains("招商银行"));
        assertTrue(texts(byName(root, "component_stock_price")).toString(), texts(byName(root, "component_stock_price")).contains("36.200"));
        assertEquals("39.490", value(root, "kvv_stock_price_max"));
        assertEquals("32.310", value(root, "kvv_stock_price_min"));
        assertEquals("2700", value(root, "kvv_limit_quantity"));
    }

    /**
     * On the sell tab (2844, 担保品卖出), a holding's tap shows 涨停, 跌停 and 可卖 from its trade info (47006-47112:
     * 47503, 47504, 47517).
     */
    private static void sellTabShowsTheTradeInfo(MainTabActivity main, View root) throws InterruptedException {
        HXRouterHelper.newFrameRequest(main).setPathId(8666).setFragmentId(2844).setEqParam(new EQParam(8666, "dbpmc")).navigation();
        ListView rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getChildCount() == 0); i++) {
            idle(1);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Object page = ((HXBladePageNavi) MiddlewareProxy.getUiManager().getCurrentController()).getCurrentSubUIController();
            rows = page instanceof SalePage ? ((SalePage) page).getTableView().getListView() : null;
        }
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        for (int i = 0; i < 100 && !"1000".equals(value(root, "kvv_limit_quantity")); i++) {
            idle(1);
        }
        assertEquals("13.340", value(root, "kvv_stock_price_max"));
        assertEquals("10.920", value(root, "kvv_stock_price_min"));
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), "1000", value(root, "kvv_limit_quantity"));
    }

    /**
     * 融资买入 (8666 on 2843 with the trade code rzmr): with no quantity the page asks for it; with one, the data's
     * check (47003-47115) shows its text in the confirm dialog, whose 确认买入 places the order (47003-47109, reqctrl
     * 47301); the data refuses 9900 shares with its text and answers 100 with the contract number.
     */
    private static void marginBuyPlacesOneOrder(MainTabActivity main, View root) throws InterruptedException {
        HXRouterHelper.newFrameRequest(main).setPathId(8666).setFragmentId(2843).setEqParam(new EQParam(8666, "rzmr")).navigation();
        BuyPage buy = null;
        for (int i = 0; i < 100 && (buy == null || buy.getTableView().getListView().getChildCount() == 0); i++) {
            idle(1);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Object page = ((HXBladePageNavi) MiddlewareProxy.getUiManager().getCurrentController()).getCurrentSubUIController();
            buy = page instanceof BuyPage ? (BuyPage) page : null;
        }
        ListView rows = buy.getTableView().getListView();
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        for (int i = 0; i < 100 && !"13.340".equals(value(buy.getView(), "kvv_stock_price_max")); i++) {
            idle(1);
        }
        assertTrue(tap(buy.getTradeTypeButton(), "融资买入"));
        dialogWith("请输入数量").dismiss();
        String check = "证券：平安银行 000001\n请确认以融资方式买入，委托以柜台成交为准。";
        for (String[] order : new String[][]{{"9900", "可用保证金不足，委托失败"}, {"100", "融资买入委托已提交，合同号：R0000101"}}) {
            buy.getEtQuantityContent().setText(order[0]);
            idle(1);
            assertTrue(tap(buy.getTradeTypeButton(), "融资买入"));
            Dialog confirm = dialogWith(check);
            assertTrue(tap(confirm.getWindow().getDecorView(), "确认买入"));
            confirm.dismiss();
            dialogWith(order[1]).dismiss();
        }
    }

    /** The dialog on screen that shows {@code text}, once it shows. */
    private static Dialog dialogWith(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(1);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                    return dialog;
                }
            }
        }
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown.add(dialog.isShowing() + " " + texts(dialog.getWindow().getDecorView()));
        }
        throw new AssertionError(text + " not shown: " + shown + "; link-0 requests: " + standin.link0.Link0Server.requests());
    }

    private static String value(View root, String id) {
        return ((HXUIKeyValueView) byName(root, id)).getValueText();
    }

    /** The texts of the views under {@code view}. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Whether a shown view under {@code view} has the text {@code text}. */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the clickable view that holds the shown text {@code text}, as a tap on it does. */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The value of the capital card's cell with the given title. */
    private static String cellValue(View view, String title) {
        if (view instanceof ViewGroup) {
            TextView titleText = (TextView) byName(view, "title_text");
            TextView valueText = (TextView) byName(view, "value_text");
            if (titleText != null && valueText != null && titleText.getParent() == view && title.contentEquals(titleText.getText())) {
                return valueText.getText().toString();
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = cellValue(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the current page's view with the given name, or null while it is not there. */
    private static String shownText(String id) {
        View page = MiddlewareProxy.getUiManager().getCurrentController().getView();
        View view = page == null ? null : byName(page, id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    private static View byName(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
