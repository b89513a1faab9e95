package com.evtanix.component.wt.bseipo.oem.data;

import static org.junit.Assert.assertTrue;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import org.junit.Test;

/** Inquiry record reply: a table without head ids or names gives no items. */
public class InquiryRecordTableInfoTest {

    @Test
    public void tableWithoutHeadGivesEmptyItems() {
        StuffTableStruct struct = new StuffTableStruct(false) {
            {
                row = 1;
            }
        };
        assertTrue(InquiryRecordTableInfo.create(struct).getItems().isEmpty());
    }
}
