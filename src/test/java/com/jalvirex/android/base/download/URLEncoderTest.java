package com.jalvirex.android.base.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Download addresses are encoded segment by segment; the path keeps its shape. */
public class URLEncoderTest {

    @Test
    public void trailingSlashIsKept() {
        assertEquals("http://example.com/files/", URLEncoder.encode("http://example.com/files/", "UTF-8"));
    }
}
