/*
 * Checks that two entry flags of the IPO purchase page follow the page mode held in
 * IPORuntimeData: the pay entry follows the compact flag and the BSE entry follows the margin
 * flag. Each test installs its own IPOProperty as the shared instance and flips the mode flags, so
 * tearDown has to clear both.
 */
package com.evtanix.component.wt.ipo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.component.wt.ipo.property.IPOProperty;
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils;
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The purchase page's entries follow the settings of the page mode (normal, quick, margin). */
@RunWith(RobolectricTestRunner.class)
public class UtilsFlagTest {

    /**
     * IPOPropertyUtils.instance and IPORuntimeData.INSTANCE are shared statics; resetting them
     * keeps one test's settings and modes out of the next test.
     */
    @After
    public void tearDown() {
        IPOPropertyUtils.instance = null;
        IPORuntimeData.INSTANCE.setCompactType(false);
        IPORuntimeData.INSTANCE.setXyType(false);
    }

    @Test
    public void payEntryFollowsQuickPageSetting() {
        IPOProperty property = new IPOProperty() { };
        property.isShowPayPage = true;
        property.isShowPayPageInQuick = false;
        IPOPropertyUtils.instance = property;

        // With the pay page on and its quick setting off, the normal page shows the entry and the
        // compact page hides it.
        IPORuntimeData.INSTANCE.setCompactType(false);
        assertTrue(Utils.Companion.isOtherFlagEnabledForCurrentType());
        IPORuntimeData.INSTANCE.setCompactType(true);
        assertFalse(Utils.Companion.isOtherFlagEnabledForCurrentType());
    }

    @Test
    public void bseEntryNeedsGlobalAndMarginSwitch() {
        IPOProperty property = new IPOProperty() { };
        property.isShowBseIpoEnter = true;
        property.isRzrqShowBseIpoEnter = false;
        IPOPropertyUtils.instance = property;

        // In margin mode both switches must be on; outside it only the global one counts, so
        // turning that off hides the entry there too.
        assertTrue(Utils.Companion.isFlagEnabledForCurrentType());
        IPORuntimeData.INSTANCE.setXyType(true);
        assertFalse(Utils.Companion.isFlagEnabledForCurrentType());
        property.isShowBseIpoEnter = false;
        IPORuntimeData.INSTANCE.setXyType(false);
        assertFalse(Utils.Companion.isFlagEnabledForCurrentType());
    }
}
