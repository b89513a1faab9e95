/*
 * Checks that RealDataManager merges a real-time refresh into the table a page registered. The
 * test writes raw reply bytes into a shared stream, builds a struct from them under a header
 * carrying page id 77, and compares the table a subscriber builds from the refresh. A second test
 * registers stocks directly with no data ids. The manager is a singleton, so every test clears it
 * afterwards.
 */
package com.evtanix.middleware.data.realdata;

import static org.junit.Assert.*;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.ReceiveDataProcess;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.realdata.model.RTDataStruct;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quote table reply, then a real-time refresh: the page gets the table with the new price. */
@RunWith(RobolectricTestRunner.class)
public class RealDataManagerTest {
    /**
     * Shared by all writers below; build drains and resets it, so each struct sees only the bytes
     * written since the last build.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Writes four bytes, lowest first.
     */
    private void i32(int v) { for (int i = 0; i < 4; i++) out.write(v >>> (8 * i)); }
    /**
     * Writes two bytes, lowest first.
     */
    private void u16(int v) { out.write(v); out.write(v >>> 8); }
    /**
     * A string is its GBK byte count as two bytes, followed by those bytes.
     */
    private void str(String s) { byte[] b = s.getBytes(Charset.forName("GBK")); u16(b.length); out.write(b, 0, b.length); }
    /**
     * Takes everything written so far as the body and resets the stream, then parses it under a
     * header with the given id and type, page id 77 and the body's length.
     */
    private StuffBaseStruct build(int id, int type) {
        byte[] body = out.toByteArray();
        out.reset();
        MiniDataHead head = new MiniDataHead();
        head.setId(id); head.setType(type); head.setPageId(77); head.setDataLength(body.length);
        return ReceiveDataProcess.buildStruct(body, 0, body.length, head);
    }

    /**
     * Without clearing, registrations for pages 77 and 78 would carry into later tests.
     */
    @After public void tearDown() { RealDataManager.getInstance().clearAll(); }

    @Test public void refreshIsMergedIntoTheRegisteredTable() {
        // Page 77 registers with no stock list and follows data id 10.
        RealDataManager.getInstance().register(77, null, new int[]{10}, 1);
        // The header line goes first, ahead of the two rows and three columns written below.
        byte[] line = "tb,2,3,quotes\n".getBytes();
        out.write(line, 0, line.length);
        int[] ids = {4, 34338, 10};
        // Each column header is its data id, a four-byte zero and a name.
        for (int id : ids) { i32(id); i32(0); str("h" + id); }
        String[][] cols = {{"600000", "000001"}, {"17", "33"}, {"10.00", "20.00"}};
        // Values go column by column, each followed by a four-byte zero.
        for (String[] col : cols) for (String v : col) { str(v); i32(0); }
        StuffBaseStruct table = build(5, 0);
        assertTrue(table instanceof StuffTableStruct);
        // Column 10 holds prices; the first row, 600000, has 10.00.
        assertEquals("10.00", ((StuffTableStruct) table).getData(10)[0]);

        // One stock, 000001 with 33, and one field, data id 10, carrying the new value 21.50.
        u16(1); str("000001"); str("33"); u16(1); i32(10); i32(0xFF0000); str("21.50");
        StuffBaseStruct refresh = build(-3, 12);
        assertTrue(refresh instanceof RTDataStruct);
        // Only page 77 follows this stock, since its table holds the row 000001 / 33.
        assertEquals(Collections.singletonList(77), RealDataManager.getInstance().getSubscriberIds((RTDataStruct) refresh));

        StuffTableStruct update = (StuffTableStruct) RealDataManager.getInstance().getSubscriber(77)
                .createUpdate((RTDataStruct) refresh);
        // Only the matching row changes: 600000 keeps 10.00 and 000001 takes 21.50.
        assertArrayEquals(new String[]{"10.00", "21.50"}, update.getData(10));
        // The update carries the subscriber's page id, so it can be routed back to that page.
        assertEquals(77, update.getInstanceId());
        // a stock nobody follows reaches no subscriber
        u16(1); str("300750"); str("33"); u16(1); i32(10); i32(0); str("1.00");
        // 300750 is in no registered table, so no page gets this refresh.
        assertTrue(RealDataManager.getInstance().getSubscriberIds((RTDataStruct) build(-3, 12)).isEmpty());
    }

    @Test public void stocksWithEmptyDataIdsGetTheRefreshedValues() {
        // Page 78 names its stock directly and passes no data ids.
        RealDataManager.getInstance().register(78, Collections.singletonList(new RTStockInfo("600000", "17")), new int[0], 1);
        u16(1); str("600000"); str("17"); u16(1); i32(10); i32(0); str("10.10");
        StuffTableStruct update = (StuffTableStruct) RealDataManager.getInstance().getSubscriber(78)
                .createUpdate((RTDataStruct) build(-3, 12));
        assertNotNull(update);
        // With no data ids given, the refreshed field still appears as column 10 with its single
        // row.
        assertArrayEquals(new String[]{"10.10"}, update.getData(10));
    }
}
