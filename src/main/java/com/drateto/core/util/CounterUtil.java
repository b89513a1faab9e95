package com.drateto.core.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe countdown of outstanding steps (request groups, connection retries).
 * {@link #isDecrementFinished()} counts one step down and tells whether that was the last.
 */
public class CounterUtil {

    private final AtomicInteger count;

    public CounterUtil() {
        this(0);
    }

    public CounterUtil(int count) {
        this.count = new AtomicInteger(count);
    }

    public int get() {
        return count.get();
    }

    public void setCount(int value) {
        count.set(value);
    }

    public int decrement() {
        return count.decrementAndGet();
    }

    /** Counts one step down; true when no steps remain. */
    public boolean isDecrementFinished() {
        return count.decrementAndGet() <= 0;
    }

    /** True when the count stands exactly at zero. */
    public boolean isFinishedZero() {
        return count.get() == 0;
    }
}
