package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** E4: the credit account's entrust-records screen, opened from the query menu, lists today's orders the server returns, each row under the tabs and the tabs under the 48dp title bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchEntrustRecordsScreenTest {
    private final List<String> sent = new ArrayList<>();
    private static final String TODAY = "{\"error_no\":0,\"results\":[{\"stock_name\":\"中信证券\",\"stock_code\":\"600030\","
            + "\"entrust_type_name\":\"融资买入\",\"entrust_bs\":\"1\",\"entrust_date\":\"20150107\","
            + "\"entrust_time\":\"135007\",\"entrust_price\":\"14.3\",\"business_price\":\"14.3\","
            + "\"entrust_amount\":\"200\",\"business_amount\":\"200\",\"entrust_state_name\":\"已成\","
            + "\"business_balance\":\"2860\"}]}";

    /** The server's reply, given to the app's own HTTP layer in place of the network. */
    private void serverReplies(String body) throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            sent.add(new String(request.getBody(), StandardCharsets.UTF_8));
            return new NetworkResponse(body.getBytes(StandardCharsets.UTF_8));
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

    @Test
    public void todaysEntrustIsListed() throws Exception {
        serverReplies(TODAY);
        // As SearchMainFragment opens it ("查询委托记录").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "SearchEntrustRecordsFragment");
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            list = screen.findViewById(R.id.recyclerview);
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
            }
        }
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=303016")));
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
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // The bar is 48dp (144 px) high; the tabs stand under it and the first row under the tabs.
        assertEquals(144, screen.findViewById(R.id.title).getHeight());
        assertEquals(144, top(screen.findViewById(R.id.tabLayout)));
        assertEquals(top(list), top(list.getChildAt(0).findViewById(R.id.tv_name_code)));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
