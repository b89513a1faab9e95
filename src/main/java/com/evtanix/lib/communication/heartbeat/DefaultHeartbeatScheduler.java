/*
 * Drives an IHeartBeat from a log of HeartbeatRecords. It never sends data itself; it pushes the
 * current interval to the bound heartbeat and attaches or detaches itself from it. removeAll and
 * pause add outgoing records, and tick adds a non-outgoing record after each outgoing one. tick
 * stops everything once the last record is not outgoing. Until addHeartBeat runs, the methods skip
 * every heartbeat call.
 */
package com.evtanix.lib.communication.heartbeat;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.connection.IHeartBeat;
import com.evtanix.lib.connection.IHeartbeatScheduler;

import java.util.concurrent.TimeUnit;

/**
 * 默认心跳调度实现
 */
public class DefaultHeartbeatScheduler implements IHeartbeatScheduler {

    public static final String TAG = "HeartbeatScheduler";
    public static final long DEFAULT_INTERVAL = 3 * 60 * 1000L;

    public long interval = DEFAULT_INTERVAL;
    public HeartbeatRecords records = new HeartbeatRecords();
    public volatile boolean running = false;

    public IHeartBeat heartBeat;

    @Override
    public void removeAll() {
        addRecord(true);
        sendHeartbeat(); //发送心跳
    }

    @Override
    public void pause() {
        records.addSentRecord();
    }

    @Override
    public void resume() {
        // Example with the default 180000 ms interval: a last record 60 s old pushes the interval
        // again, while one 200 s old, or no record at all (Long.MAX_VALUE), reattaches the
        // scheduler instead.
        final long lastTimestamp = records.lastTimestamp();
        if (lastTimestamp != Long.MAX_VALUE
                && TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - lastTimestamp) <= interval) {
            sendHeartbeat();
        } else {
            if (heartBeat != null) {
                heartBeat.attachScheduler(this);
            }
        }
    }

    public final void clearRecords() {
        records.clear();
    }

    @Override
    public void setPeriod(long period) {
        interval = period;
        Log4Lib.logInfo(TAG, "set heart_interval:" + period, new Object[0]);
    }

    public void sendHeartbeat() {
        // 向IHeartbeat设置间隔值
        if (heartBeat != null) {
            heartBeat.setInterval(interval);
        }
    }

    public final void cancelHeartbeat() {
        if (heartBeat != null) {
            heartBeat.cancel();
        }
    }

    @Override
    public void start() {
        running = true;
        sendHeartbeat();
    }

    @Override
    public void stop() {
        running = false;
        clearRecords();
        cancelHeartbeat();
    }

    @Override
    public void addHeartBeat(IHeartBeat heartBeat) {
        this.heartBeat = heartBeat;
        this.heartBeat.replaceScheduler(this);
    }

    public final void addRecord(boolean required) {
        records.addRecord(required);
    }

    @Override
    public void tick() {
        // Trace: removeAll adds an outgoing record, the first tick sees it and adds a non-outgoing
        // one, and a second tick with no new outgoing record in between stops and detaches.
        final HeartbeatRecords.HeartbeatRecord last = records.getLast();
        if (last != null && last.isOutgoing()) {
            addRecord(false);
            sendHeartbeat();
        } else {
            stop();
            if (heartBeat != null) {
                heartBeat.detachScheduler(this);
            }
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
