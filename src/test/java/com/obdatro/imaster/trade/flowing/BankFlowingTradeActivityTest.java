package com.obdatro.imaster.trade.flowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/** E18: the bank-transfer flow records screen queries the last seven days and lists what the server returns. */
@RunWith(RobolectricTestRunner.class)
public class BankFlowingTradeActivityTest {
    private final List<String> sent = new ArrayList<>();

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
    public void transfersOfTheLastWeekAreListed() throws Exception {
        serverReplies("{\"error_no\":0,\"results\":[{\"transfer_direction\":\"0\",\"tranamt\":\"1000\","
                + "\"business_date\":\"20301231\",\"business_time\":\"093000\"}]}");
        BankFlowingTradeActivity screen = Robolectric.buildActivity(BankFlowingTradeActivity.class).setup().get();
        assertEquals("流向查询数据", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        ListView list = screen.findViewById(R.id.fragment_flow_lv);
        for (int i = 0; i < 200 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=300203")));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_layout).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("转入", ((TextView) row.findViewById(R.id.tv_flow_transfer)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_flow_price)).getText().toString().startsWith("+"));
    }

    @Test
    public void startAfterEndIsRefusedBeforeAnyQuery() {
        BankFlowingTradeActivity screen = Robolectric.buildActivity(BankFlowingTradeActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.tv_begin_date)).setText("2030-01-02");
        ((TextView) screen.findViewById(R.id.tv_end_date)).setText("2030-01-01");
        screen.findViewById(R.id.tv_confirm_date).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
        assertEquals("查询起始日不能超过截止日", message.getText().toString());
    }
}
