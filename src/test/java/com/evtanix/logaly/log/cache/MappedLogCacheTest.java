/*
 * Checks that MappedLogCache, when its first message is larger than the whole cache, still reports
 * success and stores one entry whose data field holds the start of the original text. The listener
 * supplies a fixed protocol head, and the cache must be closed to release its mapped file.
 */
package com.evtanix.logaly.log.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener;
import com.evtanix.logaly.log.cache.buffer.MessageWriteState;
import com.evtanix.logaly.log.cache.message.ErrorMessage;
import com.evtanix.logaly.log.cache.message.LogMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Memory-mapped log cache: a first message too large for the cache is kept in part as an error entry. */
@RunWith(RobolectricTestRunner.class)
public class MappedLogCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A minimal listener: it parses no cached content, gives a one-entry protocol head and ignores
     * full and history-loaded events.
     */
    private final LogBufferActionListener listener = new LogBufferActionListener() {
        @Override public LogMessage parseCacheContent(String content) { return null; }
        @Override public Map<String, String> protocolHead() { return Collections.singletonMap("appId", "app1"); }
        @Override public void notifyMessageFull() { }
        @Override public void loadHistoryComplete() { }
    };

    /**
     * Wraps text as a message whose display content and saved content are the same string.
     */
    private static LogMessage plain(final String text) {
        return new LogMessage() {
            @Override public String getContent() { return text; }
            @Override public String getSaveCacheContent() { return text; }
        };
    }

    @Test
    public void aTooLargeFirstMessageKeepsTheStartOfItsText() throws Exception {
        // The cache is built small against a 2000-character message, so the first write cannot fit
        // whole.
        MappedLogCache cache = new MappedLogCache(new File(tmp.getRoot(), "1_tmp"), 512, listener);
        cache.setUpErrorMessage(true);
        char[] text = new char[2000];
        Arrays.fill(text, 'a');
        try {
            // The write reports SUCCESS although the text does not fit, and exactly one entry is
            // stored.
            assertEquals(MessageWriteState.SUCCESS, cache.saveLogMessage(plain(new String(text))));
            assertEquals(1, cache.getSize());
            // The stored entries come back as text; after trimming, they parse as one JSON object
            // whose data field holds the kept text.
            String data = new JSONObject(cache.getMessages().trim()).getString("data");
            assertTrue(data, data.length() > 100);
            // Longer than 100 characters and a prefix of the original: the start of the text is
            // kept, not an empty or unrelated entry.
            assertTrue(data, new String(text).startsWith(data));
        } finally {
            // Closing in finally releases the mapped file even when an assertion fails.
            cache.close();
        }
    }
}
