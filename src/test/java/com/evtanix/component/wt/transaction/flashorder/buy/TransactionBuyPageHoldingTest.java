package com.evtanix.component.wt.transaction.flashorder.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManagerInitializer;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * E2: after the trading login over link 0, the buy page (2682) lists the account's holdings from the link-0 reply
 * (2605-1808): the row shows the data's stock, its quantity (持仓) and its profit ratio in percent; tapping the row, or
 * opening the page with a chosen stock (the host's buy, page 100001), fills the code field with the stock and shows its
 * 可买, 涨停 and 跌停 from its trade info (2682-1804), 1/4 and 全部 fill the quantity from 可买 and 买入 places the order
 * (2682-1804 reqctrl 4507, 2617-1820); the sell page (2604) opened on a stock fills its price; both forms
 * show their price and quantity fields, 可买/涨停/跌停 and the code field at the price field's text size and the five-level
 * book at a readable size.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TransactionBuyPageHoldingTest {

    @Test
    public void holdingsTableShowsTheDataStockAndAmount() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/E2/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 4037, null, null);
        Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertTrue("login page shows its branch; link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> branchShown(MiddlewareProxy.getUiManager().getCurrentController())));
        View login = MiddlewareProxy.getUiManager().getCurrentController().getView();
        ((TextView) byName(login, "et_account_view")).setText("8801");
        ((TextView) byName(login, "et_password_view")).setText("135790");
        if (byName(login, "wt_authenticode_layout").getVisibility() == View.VISIBLE) {
            // The user types the code the page shows.
            ((TextView) byName(login, "et_weituo_edit_authenticode")).setText(((TextView) byName(login, "wt_text_authenticode")).getText());
        }
        byName(login, "weituo_btn_login").performClick();
        assertTrue("login page left; link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> MiddlewareProxy.getUiManager().getCurrentController().getId() != 4037));

        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2682, 2, null);
        Activity buy = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = buy.getWindow().getDecorView();
        // The ratio is computed once the quote reply is in too; before that the row shows the reply's own ratio.
        await(() -> holding(root).contains("4.006%"));
        assertEquals(2682, MiddlewareProxy.getUiManager().getCurrentController().getId());
        ListView rows = find(byName(root, "query_view"), ListView.class);
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), 1, rows.getChildCount());
        List<String> row = holding(root);
        assertTrue(row.toString(), row.contains("招商银行") && row.contains("3000") && row.contains("4.006%"));

        // Tapping the row hands its stock to the order panel: its market from the lookup (8004-8005), then its trade
        // info (2682/1804) with 涨停 and 跌停, and 可买 for the price the quote fills in.
        // The list lies below the order form: the user swipes the page up to it and finds the row across the page.
        swipe(root, 540, 1700, 1600, 200);
        holding(root);
        View first = rows.getChildAt(0);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        assertTrue("row at " + at[1] + ", " + first.getWidth() + " px wide", at[1] < 1920 && first.getWidth() == 1080);
        // Offered the list's width at most, the row still takes it (its closed position menu takes none), and the
        // held stock's name lies inside the window.
        first.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1080, first.getMeasuredWidth());
        holding(root);
        View name = byText(first, "招商银行");
        name.getLocationInWindow(at);
        assertTrue("name at " + at[0] + ", " + name.getWidth() + " px wide", name.getWidth() > 0 && at[0] >= 0 && at[0] + name.getWidth() <= 1080);
        swipe(root, 540, at[1] + first.getHeight() / 2);
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> shown(root, "kvv_limit_quantity").contains("600")));
        assertTrue(shown(root, "component_stock_code").contains("600036") && shown(root, "kvv_stock_price_max").contains("35.31")
                && shown(root, "kvv_stock_price_min").contains("28.89"));
        // 1/4 and 全部 of 可买 600 fill the quantity in whole lots (100, 600); the price keeps the filled one. 买入 then
        // sends the order with both (2682, reqctrl 4507), and 确认买入 in the stand-in's confirm places it (2617).
        String price = input(root, "siv_stock_price");
        tap(root, byText(byName(root, "psv"), "1/4"));
        assertEquals("100", input(root, "siv_quantity"));
        tap(root, byText(byName(root, "psv"), "全部"));
        assertEquals("600", input(root, "siv_quantity"));
        assertEquals(price, input(root, "siv_stock_price"));
        tap(root, byName(root, "btn_transaction"));
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> dialogWith("是否确认以上委托？") != null));
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2682-1804 ") && r.contains("reqctrl=4507")
                && r.contains("ctrlvalue_1=" + price + ",") && r.contains("ctrlvalue_2=600}")));
        View confirm = byText(dialogWith("是否确认以上委托？"), "确认买入");
        while (!confirm.hasOnClickListeners()) {
            confirm = (View) confirm.getParent();
        }
        confirm.performClick();
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> dialogWith("合同号：A0000601") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().dismiss();

        // The host's buy with a chosen stock (page 100001) opens the page on that stock: it asks the stock's trade
        // info (2682/1804) and shows the data's 可买, 涨停 and 跌停.
        Bundle stock = new Bundle();
        stock.putInt("pageId", 100001);
        stock.putString("stockCode", "600036");
        stock.putString("stockName", "招商银行");
        stock.putString("stockMarket", "17");
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2682, 2, stock);
        View page = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> shown(page, "kvv_stock_price_max").contains("35.31")));
        assertTrue(shown(page, "kvv_stock_price_min").contains("28.89"));
        // With a price typed in, 可买 is the data's amount.
        find(byName(page, "siv_stock_price"), android.widget.EditText.class).setText("32.45");
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> shown(page, "kvv_limit_quantity").contains("600")));
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2682-1804 ") && r.contains("600036")));
        formShown(page);
        // The price-protection field (shown for market orders) asks for 保护限价.
        assertEquals("保护限价", ((TextView) byName(byName(page, "siv_stock_price_protect"), "et_input")).getHint().toString());

        // The host's sell with a chosen stock (page 100002) opens 卖出 (2604) on it: its trade info (2604/1805) and
        // the quote fill the price, and the form shows it with the five-level book.
        stock.putInt("pageId", 100002);
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2604, 2, stock);
        View sale = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> "32.45".equals(find(byName(sale, "siv_stock_price"), android.widget.EditText.class).getText().toString())));
        assertEquals(2604, MiddlewareProxy.getUiManager().getCurrentController().getId());
        find(byName(sale, "siv_quantity"), android.widget.EditText.class).setText("300");
        formShown(sale);
    }

    /** The order form's price and quantity fields (the step input's middle) and its five-level book are laid out to be read. */
    private static void formShown(View root) {
        holding(root);
        for (String id : new String[]{"siv_stock_price", "siv_quantity"}) {
            View input = byName(byName(root, id), "et_input");
            assertTrue(id + ": " + input.getWidth() + "x" + input.getHeight(), input.isShown() && input.getWidth() >= 540 && input.getHeight() > 0
                    && ((TextView) input).getTextSize() > 0);
        }
        // 可买, 涨停 and 跌停 span the row and read at the price field's text size, as does the code field.
        float size = ((TextView) byName(byName(root, "siv_stock_price"), "et_input")).getTextSize();
        for (String id : new String[]{"kvv_limit_quantity", "kvv_stock_price_max", "kvv_stock_price_min", "component_stock_code"}) {
            View row = byName(root, id);
            TextView text = (TextView) byName(row, id.startsWith("kvv") ? "tv_internal_key" : "hxui_stock_name_view_stock_name");
            assertTrue(id + ": " + row.getWidth() + " px wide, text " + text.getTextSize() + " px", row.isShown()
                    && (row.getWidth() == 1080 || !id.startsWith("kvv")) && text.getTextSize() == size);
        }
        View book = byName(root, "wd");
        assertTrue("wd: " + book.getWidth() + "x" + book.getHeight(), book.isShown() && book.getWidth() >= 540 && book.getHeight() >= 300 && book.getHeight() < 1920);
    }

    /** A finger on the window laid out at 1080x1920: down at x and the first y, moving through the other ys, up (one y: a tap). */
    private static void swipe(View root, int x, int... ys) {
        holding(root);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 400L * i, action, x, ys[Math.min(i, ys.length - 1)], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle(2);
    }

    /** A tap on the target's middle, the window laid out at 1080x1920. */
    private static void tap(View root, View target) {
        holding(root);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        swipe(root, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    /** The text of the step input {@code id}. */
    private static String input(View root, String id) {
        return find(byName(root, id), android.widget.EditText.class).getText().toString();
    }

    /** The decor of a shown dialog that shows a text holding {@code text}, or null. */
    private static View dialogWith(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), texts);
            if (dialog.isShowing() && texts.stream().anyMatch(t -> t.contains(text))) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The shown texts of the view {@code id}. */
    private static List<String> shown(View root, String id) {
        List<String> texts = new ArrayList<>();
        texts(byName(root, id), texts);
        return texts;
    }

    /** Whether the page is the trading login showing its branch (from the 2616 reply), which the login needs. */
    private static boolean branchShown(HXUIController page) {
        return page != null && page.getId() == 4037 && page.getView() != null
                && ((TextView) byName(page.getView(), "tv_yyb_view")).length() > 0;
    }

    /** The texts of the holdings table's first row, the window laid out at 1080x1920. */
    private static List<String> holding(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ListView rows = find(byName(root, "query_view"), ListView.class);
        List<String> row = new ArrayList<>();
        if (rows != null && rows.getChildCount() > 0) {
            texts(rows.getChildAt(0), row);
        }
        return row;
    }

    private static View byName(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Idles until the condition holds, at most 150 times (15 s); whether it holds. */
    private static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
        return condition.getAsBoolean();
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
