/*
 * Sorts the current time, from the server or the device clock, into trading periods. The period
 * boundaries are fixed Beijing wall-clock times on the current day, and each is tested with a
 * half-open interval. isInTradingPeriod reduces the period to whether the time is before 9:15.
 */
package com.evtanix.android.weituo.util;

import com.evtanix.util.date.ServerTimeProvider;

import java.util.Calendar;
import java.util.TimeZone;

public class WeiTuoUtil {
    // 时区，数据服务器统一时区为北京时间
    public static final String TIME_ZONE_ID = "GMT+8";

    /**
     * 禁用标志，当前恒为 false
     */
    public static boolean isDisabled() {
        return false;
    }

    public static final int PERIOD_UNKNOWN = 0; // 默认时段
    public static final int PERIOD_PRE_OPEN = 1; // 盘前(0:00~8:30)
    public static final int PERIOD_CALL_AUCTION = 2; // 集合竞价(8:30~9:15)
    public static final int PERIOD_MORNING_SESSION = 3; // 9:15~15:30
    public static final int STATE_CALL_AUCTION = 1;
    public static final int STATE_MORNING_SESSION = 2;
    public static final int STATE_NOON_BREAK = 3;
    public static final int STATE_AFTERNOON_SESSION = 4;
    public static final int STATE_CLOSED = 5;

    /**
     * 是否处于盘前或开盘集合竞价阶段
     */
    public static boolean isInTradingPeriod() {
        // Because isDisabled returns false, this is true from 0:00 up to, but not including, 9:15
        // by server time.
        int period = getTradingPeriod(true);
        if (isDisabled()) {
            return period == PERIOD_PRE_OPEN;
        }
        return period == PERIOD_PRE_OPEN || period == PERIOD_CALL_AUCTION;
    }


    /**
     * 根据当前时间戳判断交易时段
     *
     * @return 交易时段
     */
    public static int getTradingPeriod(boolean isUseServerTime) {
        // This sets the default time zone for the whole process, not only for this Calendar; it
        // makes the boundaries below GMT+8 wall-clock times.
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar calendar = Calendar.getInstance();
        long currentMillis = getServiceTimeMillis(isUseServerTime);
        calendar.setTimeInMillis(currentMillis);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // Timestamp Reference
        calendar.set(y, m, d, 0, 0, 0);
        // 0:00:00
        long periodMorning = calendar.getTimeInMillis();
        calendar.set(y, m, d, 8, 30, 0);
        // 8:30:00
        long everyDayOpen = calendar.getTimeInMillis();
        calendar.set(y, m, d, 9, 15, 0);
        // 9:15:00
        long callEnd = calendar.getTimeInMillis();
        calendar.set(y, m, d, 15, 5, 0);
        // 15:05:00
        long closeCall = calendar.getTimeInMillis();
        calendar.set(y, m, d, 15, 30, 0);
        // 15:30:00
        long close=calendar.getTimeInMillis();
        // Calendar is lenient by default, so hour 24 rolls over to midnight of the next day and
        // closes the last interval.
        calendar.set(y, m, d, 24, 0, 0);
        // 24:00:00
        long length=calendar.getTimeInMillis();
        // Ranges are tried in order, each including its start and excluding its end: 10:00 misses
        // the first two and returns PERIOD_MORNING_SESSION (3), while 20:00 returns
        // STATE_AFTERNOON_SESSION (4).
        if (isInRange(currentMillis, periodMorning, everyDayOpen, 1)) {
            return PERIOD_PRE_OPEN;
        }
        if (isInRange(currentMillis, everyDayOpen, callEnd, 1)) {
            return PERIOD_CALL_AUCTION;
        }
        if (isInRange(currentMillis, callEnd, close, 1)) {
            return PERIOD_MORNING_SESSION;
        }
        if (isInRange(currentMillis, closeCall, close, 1)) {
            return STATE_CLOSED;
        }
        if (isInRange(currentMillis, close, length, 1)) {
            // 盘后时间段
            return STATE_AFTERNOON_SESSION;
        }
        return -1;
    }

    @Deprecated
    public static long getServiceTimeMillis(boolean isUseServerTime) {
        // true reads ServerTimeProvider, false reads the device clock.
        return isUseServerTime ? ServerTimeProvider.Companion.getCurrentTimeMillis()
                : System.currentTimeMillis();
    }

    // rangeType: 0 开区间，1 左闭右开，2 左开右闭，其他为闭区间
    public static boolean isInRange(double realValue, double rangeStartValue, double rangeEndValue, int rangeType) {
        boolean inRange = false;
        // Example: 5 in the range 5 to 10 is false for types 0 and 2, and true for type 1 and any
        // other type.
        if (rangeType == 0) {
            inRange = realValue > rangeStartValue && realValue < rangeEndValue;
        } else if (rangeType == 1) {
            inRange = realValue >= rangeStartValue && realValue < rangeEndValue;
        } else if (rangeType == 2) {
            inRange = realValue > rangeStartValue && realValue <= rangeEndValue;
        } else {
            inRange = realValue >= rangeStartValue && realValue <= rangeEndValue;
        }
        return inRange;
    }
}
