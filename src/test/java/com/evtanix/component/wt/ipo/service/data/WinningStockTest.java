/*
 * Checks two things on WinningStock. First, the companion parser turns the reply field into a
 * nullable debt flag. Second, buildSpannableTip builds its text from a name, that flag and the
 * prefix setting held in the static IPOPropertyUtils.instance.
 */
package com.evtanix.component.wt.ipo.service.data;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;
import com.evtanix.component.wt.ipo.property.IPOProperty;
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IPO winning reminder: the debt flag from the reply and the banner text built from it. */
@RunWith(RobolectricTestRunner.class)
public class WinningStockTest {
    /**
     * Resets the static property after each test so the prefix choice does not carry over.
     */
    @After public void reset() { IPOPropertyUtils.instance = null; }

    /**
     * Installs a fresh property on which only the field choosing the full or the short wording is
     * set.
     */
    private void prefix(boolean full) {
        IPOProperty p = new IPOProperty() { };
        p.isWinningDialogShowPrefix = full;
        IPOPropertyUtils.instance = p;
    }

    @Test public void debtFlagIsParsedFromTheReplyField() {
        // G1, 1 and 新债 all read as debt and 0 as not debt, while null yields null rather than
        // false.
        assertEquals(Boolean.TRUE, WinningStock.Companion.parseDebtFlag("G1"));
        assertEquals(Boolean.TRUE, WinningStock.Companion.parseDebtFlag("1"));
        assertEquals(Boolean.TRUE, WinningStock.Companion.parseDebtFlag("新债"));
        assertEquals(Boolean.FALSE, WinningStock.Companion.parseDebtFlag("0"));
        assertNull(WinningStock.Companion.parseDebtFlag(null));
    }

    @Test public void bannerTextFollowsPrefixSettingAndType() {
        com.evtanix.android.theme.ThemeManager.init(RuntimeEnvironment.getApplication()); // as QuotesAppLike at start
        prefix(true);
        // With the prefix on and the flag false, the tip wraps the name as 您已中签…股票！
        assertEquals("您已中签东方股票！", new WinningStock("东方", false)
                .buildSpannableTip(RuntimeEnvironment.getApplication()).toString());
        prefix(false);
        // With the prefix off, a debt item loses 您已 and ends in 可转债！
        assertEquals("中签东方可转债！", new WinningStock("东方", true)
                .buildSpannableTip(RuntimeEnvironment.getApplication()).toString());
        // An unknown flag (null) gives only 中签 and the name, with no type word and no exclamation
        // mark.
        assertEquals("中签东方", new WinningStock("东方", null)
                .buildSpannableTip(RuntimeEnvironment.getApplication()).toString());
    }
}
