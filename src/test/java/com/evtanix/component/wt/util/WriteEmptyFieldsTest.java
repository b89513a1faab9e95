package com.evtanix.component.wt.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evtanix.lib.communication.util.HXDataOutputStream;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The fingerprint bind request writes three empty fields in a row; each takes the next control ID. */
public class WriteEmptyFieldsTest {

    @Test
    public void emptyFieldsTakeConsecutiveControlIds() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        HXDataOutputStream stream = new HXDataOutputStream(bytes);

        int next = ExtKtKt.writeEmptyFields(stream, 10, 3);

        assertEquals(13, next);
        assertArrayEquals(new byte[] {10, 0, 0, 11, 0, 0, 12, 0, 0}, bytes.toByteArray());
    }
}
