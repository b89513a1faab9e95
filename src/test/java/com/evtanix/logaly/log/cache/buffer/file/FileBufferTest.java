package com.evtanix.logaly.log.cache.buffer.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evtanix.logaly.log.cache.LogCache;
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener;
import com.evtanix.logaly.log.cache.message.ErrorMessage;
import com.evtanix.logaly.log.cache.message.LogMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** Log upload buffer: messages go to cache files, a full file is queued for upload. */
@RunWith(RobolectricTestRunner.class)
public class FileBufferTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private int fullCount;

    private final LogBufferActionListener listener = new LogBufferActionListener() {
        @Override public LogMessage parseCacheContent(String content) { return null; }
        @Override public Map<String, String> protocolHead() { return Collections.singletonMap("appId", "app1"); }
        @Override public void notifyMessageFull() { fullCount++; }
        @Override public void loadHistoryComplete() { }
    };

    @Test
    public void fullCachesAreQueuedAndRemovedAfterUpload() throws Exception {
        String dir = tmp.newFolder("logs").getAbsolutePath();
        FileBuffer buffer = new FileBuffer("log", dir, 30, 2, FileBuffer.LOG_CACHE_EXPIRES_TIME,
                FileBuffer.LOG_CACHE_LENGTH, 0L, 0L, false, listener);
        for (int i = 0; i < 5; i++) {
            buffer.push(new ErrorMessage("e" + i));
        }
        // Two caches reached two messages each; the fifth message waits in the open cache.
        assertEquals(2, buffer.getLogCacheSize());
        assertEquals(2, fullCount);
        LogCache first = buffer.getLogCache();
        assertNotNull(first);
        assertEquals(2, first.getSize());
        assertEquals("app1", first.getProtocolHead().get("appId"));

        buffer.removeLogCache(first);
        assertEquals(1, buffer.getLogCacheSize());
        buffer.saveCurrentLogCache();
        assertEquals(2, buffer.getLogCacheSize());
    }
}
