/*
 * Robolectric tests of TradeActivity opened as the main tabs open it. open(data) loads a data
 * directory into StandIns, builds a plain host Activity, calls TradeActivity.open on it and builds
 * the screen from the intent the host recorded. Tests then click tabs, list rows and dialog
 * buttons, use waitFor to idle the main looper until a condition holds, and check what was sent by
 * substring search in HttpStandIn.requests(). shows searches a view tree including adapter rows
 * that are not laid out, button finds a visible dialog button by its exact text, and
 * entrustMessage reads the shown result dialog.
 */
package com.obdatro.imaster.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvirex.adf.core.CoreApplication;
import com.obdatro.imaster.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.http.HttpStandIn;

/**
 * E2: the A-share trade screen, opened as the main tabs open it, shows its title and tabs and the holdings of the trade
 * server's reply; the buy tab shows the buy form, and a buy sends its order (funcNo 301501) and shows the entrust number
 * of the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    @Test
    public void opensOnHoldingsAndTheBuyTabShowsTheBuyForm() throws Exception {
        TradeActivity trade = open();
        // The holding arrives only with a reply, so the test waits until its name shows anywhere,
        // rows not yet laid out included.
        waitFor(() -> shows(trade.getWindow().getDecorView(), "测试持仓股"));
        assertTrue("the holding of the reply is listed", shows(trade.getWindow().getDecorView(), "测试持仓股"));

        // The engine's module table (res/xml/engine_module_define) makes the screen the "trade" module.
        assertSame(trade, ((CoreApplication) RuntimeEnvironment.getApplication()).getModuleInstanceMap().get("trade"));
        assertEquals("股票交易", ((TextView) trade.findViewById(R.id.title_name)).getText().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trade.findViewById(R.id.tab_layout)).getChildAt(0);
        // Five tab views; the TradeFragment index constants are positions in this group, which is
        // how the clicks below pick a tab.
        assertEquals(5, tabs.getChildCount());

        tabs.getChildAt(TradeFragment.INDEX_TRADE_BUY).performClick();
        // idleFor advances the looper clock by 500 ms, so delayed posts from the tab switch run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView commit = trade.findViewById(R.id.btn_commit);
        assertTrue(commit.isShown());
        assertEquals("买入", commit.getText().toString());
        // With no stock chosen, the buyable amount shows as "--".
        assertEquals("可买:--", ((TextView) trade.findViewById(R.id.tv_max_num)).getText().toString());
    }

    @Test
    public void aBuySendsItsOrderAndShowsTheEntrustNumber() throws Exception {
        TradeActivity trade = open();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trade.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(TradeFragment.INDEX_TRADE_BUY).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The code typed finds the stock (funcno 26100), whose buy price fills the price; the amount is typed.
        ((TextView) trade.findViewById(R.id.et_stock_input)).setText("600999");
        // The price box is looked up inside the stock_price view, scoping the search to that
        // widget.
        TextView price = trade.findViewById(R.id.stock_price).findViewById(R.id.et_price);
        // Both must hold: the price filled in and a request to 400000.json recorded, so the order
        // step starts only after that request has gone out.
        waitFor(() -> price.getText().length() > 0
                && HttpStandIn.requests().stream().anyMatch(line -> line.contains("servlet/json/400000.json")));
        assertEquals("10.50", price.getText().toString());
        ((com.obdatro.imaster.trade.stockbuy.views.StockNumInputView) trade.findViewById(R.id.stock_num)).setText("100");

        trade.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The commit opens a confirm dialog; its left button is the one that goes on to send the
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        waitFor(() -> entrustMessage() != null);
        assertEquals("委托已提交，委托编号：E2000777", entrustMessage());
        // The order line must carry the function number, the typed code and the typed amount
        // together.
        assertTrue(HttpStandIn.requests().stream().anyMatch(line -> line.contains("funcNo=301501")
                && line.contains("stock_code=600999") && line.contains("entrust_amount=100")));
    }

    /**
     * E2: a row's 撤单 on the cancel tab opens 撤单确认; 取消 sends nothing, 确定 sends the cancel (funcNo 301502) of the
     * row's entrust number.
     */
    @Test
    public void theCancelConfirmSendsTheCancelOnlyOnItsConfirmButton() throws Exception {
        TradeActivity trade = open();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trade.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(TradeFragment.INDEX_TRADE_CANCEL).performClick();
        // The cancel list may be inflated only after the tab switch, so it is checked for null
        // before its rows are counted.
        waitFor(() -> trade.findViewById(R.id.fragment_order_cancellation_lv) != null
                && ((ViewGroup) trade.findViewById(R.id.fragment_order_cancellation_lv)).getChildCount() > 0);
        ViewGroup list = trade.findViewById(R.id.fragment_order_cancellation_lv);

        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("撤单确认", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.trade_title)).getText().toString());
        button(ShadowDialog.getLatestDialog(), "取消").performClick();
        // Real sleep plus idling gives a request, if the 取消 click sent one, time to be recorded
        // before checking that none was.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(HttpStandIn.requests().stream().noneMatch(line -> line.contains("funcNo=301502")));

        // The same row's 撤单 again, this time confirmed.
        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        waitFor(() -> HttpStandIn.requests().stream().anyMatch(line -> line.contains("funcNo=301502")));
        // E2000888 is the entrust number the data gives the first row of the cancel list.
        assertTrue(HttpStandIn.requests().stream().anyMatch(line -> line.contains("funcNo=301502")
                && line.contains("entrust_no=E2000888")));
    }

    /** The button of the dialog that reads the text, as the user finds it. */
    private static android.view.View button(android.app.Dialog dialog, String text) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the
        // string, ignoring case.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            // Keeps only a shown Button whose whole text equals the string, so a longer label
            // containing it is skipped.
            if (view instanceof android.widget.Button && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        // Throwing AssertionError fails the calling test with the missing label.
        throw new AssertionError("no button " + text);
    }

    /**
     * E6: a 港股通 holding's 买入 opens the HK Stock Connect buy page, which shows the sell-one and buy-one prices of the
     * stock's quote (20003, data e6-hktrade: 388.600 and 388.400).
     */
    @Test
    public void hkHoldingBuyShowsSellOneAndBuyOne() throws Exception {
        TradeActivity trade = open("e6-hktrade");
        androidx.recyclerview.widget.RecyclerView list = trade.findViewById(R.id.fragment_trade_common_lv);
        // Waits until the adapter has a row; row 0 is used below.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The row's container is clicked first, and 500 ms of idling lets that click take effect
        // before btn_buy of the same row is clicked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_container_cl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> shows(trade.getWindow().getDecorView(), "388.600"));
        assertEquals("388.600", ((TextView) trade.findViewById(R.id.tv_sell_price_1)).getText().toString());
        assertEquals("388.400", ((TextView) trade.findViewById(R.id.tv_buy_price_1)).getText().toString());
    }

    /** The screen, open on 买入, opened again on 持仓 (index 0) selects the 持仓 tab. */
    @Test
    public void openingTheOpenScreenOnHoldingsSelectsTheHoldingsTab() throws Exception {
        // Builds the screen here instead of through open(), because the ActivityController is
        // needed to deliver a second intent.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e2-trade"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TradeActivity.open(host, TradeFragment.INDEX_TRADE_BUY);
        org.robolectric.android.controller.ActivityController<TradeActivity> screen =
                Robolectric.buildActivity(TradeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        com.flyco.tablayout.CommonTabLayout tabs = screen.get().findViewById(R.id.tab_layout);
        assertEquals(TradeFragment.INDEX_TRADE_BUY, tabs.getCurrentTab());

        TradeActivity.open(host, TradeFragment.INDEX_TRADE_HOLDING);
        // newIntent hands the second intent to the same running activity, and tabs is still the
        // view found before, so the tab change must come from that activity handling the new
        // intent.
        screen.newIntent(shadowOf(host).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(TradeFragment.INDEX_TRADE_HOLDING, tabs.getCurrentTab());
    }

    private static TradeActivity open() throws Exception {
        return open("e2-trade");
    }

    private static TradeActivity open(String data) throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/" + data));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 is the holdings tab.
        TradeActivity.open(host, 0);
        // The host only records the intent; building TradeActivity from it gives the screen the
        // extras TradeActivity.open put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TradeActivity.class, started).setup().get();
    }

    /** The text of the result dialog that shows an entrust number, or null. */
    private static String entrustMessage() {
        // getShownDialogs can list dialogs no longer showing, hence the isShowing check; dialogs
        // without dialog_msg give null and are skipped.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.dialog_msg);
            if (dialog.isShowing() && message != null && message.getText().toString().contains("委托编号")) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** Idles the main looper in short steps (some trade widgets re-post themselves every frame) until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // A first 500 ms idle, then up to 20 rounds of 250 ms sleep plus 250 ms idle, about 5.5 s
        // in all; on timeout it simply returns and the caller's assertion reports the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int wait = 0; wait < 20 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * Depth-first search that stops at the first TextView whose whole text equals the string.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // A list's rows as its adapter makes them, laid out or not.
        if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
            android.widget.Adapter rows = ((android.widget.AdapterView<?>) view).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // A null convertView makes the adapter build a fresh row for each position.
                if (shows(rows.getView(i, null, (ViewGroup) view), text)) {
                    return true;
                }
            }
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            androidx.recyclerview.widget.RecyclerView.Adapter rows = ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
            for (int i = 0; i < rows.getItemCount(); i++) {
                // Each position gets a new holder of its view type, bound but never attached, so
                // off-screen rows are searched as well.
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.onCreateViewHolder((ViewGroup) view, rows.getItemViewType(i));
                rows.onBindViewHolder(row, i);
                if (shows(row.itemView, text)) {
                    return true;
                }
            }
        }
        // An AdapterView is also a ViewGroup, so its laid-out children are searched again here
        // after its adapter rows.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
