package com.drateto.core.network;

import com.drateto.core.permission.MarketPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** C3: a level-1 user is never shown as level 2 on the push line, whatever the line reports. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void level2StatusIsDowngradedWithoutLevel2Permission() {
        MarketPermission.getInstance().setLevel("1");
        NetworkManager nm = NetworkManager.getInstance();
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
}
