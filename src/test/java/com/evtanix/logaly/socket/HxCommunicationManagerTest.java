/*
 * Checks that HxCommunicationManager's private body parser skips a multi-page frame whose
 * reqPageCount is empty or not a number, instead of failing. The test passes when neither call
 * throws.
 */
package com.evtanix.logaly.socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Framed request bodies are parsed on the recorder's handler thread; a body the recorder cannot
 * split is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class HxCommunicationManagerTest {

    /**
     * resolveHxBody is private, so it is looked up and opened by reflection.
     */
    private static void resolve(String content) throws Exception {
        Method resolve = HxCommunicationManager.class
                .getDeclaredMethod("resolveHxBody", HxSocketReqInfo.class, String.class);
        resolve.setAccessible(true);
        // Runs on the singleton with an empty request info; any exception inside arrives wrapped
        // in InvocationTargetException and fails the test.
        resolve.invoke(HxCommunicationManager.INSTANCE, new HxSocketReqInfo(), content);
    }

    @Test
    public void multiPageBodyWithoutPageCountIsSkipped() throws Exception {
        // Two pages are named, but the page count is blank.
        resolve("[frame]\nid=2201\nname=quote\nreqPage=101,102\nreqPageCount=\n[101]\ncode=600000\n[102]\ncode=000001\n");
        // Here the page count is text that does not parse as a number.
        resolve("[frame]\nid=2201\nname=quote\nreqPage=101,102\nreqPageCount=two\n[101]\ncode=600000\n[102]\ncode=000001\n");
    }
}
