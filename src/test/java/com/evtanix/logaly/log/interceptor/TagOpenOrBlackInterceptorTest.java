package com.evtanix.logaly.log.interceptor;

import com.evtanix.logaly.core.log.LogLevel;
import com.evtanix.logaly.core.log.LogOpen;
import com.evtanix.logaly.log.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I5: the log chain's tag stage decides per tag what reaches logcat, the log file and the console. */
@RunWith(RobolectricTestRunner.class)
public class TagOpenOrBlackInterceptorTest {

    private static LogModel send(List<Interceptor> chain, String tag) {
        LogModel m = new LogModel(LogLevel.INFO.ordinal(), tag, "message");
        new InterceptorChain(chain, m, 0).proceed(m);
        return m;
    }

    @Test
    public void blackListAndOpenListSteerOutputs() {
        TagOpenOrBlackInterceptor tags = new TagOpenOrBlackInterceptor();
        List<Interceptor> chain = Arrays.asList(tags, new LogcatInterceptor());

        // nothing configured: every output is open
        LogModel plain = send(chain, "any");
        assertTrue(plain.isTagOpen());
        assertTrue(plain.isTagFileOpen());
        assertTrue(plain.isTagVisualOpen());

        tags.blackLogTag(LogOpen.FILE, "secret");
        tags.openLogTag(LogOpen.LOG, "net");

        LogModel secret = send(chain, "secret");
        assertFalse(secret.isTagFileOpen());   // black-listed for the file
        assertFalse(secret.isTagOpen());       // logcat now only takes opened tags
        assertTrue(secret.isTagVisualOpen());

        LogModel net = send(chain, "net");
        assertTrue(net.isTagOpen());
        assertTrue(net.isTagFileOpen());

        tags.blackLogTag(LogOpen.ALL, "net");
        assertFalse(send(chain, "net").isTagVisualOpen());
    }
}
