package com.obdatro.imaster.trade.zhuanqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

/** E16: ChiNext (创业板) rights transfer: a transferable account shows the risk statement and goes on to the suitability protocol. */
@RunWith(RobolectricTestRunner.class)
public class CYBActivityTest {
    private final List<String> sent = new ArrayList<>();

    /** The server's reply, given to the app's own HTTP layer in place of the network. */
    private void serverReplies(String body) throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            sent.add(request.getUrl());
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
    public void transferableAccountLeadsToTheSuitabilityProtocol() throws Exception {
        serverReplies("{\"code\":0,\"msg\":\"可转签\",\"data\":{\"market\":\"深A\",\"secuid\":\"0123456789\"}}");
        CYBActivity screen = Robolectric.buildActivity(CYBActivity.class).setup().get();
        assertEquals("创业板转签", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        View next = screen.findViewById(R.id.reg_next);
        for (int i = 0; i < 200 && next.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sent.toString(), sent.stream().anyMatch(url -> url.endsWith("growthboard/status")));
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("深A 0123456789", ((TextView) screen.findViewById(R.id.tv_account_info)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_service_protocol).getVisibility());

        next.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("geb_riskappraisal", opened.getStringExtra("key_url"));
        assertTrue(opened.getBooleanExtra("appropriateness_assessment", false));
    }
}
