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
    private static final String UNDERLY = "{\"code\":0,\"data\":{\"page\":1,\"pagesize\":1,\"data\":["
            + "{\"stock_code\":\"600030\",\"stock_name\":\"中信证券\",\"stock_number\":\"100\"}]}}";
    private static final String MARGIN = "{\"error_no\":0,\"results\":[{\"stock_code\":\"600036\",\"stock_name\":\"招商银行\","
            + "\"exchange_type\":\"1\",\"exchange_type_name\":\"上海\",\"cashgroup_prop\":\"1\"}]}";
    private static final String CANCEL = "{\"error_no\":0,\"results\":[{\"stock_code\":\"600030\",\"stock_name\":\"中信证券\","
            + "\"entrust_type_name\":\"融资买入\",\"entrust_bs\":\"1\",\"entrust_price\":\"14.3\",\"entrust_amount\":\"200\"}]}";
    private static final String EMPTY = "{\"code\":0,\"error_no\":0,\"results\":[]}";

    /** Server replies by request: credit/rzrqlist, 303006 and 303017; any other request gets an empty reply. */
    private static void serverReplies(String underly, String margin, String cancel) throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            String body = request.getUrl() + new String(request.getBody(), UTF_8);
            String reply = body.contains("rzrqlist") ? underly : body.contains("funcNo=303006") ? margin
                    : body.contains("funcNo=303017") ? cancel : EMPTY;
            return new NetworkResponse(reply.getBytes(UTF_8));
        }, 1);
        queue.start();
        setQueue(queue);
    }

    private static void setQueue(RequestQueue queue) throws Exception {
        Field field = NetUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        RequestQueue old = (RequestQueue) field.get(null);
        if (old != null) old.stop();
        field.set(null, queue);
    }

    @After
    public void restoreNetwork() throws Exception {
        setQueue(null);
    }

    private static MainFragmentActivity openOrderScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "MarginTradeFragment");
        intent.putExtra("key_index", 0);
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        settle(screen);
        return screen;
    }

    /** Lets the replies arrive, laying the window out at 1080x1920 as the screen shows it. */
    private static void settle(MainFragmentActivity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    @Test
    public void buyFormListsItsStocksAndOneBackCloses() throws Exception {
        serverReplies(UNDERLY, EMPTY, EMPTY);
        MainFragmentActivity screen = openOrderScreen();
        View form = screen.findViewById(R.id.stock_buy_layout);
        ListView list = ((com.handmark.pulltorefreshmain.library.PullToRefreshListView)
                screen.findViewById(R.id.fragment_trade_common_lv)).getRefreshableView();
        // The 标的 row stands under the form, in the screen, with a height of its own.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("中信证券", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue("row under the form", at[1] >= bottom(form));
        assertTrue("row on screen", row.getHeight() > 0 && at[1] + row.getHeight() <= 1920);

        screen.findViewById(R.id.title_back).performClick();
        assertTrue("one back closes 下单", screen.isFinishing());
    }

    @Test
    public void tappedStockRowFillsTheFormWithItsOwnStock() throws Exception {
        serverReplies(UNDERLY.replace("}]}}", "},{\"stock_code\":\"600036\",\"stock_name\":\"招商银行\"}]}}"), EMPTY, EMPTY);
        MainFragmentActivity screen = openOrderScreen();
        ListView list = ((com.handmark.pulltorefreshmain.library.PullToRefreshListView)
                screen.findViewById(R.id.fragment_trade_common_lv)).getRefreshableView();
        for (String code : new String[] {"600030", "600036"}) {
            // Taps the row showing this code, with the position a tap on it gives.
            java.util.ArrayList<View> shown = new java.util.ArrayList<>();
            list.findViewsWithText(shown, code, View.FIND_VIEWS_WITH_TEXT);
            int position = list.getPositionForView(shown.get(0));
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            assertTrue(code, ((TextView) screen.findViewById(R.id.et_stock_input)).getText().toString().contains(code));
        }
    }

    @Test
    public void sellAndCancelTabsShowTheirRows() throws Exception {
        serverReplies(EMPTY, MARGIN, CANCEL);
        MainFragmentActivity screen = openOrderScreen();
        CommonTabLayout tabs = screen.findViewById(R.id.tab_layout);
        tab(tabs, 1);
        settle(screen);
        // The sell tab's list of stocks to borrow.
        ListView margin = visible(screen, R.id.fragment_trade_common_lv, ListView.class);
        assertEquals("招商银行", ((TextView) margin.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tab(tabs, 2);
        settle(screen);
        RecyclerView cancel = visible(screen, R.id.recyclerview, RecyclerView.class);
        assertEquals("中信证券", ((TextView) cancel.getChildAt(0).findViewById(R.id.tv_stock_name)).getText().toString());
    }

    @Test
    public void sellAndCancelTabsShowTheirEmptyPrompts() throws Exception {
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

    private static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }

    /** The view of that id the user sees (several tabs hold one, the hidden ones are not shown). */
    private static <T extends View> T visible(MainFragmentActivity screen, int id, Class<T> cls) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (cls.isInstance(v) && v.isShown() && v.getHeight() > 0) return cls.cast(v);
        }
        throw new AssertionError("no shown view " + screen.getResources().getResourceEntryName(id) + " of " + found.size());
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
