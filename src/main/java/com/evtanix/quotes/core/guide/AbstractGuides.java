/*
 * Static helper that checks whether the server's current time of day lies in an inclusive minute
 * range. The throwing constructor keeps the class from being instantiated.
 */
package com.evtanix.quotes.core.guide;

import com.evtanix.util.date.ServerTimeProvider;

public abstract class AbstractGuides {
    public AbstractGuides() {
        throw new UnsupportedOperationException("Cannot instance Guides.");
    }

    public static boolean isCurrentTimeInRange(int minuteStart, int minuteEnd) {
        final long serverTimeMillis = ServerTimeProvider.Companion.getCurrentTimeMillis();
        final String currentMinute = DateUtil.formatDate(serverTimeMillis, DateUtil.TIME_PATTERN_HOUR_MINUTE);
        String sHour = currentMinute.substring(0, 2);
        String sMinutes = currentMinute.substring(2, 4);
        try {
            int iHour = Integer.parseInt(sHour);
            int iMinute = Integer.parseInt(sMinutes);
            // Minutes since midnight, e.g. "1645" gives 16*60+45 = 1005. Both bounds are
            // inclusive, and a parse failure returns false.
            int t = iHour * 60 + iMinute;
            if (t >= minuteStart && t <= minuteEnd) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }
}
