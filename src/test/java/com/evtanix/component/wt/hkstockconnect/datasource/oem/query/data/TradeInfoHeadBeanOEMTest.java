package com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data;

import static org.junit.Assert.assertTrue;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import org.junit.Test;

/** HK Stock Connect trade query: the OEM table head is read from the reply's table struct. */
public class TradeInfoHeadBeanOEMTest {

    @Test
    public void tableWithoutHeadGivesEmptyFieldNamesAndIds() {
        TradeInfoHeadBeanOEM head = new TradeInfoHeadBeanOEM(new StuffTableStruct(false));

        assertTrue(head.getFieldNames().isEmpty());
        assertTrue(head.getFieldIds().isEmpty());
    }
}
