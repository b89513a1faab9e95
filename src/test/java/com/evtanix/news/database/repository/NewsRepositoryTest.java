/*
 * Exercises NewsRepository read marks through its public calls only. markRead records a sequence
 * number within a named part, and getState answers STATE_READ or STATE_NONE for a number and part.
 * awaitState polls, so the tests do not depend on the mark being visible the moment markRead
 * returns.
 */
package com.evtanix.news.database.repository;

import static org.junit.Assert.assertEquals;

import com.evtanix.news.database.interfaces.INewsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News read marks: stored per part, the oldest dropped once a part is full. */
@RunWith(RobolectricTestRunner.class)
public class NewsRepositoryTest {

    private static void awaitState(NewsRepository repo, long seq, String part, int state) throws InterruptedException {
        // Up to 200 checks, 10 ms apart, which is about 2 s.
        for (int i = 0; i < 200 && repo.getState(seq, part) != state; i++) {
            Thread.sleep(10);
        }
        // The final assert turns a timeout into a failure that reports the last state read.
        assertEquals(state, repo.getState(seq, part));
    }

    @Test
    public void markedNewsIsReadOnlyInItsPart() throws Exception {
        NewsRepository repo = new NewsRepository(RuntimeEnvironment.getApplication());
        assertEquals(INewsRepository.STATE_NONE, repo.getState(7L, "flash"));
        repo.markRead(7L, "flash", 1000L);
        awaitState(repo, 7L, "flash", INewsRepository.STATE_READ);
        assertEquals(INewsRepository.STATE_NONE, repo.getState(7L, "topic"));
    }

    @Test
    public void fullPartDropsItsOldestEntry() throws Exception {
        NewsRepository repo = new NewsRepository(RuntimeEnvironment.getApplication());
        int max = NewsRepository.MAX_ENTRIES_PER_PART;
        // Marks seq 1 through max in part "news", and the third argument grows with i.
        for (int i = 1; i <= max; i++) {
            repo.markRead(i, "news", 1000L + i);
        }
        // Only the last mark is awaited; the checks on seq 1 and 2 below read without polling.
        awaitState(repo, max, "news", INewsRepository.STATE_READ);
        // The part reached its limit when the last entry went in, so the oldest one was removed.
        assertEquals(INewsRepository.STATE_NONE, repo.getState(1L, "news"));
        // Seq 2, the next oldest, is still read, so just one entry was dropped.
        assertEquals(INewsRepository.STATE_READ, repo.getState(2L, "news"));
    }
}
