/*
 * Checks that SortCondition survives a round trip through toJson and parseJson, and that parseJson
 * falls back to direction NO on missing or malformed input. It also checks the order in which
 * SortDirection.next cycles.
 */
package com.evtanix.component.wt.margintransaction.base.sort;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E4: a margin list's sort column and direction survive being stored as JSON. */
@RunWith(RobolectricTestRunner.class)
public class SortConditionTest {

    @Test
    public void storedConditionIsReadBack() {
        SortCondition<Integer> stored = new SortCondition<>(3, SortDirection.DESC);
        // Key 3 and DESC, written by toJson, come back unchanged from parseJson.
        SortCondition<Integer> read = SortCondition.parseJson(stored.toJson());
        assertEquals(Integer.valueOf(3), read.getKeyValue());
        assertEquals(SortDirection.DESC, read.getDirectionValue());
    }

    @Test
    public void missingOrBrokenJsonGivesUnsorted() {
        assertEquals(SortDirection.NO, SortCondition.parseJson(null).getDirectionValue());
        // parseJson returns a condition instead of throwing, both for null and for unparsable
        // text.
        assertEquals(SortDirection.NO, SortCondition.parseJson("{broken").getDirectionValue());
    }

    @Test
    public void tappingCyclesThroughTheDirections() {
        // Repeated next() calls go NO → DESC → ASC → NO, a cycle of three.
        assertEquals(SortDirection.DESC, SortDirection.NO.next());
        assertEquals(SortDirection.ASC, SortDirection.DESC.next());
        assertEquals(SortDirection.NO, SortDirection.ASC.next());
    }
}
