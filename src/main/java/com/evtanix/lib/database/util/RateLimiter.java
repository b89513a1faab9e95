package com.evtanix.lib.database.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

/**
 * Limits the rate of an operation to at most 1 / period per key.
 * <p>
 * Use {@link #tryAcquire(Object)} before you execute an operation,
 * if it returns true, you can safely execute, otherwise you cannot.
 * <p>
 * When the rate limit is reached, tryAcquire will fail and return false.
 *
 * @param <K> the type of object used for comparison.
 */

public class RateLimiter<K> {
    public long intervalMillis;
    public ArrayMap<K, Long> lastCallTimes = new ArrayMap<>();
    public TimeUnit timeUnit;


    public RateLimiter(int interval, TimeUnit timeUnit) {
        // Example: 1 and SECONDS give 1000 ms.
        this.intervalMillis = timeUnit.toMillis(interval);
        this.timeUnit = timeUnit;
    }

    public boolean tryAcquire(K key) {
        Long lastCall = lastCallTimes.get(key);
        long now = now();
        if (lastCall != null) {
            long diff = now - lastCall;
            // Refused at exactly intervalMillis, and refusals keep the old timestamp: with 1000
            // ms, calls at 0, 1000, 1001 return true, false, true.
            if (diff <= intervalMillis) {
                return false;
            }
        }
        lastCallTimes.put(key, now);
        return true;
    }


    public final long now() {
        // Uptime excludes deep sleep.
        return SystemClock.uptimeMillis();
    }
}
