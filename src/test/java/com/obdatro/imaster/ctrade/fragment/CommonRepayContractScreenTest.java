/*
 * Swaps NetUtils' static Volley queue, by reflection, for one whose network answers every request
 * with a canned two-contract reply. It then opens MainFragmentActivity on
 * CommonRepayContractFragment and checks three things: the list rows, that the second row can be
 * brought on screen inside the pull-to-refresh view, and that a pull gesture sends the contract
 * query again. settle forces a 1080x1920 px layout after each looper drain. The sent list records
 * only requests to credit/function471006, so its size counts queries. The queue is cleared after
 * each test.
 */
package com.obdatro.imaster.ctrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 未了结合约 as SearchMainFragment opens it: a 融资 and a 融券 contract, each reachable in the pull-to-refresh view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CommonRepayContractScreenTest {
    /**
     * The one reply for every request: code 0, and a data array holding a status object and then
     * two rows. The first row has creditdirect 0 (融资, with repay figures); the second has 1 (融券,
     * with a stock remain).
     */
    private static final String TWO_CONTRACTS = "{\"code\":0,\"msg\":\"\",\"data\":[{\"CODE\":0,\"MSG\":\"\"},["
            + "{\"creditdirect\":\"0\",\"stkname\":\"平安银行\",\"stkcode\":\"000001\",\"sno\":\"R16001\",\"sysdate\":\"20260520\","
            + "\"enddate\":\"20261120\",\"fundremain\":\"5000\",\"debtsamt_dhbx\":\"5062.30\",\"debtsamt_dhfee\":\"12.00\","
            + "\"matchqty\":\"500\",\"matchamt\":\"62300.00\",\"defertimes\":\"0\"},"
            + "{\"creditdirect\":\"1\",\"stkname\":\"浦发银行\",\"stkcode\":\"600000\",\"sno\":\"R16002\",\"sysdate\":\"20260521\","
            + "\"enddate\":\"20261121\",\"stkremain\":\"1000\",\"debtsamt_yhsl\":\"0\",\"matchqty\":\"1000\",\"matchamt\":\"8500.00\"}]]}";
    /**
     * A copy-on-write list, because the Volley network thread adds to it while the test thread
     * reads its size.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @After
    public void restoreNetwork() throws Exception {
        // Clearing the static field after each test keeps this queue from serving later tests in
        // the same process.
        setQueue(null);
    }

    @Test
    public void bothContractsCanBeScrolledToAndAPullReloads() throws Exception {
        // A queue with no cache and one network thread; the lambda is its Network.
        // NetworkResponse's byte-array constructor gives status 200, so no request fails.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            // Only this screen's query counts: pages of earlier tests in the same process may still ask theirs.
            if (request.getUrl().endsWith("credit/function471006")) sent.add(request.getUrl());
            return new NetworkResponse(TWO_CONTRACTS.getBytes(StandardCharsets.UTF_8));
        }, 1);
        // Starting creates the queue's dispatcher threads; a queue that was never started would
        // leave requests waiting.
        queue.start();
        setQueue(queue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        // The fragment to show is chosen by its simple name in the targetFragment extra.
        intent.putExtra("targetFragment", "CommonRepayContractFragment");
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        ListView list = null;
        // Up to 200 settles of at least 25 ms each, about 5 s, until the list exists and holds
        // both rows. The list is looked up again each round, since it may not be inflated yet.
        for (int i = 0; i < 200 && (list == null || list.getChildCount() < 2); i++) {
            settle(root);
            list = screen.findViewById(R.id.repay_contract_lv);
        }
        // Exactly one query on opening; a second one here would mean a reload happened before any
        // pull.
        assertEquals(1, sent.size());
        assertEquals("还款", ((TextView) list.getChildAt(0).findViewById(R.id.repay_btn)).getText().toString());
        assertEquals("还券", ((TextView) list.getChildAt(1).findViewById(R.id.repay_btn)).getText().toString());
        assertEquals("融券", ((TextView) list.getChildAt(1).findViewById(R.id.contract_type_icon_tv)).getText().toString());

        // The second contract's name row, scrolled to, lies on the screen inside the pull-to-refresh view.
        View pull = screen.findViewById(R.id.pull_to_scroll_view);
        TextView name = list.getChildAt(1).findViewById(R.id.trade_name_tv);
        // Passing true for immediate asks scrolling parents to jump rather than animate, so one
        // settle is enough before positions are read.
        name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true);
        settle(root);
        assertEquals("浦发银行 600000", name.getText().toString());
        // The message gives the measured tops and height, to show how far off the row is when it
        // fails.
        assertTrue(top(name) + " in " + top(pull) + "+" + pull.getHeight(),
                top(name) >= top(pull) && top(name) + name.getHeight() <= top(pull) + pull.getHeight());

        // A pull down on the list reloads it.
        int x = 540, y = top(pull) + 100;
        long t = SystemClock.uptimeMillis();
        // Down at y, a move 100 px down, a move to y+700, a second move there, then up: a 700 px
        // drag on the 1920 px screen.
        int[] ys = {y, y + 100, y + 700, y + 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event shares down time t and comes 50 ms after the one before, with meta state
            // 0. recycle returns each event to the pool once it is dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            // Dispatching to the decor view routes the gesture like real touches, at x 540, the
            // middle of the 1080 px width.
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // Waits up to 200 settles for the reload's request to reach the queue.
        for (int i = 0; i < 200 && sent.size() < 2; i++) {
            settle(root);
        }
        // Exactly two queries: one on opening and one from the pull.
        assertEquals(2, sent.size());
    }

    /**
     * Sleeps 25 ms of real time so the network thread can answer, runs the due main-looper work,
     * then measures and lays out the whole tree at exactly 1080x1920 px. That is the xxhdpi size
     * of the configured 360x640 dp screen.
     */
    private static void settle(View root) throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * The view's top in window coordinates, taken from the y element of getLocationInWindow.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Writes NetUtils' private static sQueue. Any queue already there is stopped first, so its
     * threads end; passing null just clears the field.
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
