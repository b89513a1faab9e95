/*
 * Checks the permission codes MarketPermission builds from the level and grants held in its
 * singleton; each test sets the state it reads, since the instance is shared between tests.
 */
package com.drateto.core.permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** C2/C3: quote requests carry the permission code that follows the user's level and grants. */
@RunWith(RobolectricTestRunner.class)
public class MarketPermissionTest {

    @Test
    public void shSzPermissionFollowsInfoLevel() {
        MarketPermission p = MarketPermission.getInstance();
        p.setLevel("2");
        // setLevel governs the sh and sz codes, while the futures code in the next test follows
        // setSseLevel instead.
        assertEquals("SHL2", p.getPermission("600000.sh"));
        p.setLevel("1");
        assertEquals("SZL1", p.getPermission("000002.sz"));
        assertEquals("pb", p.getMarket("bk"));
    }

    @Test
    public void futuresPermissionFollowsExchangeLevel() {
        MarketPermission p = MarketPermission.getInstance();
        p.setSseLevel("1");
        assertEquals("DCE1", p.getPermission("m2405.dce"));
        p.setSseLevel("2");
        assertEquals("DCE2", p.getPermission("m2405.dce"));
    }

    @Test
    public void hongKongPermissionsArePreferredInOrder() {
        MarketPermission p = MarketPermission.getInstance();
        // Starts from an empty grant list so hkd1 is the only grant; once hk10 is added it is
        // preferred over hkd1 as the first permission.
        p.clearHkPermission();
        p.addHkPermission("hkd1");
        assertEquals("HKD1", p.getHkFirstPermission());
        p.addHkPermission("hk10");
        assertEquals("HK10", p.takeHkFirstPermission());
        assertEquals("HK10", p.getHSHkPermisson());
    }
}
