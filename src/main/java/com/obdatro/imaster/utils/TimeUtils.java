package com.obdatro.imaster.utils;

import java.util.Calendar;

/** Small time helpers: same-day checks, the daily market start, double-tap guard. */
public class TimeUtils {

    /** Taps closer together than this count as one double tap. */
    private static final long FAST_CLICK_INTERVAL = 500L;
    /** The quote day starts at 09:15 (the opening call auction). */
    private static final int DAY_START_HOUR = 9;
    private static final int DAY_START_MINUTE = 15;

    private static long lastClickTime;

    /** Whether the timestamp (ms) falls on today's date in the device's time zone. */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** The next start of the quote day (09:15 today if still ahead, else tomorrow), in ms. */
    public static long getFirstStartTime() {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
        c.set(Calendar.MINUTE, DAY_START_MINUTE);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.getTimeInMillis() <= now) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        return c.getTimeInMillis();
    }

    /** True when this call follows the previous one within 500 ms (the tap should be ignored). */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        if (delta >= 0 && delta < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
