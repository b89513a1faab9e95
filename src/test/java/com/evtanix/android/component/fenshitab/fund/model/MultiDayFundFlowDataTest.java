/*
 * Builds a StuffTableStruct whose only column is the second of MultiDayFundFlowData's field ids,
 * holding an empty array. The test checks that the parsed values are exactly four zeros, using a
 * delta of 0.
 */
package com.evtanix.android.component.fenshitab.fund.model;

import static org.junit.Assert.assertArrayEquals;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import org.junit.Test;

import java.util.Hashtable;

public class MultiDayFundFlowDataTest {

    @Test
    public void emptyMultiDayColumnGivesZeros() {
        StuffTableStruct table = new StuffTableStruct(false);
        table.setDataTable(new Hashtable<>());
        table.putDataTable(MultiDayFundFlowData.DATA_FIELD_IDS[1], new String[0]);

        assertArrayEquals(new double[]{0, 0, 0, 0}, new MultiDayFundFlowData(table).values, 0);
    }
}
