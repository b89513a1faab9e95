/*
 * Tests the level status NetworkManager keeps per market and the delivery of tick-detail pushes.
 * The status tests set the user level on the MarketPermission singleton, store a level2 report
 * under a tcp-prefixed line name and read it back by market. The push tests register an
 * ITickDetailPush listener, feed a message for topic 600000.sh_t to MqttMessageHub, drain the main
 * looper so the delivery runs, and remove the listener before asserting.
 */
package com.drateto.core.network;

import android.os.Looper;

import com.drateto.core.bean.TickDetailData;
import com.drateto.core.listener.ITickDetailPush;
import com.drateto.core.mqtt.MqttMessageHub;
import com.drateto.core.parser.ChartDelimiters;
import com.drateto.core.permission.MarketPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * C3: a level-1 user is never shown as level 2 on the push line, whatever the line reports; a
 * level-2 tick-detail push reaches its listener with its Base93 numbers decoded and scaled.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void level2StatusIsDowngradedWithoutLevel2Permission() {
        MarketPermission.getInstance().setLevel("1");
        NetworkManager nm = NetworkManager.getInstance();
        // As the permitted case in the next test shows, the entry written under tcpsh is the one
        // read back under sh.
        nm.SetInfoLevelStatusMap("tcpsh", "level2");
        assertEquals("level1", nm.getInfoLevelStatus("sh"));
    }

    @Test
    public void level2StatusIsKeptWithLevel2Permission() {
        MarketPermission.getInstance().setLevel("2");
        NetworkManager nm = NetworkManager.getInstance();
        nm.SetInfoLevelStatusMap("tcpsz", "level2");
        assertEquals("level2", nm.getInfoLevelStatus("sz"));
    }

    @Test
    public void tickDetailPushReachesItsListenerDecoded() {
        final TickDetailData[] got = {null};
        ITickDetailPush listener = new ITickDetailPush() {
            @Override
            public void pushTickDetail(String code, TickDetailData data) {
                got[0] = data;
            }
        };
        NetworkManager.getInstance().addIPush(listener);
        // Base93 digits '!' + n: p 1234 = ".:", t 93000 = "+g!", q 500 = "&D", i 7 = "("
        MqttMessageHub.getInstance().handleMessage(
                "{\"p\":\".:\",\"t\":\"+g!\",\"f\":\"B\",\"q\":\"&D\",\"i\":\"(\"}", "600000.sh_t");
        // Runs what the hub posted to the main looper before the listener is removed and the
        // result checked.
        shadowOf(Looper.getMainLooper()).idle();
        NetworkManager.getInstance().removeIPush(listener);
        // The code is the topic with its _t suffix removed.
        assertEquals("600000.sh", got[0].code);
        // Price 1234 comes out as 12.34, divided by 100; time 93000 comes out zero-padded to the
        // eight characters 00093000.
        assertEquals("12.34", got[0].tickDetailItems.get(0).getTransactionPrice());
        assertEquals("00093000", got[0].tickDetailItems.get(0).getTransactionTime());
        assertEquals("7", got[0].tickDetailItems.get(0).getIndex());
    }

    @Test
    public void tickDetailRowWithoutTimeKeepsTheOtherRows() {
        final TickDetailData[] got = {null};
        ITickDetailPush listener = new ITickDetailPush() {
            @Override
            public void pushTickDetail(String code, TickDetailData data) {
                got[0] = data;
            }
        };
        NetworkManager.getInstance().addIPush(listener);
        // the first row has no "t"; the second is complete
        MqttMessageHub.getInstance().handleMessage(
                "{\"p\":\".:\",\"f\":\"B\",\"q\":\"&D\",\"i\":\"'\"}" + ChartDelimiters.ROW
                        + "{\"p\":\".:\",\"t\":\"+g!\",\"f\":\"B\",\"q\":\"&D\",\"i\":\"(\"}", "600000.sh_t");
        shadowOf(Looper.getMainLooper()).idle();
        NetworkManager.getInstance().removeIPush(listener);
        // Both rows are kept, so a row with no time neither drops itself nor the message; the
        // complete row is the second item.
        assertEquals(2, got[0].tickDetailItems.size());
        assertEquals("00093000", got[0].tickDetailItems.get(1).getTransactionTime());
        assertEquals("7", got[0].tickDetailItems.get(1).getIndex());
    }
}
