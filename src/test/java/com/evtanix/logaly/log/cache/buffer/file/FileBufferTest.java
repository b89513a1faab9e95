/*
 * Checks how FileBuffer moves log messages into cache files and queues each cache that fills for
 * upload. One test fills caches by pushing messages and then removes and saves caches by hand. The
 * other starts from finished files already on disk with a queue of two, and shows that both
 * loading history and filling a new cache drop the oldest queued cache instead of waiting for
 * room. A helper runs each step on its own thread so a blocking call shows up as a timeout and not
 * as a hung test.
 */
package com.evtanix.logaly.log.cache.buffer.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtanix.logaly.log.cache.FileLogCache;
import com.evtanix.logaly.log.cache.LogCache;
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener;
import com.evtanix.logaly.log.cache.message.ErrorMessage;
import com.evtanix.logaly.log.cache.message.LogMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/** Log upload buffer: messages go to cache files, a full file is queued for upload. */
@RunWith(RobolectricTestRunner.class)
public class FileBufferTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts notifyMessageFull calls, one per cache that reaches its message limit.
     */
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
        // By the test's own counts, this buffer has a queue of 30 caches and two messages per
        // cache.
        FileBuffer buffer = new FileBuffer("log", dir, 30, 2, FileBuffer.LOG_CACHE_EXPIRES_TIME,
                FileBuffer.LOG_CACHE_LENGTH, 0L, 0L, false, listener);
        // Messages 1 and 2 fill the first cache, 3 and 4 the second, and the fifth opens a third
        // cache that is not yet queued.
        for (int i = 0; i < 5; i++) {
            buffer.push(new ErrorMessage("e" + i));
        }
        // Two caches reached two messages each; the fifth message waits in the open cache.
        assertEquals(2, buffer.getLogCacheSize());
        assertEquals(2, fullCount);
        // Reading the head does not remove it: the size only drops after removeLogCache.
        LogCache first = buffer.getLogCache();
        assertNotNull(first);
        assertEquals(2, first.getSize());
        // Each queued cache carries the protocol head the listener supplied.
        assertEquals("app1", first.getProtocolHead().get("appId"));

        buffer.removeLogCache(first);
        assertEquals(1, buffer.getLogCacheSize());
        // Queues the open cache holding the fifth message even though it is not full, bringing the
        // count back to two.
        buffer.saveCurrentLogCache();
        assertEquals(2, buffer.getLogCacheSize());
    }

    /** Runs the job on its own thread and tells whether it is still blocked after five seconds. */
    private static boolean blocks(Runnable job) throws InterruptedException {
        Thread worker = new Thread(job);
        worker.start();
        worker.join(5000);
        boolean blocked = worker.isAlive();
        if (blocked) {
            // A thread stuck waiting for queue room is freed by the interrupt, so the worker does
            // not outlive the test.
            worker.interrupt();
            worker.join(5000);
        }
        return blocked;
    }

    @Test
    public void aFullQueueDropsItsOldestCacheInsteadOfBlocking() throws Exception {
        File dir = tmp.newFolder("history");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // File names are timestamps now-3, now-2 and now-1; together with the increasing
            // modification times below, the oldest file is the same whether judged by name or by
            // time.
            File finished = new File(dir, String.valueOf(now - 3 + i));
            assertTrue(finished.createNewFile());
            assertTrue(finished.setLastModified(now - 3000 + i * 1000));
        }
        // Here the queue holds only two caches, and each cache still takes two messages.
        final FileBuffer buffer = new FileBuffer("log", dir.getAbsolutePath(), 2, 2, FileBuffer.LOG_CACHE_EXPIRES_TIME,
                FileBuffer.LOG_CACHE_LENGTH, 0L, 0L, false, listener);

        // Three finished files meet a queue of two: the oldest one goes.
        assertFalse(blocks(buffer::loadHistoryCache));
        assertEquals(2, buffer.getLogCacheSize());
        // now-3 was the oldest and was dropped, so now-2 is at the head.
        assertEquals(String.valueOf(now - 2), ((FileLogCache) buffer.getLogCache()).getFile().getName());

        // A cache that fills while the queue is full takes the place of the oldest one.
        assertFalse(blocks(() -> {
            // Two pushes fill a new cache while the queue is already full.
            buffer.push(new ErrorMessage("e0"));
            buffer.push(new ErrorMessage("e1"));
        }));
        assertEquals(2, buffer.getLogCacheSize());
        // now-2 gave way to the new cache, leaving now-1 as the oldest queued file.
        assertEquals(String.valueOf(now - 1), ((FileLogCache) buffer.getLogCache()).getFile().getName());
    }
}
