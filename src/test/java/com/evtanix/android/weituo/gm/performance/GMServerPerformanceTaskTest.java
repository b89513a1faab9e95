package com.evtanix.android.weituo.gm.performance;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A performance reply starts with the same header the request sends: four pad bytes, a space-padded hexadecimal length and a zero. */
@RunWith(RobolectricTestRunner.class)
public class GMServerPerformanceTaskTest {

    @Test
    public void headerReadsTheSpacePaddedLengthItsRequestWrites() throws IOException {
        GMServerPerformanceTask.PerformanceProbe probe = new GMServerPerformanceTask.PerformanceProbe("localhost", 0);
        byte[] header = new GMServerPerformanceTask.PerformanceProbe.PacketHeader(0x40).toBytes();

        GMServerPerformanceTask.PerformanceProbe.PacketHeader read = probe.readHeader(new ByteArrayInputStream(header));

        assertEquals(0x40, read.getLength());
    }
}
