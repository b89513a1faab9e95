/*
 * Tests the heartbeat scheduler against a fake timer that logs each call as a string, so both the
 * calls and their order can be asserted. The first test starts the scheduler and ticks once after
 * an outgoing beat, which keeps it running. It then ticks again after the incoming record, which
 * cancels and detaches the timer. The second test adds records past the limit and checks how they
 * are trimmed.
 */
package com.evtanix.lib.communication.heartbeat;

import com.evtanix.lib.connection.IHeartBeat;
import com.evtanix.lib.connection.IHeartbeatScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I7: the heartbeat keeps beating while beats go out, and stops when one is left unanswered. */
@RunWith(RobolectricTestRunner.class)
public class DefaultHeartbeatSchedulerTest {

    /** Records what the scheduler asks of the heartbeat timer. */
    static class FakeHeartBeat implements IHeartBeat {
        /**
         * Each call appends one entry, and setInterval appends its period too, so the scheduled
         * interval can be compared as text.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void beat() { calls.add("beat"); }
        @Override public void setInterval(long period) { calls.add("interval:" + period); }
        @Override public void attachScheduler(IHeartbeatScheduler s) { calls.add("attach"); }
        @Override public void detachScheduler(IHeartbeatScheduler s) { calls.add("detach"); }
        @Override public void replaceScheduler(IHeartbeatScheduler s) { calls.add("replace"); }
        @Override public void cancel() { calls.add("cancel"); }
    }

    @Test
    public void tickAfterAnOutgoingBeatSchedulesTheNext() {
        DefaultHeartbeatScheduler scheduler = new DefaultHeartbeatScheduler();
        FakeHeartBeat beat = new FakeHeartBeat();
        scheduler.addHeartBeat(beat);
        scheduler.setPeriod(5000L);
        scheduler.start();
        assertTrue(scheduler.isRunning());
        // Starting passes the period to the timer, so the last logged call is interval:5000.
        assertEquals("interval:5000", beat.calls.get(beat.calls.size() - 1));

        scheduler.removeAll();          // an outgoing beat is recorded
        // Clearing the log makes the next assertion see only what the tick did.
        beat.calls.clear();
        scheduler.tick();
        assertEquals("interval:5000", beat.calls.get(0));
        assertTrue(scheduler.isRunning());

        // the last record is now the incoming one: the next tick stops the heartbeat
        beat.calls.clear();
        scheduler.tick();
        assertFalse(scheduler.isRunning());
        assertTrue(beat.calls.contains("cancel"));
        assertTrue(beat.calls.contains("detach"));
        // Once stopped, the scheduler's records give null as their last entry.
        assertEquals(null, scheduler.records.getLast());
    }

    @Test
    public void recordsAreTrimmed() {
        HeartbeatRecords records = new HeartbeatRecords();
        // The loop adds MAX_SIZE + 1 records, one past the limit, and expects TRIM_SIZE of them to
        // remain.
        for (int i = 0; i <= HeartbeatRecords.MAX_SIZE; i++) {
            records.addRecord(i % 2 == 0);
        }
        assertEquals(HeartbeatRecords.TRIM_SIZE, records.records.size());
        // The last call passes i = MAX_SIZE, so this expects MAX_SIZE to be even and the newest
        // record to survive the trim.
        assertTrue(records.getLast().isOutgoing());
    }
}
