/*
 * Robolectric tests that open MainFragmentActivity on the credit 下单 screen and the 担保品买卖 screen,
 * feed them canned server replies and check what the laid-out window shows. serverReplies builds a
 * Volley RequestQueue whose network answers each request by matching keys in its address and body,
 * and setQueue puts that queue into NetUtils' static sQueue field by reflection; restoreNetwork
 * clears the field after every test. A test must set the replies before it opens a screen, because
 * the screen asks the server while it starts. openScreen then calls settle, which idles the main
 * looper and lays the window out so replies from Volley's thread reach the views. Assertions
 * compare window coordinates from at and bottom, and visible and collect pick the shown copy of an
 * id that several tabs share.
 */
package com.obdatro.imaster.ctrade.fragment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.flyco.tablayout.CommonTabLayout;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * E5: the credit 下单 screen as MainTabActivity opens it (SDK action 38): the 融资买入 form lists the 标的 rows under it
 * and one back closes the screen; the 融券卖出 and 撤单 tabs show their rows, or their empty prompts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MarginTradeScreenTest {
    /**
     * Reply to the rzrqlist request: "code" 0 with the rows in a nested data.data array;
     * tappedStockRowFillsTheFormWithItsOwnStock adds a second row by replacing its closing "}]}}".
     */
    private static final String UNDERLY = "{\"code\":0,\"data\":{\"page\":1,\"pagesize\":1,\"data\":["
            + "{\"stock_code\":\"600030\",\"stock_name\":\"中信证券\",\"stock_number\":\"100\"}]}}";
    /**
     * Served to funcNo=303006; sellAndCancelTabsShowTheirRows reads its one row's name from the
     * sell tab's list.
     */
    private static final String MARGIN = "{\"error_no\":0,\"results\":[{\"stock_code\":\"600036\",\"stock_name\":\"招商银行\","
            + "\"exchange_type\":\"1\",\"exchange_type_name\":\"上海\",\"cashgroup_prop\":\"1\"}]}";
    /**
     * Served to funcNo=303017; its one entry is read from the cancel tab's RecyclerView.
     */
    private static final String CANCEL = "{\"error_no\":0,\"results\":[{\"stock_code\":\"600030\",\"stock_name\":\"中信证券\","
            + "\"entrust_type_name\":\"融资买入\",\"entrust_bs\":\"1\",\"entrust_price\":\"14.3\",\"entrust_amount\":\"200\"}]}";
    /**
     * Carries both "code" and "error_no" as 0 with an empty results list, so it fits either reply
     * shape; it is also the default reply for any unmatched request.
     */
    private static final String EMPTY = "{\"code\":0,\"error_no\":0,\"results\":[]}";
    /**
     * Served to funcNo=303003 whatever the other arguments are; the collateral test reads its name
     * and seven figures from the holding row.
     */
    private static final String HOLDINGS = "{\"error_no\":0,\"results\":[{\"stock_name\":\"示例韶山电机\",\"stock_code\":\"002446\","
            + "\"cost_amount\":\"2300\",\"cost_price\":\"10.25\",\"enable_amount\":\"2300\",\"float_yk\":\"2046.46\","
            + "\"float_yk_per\":\"0.0868\",\"last_price\":\"11.14\",\"market_value\":\"25622\"}]}";

    /** Server replies by request: credit/rzrqlist, 303006 and 303017 (303003: HOLDINGS); any other request gets an empty reply. */
    private static void serverReplies(String underly, String margin, String cancel) throws Exception {
        // NoCache sends every request to the lambda network, and the final 1 gives the queue a
        // single network thread.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            // Address and body are joined so that a key matches whether the screen sends it in the
            // query string or in the POST body.
            String body = request.getUrl() + new String(request.getBody(), UTF_8);
            // The first key found wins, in this order: a body holding both rzrqlist and
            // funcNo=303006 gets the underly reply.
            String reply = body.contains("rzrqlist") ? underly : body.contains("funcNo=303006") ? margin
                    : body.contains("funcNo=303017") ? cancel : body.contains("funcNo=303003") ? HOLDINGS : EMPTY;
            // Volley's byte-array constructor reports status 200 with no headers, so every reply
            // counts as a success.
            return new NetworkResponse(reply.getBytes(UTF_8));
        }, 1);
        // Started before it is installed, so a request the screen adds at once is dispatched
        // without waiting.
        queue.start();
        setQueue(queue);
    }

    /**
     * Swaps NetUtils' private static queue, stopping the one it replaces so that queue's threads
     * stop taking requests.
     */
    private static void setQueue(RequestQueue queue) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails the
        // test instead of silently using the real network.
        Field field = NetUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        // Under NetUtils' own lock, so that a timer of an earlier test's page making its queue cannot put it over ours.
        synchronized (NetUtils.class) {
            RequestQueue old = (RequestQueue) field.get(null);
            // old is null on the first test and after restoreNetwork has run.
            if (old != null) old.stop();
            field.set(null, queue);
        }
    }

    /**
     * Stops this test's queue and leaves sQueue null, so no reply of this test can reach the next
     * one.
     */
    @After
    public void restoreNetwork() throws Exception {
        setQueue(null);
    }

    /**
     * Each test opens a new activity; nothing is reused between tests except the static queue
     * field.
     */
    private static MainFragmentActivity openOrderScreen() throws Exception {
        return openScreen("MarginTradeFragment");
    }

    /** 下单 ("MarginTradeFragment") or 担保品买卖 ("collateralTradeFragment"), as MainFragmentActivity opens them. */
    private static MainFragmentActivity openScreen(String target) throws Exception {
        // The intent carries the fragment name in targetFragment and key_index 0, the extras this
        // test passes to pick the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", target);
        intent.putExtra("key_index", 0);
        // setup() drives the activity through create, start, resume and visible before settle
        // waits for replies.
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        settle(screen);
        return screen;
    }

    /** Lets the replies arrive, laying the window out at 1080x1920 as the screen shows it. */
    private static void settle(MainFragmentActivity screen) throws Exception {
        // Forty rounds of a 25 ms sleep, a looper idle and a layout give about one second for
        // Volley's thread to answer. The sleep lets the background thread run, idle runs its
        // delivered callbacks, and each layout makes new rows get real positions. 1080x1920 is the
        // 360dp by 640dp of the qualifiers at xxhdpi's factor of 3.
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * Only the 标的 list gets a row; the sell and cancel lists answer empty, so the last child of
     * the common list is the 标的 row.
     */
    @Test
    public void buyFormListsItsStocksAndOneBackCloses() throws Exception {
        serverReplies(UNDERLY, EMPTY, EMPTY);
        MainFragmentActivity screen = openOrderScreen();
        // The buy form, whose bottom edge the row must stand below.
        View form = screen.findViewById(R.id.stock_buy_layout);
        // getRefreshableView gives the plain ListView inside the pull-to-refresh wrapper, whose
        // children are the laid-out rows.
        ListView list = ((com.handmark.pulltorefreshmain.library.PullToRefreshListView)
                screen.findViewById(R.id.fragment_trade_common_lv)).getRefreshableView();
        // The 标的 row stands under the form, in the screen, with a height of its own.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("中信证券", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // at[1] is the row's top in window coordinates, the same frame bottom(form) uses.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue("row under the form", at[1] >= bottom(form));
        // Both a nonzero height and a bottom edge at most 1920 are needed: a row collapsed to zero
        // or pushed off the screen fails.
        assertTrue("row on screen", row.getHeight() > 0 && at[1] + row.getHeight() <= 1920);

        // A single back press must finish the activity, not only pop a fragment inside it.
        screen.findViewById(R.id.title_back).performClick();
        assertTrue("one back closes 下单", screen.isFinishing());
    }

    @Test
    public void tappedStockRowFillsTheFormWithItsOwnStock() throws Exception {
        // The replace adds a second 标的 row after the first, so the list holds two rows with
        // different codes.
        serverReplies(UNDERLY.replace("}]}}", "},{\"stock_code\":\"600036\",\"stock_name\":\"招商银行\"}]}}"), EMPTY, EMPTY);
        MainFragmentActivity screen = openOrderScreen();
        ListView list = ((com.handmark.pulltorefreshmain.library.PullToRefreshListView)
                screen.findViewById(R.id.fragment_trade_common_lv)).getRefreshableView();
        // Tapping both rows checks that each tap fills the form with that row's own code, not
        // always the first row's.
        for (String code : new String[] {"600030", "600036"}) {
            // Taps the row showing this code, with the position a tap on it gives.
            java.util.ArrayList<View> shown = new java.util.ArrayList<>();
            // findViewsWithText matches text containing the code; shown.get(0) throws if no row
            // shows it.
            list.findViewsWithText(shown, code, View.FIND_VIEWS_WITH_TEXT);
            // getPositionForView gives the adapter position, counting header views, which
            // performItemClick expects.
            int position = list.getPositionForView(shown.get(0));
            // Subtracting the first visible position turns that adapter position into the child
            // index of the laid-out rows.
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            // contains is used because the input may show more than the bare code.
            assertTrue(code, ((TextView) screen.findViewById(R.id.et_stock_input)).getText().toString().contains(code));
        }
    }

    @Test
    public void sellAndCancelTabsShowTheirRows() throws Exception {
        // Only 303006 and 303017 get rows; the 标的 list stays empty.
        serverReplies(EMPTY, MARGIN, CANCEL);
        MainFragmentActivity screen = openOrderScreen();
        // Tab 1 is 融券卖出 and tab 2 is 撤单; each switch is followed by settle so its request can be
        // answered.
        CommonTabLayout tabs = screen.findViewById(R.id.tab_layout);
        tab(tabs, 1);
        settle(screen);
        // The sell tab's list of stocks to borrow.
        ListView margin = visible(screen, R.id.fragment_trade_common_lv, ListView.class);
        // getChildAt(0) is the first laid-out row, the only one MARGIN supplies.
        assertEquals("招商银行", ((TextView) margin.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tab(tabs, 2);
        settle(screen);
        // The cancel tab lists its entries in a RecyclerView rather than a ListView.
        RecyclerView cancel = visible(screen, R.id.recyclerview, RecyclerView.class);
        assertEquals("中信证券", ((TextView) cancel.getChildAt(0).findViewById(R.id.tv_stock_name)).getText().toString());
    }

    @Test
    public void sellAndCancelTabsShowTheirEmptyPrompts() throws Exception {
        // Every request gets EMPTY, so both tabs must fall back to their prompt views.
        serverReplies(EMPTY, EMPTY, EMPTY);
        MainFragmentActivity screen = openOrderScreen();
        CommonTabLayout tabs = screen.findViewById(R.id.tab_layout);
        tab(tabs, 1);
        settle(screen);
        assertEquals("暂无记录", visible(screen, R.id.no_record_lay_desc, TextView.class).getText().toString());
        tab(tabs, 2);
        settle(screen);
        assertEquals("暂无可撤销的委托", visible(screen, R.id.tv_no_data_prompt, TextView.class).getText().toString());
    }

    /** Taps the tab as the user does. */
    private static void tab(CommonTabLayout tabs, int index) {
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    /**
     * Window y of the view's bottom edge: top plus height.
     */
    private static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }

    /** The view of that id the user sees (several tabs hold one, the hidden ones are not shown). */
    private static <T extends View> T visible(MainFragmentActivity screen, int id, Class<T> cls) {
        // Takes the first match in depth-first order that has the class, is shown and has a
        // laid-out height; a hidden tab's copy fails isShown.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (cls.isInstance(v) && v.isShown() && v.getHeight() > 0) return cls.cast(v);
        }
        // The message names the id and how many views with it were found, to tell a missing view
        // from a hidden one.
        throw new AssertionError("no shown view " + screen.getResources().getResourceEntryName(id) + " of " + found.size());
    }

    /**
     * Preorder walk that adds v itself before its children, so the decor view's whole tree is
     * searched.
     */
    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Tab 1 of 担保品买卖 is its sell side, where the holdings list answers with HOLDINGS.
     */
    @Test
    public void collateralSellShowsEachHoldingNamedFirstWithinTheRoomAndNoPositionType() throws Exception {
        serverReplies(EMPTY, EMPTY, EMPTY);
        MainFragmentActivity screen = openScreen("collateralTradeFragment");
        tab(screen.findViewById(R.id.tab_layout), 1);
        settle(screen);
        // tv_security_name is the holding's name cell, found among the shown views.
        TextView name = visible(screen, R.id.tv_security_name, TextView.class);
        assertEquals("示例韶山电机", name.getText().toString());
        // Walks up from the name to the RecyclerView's direct child, which is the whole holding
        // row.
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The holding reads name first, then its figures, each after its name, within the room under the form.
        int[] figures = {R.id.tv_market_value, R.id.tv_cost_amount, R.id.tv_enable_amount, R.id.tv_last_price,
                R.id.tv_cost_price, R.id.tv_float_yk, R.id.tv_float_yk_per};
        // Each figure's top must be at or below the name's top and its left strictly right of the
        // name's left: the name reads first.
        for (int id : figures) {
            View figure = row.findViewById(id);
            assertTrue("figure after the name", at(figure)[1] >= at(name)[1] && at(figure)[0] > at(name)[0]);
            // A figure's right edge must end by x 1080, the window width.
            assertTrue("figure on screen", at(figure)[0] + figure.getWidth() <= 1080);
        }
        // The row may be no taller than stock_hold_container, the room under the form.
        assertTrue("row fits its room", row.getHeight() <= visible(screen, R.id.stock_hold_container, View.class).getHeight());
        // 头寸性质 belongs to 融券卖出 only.
        java.util.ArrayList<View> position = new java.util.ArrayList<>();
        // Every view with that id must be hidden; the loop passes when none exists at all.
        collect(screen.getWindow().getDecorView(), R.id.margin_toucun_select, position);
        for (View v : position) assertTrue("no 头寸性质", !v.isShown());
    }

    @Test
    public void underlyListNamesItsColumnsAboveTheirFigures() throws Exception {
        // One row whose guarantee_rz "0.8" is expected to read "80.00%": 0.8 times 100 with two
        // decimals.
        serverReplies("{\"code\":0,\"data\":{\"page\":1,\"pagesize\":1,\"data\":[{\"stock_code\":\"600809\","
                + "\"stock_name\":\"示例橘洲酒业股份有限公司\",\"stock_value\":\"4460000000\",\"financing_balances\":446000000,"
                + "\"guarantee_rz\":\"0.8\"}]}}", EMPTY, EMPTY);
        MainFragmentActivity screen = openOrderScreen();
        // tv_ratio is found first, then its ancestors are walked up to the ListView's direct
        // child, the row.
        View row = visible(screen, R.id.tv_ratio, TextView.class);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        // names and cells line up by index: each header is matched with the cell under it.
        String[] names = {"证券", "流通市值", "融资余额", "保证金比例"};
        int[] cells = {R.id.tv_name, R.id.tv_num, R.id.tv_amt, R.id.tv_ratio};
        for (int i = 0; i < 4; i++) {
            // Headers are searched over the whole window, since they stand above the list, not in
            // the row.
            TextView name = shown(screen.getWindow().getDecorView(), names[i]);
            View cell = row.findViewById(cells[i]);
            // The header's bottom must be at or above the row's top.
            assertTrue(names[i], name != null && bottom(name) <= at(row)[1]);
            // Same left edge and same width keep each column's header exactly over its figure.
            assertEquals(names[i], at(name)[0], at(cell)[0]);
            assertEquals(names[i], name.getWidth(), cell.getWidth());
        }
        assertEquals("80.00%", ((TextView) row.findViewById(R.id.tv_ratio)).getText().toString());
    }

    /**
     * Window coordinates of the view's top-left corner: x at index 0, y at index 1.
     */
    private static int[] at(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    /** The shown TextView reading that text, or null. */
    private static TextView shown(View v, String text) {
        // Matches the whole text, not a part of it, and only on a shown view.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        // Depth-first, returning the first match found; null only after every child has been
        // searched.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView found = shown(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
