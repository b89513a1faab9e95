/*
 * Robolectric test that opens the 交割单 and 资金流水 screens and checks their layout and the request
 * their 查询 sends. For each screen, showsAndAsks installs a Volley queue whose network records
 * every request body in sent and answers any request with that screen's one reply. It then opens
 * MainFragmentActivity on the named fragment and waits for two list rows. After checking that the
 * title, the date row and 查询 stand above the list and that a row's value sits beside its label, it
 * writes a begin date, taps 查询 with real touch events and waits for the screen's request carrying
 * that date. restoreNetwork clears NetUtils' queue after the test.
 */
package com.obdatro.imaster.ctrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 交割单 and 资金流水 as SearchMainFragment opens them: the date row above the list, named rows, another range asked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchDaybookScreensTest {
    /**
     * Two 交割单 rows; the second one's fee_sxf "7.56" is expected to read "7.560", three decimals.
     */
    private static final String EXCHANGE = "{\"error_no\":0,\"results\":["
            + "{\"init_date\":\"20260512\",\"business_name\":\"融资买入\",\"stock_name\":\"示例橘洲酒业\",\"stock_code\":\"600519\","
            + "\"business_price\":\"36.77\",\"occur_amount\":\"2000\",\"fee_sxf\":\"5\",\"fare1\":\"0\",\"fare2\":\"1.47\"},"
            + "{\"init_date\":\"20260513\",\"business_name\":\"卖券还款\",\"stock_name\":\"平安银行\",\"stock_code\":\"000001\","
            + "\"business_price\":\"16.33\",\"occur_amount\":\"1300\",\"fee_sxf\":\"7.56\",\"fare1\":\"10.61\",\"fare2\":\"0\"}]}";
    /**
     * Two 资金流水 rows; the second one's post_balance_format "158,230.00" is expected as it stands.
     */
    private static final String DAYBOOK = "{\"error_no\":0,\"results\":["
            + "{\"init_date\":\"20260512\",\"init_time\":\"101530\",\"business_name\":\"融资买入\",\"occur_balance\":\"-73547.56\",\"post_balance_format\":\"108,230.00\"},"
            + "{\"init_date\":\"20260513\",\"init_time\":\"142001\",\"business_name\":\"银行转证券\",\"occur_balance\":\"50000\",\"post_balance_format\":\"158,230.00\"}]}";
    /**
     * Copy-on-write because Volley's thread adds bodies while the test thread reads, streams and
     * clears the list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @After
    public void restoreNetwork() throws Exception {
        setQueue(null);
    }

    @Test
    public void dateRowAndQueryStandAboveNamedRowsAndAskTheChosenRange() throws Exception {
        // Both screens run in one test; the second call's setQueue stops the first call's queue.
        showsAndAsks("SearchExchangeListFragment", EXCHANGE, "funcNo=303027", R.id.tv_fee_sxf, "手续费", "7.560");
        showsAndAsks("SearchFundDayBookFragment", DAYBOOK, "funcNo=303043", R.id.tv_post_balance, "资金余额", "158,230.00");
    }

    private void showsAndAsks(String target, String reply, String funcNo, int figureId, String name, String figure) throws Exception {
        // Every request gets the same reply, whatever it asks, so any list request on the screen
        // fills with these two rows.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            sent.add(new String(request.getBody(), StandardCharsets.UTF_8));
            return new NetworkResponse(reply.getBytes(StandardCharsets.UTF_8));
        }, 1);
        queue.start();
        setQueue(queue);
        // Cleared before the screen opens, so sent holds only requests made from here on.
        sent.clear();
        // As SearchMainFragment opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", target);
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = null;
        // Up to 200 rounds until the RecyclerView exists and lays out at least two rows;
        // findViewById may return null until the fragment is attached.
        for (int i = 0; i < 200 && (list == null || list.getChildCount() < 2); i++) {
            settle(root);
            list = screen.findViewById(R.id.recyclerview);
        }
        // Under the title bar the dates and a worded 查询, then the list with both rows on the screen.
        View title = screen.findViewById(R.id.title);
        TextView begin = screen.findViewById(R.id.tv_begin_date);
        TextView query = screen.findViewById(R.id.tv_confirm_date);
        assertEquals("查询", query.getText().toString());
        // Title bottom at or above the begin date's top, a laid-out 查询, and 查询's bottom at or
        // above the list's top.
        assertTrue(target, at(title)[1] + title.getHeight() <= at(begin)[1] && query.getHeight() > 0
                && at(query)[1] + query.getHeight() <= at(list)[1]);
        // The second row must also end by y 1920, so both rows are on the screen.
        View row = list.getChildAt(1);
        assertTrue(target, at(row)[1] + row.getHeight() <= 1920);
        // The row holds its own values only, each beside its name.
        assertNull(row.findViewById(R.id.title));
        TextView value = row.findViewById(figureId);
        ArrayList<View> labels = new ArrayList<>();
        row.findViewsWithText(labels, name, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(figure, value.getText().toString());
        // The label and its value share a top edge and the label stands to the left.
        assertEquals(target, at(value)[1], at(labels.get(0))[1]);
        assertTrue(target, at(labels.get(0))[0] < at(value)[0]);

        // A begin date chosen (the date dialog writes it into the field), a tap on 查询 asks from it.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 20 * 86400000L));
        // Writing the field stands in for the date dialog; the tap below must read the date from
        // it.
        begin.setText(day);
        // Cleared again so the wait below sees only requests sent after the tap.
        sent.clear();
        int[] at = at(query);
        // DOWN then UP at 查询's centre with one timestamp, dispatched from the decor view so hit
        // testing finds the view as a real tap would.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + query.getWidth() / 2, at[1] + query.getHeight() / 2, 0));
        }
        // Pages of earlier tests in the same process may still ask theirs: only this screen's query counts.
        String asked = null;
        // Up to 200 settle rounds until a body holding this screen's funcNo arrives; bodies
        // without it are ignored.
        for (int i = 0; i < 200 && asked == null; i++) {
            settle(root);
            asked = sent.stream().filter(body -> body.contains(funcNo)).findFirst().orElse(null);
        }
        // On failure the message prints every body that was sent.
        assertTrue(sent.toString(), asked != null && asked.contains("begin_time=" + day));
    }

    /**
     * One round only: the callers loop on it until their condition holds.
     */
    private static void settle(View root) throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * Swaps NetUtils' private static queue, stopping the one it replaces.
     */
    private static void setQueue(RequestQueue queue) throws Exception {
        Field field = NetUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        // Under NetUtils' own lock, so that a timer of an earlier test's page making its queue cannot put it over ours.
        synchronized (NetUtils.class) {
            RequestQueue old = (RequestQueue) field.get(null);
            if (old != null) old.stop();
            field.set(null, queue);
        }
    }
}
