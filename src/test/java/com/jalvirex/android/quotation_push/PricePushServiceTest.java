package com.jalvirex.android.quotation_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.thinkive.framework.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** C8: subscribing a stock binds the push service, which opens the socket to the configured push server. */
@RunWith(RobolectricTestRunner.class)
public class PricePushServiceTest {

    @Test
    public void registerPushBindsTheServiceThatConnectsToThePushServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(15000);
            // The push line, as the app's line picking (FilterOptimizeUrl) stores it.
            ConfigManager.getInstance().getAddressConfigBean("PUSH_SOCKET_HTTP")
                    .setPriorityValue("http://127.0.0.1:" + server.getLocalPort());

            QuotationPushHelper.registerPush(app, "SH", "600000");

            Intent bound = shadowOf(app).getNextStartedService();
            assertNotNull("push service bound", bound);
            assertEquals(PricePushService.class.getName(), bound.getComponent().getClassName());
            assertEquals("127.0.0.1", PricePushService.ip);
            assertEquals(server.getLocalPort(), PricePushService.port);

            // The system creates the bound service; it connects to the push server.
            ServiceController<PricePushService> service = Robolectric.buildService(PricePushService.class, bound).create();
            try (Socket accepted = server.accept()) {
                assertNotNull(accepted);
            } finally {
                service.destroy();
            }
        }
    }
}
