/*
 * Checks that a stock info with no code can be compared and hashed. It is not found in a list
 * holding a real stock, it equals another empty info, and a fresh empty info finds it in a
 * HashSet.
 */
package com.evtanix.app.event.struct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Stock infos compare and hash by code and market. */
@RunWith(RobolectricTestRunner.class)
public class EQBasicStockInfoTest {

    @Test
    public void infoWithoutCodeComparesAndHashes() {
        EQBasicStockInfo empty = new EQBasicStockInfo();
        List<EQBasicStockInfo> list = Arrays.asList(new EQBasicStockInfo("平安银行", "000001", "33"));

        assertFalse(list.contains(empty));
        assertTrue(empty.equals(new EQBasicStockInfo()));

        Set<EQBasicStockInfo> set = new HashSet<>();
        set.add(empty);
        // A fresh instance finds it only if hashCode agrees with equals for empty infos.
        assertTrue(set.contains(new EQBasicStockInfo()));
    }
}
