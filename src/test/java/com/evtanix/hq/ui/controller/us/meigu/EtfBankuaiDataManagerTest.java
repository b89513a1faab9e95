/*
 * Parses a two-block relation list into EtfBankuaiDataManager and checks where a member code is
 * found. The first block has no Member array and the second has two members. findPosition must
 * return 1 for the second member with either boolean argument.
 */
package com.evtanix.hq.ui.controller.us.meigu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The US ETF blocks and their member stocks. */
@RunWith(RobolectricTestRunner.class)
public class EtfBankuaiDataManagerTest {

    @Test
    public void stockIsFoundInABlockAfterABlockWithoutMembers() {
        EtfBankuaiDataManager manager = new EtfBankuaiDataManager();
        // Block 0 has no Member key at all, so parsing and searching must pass over a block
        // without members.
        manager.setRelations(manager.parseRelations("[{\"BlockID\":\"881101\",\"Name\":\"半导体\"},"
                + "{\"BlockID\":\"881102\",\"Name\":\"医药\",\"Member\":[{\"BlockID\":\"512010\",\"Name\":\"医药ETF\"},"
                + "{\"BlockID\":\"159929\",\"Name\":\"医药ETF基金\"}]}]"));

        assertEquals(1, manager.findPosition("159929", true));
        assertEquals(1, manager.findPosition("159929", false));
    }
}
