/*
 * Checks that NewsDataProcessor reads an XML list into a level-one news struct where each field
 * name becomes a column holding one value per row. Rows that lack a field still take a slot in
 * that field's column.
 */
package com.evtanix.middleware.data.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A news list: every field of its rows becomes a column, one value per row. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataProcessorTest {

    @Test
    public void listRowsKeepEveryField() {
        // Only the second row has a source, so the source column must line up with the rows.
        String xml = "<root><list>"
                + "<item><title>A</title><time>0901</time></item>"
                + "<item><title>B</title><time>0902</time><source>S</source></item>"
                + "</list></root>";
        StuffBaseNewsStruct struct = NewsDataProcessor.parseXml(StandardCharsets.UTF_8,
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertTrue(struct instanceof StuffLevelOneNewsStruct);
        StuffLevelOneNewsStruct list = (StuffLevelOneNewsStruct) struct;
        assertArrayEquals(new String[]{"A", "B"}, list.getColumn("title"));
        assertArrayEquals(new String[]{"0901", "0902"}, list.getColumn("time"));
        // The first row's missing source is null in its slot, keeping index 0 for row A and index
        // 1 for row B.
        assertArrayEquals(new String[]{null, "S"}, list.getColumn("source"));
    }
}
