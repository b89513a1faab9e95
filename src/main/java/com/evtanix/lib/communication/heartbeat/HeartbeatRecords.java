/*
 * Keeps a time-ordered list of heartbeat records behind a lock. Each record is marked as outgoing
 * or not and as answered or not, and carries a nanoTime stamp. Record objects come from a pool
 * that keeps up to 30 idle instances, and they go back into it when trim drops them from the head
 * of the list.
 */
package com.evtanix.lib.communication.heartbeat;

import androidx.core.util.Pools;

import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 心跳记录, 如果记录数大于30条, 则会收缩到只剩10条
 */
public class HeartbeatRecords {

    public static final int MAX_SIZE = 15 * 2;
    public static final int TRIM_SIZE = 5 * 2;

    public LinkedList<HeartbeatRecord> records = new LinkedList<>();
    public Lock lock = new ReentrantLock();

    public RecordPool pool = new RecordPool(MAX_SIZE);

    public class RecordPool {

        public final Pools.SimplePool<HeartbeatRecord> pool;

        public RecordPool(int maxPoolSize) {
            pool = new Pools.SimplePool<>(maxPoolSize);
        }

        public HeartbeatRecord obtain() {
            HeartbeatRecord instance = pool.acquire();
            // An empty pool, as at start, yields a new record; HeartbeatRecord is an inner class,
            // so the record is bound to this HeartbeatRecords.
            return (instance != null) ? instance : new HeartbeatRecord();
        }

        public void recycle(HeartbeatRecord instance) {
            pool.release(instance);
        }
    }

    /**
     * 添加心跳记录
     */
    public void addRecord(boolean outgoing) {
        lock.lock();
        HeartbeatRecord rc = pool.obtain();
        // Records added here are always marked answered, unlike those from addSentRecord.
        rc.outgoing = outgoing;
        rc.answered = true;
        rc.stamp();
        records.add(rc);
        trim();
        lock.unlock();
    }

    /**
     * 记录被发送, 还没收到回复
     */
    public void addSentRecord() {
        lock.lock();
        HeartbeatRecord rc = pool.obtain();
        rc.outgoing = true;
        rc.answered = false;
        rc.stamp();
        records.add(rc);
        trim();
        lock.unlock();
    }

    /**
     * 清除所有记录
     */
    public void clear() {
        lock.lock();
        records.clear();
        lock.unlock();
    }

    /**
     * 获取最近的心跳记录
     */
    public HeartbeatRecord getLast() {
        lock.lock();
        try {
            return records.size() > 0 ? records.getLast() : null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 最后一条心跳记录的时间戳(纳秒), 无记录时为Long.MAX_VALUE
     */
    public long lastTimestamp() {
        lock.lock();
        try {
            return records.size() > 0 ? records.getLast().timestamp : Long.MAX_VALUE;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 收缩记录, 超过30条时收缩到10条
     */
    public final void trim() {
        // Acts only once the list passes 30 entries: at 31 the oldest 21 are recycled, leaving the
        // newest 10. Both adding methods call it while holding the lock.
        if (records.size() > MAX_SIZE) {
            while (records.size() > TRIM_SIZE) {
                HeartbeatRecord rc = records.getFirst();
                pool.recycle(rc); //recycle
                records.removeFirst();
            }
        }
    }

    public class HeartbeatRecord {

        public long timestamp;
        public boolean outgoing;
        public boolean answered;

        public void stamp() {
            // nanoTime only has meaning as a difference, as in the scheduler's resume check.
            timestamp = System.nanoTime();
        }

        public boolean isOutgoing() {
            return outgoing;
        }
    }
}
