/*
 * Calls ConnectionReceiver.onReceive directly with two CONNECTIVITY_ACTION intents, after making
 * Robolectric's shadow ConnectivityManager report first a connected and then a disconnected Wi-Fi
 * network. The intents carry no extras, so the receiver must read the active network state itself
 * on each call. It is expected to call onNetworkConnected and then onNetworkDisconnected on its
 * listener, once each.
 */
package com.evtanix.lib.communication;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** I7: network changes reach the connection layer's listeners (reconnect on connect, pause on loss). */
@RunWith(RobolectricTestRunner.class)
public class ConnectionReceiverTest {

    @Test
    public void listenersHearConnectAndDisconnect() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The listener appends to a list so the test can check both the number and the order of
        // the calls.
        List<String> events = new ArrayList<>();
        ConnectionReceiver receiver = new ConnectionReceiver();
        receiver.addNetworkStateListener(new INetworkStateListener() {
            @Override
            public void onNetworkConnected(NetworkInfo info) {
                events.add("connected");
            }

            @Override
            public void onNetworkDisconnected(NetworkInfo info) {
                events.add("disconnected");
            }
        });

        // The shadow replaces what getActiveNetworkInfo returns, so the following onReceive sees a
        // connected network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The same network type, now DISCONNECTED, so the second onReceive must report a loss
        // rather than another connect.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(2, events.size());
        assertEquals("connected", events.get(0));
        assertEquals("disconnected", events.get(1));
    }
}
