/*
 * Checks that BaseInfoController keeps its groups sorted by first letter with one group per
 * letter. Each added subject is reported to a listener that may fire after addBaseInfo returns, so
 * the helper waits on a latch before the next add. The controller is a singleton, so its groups
 * persist between calls.
 */
package com.evtanix.logaly.visualization.baseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Shared info is kept in groups ordered by first letter, one group per letter.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoControllerTest {

    /**
     * Waits up to ten seconds for the change to be reported, then clears the listener so a later
     * add does not count down a spent latch.
     */
    private static void add(String subject) throws InterruptedException {
        final CountDownLatch changed = new CountDownLatch(1);
        BaseInfoController.INSTANCE.setBaseInfoListener(changed::countDown);
        BaseInfoController.INSTANCE.addBaseInfo(new BaseInfoModel(subject));
        assertTrue(changed.await(10, TimeUnit.SECONDS));
        BaseInfoController.INSTANCE.setBaseInfoListener(null);
    }

    private static List<String> letters() {
        List<String> letters = new ArrayList<>();
        for (BaseInfoGroup group : BaseInfoController.INSTANCE.getBaseInfoGroupList()) {
            letters.add(group.getFirstLetter());
        }
        return letters;
    }

    @Test
    public void groupsStayOrderedByFirstLetter() throws InterruptedException {
        add("user");
        add("device");
        add("app");
        add("version");
        add("account");

        // Sorting a copy and comparing it checks the order without relying on which groups already
        // existed.
        List<String> letters = letters();
        List<String> sorted = new ArrayList<>(letters);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, letters);
        // app and account share a first letter, so a set no smaller than the list shows they
        // landed in one group.
        assertEquals(new java.util.HashSet<>(letters).size(), letters.size());
        // A "#" group must exist among the groups, alongside the letter groups.
        assertTrue(letters.contains("#"));
        assertTrue(letters.contains("a"));
    }
}
