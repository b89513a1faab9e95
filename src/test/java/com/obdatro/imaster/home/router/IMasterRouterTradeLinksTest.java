package com.obdatro.imaster.home.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManagerInitializer;

import com.evtanix.component.wt.blocktrade.trade.BlockTradePageNavi;
import com.evtanix.component.wt.bseipo.page.BSEIPOHomePage;
import com.evtanix.component.wt.bseipo.page.issue.PurchasePage;
import com.evtanix.component.wt.ipo.pay.PaySortPage;
import com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home.RepurchaseHomePage;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.newStock.NewShareQueryActivity;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * E1: after the trading login over link 0, the host's deep links into the trade businesses open their SDK pages
 * through the host-id table: /hktStockTrading the HK Stock Connect home (3322) with the data's quota,
 * /newThirdTrading the NEEQ home (3300), /treasuryBound the reverse-repo home (4010), /bulktrade the block-trade
 * navi (3880) and /bjsIPO the BSE IPO home (23350), whose 新股申购 opens the issue navi (23360) on its purchase tab;
 * a purchase confirmed there opens the result page (23363) with the data's result.
 * 配号中签查询, with today's numbers out and funds short, colours the data's amounts in its sentence; its
 * tv_specify_stock entry (100018) opens the winning payment page (616) for the ordinary account, which lists the
 * data's to-pay rows (2633-20438) under its labelled amounts (2633-22526).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IMasterRouterTradeLinksTest {

    @Test
    public void tradeLinksOpenTheirBusinessPages() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e1-hostlinks/link0"));
        standin.http.HttpStandIn.start(new File("src/test/resources/standin/e1-hostlinks/http"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        // The trading login (4037), opened the way the host jumps into an SDK page.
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

        // 港股通: the HK Stock Connect home, with the quota of the data (3322/21628).
        HXUIController hk = follow("/hktStockTrading", 3322);
        assertTrue(String.valueOf(hk), hk instanceof com.evtanix.component.wt.hkstockconnect.home.HomePage);
        TextView quota = ((com.evtanix.component.wt.hkstockconnect.home.HomePage) hk).getViewBinding().tvSgtQuotaValue;
        assertTrue(standin.link0.Link0Server.requests().toString(), await(() -> "398.75亿".equals(quota.getText().toString())));
        // 新三板, 国债, 大宗交易 and 北交所新股申购: their business homes.
        assertTrue(follow("/newThirdTrading", 3300) instanceof com.evtanix.component.wt.neeq.feature.home.HomePage);
        assertTrue(follow("/treasuryBound", 4010) instanceof RepurchaseHomePage);
        assertTrue(follow("/bulktrade", 3880) instanceof BlockTradePageNavi);
        HXUIController bse = follow("/bjsIPO", 23350);
        assertTrue(String.valueOf(bse), bse instanceof BSEIPOHomePage);
        // Each page's waiting dialog closes with its reply, so none stays over it.
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof HXUIProgressDialog && dialog.isShowing()));
        // 北交所新股申购's 新股申购 row: the issue navi (23360) on its purchase tab.
        RecyclerView menu = ((BSEIPOHomePage) bse).getViewBinding().getRoot();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        assertEquals("新股申购", ((TextView) byName(menu.getChildAt(0), "tv_menu_text")).getText().toString());
        menu.getChildAt(0).performClick();
        assertTrue(await(() -> MiddlewareProxy.getUiManager().getCurrentController().getId() == 23360));
        assertTrue(((HXPageContainer) MiddlewareProxy.getUiManager().getCurrentController()).getCurrentSubUIController() instanceof PurchasePage);
        // Under the 申购/询价 bar, its 定价发行 row (3362-21711) shows the data's price and quantity ranges on the
        // screen and fills the fixed price.
        View navi = MiddlewareProxy.getUiManager().getCurrentController().getView();
        RecyclerView issues = (RecyclerView) byName(navi, "recycler_view");
        assertTrue(standin.link0.Link0Server.requests().toString(), await(() -> laidOut(navi) && issues.getChildCount() >= 3));
        assertEquals("14.62 - 14.62", ((TextView) byName(issues.getChildAt(1), "price_tip_view")).getText().toString());
        assertEquals("100 - 500000", ((TextView) byName(issues.getChildAt(1), "quantity_tip_view")).getText().toString());
        TextView price = ((HXUIStepInputView) byName(issues.getChildAt(1), "price_input_view")).editTextViewValue();
        assertEquals("14.62", price.getText().toString());
        // The fixed price and the quantity field are drawn inside the screen, each with a width for its text.
        for (View input : new View[] {price, ((HXUIStepInputView) byName(issues.getChildAt(1), "quantity_input_view")).editTextViewValue()}) {
            Rect box = new Rect(0, 0, input.getWidth(), input.getHeight());
            ((ViewGroup) navi).offsetDescendantRectToMyCoords((View) input.getParent(), box);
            assertTrue(box.toString(), input.isShown() && box.width() > 0 && box.left >= 0 && box.right <= 1080);
        }
        Rect row = new Rect(0, 0, issues.getChildAt(1).getWidth(), issues.getChildAt(1).getHeight());
        ((ViewGroup) navi).offsetDescendantRectToMyCoords(issues.getChildAt(1), row);
        assertTrue(row.toString(), row.width() > 0 && row.left >= 0 && row.right <= 1080 && row.top >= byName(navi, "navi_buttonbar").getBottom());
        // The data's two issue rows and 交易 lie inside the window.
        for (View view : new View[] {issues.getChildAt(1), issues.getChildAt(2), byName(navi, "trade_button")}) {
            Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
            ((ViewGroup) navi).offsetDescendantRectToMyCoords(view, box);
            assertTrue(box.toString(), view.isShown() && box.height() > 0 && box.top >= 0 && box.bottom <= 1920);
        }
        // The bottom bar shows 可用资金 (3362-1807), and 冻结金额 the checked row's price x quantity.
        assertTrue(await(() -> "50000.00".equals(((TextView) byName(navi, "available_amount")).getText().toString())));
        // 500 shares check the row; 交易 asks to confirm, the submit (3362-21770) lists the order in a dialog, whose
        // 确认 sends it (3362-21771) and opens the result page (23363) with the data's result.
        ((HXUIStepInputView) byName(issues.getChildAt(1), "quantity_input_view")).setEditText("500");
        assertEquals("7310.00", ((TextView) byName(navi, "freeze_amount")).getText().toString());
        byName(navi, "trade_button").performClick();
        // The submit dialog asks under its title 温馨提示.
        assertTrue(await(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "温馨提示") != null)));
        tapInDialog(navi.getContext().getString(R.string.hx_wt_bseipo_confirm_to_submit));
        tapInDialog(navi.getContext().getString(R.string.hx_wt_bseipo_confirm));
        assertTrue(standin.link0.Link0Server.requests().toString(), await(() -> MiddlewareProxy.getUiManager().getCurrentController().getId() == 23363));
        HXUIController result = MiddlewareProxy.getUiManager().getCurrentController();
        RecyclerView results = (RecyclerView) byName(result.getView(), "rv_list");
        assertTrue(await(() -> laidOut(result.getView()) && results.getChildCount() == 1));
        assertEquals(navi.getContext().getString(R.string.hx_wt_bseipo_trade_result_succeed_tip), text(result, "tv_result_text"));
        assertEquals("889417", ((TextView) byName(results.getChildAt(0), "tv_stock_code_value")).getText().toString());
        assertEquals("500", ((TextView) byName(results.getChildAt(0), "tv_stock_number_value")).getText().toString());

        // 配号中签查询's tv_specify_stock (100018): the winning payment page, for the ordinary account.
        NewShareQueryActivity query = Robolectric.buildActivity(NewShareQueryActivity.class).setup().get();
        TextView brief = query.findViewById(R.id.tv_stock_status);
        String sentence = "您今日有新股中签，应缴中签款合计：24650.00元，已冻结的预留资金5000.00元，当前账户可用余额3210.55元。";
        assertTrue(await(() -> sentence.equals(brief.getText().toString())));
        // Funds short: the account's amount is red, the frozen amount blue.
        assertEquals(query.getResources().getColor(R.color.text_color_red), colourAt((Spanned) brief.getText(), sentence.indexOf("3210.55")));
        assertEquals(query.getResources().getColor(R.color.text_color_blue), colourAt((Spanned) brief.getText(), sentence.indexOf("5000.00")));
        // 指定缴款 shows its word with a width, so it can be seen and tapped.
        TextView specify = query.findViewById(R.id.tv_specify_stock);
        laidOut(query.getWindow().getDecorView());
        assertEquals("指定缴款", specify.getText().toString());
        assertTrue(specify.isShown() && specify.getWidth() > 0);
        specify.performClick();
        Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(query).getNextStartedActivity()).setup();
        assertTrue(await(() -> MiddlewareProxy.getUiManager().getCurrentController().getId() == 616));
        PaySortPage pay = (PaySortPage) MiddlewareProxy.getUiManager().getCurrentController();
        assertFalse(pay.getViewModel().isXy());
        // On a 1080x1920 screen the amounts sit under their labels and the list binds the data's rows in paying order.
        RecyclerView rows = (RecyclerView) byName(pay.getView(), "rvPay");
        assertTrue(standin.link0.Link0Server.requests().toString(), await(() -> laidOut(pay.getView()) && rows.getChildCount() == 2));
        assertEquals("华创新材", ((TextView) byName(rows.getChildAt(0), "tv_stock_name")).getText().toString());
        assertEquals("5650.00", ((TextView) byName(rows.getChildAt(0), "tv_zq_money")).getText().toString());
        assertEquals("恒远股份", ((TextView) byName(rows.getChildAt(1), "tv_stock_name")).getText().toString());
        assertEquals("24650.00", text(pay, "tv_zq_money"));
        // The plain fund view shows no gap amount, so no 资金缺口 title stands without one.
        assertEquals(null, byName(pay.getView(), "tv_gap_funds"));
        assertEquals("", text(pay, "tv_gap_funds_title"));
        assertEquals("转入资金", text(pay, "tv_zrzj"));
        View zqMoneyLabel = ((ViewGroup) byName(pay.getView(), "tv_zq_money").getParent()).getChildAt(0);
        assertEquals("中签应缴金额", ((TextView) zqMoneyLabel).getText().toString());
        // The fitted 可用资金 amount leaves its label a width.
        View useFundsLabel = ((ViewGroup) byName(pay.getView(), "tv_use_funds").getParent()).getChildAt(0);
        assertTrue("可用资金".equals(((TextView) useFundsLabel).getText().toString()) && useFundsLabel.getWidth() > 0);
    }

    /** Clicks the button {@code label} of the dialog on screen that shows it, once it shows. */
    private static void tapInDialog(String label) throws InterruptedException {
        TextView[] button = new TextView[1];
        assertTrue(label + "; link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                View found = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), label) : null;
                if (found != null) {
                    button[0] = (TextView) found;
                    return true;
                }
            }
            return false;
        }));
        // The dialogs' buttons take one click per 500 ms.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        button[0].performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour of the foreground span over the text's character at {@code index}. */
    private static int colourAt(Spanned text, int index) {
        return text.getSpans(index, index + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    /** Lays the view out on a 1080x1920 screen, so its list binds its rows; always true. */
    private static boolean laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    /** Opens the deep link {@code path} through the router and returns the SDK page it opens, whose id must be {@code frameId}. */
    private static HXUIController follow(String path, int frameId) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("example://app.example" + path));
        view.setClassName(RuntimeEnvironment.getApplication(), IMasterRouterActivity.class.getName());
        IMasterRouterActivity router = Robolectric.buildActivity(IMasterRouterActivity.class, view).create().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(path, HXIndependentActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HXIndependentActivity.class, next).setup();
        assertTrue(path + " opens " + MiddlewareProxy.getUiManager().getCurrentController(),
                await(() -> MiddlewareProxy.getUiManager().getCurrentController().getId() == frameId));
        return MiddlewareProxy.getUiManager().getCurrentController();
    }

    private static String text(HXUIController page, String id) {
        View view = page == null || page.getView() == null ? null : byName(page.getView(), id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static View byName(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** Idles until the condition holds, at most 15 s; whether it holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return condition.getAsBoolean();
    }
}
