package com.evtanix.net.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.util.HqCoreUtils;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I7: link 0 (address.xml, OEM channel) joins its server: after the OEM auth the link is available, a page's
 * request goes out on it and the reply comes back to the page that asked, by its instance id.
 */
@RunWith(RobolectricTestRunner.class)
public class HQConnectionHandlerTest {

    @Test
    public void pageRequestGoesOutOnLinkZeroAndItsReplyReachesThePage() throws Exception {
        // A device has an ANDROID_ID, which the auth's device info reads; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/I7/link0"));
        // The SDK's start opened link 0 with the application; it joins again to reach this test's data.
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        BlockingQueue<StuffBaseStruct> replies = new LinkedBlockingQueue<>();
        ITCPClient page = replies::add;
        int instanceId = QueueManagement.getInstance().getInstanceId(page);
        HqCoreUtils.sendRequest(2205, 1269, instanceId, "stockcode=600000\r\nmarketcode=17");

        StuffBaseStruct reply = replies.poll(10, TimeUnit.SECONDS);
        assertTrue("table reply", reply instanceof StuffTableStruct);
        assertEquals("10.52", ((StuffTableStruct) reply).getData(10)[0]);
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-1269 ") && r.contains("stockcode=600000")));
    }
}
