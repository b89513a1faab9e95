/*
 * Opens the credit entrust-records screen through MainFragmentActivity with targetFragment
 * "SearchEntrustRecordsFragment". It checks the list, the layout and the request bodies against
 * one fixed reply. Requests go through a Volley RequestQueue set into NetUtils' private static
 * sQueue field by reflection. That queue answers every request with the same body and records each
 * request body in sent, which the tests search for funcNo values. The page loads asynchronously,
 * so the tests poll: each round sleeps, drains the main looper and lays the window out at
 * 1080×1920 px. The @After method clears the field again.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.widget.WheelView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** E4: the credit account's entrust-records screen, opened from the query menu, lists today's orders the server returns, each row under the tabs and the tabs under the 48dp title bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchEntrustRecordsScreenTest {
    /**
     * Request bodies as UTF-8 text, in the order sent; a CopyOnWriteArrayList because the queue's
     * dispatcher thread adds to it while the test thread reads and clears it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * One record with error_no 0; its row is expected to show stock_name and stock_code joined by
     * a space (中信证券 600030) and entrust_state_name 已成.
     */
    private static final String TODAY = "{\"error_no\":0,\"results\":[{\"stock_name\":\"中信证券\",\"stock_code\":\"600030\","
            + "\"entrust_type_name\":\"融资买入\",\"entrust_bs\":\"1\",\"entrust_date\":\"20150107\","
            + "\"entrust_time\":\"135007\",\"entrust_price\":\"14.3\",\"business_price\":\"14.3\","
            + "\"entrust_amount\":\"200\",\"business_amount\":\"200\",\"entrust_state_name\":\"已成\","
            + "\"business_balance\":\"2860\"}]}";

    /** The server's reply, given to the app's own HTTP layer in place of the network. */
    private void serverReplies(String body) throws Exception {
        // The lambda is the queue's Network: whatever the URL, it records the body and returns the
        // same reply; NoCache keeps earlier replies from being served, and a pool size of 1 gives
        // a single dispatcher.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            sent.add(new String(request.getBody(), StandardCharsets.UTF_8));
            return new NetworkResponse(body.getBytes(StandardCharsets.UTF_8));
        }, 1);
        // The queue is started before it is installed, so requests from the page are dispatched as
        // soon as they are added.
        queue.start();
        setQueue(queue);
    }

    private static void setQueue(RequestQueue queue) throws Exception {
        // sQueue is private to NetUtils, so it is reached by reflection; get and set take null
        // because the field is static.
        Field field = NetUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        // Under NetUtils' own lock, so that a timer of an earlier test's page making its queue cannot put it over ours.
        synchronized (NetUtils.class) {
            RequestQueue old = (RequestQueue) field.get(null);
            // The replaced queue is stopped so its dispatcher no longer delivers replies into the
            // next test.
            if (old != null) old.stop();
            field.set(null, queue);
        }
    }

    @After
    public void restoreNetwork() throws Exception {
        // Stops this test's queue and clears the field, so the next test starts without it.
        setQueue(null);
    }

    @Test
    public void todaysEntrustIsListed() throws Exception {
        serverReplies(TODAY);
        // As SearchMainFragment opens it ("查询委托记录").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        // The fragment to show is chosen by its simple class name in the targetFragment extra.
        intent.putExtra("targetFragment", "SearchEntrustRecordsFragment");
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        RecyclerView list = null;
        // Up to 200 rounds of 25 ms, about 5 s; the list is looked up again each round because the
        // fragment's view may not exist yet.
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            list = screen.findViewById(R.id.recyclerview);
            if (list != null) {
                // Measured by hand, exactly 1080 px wide and at most 1920 px high, then laid out
                // at its measured height, so that RecyclerView creates its rows.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
            }
        }
        // The assertion message lists every body sent, so a failure shows which funcNo values went
        // out.
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=303016")));
        // The one record in TODAY must give exactly one adapter item.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("中信证券 600030", ((TextView) row.findViewById(R.id.tv_name_code)).getText().toString());
        assertEquals("已成", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void titleBarTopsTheScreenAndRowsFollowTheTabs() throws Exception {
        serverReplies(TODAY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "SearchEntrustRecordsFragment");
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            list = screen.findViewById(R.id.recyclerview);
            // Here the whole decor view is laid out, so the title bar, the tabs and the list all
            // get window positions.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // The bar is 48dp (144 px) high; the tabs stand under it and the first row under the tabs.
        assertEquals(144, screen.findViewById(R.id.title).getHeight());
        // Under w360dp-h640dp-xxhdpi one dp is 3 px, so 48 dp is 144 px; a tab top of 144 in
        // window coordinates equals the bar's full height.
        assertEquals(144, top(screen.findViewById(R.id.tabLayout)));
        // The first row's name must start at the list's own top, so nothing is drawn above the
        // first row inside the list.
        assertEquals(top(list), top(list.getChildAt(0).findViewById(R.id.tv_name_code)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rowNamesItsFigures() throws Exception {
        serverReplies(TODAY);
        MainFragmentActivity screen = open();
        RecyclerView list = shownPage(screen).findViewById(R.id.recyclerview);
        // Waits until at least one row exists; settle always runs at least 40 rounds first.
        settle(screen, () -> list.getChildCount() > 0);
        named(list.getChildAt(0), "委托价", R.id.tv_entrust_price);
        named(list.getChildAt(0), "成交量", R.id.tv_deal_num);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void historyAsksTheRangeChosenAboveTheList() throws Exception {
        serverReplies(TODAY);
        MainFragmentActivity screen = open();
        // The page first shown, tab 0, keeps the date selector hidden; the history page is tab 1.
        assertFalse(shownPage(screen).findViewById(R.id.date_selector_layout).isShown());
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // With done always false, settle runs all 200 rounds, about 5 s, so the history page can
        // load and lay out.
        settle(screen, () -> false);
        // Looked up again after the tab change, because shownPage follows the pager's current
        // item.
        View page = shownPage(screen), dates = page.findViewById(R.id.date_selector_layout);
        TextView begin = page.findViewById(R.id.tv_begin_date), end = page.findViewById(R.id.tv_end_date);
        named(dates, "开始日期", begin.getId());
        named(dates, "结束日期", end.getId());
        ArrayList<View> query = new ArrayList<>();
        // Exactly one view inside the selector must carry 查询; it is clicked below to send the
        // query.
        dates.findViewsWithText(query, "查询", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, query.size());
        // The selector's bottom must not pass the list's top, so it sits above the list.
        assertTrue(top(dates) + dates.getHeight() <= top(page.findViewById(R.id.recyclerview)));
        // 开始日期 moves to the first of its month on the picker's day wheel.
        begin.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wv_choose_day)).setCurrentItem(0);
        picker.findViewById(R.id.tv_submit).performClick();
        // Cleared so that only bodies sent by the query click are checked below.
        sent.clear();
        query.get(0).performClick();
        // Stops as soon as a body with funcNo=303020 has been recorded, but never before 40
        // rounds.
        settle(screen, () -> sent.stream().anyMatch(body -> body.contains("funcNo=303020")));
        assertTrue(begin.getText().toString().endsWith("-01"));
        // The request must carry the dates exactly as the two fields show them after the picker
        // closed.
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=303020")
                && body.contains("begin_time=" + begin.getText()) && body.contains("end_time=" + end.getText())));
    }

    private MainFragmentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "SearchEntrustRecordsFragment");
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        // done is always false, so opening waits the full 200 rounds before any check.
        settle(screen, () -> false);
        return screen;
    }

    private static void settle(MainFragmentActivity screen, BooleanSupplier done) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Runs at least 40 rounds of 25 ms even if done is already true, then keeps going while
        // done is false, up to 200 rounds; for example, done true from the start stops after 40,
        // and done never true runs 200.
        for (int i = 0; i < 40 || (i < 200 && !done.getAsBoolean()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // Each round the decor view is measured and laid out at exactly 1080×1920 px, the
            // 360×640 dp screen at 3 px per dp, so views get their sizes and window positions.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** The page of the chosen tab. */
    private static View shownPage(MainFragmentActivity screen) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Reads the view of the fragment the adapter returns for the pager's current position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The words name the figure: they stand beside it on its line, or above it. */
    private static void named(View in, String name, int figureId) {
        ArrayList<View> found = new ArrayList<>();
        in.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // The label is found by its text within in, and exactly one match is required, with the
        // name as the failure message.
        assertEquals(name, 1, found.size());
        int[] n = new int[2], f = new int[2];
        View label = found.get(0), figure = in.findViewById(figureId);
        label.getLocationInWindow(n);
        figure.getLocationInWindow(f);
        // Beside: the label ends left of where the figure starts and their vertical ranges
        // overlap; for example, label x 0–200 and y 100–150 with figure x from 220 and y 110–160
        // counts as beside.
        boolean beside = n[0] + label.getWidth() <= f[0] && n[1] < f[1] + figure.getHeight() && f[1] < n[1] + label.getHeight();
        // Above: the label ends at or above the figure's top and their horizontal ranges overlap.
        boolean above = n[1] + label.getHeight() <= f[1] && n[0] < f[0] + figure.getWidth() && f[0] < n[0] + label.getWidth();
        assertTrue(name, beside || above);
    }

    private static int top(View view) {
        int[] at = new int[2];
        // Window coordinates, so views in different parents compare on one scale.
        view.getLocationInWindow(at);
        return at[1];
    }
}
