package com.evtanix.lib.database.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Tells whether cached rows have aged out: a row stored longer ago than the aging period (one day
 * unless given) is expired and is fetched again.
 */
public class AgingLimiter {
    public final long agingMillis;

    public AgingLimiter() {
        this(1, TimeUnit.DAYS);
    }

    public AgingLimiter(long aging, TimeUnit timeUnit) {
        this.agingMillis = timeUnit.toMillis(aging);
    }

    /** A row without a time counts as expired. */
    public boolean isExpired(Date lastTime) {
        if (lastTime == null) {
            return true;
        }
        return System.currentTimeMillis() - lastTime.getTime() > agingMillis;
    }
}
