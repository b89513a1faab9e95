package com.evtanix.quotes.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.hangqing.GGButtonHy;
import com.evtanix.android.component.curve.view.FenshiVerticalPage;
import com.evtanix.android.component.curve.view.KlinePage;
import com.evtanix.android.component.curve.view.fivedaycurve.FenshiFiveDayPage;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.quotes.core.templatemodule.price.PriceHeadComponent;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.market.warn.StockWarnFragment;
import com.obdatro.imaster.shortline.activities.HotStockActivity;
import com.torvotra.ui.mine.CaptchaLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * C2: a stock opened as the quotes list opens it (2205, page id 100001 with the stock) shows its detail page over link
 * 0: the price head shows the price of the test's data (2205/1269) and the time-sharing curve, which fills its chart
 * area, its points (2205/106); its 日K tab shows the day K-line of the data (2205/13), its 周K and 月K tabs ask the week
 * and month bars (period 6 and 7) in a chart of its dimension's height, its 五日 tab the five days' points (pinterval
 * 5); its one-tap bar offers 条件单 for the stock's market. C6: the bar's 加自选 sends the add of the stock (2205,
 * reqctrl 1401) and, after the data's reply, reads 删自选; its 删自选 then sends the delete (reqctrl 1402) and, after
 * the data's reply, reads 加自选. C7: the bar's 更多 opens the function dialog, whose 预警
 * (item 2, the host's action 10) opens the SMS login first and, logged in, the price-alert page (StockWarnFragment)
 * for the stock.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuoteDetailPageTest {

    @Test
    public void priceHeadShowsTheDataPrice() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/C2/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle stock = new Bundle();
        stock.putInt("pageId", 100001);
        stock.putString("stockCode", "600000");
        stock.putString("stockMarket", "17");
        stock.putString("stockName", "浦发银行");
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2205, null, stock);
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();
        int id = root.getResources().getIdentifier("fenshi_headline_view", "id", root.getContext().getPackageName());

        TimeLineTopView head = null;
        for (int i = 0; i < 150 && (head == null || !"10.52".equals(head.getXianJia())); i++) {
            idle();
            head = root.findViewById(id);
        }
        assertTrue("price head shown", head != null && head.isShown());
        assertEquals("10.52", head.getXianJia());
        // The page's own title bar (its ToolbarFragment) names the stock: the name over the code, inside the window.
        View name = root.findViewById(root.getResources().getIdentifier("navi_title", "id", root.getContext().getPackageName()));
        View code = root.findViewById(root.getResources().getIdentifier("stock_code", "id", root.getContext().getPackageName()));
        assertEquals("浦发银行", ((TextView) name).getText().toString());
        assertEquals("600000", code.getContentDescription().toString());
        for (View shown : new View[]{name, code}) {
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + shown.getWidth() <= root.getWidth() && at[1] + shown.getHeight() <= root.getHeight());
        }
        // The price is painted in its cell's colour (the data's red, opaque in the theme); 市值 (34307) is the data's.
        assertEquals(255, android.graphics.Color.alpha(com.evtanix.component.base.utils.HexinUtils.getTransformedColor(head.getFenShiHeadLineData().getDataColors()[0][0], head.getContext())));
        assertEquals("3088亿", head.getFenShiHeadLineData().getDataValues()[5][0]);
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-1269 ") && r.contains("stockcode=600000")));

        FenshiVerticalPage fenshi = root.findViewById(root.getResources().getIdentifier("fenshi", "id", root.getContext().getPackageName()));
        for (int i = 0; i < 150 && fenshi.getFenshiUnit().getCurveObj() == null; i++) {
            idle();
        }
        CurveObj curve = fenshi.getFenshiUnit().getCurveObj();
        assertTrue("curve data arrived", curve != null);
        double[] prices = curve.getItemData(10).values;
        assertEquals(6, prices.length);
        assertEquals(10.52, prices[5], 1e-9);
        assertTrue("time-sharing chart drawn in its container", fenshi.getHeight() > 100);
        // The graph draws the six points, against the range of their prices.
        CurveDataGraphModel drawn = fenshi.getFenshiUnit().getGraph().getGraphModel();
        assertEquals(6, drawn.getEnd());
        assertEquals(10.41, drawn.getCurveObj().getMaxMin(0).getMin(), 1e-9);

        // The detail page's bottom bar: trade and one-tap order for the data's A-share market (17), fed by the price head.
        View bar = root.findViewById(root.getResources().getIdentifier("bottom", "id", root.getContext().getPackageName()));
        assertTrue("trade bar shown", bar instanceof GGButtonHy && bar.isShown());
        assertEquals(View.VISIBLE, ((GGButtonHy) bar).getFlashGGbuttonView().getVisibility());
        // 条件单: the market 17 is one of hangqing_support_tjd's.
        assertEquals(View.VISIBLE, ((GGButtonHy) bar).getFlashGGbuttonView().findViewById(
                root.getResources().getIdentifier("ggbutton_flash_condition_order", "id", root.getContext().getPackageName())).getVisibility());
        PriceHeadComponent priceHead = root.findViewById(root.getResources().getIdentifier("fenshi_headview_component", "id", root.getContext().getPackageName()));
        assertEquals(bar, priceHead.tradeListener);

        // 日K: the candlestick tab builds the adjusted-price notice (hfq_dialog) and shows the day K-line (2205/13).
        ((View) withText(root, "日K").getParent()).performClick();
        KlinePage kline = null;
        for (int i = 0; i < 150 && (kline == null || kline.getKlineUnit().getCurveObj() == null); i++) {
            idle();
            kline = shown(root, KlinePage.class);
        }
        assertTrue("day K-line data arrived", kline != null && kline.getKlineUnit().getCurveObj() != null);
        assertEquals(10.52, kline.getKlineUnit().getCurveObj().getItemData(11).values[2], 1e-9);
        // The graph draws the three candles, from the lowest low to the highest high.
        drawn = kline.getKlineUnit().getGraph().getGraphModel();
        assertEquals(3, drawn.getEnd());
        assertEquals(10.55, drawn.getCurveObj().getMaxMin(0).getMax(), 1e-9);
        assertEquals(10.25, drawn.getCurveObj().getMaxMin(0).getMin(), 1e-9);

        // 周K: leaving 日K opens the week K-line page.
        ((View) withText(root, "周K").getParent()).performClick();
        KlinePage week = null;
        for (int i = 0; i < 20 && week == null; i++) {
            idle();
            week = withPeriod(root, 6);
        }
        assertTrue("week K-line page", week != null && week.isShown());
        for (int i = 0; i < 150 && week.getKlineUnit().getCurveObj() == null; i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-13 ") && r.contains("period=6")));
        assertEquals(10.20, week.getKlineUnit().getCurveObj().getItemData(11).values[0], 1e-9);
        // The K-line takes the chart height of its dimension.
        assertEquals(root.getResources().getDimensionPixelSize(root.getResources().getIdentifier(
                "hx_hanqing_quote_candle_stick_height", "dimen", root.getContext().getPackageName())), week.getHeight());

        // 月K asks the month bars (period 7).
        ((View) withText(root, "月K").getParent()).performClick();
        for (int i = 0; i < 50 && standin.link0.Link0Server.requests().stream().noneMatch(r -> r.startsWith("2205-13 ") && r.contains("period=7")); i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-13 ") && r.contains("period=7")));

        // 五日: the five-day page asks the time-sharing points of five days (pinterval 5).
        ((View) withText(root, "五日").getParent()).performClick();
        FenshiFiveDayPage fiveDay = null;
        for (int i = 0; i < 150 && (fiveDay == null || fiveDay.getFenshiUnit().getCurveObj() == null); i++) {
            idle();
            fiveDay = shown(root, FenshiFiveDayPage.class);
        }
        assertTrue("five-day points arrived", fiveDay != null && fiveDay.getFenshiUnit().getCurveObj() != null);
        assertEquals(10, fiveDay.getFenshiUnit().getCurveObj().getItemData(10).values.length);

        // C6: the bar's 加自选 sends the add of the stock over link 0.
        View add = root.findViewById(root.getResources().getIdentifier("ll_add_remove_zixuan", "id", root.getContext().getPackageName()));
        assertTrue(withText(add, "加自选") != null);
        add.performClick();
        for (int i = 0; i < 50 && standin.link0.Link0Server.requests().stream().noneMatch(r -> r.startsWith("2205-0 ")); i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-0 ") && r.contains("reqctrl=1401") && r.contains("stockcode=600000")));
        // The data's reply (id 1000) adds the stock to the self-stocks: the button reads 删自选.
        for (int i = 0; i < 50 && withText(add, "删自选") == null; i++) {
            idle();
        }
        assertTrue(withText(add, "删自选") != null);
        // Its 删自选 sends the delete (reqctrl 1402); the data's reply removes the stock: the button reads 加自选 again.
        add.performClick();
        for (int i = 0; i < 50 && standin.link0.Link0Server.requests().stream().noneMatch(r -> r.contains("reqctrl=1402")); i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-0 ") && r.contains("reqctrl=1402") && r.contains("stockcode=600000")));
        for (int i = 0; i < 50 && withText(add, "加自选") == null; i++) {
            idle();
        }
        assertTrue(withText(add, "加自选") != null);

        // C7: 更多 opens the function dialog; its 预警 (item 2) asks the host (action 10) for the stock's price alert,
        // which first opens the SMS login, then the alert page (StockWarnFragment) for the stock.
        standin.http.HttpStandIn.start(new File("src/test/resources/standin/C2/http"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View more = root.findViewById(root.getResources().getIdentifier("ll_more", "id", root.getContext().getPackageName()));
        int alert = root.getResources().getIdentifier("fs_function_yj", "id", root.getContext().getPackageName());
        more.performClick();
        idle();
        View warning = root.findViewById(alert);
        assertTrue(withText(warning, "预警") != null);
        warning.performClick();
        idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), login.getComponent().getClassName());
        QuotationConfigUtils.initThemePlan(RuntimeEnvironment.getApplication());
        Activity captcha = Robolectric.buildActivity(CaptchaLoginActivity.class, login).setup().get();
        ((TextView) captcha.findViewById(R.id.et_captcha_phone)).setText("13800138000");
        ((TextView) captcha.findViewById(R.id.et_captcha_code)).setText("246810");
        captcha.findViewById(R.id.iv_confidential_checkbox).performClick();
        captcha.findViewById(R.id.btn_captcha_login).performClick();
        for (int i = 0; i < 100 && !captcha.isFinishing(); i++) {
            idle();
        }
        more.performClick();
        idle();
        root.findViewById(alert).performClick();
        idle();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("600000", page.getStringExtra("stockcode"));
        MainFragmentActivity warn = Robolectric.buildActivity(MainFragmentActivity.class, page).setup().get();
        idle();
        assertTrue(warn.getSupportFragmentManager().findFragmentById(R.id.fm_container) instanceof StockWarnFragment);
    }

    /** C3: a tap on the A-share detail's price head opens the 盘口 sheet, its table laid out under the head. */
    @Test
    public void priceHeadTapOpensThePankouSheet() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/C2/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle stock = new Bundle();
        stock.putInt("pageId", 100001);
        stock.putString("stockCode", "600000");
        stock.putString("stockMarket", "17");
        stock.putString("stockName", "浦发银行");
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2205, null, stock);
        View root = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        TimeLineTopView head = null;
        for (int i = 0; i < 150 && (head == null || !"10.52".equals(head.getXianJia())); i++) {
            idle();
            head = root.findViewById(root.getResources().getIdentifier("fenshi_headline_view", "id", root.getContext().getPackageName()));
        }
        head.performClick();
        idle();
        PriceHeadComponent priceHead = root.findViewById(root.getResources().getIdentifier("fenshi_headview_component", "id", root.getContext().getPackageName()));
        assertTrue("盘口 sheet shown", priceHead.popupWindow != null && priceHead.popupWindow.isShowing());
        assertTrue("its table laid out", priceHead.pankouComponent.isShown() && priceHead.pankouComponent.detailTableView.getHeight() > 0);
    }

    /** The period bar's 更多 lists the further periods by name; a tap on 60分 asks the 60-minute bars (period 4). */
    @Test
    public void morePeriodsListsThePeriodsAndSwitchesTheChart() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/C2/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle stock = new Bundle();
        stock.putInt("pageId", 100001);
        stock.putString("stockCode", "600000");
        stock.putString("stockMarket", "17");
        stock.putString("stockName", "浦发银行");
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2205, null, stock);
        View root = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        TimeLineTopView head = null;
        for (int i = 0; i < 150 && (head == null || !"10.52".equals(head.getXianJia()) || withText(root, "更多") == null); i++) {
            idle();
            head = root.findViewById(root.getResources().getIdentifier("fenshi_headline_view", "id", root.getContext().getPackageName()));
        }
        withText(root, "更多").performClick();
        idle();
        // The chart page may come up only on the layout that this tap brings; a period is picked once its first requests are out.
        for (int i = 0; i < 150 && !settled(); i++) {
            idle();
        }
        View strip = root.findViewById(root.getResources().getIdentifier("period_more_recycler_view", "id", root.getContext().getPackageName()));
        for (String period : new String[]{"120分", "60分", "30分", "15分", "5分"}) {
            assertTrue(period, withText(strip, period) != null);
        }
        withText(strip, "60分").performClick();
        for (int i = 0; i < 150 && standin.link0.Link0Server.requests().stream().noneMatch(r -> r.startsWith("2205-13 ") && r.contains("period=4")); i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-13 ") && r.contains("period=4")));
    }

    /** B5: with the example data, a stock opened from the hot-stock list loads its detail with no waiting dialog over it. */
    @Test
    public void hotStockDetailLeavesNoLoadingDialog() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.StandIns.start(new File("stubs/servers/data"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity hot = Robolectric.buildActivity(HotStockActivity.class).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 50 && (list == null || list.getAdapter().getItemCount() < 2 || "--".equals(((TextView) row(list, 1).findViewById(com.jalvirex.android.quotation.R.id.tv_now)).getText().toString())); i++) {
            idle();
            list = shown(hot.getWindow().getDecorView(), RecyclerView.class);
        }
        row(list, 1).performClick(); // 平安银行 000001
        View root = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(hot).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        TimeLineTopView head = null;
        for (int i = 0; i < 150 && (head == null || !"12.08".equals(head.getXianJia())); i++) {
            idle();
            head = root.findViewById(root.getResources().getIdentifier("fenshi_headline_view", "id", root.getContext().getPackageName()));
        }
        assertEquals("12.08", head.getXianJia());
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().toString(), ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof HXUIProgressDialog && dialog.isShowing()));
    }

    /** C7: the price-alert page stays open when its price request answers an error without data. */
    @Test
    public void alertPageOutlivesAPriceErrorReply() throws Exception {
        standin.http.HttpStandIn.start(new File("src/test/resources/standin/C7warn/http"));
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class)
                .putExtra("targetFragment", "StockWarnFragment").putExtra("stockMarket", "17").putExtra("stockcode", "600000");
        MainFragmentActivity warn = Robolectric.buildActivity(MainFragmentActivity.class, page).setup().get();
        for (int i = 0; i < 50 && standin.http.HttpStandIn.requests().stream().noneMatch(r -> r.contains("get-new-price")); i++) {
            idle();
        }
        idle();
        assertTrue(standin.http.HttpStandIn.requests().stream().anyMatch(r -> r.contains("get-new-price")));
        assertTrue(warn.getSupportFragmentManager().findFragmentById(R.id.fm_container) instanceof StockWarnFragment);
    }

    /** C2: the info table's amounts round half up as written: 26750 reads 2.68万. */
    @Test
    public void amountsRoundHalfUp() {
        assertEquals("2.68万", CurveObj.formatWithUnit(26750, 2, new StringBuffer()));
    }

    /** The list's row at that position, bound. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The K-line page set to that period. */
    private static KlinePage withPeriod(View view, int period) {
        if (view instanceof KlinePage && ((KlinePage) view).period == period) {
            return (KlinePage) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                KlinePage found = withPeriod(((android.view.ViewGroup) view).getChildAt(i), period);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of that class. */
    private static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = shown(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the chart page has asked its data: the time-sharing request after the trade-status one, both sent when the page comes up. */
    private static boolean settled() {
        java.util.List<String> sent = standin.link0.Link0Server.requests();
        int status = -1;
        int chart = -1;
        for (int i = 0; i < sent.size(); i++) {
            if (sent.get(i).startsWith("2205-1267 ")) {
                status = i;
            } else if (sent.get(i).startsWith("2205-1214 ")) {
                chart = i;
            }
        }
        return status >= 0 && chart > status;
    }

    /** The first shown text view with that text. */
    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
