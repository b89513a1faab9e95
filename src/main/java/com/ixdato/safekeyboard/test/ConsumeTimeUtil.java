package com.ixdato.safekeyboard.test;

/**
 * Measures elapsed milliseconds for debug logs: a shared static stopwatch (start/end) and a
 * per-instance one (startObj/endObj).
 */
public class ConsumeTimeUtil {

    private static long startTime;
    private long objStart = System.currentTimeMillis();

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static long end() {
        return System.currentTimeMillis() - startTime;
    }

    public void startObj() {
        objStart = System.currentTimeMillis();
    }

    public long endObj() {
        return System.currentTimeMillis() - objStart;
    }
}
