/*
 * Tests EtfBankuaiDataManager.parseRelationsFrom on a two-item JSON array whose first relation has
 * a null Member field.
 */
package com.evtanix.android.component.hangqing.hkus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** C1: the ETF sector relations parsed from the server reply. */
@RunWith(RobolectricTestRunner.class)
public class EtfBankuaiDataManagerTest {

    @Test
    public void relationWithNullMemberKeepsTheOtherRelations() {
        String json = "[{\"BlockID\":\"881101\",\"Name\":\"半导体\",\"Member\":null},"
                + "{\"BlockID\":\"881102\",\"Name\":\"医药\",\"Member\":[{\"BlockID\":\"512010\",\"Name\":\"医药ETF\"}]}]";
        // Both relations must be kept, and the second must keep its one member, whose BlockID
        // 512010 becomes that member's code.
        List<EtfBankuaiRelation> relations = EtfBankuaiDataManager.getInstance().parseRelationsFrom(json);
        assertEquals(2, relations.size());
        assertEquals("512010", relations.get(1).getMembers().get(0).getCode());
    }
}
