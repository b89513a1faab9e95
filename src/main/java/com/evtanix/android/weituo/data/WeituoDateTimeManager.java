/*
 * Keeps a trading-day calendar and a server-anchored clock, and answers date and time-window
 * questions from them. setServerTime stores a server timestamp together with
 * SystemClock.elapsedRealtime. getServerTimeMillis extrapolates from that pair and uses the device
 * clock while no server time is set. The trading-day list is loaded from a cache file on the
 * constructing thread, then replaced by a background HTTP download (or a bundled asset) whose
 * results reach the fields only through a main-looper Handler. Date queries format today plus or
 * minus N days as MMdd or yyyyMMdd and test membership in that list, while time-window queries
 * rebuild today's boundaries on a Calendar. Many methods install GMT+8 as the process-wide default
 * time zone, which also changes what Calendar.getInstance() returns in the methods that pass no
 * zone.
 */
package com.evtanix.android.weituo.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class WeituoDateTimeManager {
    /**
     * Limits the guarded requestTradeDates calls made from the lookup methods; the guards test
     * requestRetryCount <= maxRetryCount, so counts 0 through 10 all pass and up to 11 downloads
     * can start that way.
     */
    public static final int maxRetryCount = 10; // 最大重试请求次数
    /**
     * Static, so it is shared by every caller. isTradeDay, getLatestTradeDate, isTradeDate,
     * getTradeDateString and isTodayTradeDay increment it only when the list is empty and they
     * start a download; refreshTradeDates does not touch it.
     */
    public static int requestRetryCount; // 重试请求次数
    /**
     * SPUtils store name and key under which the handler records the wall-clock time of the last
     * successful download; refreshTradeDates reads the value back to decide whether to download
     * again.
     */
    public static final String spRequestTimeKey = "_sp_request_time"; // 保存请求交易日时间
    public static final String tradeDateRequestTimeKey = "tradedate_request_time"; // 最后一次请求交易日时间
    /**
     * Together these give 9:30, the upper bound of isCallAuctionTime, the lower bound of
     * isContinuousTradingTime and the cutoff in isBeforeOpen.
     */
    public static final int marketOpenHour = 9; // 开市时间， 小时
    public static final int marketOpenMinute = 30; // 正常交易开始时间， 30分钟
    public static final int sessionStartHour = 9;
    /**
     * Values returned by getTradingSessionIndex for the four intervals of the local day: before
     * 8:30, 8:30 to 9:15, 9:15 to 15:30, and 15:30 to midnight.
     */
    public static final int sessionPreOpen = 1;
    public static final int sessionAuction = 2;
    public static final int sessionTrading = 3;
    public static final int sessionClosed = 4;
    public static final int modeLocal = 1;
    public static final int modeServer = 2;
    public static final int modeCache = 3;
    /**
     * setServerTime tells timestamps apart only by digit count: 10 digits are seconds and are
     * multiplied by 1000, 13 digits are milliseconds, and any other length clears the server time.
     */
    public static final int timestampSecondsLength = 10;
    public static final int timestampMillisLength = 13;
    /**
     * Passed to TimeZone.getTimeZone by the calendar methods; several of them install it as the
     * process default before calling Calendar.getInstance().
     */
    public static final String chinaTimeZoneId = "GMT+8";
    /**
     * Bounds the day-by-day searches for a neighbouring trading day and the loop in
     * formatTradeDate. When no trading day turns up in 30 days, the searches fall back to today,
     * and formatTradeDate ends 30 days ahead.
     */
    public static final int maxSearchDays = 30; // 最大搜索天数
    /**
     * 24 × 60 × 60 × 1000; formatTradeDate steps forward by this fixed amount rather than by
     * calendar days.
     */
    public static final long oneDayMillis = 86400000L; // 1天的毫秒数
    /**
     * 8 hours in milliseconds (8 × 3,600,000). getAdjustedNowMillis and formatNowWithPattern
     * subtract the default zone's raw offset minus this value to shift the current instant.
     */
    public static final int chinaUtcOffsetMillis = 28800000;
    public static final String serverTimeKey = "srvTime";
    public static final int stateUnknown = 0;
    public static final int stateLocal = 1;
    public static final int stateServer = 2;
    public static final int stateCache = 3;
    /**
     * Year, month and day are zero-padded with the most significant field first, so the int value
     * of such a string orders dates correctly; isDateNotBefore relies on this.
     */
    public static final String dateKeyFormat = "yyyyMMdd";
    /**
     * The same name is used for the downloaded cache file under cacheDir/wt_cache and for the
     * bundled asset read when the download fails.
     */
    public static final String tradeDateFileName = "hexin_trade_date.dat";
    public static final String cacheDirName = "wt_cache";
    public static final String zeroText = "0";
    /**
     * Created lazily by getInstance; the constructor reads the cache file on the calling thread,
     * so the first getInstance call does file I/O.
     */
    public static WeituoDateTimeManager instance; // 时间管理器
    /**
     * 30 × 86,400,000; refreshTradeDates downloads again once the last successful download is at
     * least this old.
     */
    public static final long thirtyDaysMillis = 2592000000L; // 30天的毫秒数

    public Context context; // 上下文
    /**
     * Written together with serverTimeMillis by setServerTime. The current server time is
     * serverTimeMillis plus the elapsed realtime since this base, so later changes to the device
     * wall clock do not shift it.
     */
    public long elapsedRealtimeBase = 0L; // 设置服务器时间时的开机时长
    /**
     * Zero means no server time is known; every reader then uses System.currentTimeMillis()
     * instead of extrapolating.
     */
    public long serverTimeMillis = 0L; // 服务器时间
    /**
     * Lookups build MMdd strings without a year and call contains, so an entry matches only when
     * it is stored in that four-digit form. A null or empty list makes most lookups treat every
     * day as a trading day and start a download.
     */
    public ArrayList<String> tradeDates = null; // 交易日列表
    /**
     * Set only by the constructor from loadCachedTradeDates; hasTradeDates accepts either this
     * flag or serverLoaded.
     */
    public boolean cacheLoaded = false; // 是否已加载缓存的交易日数据
    /**
     * Written only by the handler: true after a successful download (message 1), false after a
     * failed one (message 2).
     */
    public boolean serverLoaded = false; // 是否已有网络加载的交易日数据
    /**
     * addListener appends without a duplicate check, so the same listener can be held twice; each
     * removeListener call removes one occurrence.
     */
    public List<OnServerTimeListener> listeners = new ArrayList<OnServerTimeListener>(); // 时间监听器列表
    /**
     * Bound to the main looper, so results from the worker thread in requestTradeDates are applied
     * to tradeDates and serverLoaded on the main thread, in the order the messages arrive.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Message codes come from requestTradeDates: 1 is a parsed download, 2 is a failed or
            // empty download, 3 is the list read from the bundled asset after a failure.
            switch (msg.what) {
                case 1:
                    serverLoaded = true;
                    // Only a successful download updates this time, so refreshTradeDates keeps
                    // measuring age from the last success when later downloads fail.
                    SPUtils.getInstance(spRequestTimeKey).putLong(tradeDateRequestTimeKey, System.currentTimeMillis(),
                            true);
                    tradeDates = (ArrayList<String>) msg.obj;
                    break;
                case 2:
                    // A failure clears the download flag even if an earlier download succeeded;
                    // hasTradeDates then depends on cacheLoaded alone.
                    serverLoaded = false;
                    break;
                case 3:
                    // Asset data replaces the list but sets neither load flag and writes no
                    // request time, so it does not count as a download for hasTradeDates or
                    // refreshTradeDates.
                    tradeDates = (ArrayList<String>) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构造函数，初始化上下文、加载缓存数据、设置服务器时间
     */
    public WeituoDateTimeManager() {
        // Must come first because loadCachedTradeDates resolves the cache directory through this
        // context.
        context = Utils.getApp();
        // Loads any cached list synchronously, so lookups have data before the first download
        // finishes.
        cacheLoaded = loadCachedTradeDates();
        // An empty string has length 0, which matches neither timestamp length. This zeroes the
        // server time, records the elapsed base and passes 0 to HexinUtils.syncServerTime, so
        // server-time reads use the device clock until a real server time is set.
        setServerTime("");
    }

    /**
     * 获取WeituoDateTimeManager的单例实例。
     * 如果该实例尚未被创建，则创建一个新的实例并返回该实例；否则直接返回已有的实例。
     *
     * @return 返回WeituoDateTimeManager的单例实例。
     */
    public static WeituoDateTimeManager getInstance() {
        if (instance == null) {
            instance = new WeituoDateTimeManager();
        }
        return instance;
    }

    /**
     * 判断当前时间是否已到9:15
     * @return 当前时间不早于9:15返回true；否则返回false
     */
    public static boolean isAuctionOpen() {
        // The four wrappers differ only in the minute; each is inclusive and uses server time
        // through isNowAfter, falling back to the device clock when no server time is set.
        return isNowAfter(9, 15, true);
    }

    /**
     * 判断当前时间是否已到9:16
     *
     * @return 当前时间不早于9:16返回true；否则返回false
     */
    public static boolean isAuctionMatchEnd() {
        return isNowAfter(9, 16, true);
    }

    /**
     * 判断当前时间是否已到9:30
     * @return 当前时间不早于9:30返回true；否则返回false
     */
    public static boolean isMarketOpen() {
        return isNowAfter(9, 30, true);
    }

    /**
     * 判断当前时间是否已到9:36
     * @return 当前时间不早于9:36返回true；否则返回false
     */
    public static boolean isAfterOpenDelay() {
        return isNowAfter(9, 36, true);
    }

    /**
     * 判断当前服务器时间是否在今天的指定时刻之后
     *
     * @param hour      小时
     * @param minute    分钟
     * @param inclusive 是否包含该时刻
     * @return 在指定时刻之后返回true，否则返回false
     */
    public static boolean isNowAfter(int hour, int minute, boolean inclusive) {
        // Changes the JVM-wide default zone, so this Calendar and every default-zone Calendar or
        // SimpleDateFormat created later anywhere in the process use GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        Calendar calendar = Calendar.getInstance();
        WeituoDateTimeManager manager = getInstance();
        // Server time when set, device time otherwise; the same instant supplies both today's date
        // and the value compared.
        long now = manager.getTimeMillis(true);
        calendar.setTimeInMillis(now);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        long targetTime = calendar.getTimeInMillis();
        // At exactly the target moment, inclusive=true returns true and inclusive=false returns
        // false.
        if (inclusive) {
            return now >= targetTime;
        }
        return now > targetTime;
    }

    /**
     * 将整数表示的两位数月份或日期转换为字符串表示的两位数月份或日期。
     * 如果输入的整数小于0，返回"0"。
     * 如果输入的整数小于10，返回一个前缀为0的字符串表示的两位数月份或日期，例如："01"、"02"等。
     * 如果输入的整数大于等于10，返回一个字符串表示的两位数月份或日期，例如："10"、"11"等。
     * @param value 需要转换的整数月份或日期
     * @return 转换后的字符串表示的两位数月份或日期。
     */
    public String padTwoDigits(int value) {
        // Calendar never produces negatives here. Example results: 7 gives "07", 12 gives "12",
        // and any negative value gives the single character "0".
        if (value < 0) {
            return zeroText;
        } else if (value < 10) {
            return zeroText + value;
        } else {
            return value + "";
        }
    }

    /**
     * 根据指定的时间戳判断是否是今天（使用服务器时间）
     * @param timeMillis 需要判断的时间戳
     * @return 是今天返回true，否则返回false
     */
    public boolean isToday(long timeMillis) {
        return isTodayMillis(timeMillis, true);
    }

    /**
     * 根据指定的时间戳判断是否是今天
     * @param timeMillis 需要判断的时间戳
     * @param useServerTime 是否使用服务器时间，true表示使用服务器时间，false表示使用本地时间
     * @return 判断结果，是今天返回true，否则返回false
     */
    public boolean isTodayMillis(long timeMillis, boolean useServerTime) {
        // Negative timestamps are rejected before the clock is read; zero is still checked against
        // today.
        if (timeMillis < 0) {
            return false;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(useServerTime));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(year, month, day, 0, 0);
        long startTime = calendar.getTimeInMillis();
        // The lenient Calendar accepts hour 24 and rolls it to 00:00 of the next day, giving the
        // half-open range from today's midnight to tomorrow's.
        calendar.set(year, month, day, 24, 0);
        long endTime = calendar.getTimeInMillis();
        if (timeMillis >= startTime && timeMillis < endTime) {
            return true;
        }
        return false;
    }

    /**
     * 判断yyyyMMdd格式的日期字符串是否是今天
     * @param dateStr 日期字符串，格式为 yyyyMMdd
     * @param useServerTime 是否使用服务器时间
     * @return 是今天返回true，否则返回false
     */
    public boolean isTodayDateString(String dateStr, boolean useServerTime) {
        // Both null and "" return false. The comparison is an exact match against yyyyMMdd, so an
        // MMdd string never matches.
        if (dateStr != null && !TextUtils.isEmpty(dateStr)) {
            TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getTimeMillis(useServerTime));
            return TextUtils.equals(dateStr, new SimpleDateFormat(dateKeyFormat).format(calendar.getTime()));
        }
        return false;
    }

    /**
     * 根据指定的时间戳判断是否是最近的交易日
     * @param timeMillis 需要判断的时间戳
     * @return 判断结果，是返回true，否则返回false
     */
    public boolean isInTradeDay(long timeMillis) {
        if (timeMillis < 0) {
            return false;
        }
        try {
            // Uses the nearest trading day strictly before today on the local clock. It falls back
            // to today's local date when none is found within 30 days or the list is empty, and an
            // empty list may also start a download.
            String lastTradeDate = getLatestTradeDate(true);
            SimpleDateFormat format = new SimpleDateFormat(dateKeyFormat);
            // Parsed in whatever default zone is current, since this method does not install
            // GMT+8; the day bounds below follow the same zone.
            Date date = format.parse(lastTradeDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            calendar.set(year, month, day, 0, 0);
            long startTime = calendar.getTimeInMillis();
            calendar.set(year, month, day, 24, 0);
            long endTime = calendar.getTimeInMillis();
            if (timeMillis >= startTime && timeMillis < endTime) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据指定的时间戳判断是否是最近的交易日（按中国时区解析日期）
     * @param timeMillis 需要判断的时间戳
     * @return 判断结果，是返回true，否则返回false
     */
    public boolean isInTradeDayChinaZone(long timeMillis) {
        if (timeMillis < 0) {
            return false;
        }
        try {
            String lastTradeDate = getLatestTradeDate(true);
            // Installing GMT+8 before parsing makes the parsed midnight and both day bounds GMT+8
            // midnights.
            TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
            Date date = new SimpleDateFormat(dateKeyFormat).parse(lastTradeDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            calendar.set(year, month, day, 0, 0);
            long startTime = calendar.getTimeInMillis();
            calendar.set(year, month, day, 24, 0);
            long endTime = calendar.getTimeInMillis();
            return timeMillis >= startTime && timeMillis < endTime;
        } catch (ParseException e) {
            // An unparseable date is logged and yields false.
            Logger.error(e);
            return false;
        }
    }

    /**
     * 根据指定偏移量获取当前日期之后的日期字符串，偏移量为负数时，返回当前日期字符串。
     * @param offset 向后偏移的天数
     * @param hasYear 是否需要在日期字符串中包含年份，true表示需要，false表示不需要。
     * @param useServerTime 是否使用服务器时间，true表示使用服务器时间，false表示使用本地时间。
     * @return 偏移后的日期字符串，包含年份时，日期字符串的格式为"yyyyMMdd"；不包含年份时，日期字符串的格式为"MMdd"。
     */
    public final String getDateStringPlusDays(int offset, boolean hasYear, boolean useServerTime) {
        // Negative offsets are not applied; -3 returns the same string as 0.
        if (offset < 0) {
            return getCurrentDateString(hasYear, useServerTime);
        }
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(useServerTime));
        // Calendar.add carries into month and year, and the year is read after the add, so one day
        // after December 31 gives "0101" and the following year when hasYear is true.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Each field is padded separately, so month 3 and day 7 give "0307".
        String date = padTwoDigits(month) + padTwoDigits(day);
        if (hasYear) {
            int year = calendar.get(Calendar.YEAR);
            date = year + date;
        }
        return date;
    }

    /**
     * 按指定天数偏移当前日期，返回日期字符串
     * @param offset 偏移天数，正数向后，负数向前
     * @param hasYear 是否包含年份
     * @param useServerTime 是否使用服务器时间
     * @return 包含年份时格式为"yyyyMMdd"，否则为"MMdd"
     */
    public String getDateStringWithOffset(int offset, boolean hasYear, boolean useServerTime) {
        // Unlike getDateStringPlusDays, negative offsets are applied here and move the date
        // backwards.
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(useServerTime));
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String date = padTwoDigits(month) + padTwoDigits(day);
        if (hasYear) {
            int year = calendar.get(Calendar.YEAR);
            date = year + date;
        }
        return date;
    }

    /**
     * 判断给定的日期是否不早于当前日期
     *
     * @param dateValue     待判断的日期，格式为 yyyyMMdd 的整数
     * @param useServerTime true 表示使用服务器时间，false 表示使用本地时间
     * @return 当前日期不是纯数字或给定日期不早于当前日期时返回true，否则返回false
     */
    public boolean isDateNotBefore(int dateValue, boolean useServerTime) {
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(useServerTime));
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateKeyFormat);
        String currentDate = dateFormat.format(calendar.getTime());
        // 当前日期是纯数字，并且给定日期早于当前日期
        if (RegexUtils.isNumeric(currentDate) && dateValue < Integer.parseInt(currentDate)) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前日期前N天的日期字符串，N为负数时返回当前日期字符串
     *
     * @param n          向前偏移的天数
     * @param hasYear    是否包含年份，true表示包含，false表示不包含
     * @param useServerTime 是否使用服务器时间
     * @return 偏移后的日期字符串
     */
    public String getDateStringBeforeDays(int n, boolean hasYear, boolean useServerTime) {
        // Negative n returns today, as getDateStringPlusDays does for negative offsets.
        if (n < 0) {
            return getCurrentDateString(hasYear, useServerTime);
        }
        // Gets a GMT+8 calendar without changing the process default zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(chinaTimeZoneId));
        calendar.setTimeInMillis(getTimeMillis(useServerTime));
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String formattedDate = padTwoDigits(month) + padTwoDigits(day);
        if (hasYear) {
            int year = calendar.get(Calendar.YEAR);
            formattedDate = year + formattedDate;
        }
        return formattedDate;
    }

    /**
     * 判断当前时间是否在集合竞价交易时间内（上午，9:15-9:30）
     * @return 如果当前时间在集合竞价交易时间内，返回true；否则返回false
     */
    public boolean isCallAuctionTime() {
        boolean isInAuction = false; // 标记当前是否在集合竞价交易时间内
        // 获取当前时间的毫秒数表示
        long currentTime = getAdjustedNowMillis();
        // 获取当前日期的年、月、日信息
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // 设置上午集合竞价开始时间和结束时间
        calendar.set(year, month, day, marketOpenHour, 15, 0);
        long startTime = calendar.getTimeInMillis();
        calendar.set(year, month, day, marketOpenHour, marketOpenMinute, 0);
        long endTime = calendar.getTimeInMillis();
        // 判断当前时间是否在集合竞价交易时间内
        isInAuction = (currentTime > startTime && currentTime < endTime);
        return isInAuction;
    }

    /**
     * 判断当前时间是否在连续交易时间内（9:30-15:00）
     * @return 如果当前时间在连续交易时间内，返回true；否则返回false
     */
    public boolean isContinuousTradingTime() {
        boolean isInContinuousTrading = false; // 标记当前是否在连续交易时间内
        // 获取当前时间的毫秒数表示
        long currentTime = getAdjustedNowMillis();
        // 获取当前日期的年、月、日信息
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // 设置连续交易阶段的开始时间和结束时间
        calendar.set(year, month, day, marketOpenHour, marketOpenMinute, 0);
        long startTime1 = calendar.getTimeInMillis();
        calendar.set(year, month, day, 15, 0, 0);
        long endTime1 = calendar.getTimeInMillis();
        // 判断当前时间是否在连续交易阶段内
        boolean isMorningSession = currentTime > startTime1 && currentTime < endTime1;
        isInContinuousTrading = (isMorningSession);
        return isInContinuousTrading;
    }

    /**
     * 判断当前日期是否交易日
     * @param isUseServerTime 是否使用服务器时间，true表示使用服务器时间，false表示使用本地时间
     * @return 如果是交易日或交易日列表为空，返回true；否则返回false
     */
    public boolean isTradeDay(boolean isUseServerTime) {
        // A missing or empty list returns true. While requestRetryCount is at most 10, it also
        // starts a download and increments the counter.
        if (tradeDates == null || tradeDates.size() <= 0) {
            if (requestRetryCount <= maxRetryCount) {
                requestTradeDates();
                requestRetryCount++;
            }
            return true;
        }
        // Today as MMdd from the chosen clock; membership is an exact string match.
        String dateString = getCurrentDateString(false, isUseServerTime);
        return tradeDates.contains(dateString);
    }

    /**
     * 判断当前交易阶段的索引（本地时间）：
     * -1：未知阶段
     * 1：0:00-8:30
     * 2：8:30-9:15
     * 3：9:15-15:30
     * 4：15:30-24:00
     *
     * @return int 交易阶段的索引，具体含义见上面的说明
     */
    public int getTradingSessionIndex() {
        // Stays -1 only when the current instant falls outside 00:00 to 24:00 of its own local
        // day.
        int state = -1;
        Calendar calendar = Calendar.getInstance();
        // Uses the device clock and the current default zone, not server time. For example, 9:00
        // gives 2 (sessionAuction), and exactly 15:30 gives 4 (sessionClosed).
        long currentTimestamp = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTimestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);
        long dayStartTimestamp = calendar.getTimeInMillis();
        calendar.set(year, month, day, 8, 30, 0);
        long openingAuctionTimestamp = calendar.getTimeInMillis();
        calendar.set(year, month, day, 9, 15, 0);
        long tradingStartTimestamp = calendar.getTimeInMillis();
        calendar.set(year, month, day, 15, 30, 0);
        long tradingEndTimestamp = calendar.getTimeInMillis();
        calendar.set(year, month, day, 24, 0, 0);
        long dayEndTimestamp = calendar.getTimeInMillis();
        if (currentTimestamp >= dayStartTimestamp && currentTimestamp < openingAuctionTimestamp) {
            state = sessionPreOpen;
        } else if (currentTimestamp >= openingAuctionTimestamp && currentTimestamp < tradingStartTimestamp) {
            state = sessionAuction;
        } else if (currentTimestamp >= tradingStartTimestamp && currentTimestamp < tradingEndTimestamp) {
            state = sessionTrading;
        } else if (currentTimestamp >= tradingEndTimestamp && currentTimestamp < dayEndTimestamp) {
            state = sessionClosed;
        }
        return state;
    }

    /**
     * 设置服务器时间，支持10位秒级或13位毫秒级时间戳，其他长度视为无服务器时间
     *
     * @param timeString 时间戳字符串
     */
    public void setServerTime(String timeString) {
        // A null argument throws NullPointerException. A 10- or 13-character string that is not a
        // number throws NumberFormatException from Long.parseLong before any field changes.
        int timestampLength = timeString.length();
        if (timestampLength == timestampSecondsLength) {
            // Ten digits such as "1234567890" become 1234567890000 milliseconds.
            serverTimeMillis = Long.parseLong(timeString) * 1000L;
        } else if (timestampLength == timestampMillisLength) {
            serverTimeMillis = Long.parseLong(timeString);
        } else {
            serverTimeMillis = 0L;
        }
        // The base is recorded even when the server time is cleared, so the two fields always come
        // from the same call.
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
        // Forwards the stored value, which is 0 when the input had neither recognised length.
        HexinUtils.syncServerTime(serverTimeMillis);
    }

    /**
     * 获取当前日期字符串，可以选择是否使用服务器时间作为当前时间
     *
     * @param hasYear    是否包含年份信息
     * @param useService 是否使用服务器时间
     * @return 日期字符串，格式为 yyyyMMdd 或 MMdd
     */
    public String getCurrentDateString(boolean hasYear, boolean useService) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(chinaTimeZoneId));
        // Same extrapolation as getServerTimeMillis; a zero server time uses the device clock. The
        // calendar is GMT+8 whatever the default zone is.
        if (useService && serverTimeMillis != 0) {
            calendar.setTimeInMillis(serverTimeMillis + SystemClock.elapsedRealtime() - elapsedRealtimeBase);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String monthStr = padTwoDigits(month);
        String dayStr = padTwoDigits(day);
        String dateStr = monthStr + dayStr;
        if (hasYear) {
            int year = calendar.get(Calendar.YEAR);
            dateStr = year + dateStr;
        }
        return dateStr;
    }

    /**
     * 获取当前日期之后（1-30天内）最近的交易日，未找到时返回当前日期（服务器时间）
     *
     * @param hasYear 是否添加当前年份信息
     * @return 日期字符串，格式为 yyyyMMdd 或 MMdd，取决于 hasYear 参数
     */
    public String getDateStringDaysAgoFromTrades(boolean hasYear) {
        // Unlike the other lookups, an empty list here starts no download; it returns today's
        // server-time date.
        if (tradeDates == null || tradeDates.size() <= 0) {
            return getCurrentDateString(hasYear, true);
        }
        boolean foundTradeDate = false;
        int foundDays = 0;
        String dateString = null;
        // Starts at 1, so today is never reported as the found day; the search covers tomorrow
        // through 30 days ahead.
        for (int i = 1; i <= maxSearchDays; i++) {
            dateString = getDateStringPlusDays(i, false, true);
            if (tradeDates.contains(dateString)) {
                foundTradeDate = true;
                foundDays = i;
                break;
            }
        }
        if (!foundTradeDate) {
            return getCurrentDateString(hasYear, true);
        }
        if (hasYear) {
            // Rebuilds the string with the year from the same day count instead of prefixing
            // dateString.
            return getDateStringPlusDays(foundDays, true, true);
        }
        return dateString;
    }

    /**
     * 解析交易日JSON数组，保留其中的字符串元素（去除首尾空格）
     *
     * @param jsonString JSON字符串
     * @return 交易日列表，输入为空时返回null
     */
    public ArrayList<String> parseTradeDates(String jsonString) {
        // null and "" return null. Malformed JSON instead returns the elements collected before
        // the error, possibly none, so callers must check for both null and an empty list.
        if (jsonString == null || "".equals(jsonString)) {
            return null;
        }
        ArrayList<String> dateList = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(jsonString);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                Object item = array.opt(i);
                // Only string elements are kept; a number such as 101 is dropped, not converted to
                // "0101".
                if (item instanceof String) {
                    dateList.add(((String) item).trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * 保存交易日数据到缓存文件中
     *
     * @param jsonString 交易日数据的JSON字符串
     */
    public final void saveTradeDatesCache(String jsonString) {
        // Empty input returns early and leaves any existing cache file untouched.
        if (jsonString == null || "".equals(jsonString)) {
            return;
        }
        String cacheDir = context.getCacheDir() + "";
        String filePath = cacheDir + File.separator + cacheDirName;
        // Creates cacheDir/wt_cache when needed, because FileOutputStream cannot create a missing
        // parent directory.
        ensureDirectory(filePath);
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            String targetPath = context.getCacheDir() + File.separator + cacheDirName + File.separator
                    + tradeDateFileName;
            // Opens in overwrite mode, replacing the whole previous cache content.
            fos = new FileOutputStream(targetPath);
            dos = new DataOutputStream(fos);
            // String.getBytes uses the platform default charset, the same one readStream decodes
            // with.
            dos.write(jsonString.getBytes());
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 确保目录存在，不存在时创建
     *
     * @param path 目录路径
     * @return 目录原本存在返回true，需要新建时返回false
     */
    public final boolean ensureDirectory(String path) {
        // A false result means the directory did not exist before this call, so it cannot hold a
        // cache file; loadCachedTradeDates stops early on that result.
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
            return false;
        }
        return true;
    }

    /**
     * 获取当前日期之前（1-30天内）最近的交易日（本地时间），未找到时返回当前日期
     *
     * @param hasYear 是否添加当前年份信息
     * @return 日期字符串，格式为 yyyyMMdd 或 MMdd
     */
    public String getLatestTradeDate(boolean hasYear) {
        // Empty list: starts a download while the retry counter allows it, and returns today's
        // local date.
        if (tradeDates == null || tradeDates.size() <= 0) {
            // 交易日列表为空时请求交易日数据
            if (requestRetryCount <= maxRetryCount) {
                requestTradeDates();
                requestRetryCount++;
            }
            return getLocalDateString(hasYear);
        }
        boolean isTradeDate = false;
        int foundDays = 0;
        String dateString = null;
        // Searches from yesterday back to 30 days ago on the local clock; today is never returned
        // as the found day, even when it is a trading day.
        for (int i = 1; i <= maxSearchDays; i++) {
            dateString = getDateStringDaysAgo(i, false);
            // 判断日期是否在交易日列表中
            if (tradeDates.contains(dateString)) {
                isTradeDate = true;
                foundDays = i;
                break;
            }
        }
        if (!isTradeDate) {
            return getLocalDateString(hasYear);
        }
        if (hasYear) {
            return getDateStringDaysAgo(foundDays, true);
        }
        return dateString;
    }

    /**
     * 是否已加载（缓存或网络）到非空的交易日列表
     *
     * @return 已加载返回true，否则返回false
     */
    public boolean hasTradeDates() {
        // Requires both a load flag and a non-empty list; a list that came only from the asset
        // fallback sets neither flag.
        if (cacheLoaded || serverLoaded) {
            if (tradeDates != null && tradeDates.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个日期是否在交易日列表中
     *
     * @param dateStr 待判断日期，格式为 MMdd
     * @return 在交易日列表中、日期为空或交易日列表为空时返回 true，否则返回 false
     */
    public boolean isTradeDate(String dateStr) {
        // Order matters: an empty list returns true before dateStr is examined, and an empty
        // dateStr also returns true. Only a non-empty list plus a non-empty date missing from it
        // gives false; formatTradeDate depends on this.
        if (tradeDates == null || tradeDates.size() <= 0) {
            if (requestRetryCount <= maxRetryCount) {
                requestTradeDates();
                requestRetryCount++;
            }
            return true;
        }
        if (TextUtils.isEmpty(dateStr)) {
            return true;
        }
        return tradeDates.contains(dateStr);
    }

    /**
     * 获取当前日期之前（1-30天内）最近的交易日，未找到时返回当前日期
     *
     * @param hasYear       是否包含年份信息
     * @param isServiceTime 是否使用服务器时间
     * @return 交易日的字符串
     */
    public String getTradeDateString(boolean hasYear, boolean isServiceTime) {

        // Same backward search as getLatestTradeDate, but on the chosen clock with GMT+8 calendars
        // through getDateStringBeforeDays.
        if (tradeDates == null || tradeDates.size() <= 0) {
            // 尝试请求交易日数据
            if (requestRetryCount <= maxRetryCount) {
                requestTradeDates();
                requestRetryCount++;
            }
            // 返回当前日期字符串
            return getCurrentDateString(hasYear, isServiceTime);
        }
        boolean hasTradeDate = false;
        int foundDays = 0;
        String dateString = null;
        for (int i = 1; i <= maxSearchDays; i++) {
            dateString = getDateStringBeforeDays(i, false, isServiceTime);
            // 判断日期是否在交易日列表中
            if (tradeDates.contains(dateString)) {
                hasTradeDate = true;
                foundDays = i;
                break;
            }
        }
        // 如果未找到交易日
        if (!hasTradeDate) {
            return getCurrentDateString(hasYear, isServiceTime);
        }
        // 拼接年份和日期
        if (hasYear) {
            return getDateStringBeforeDays(foundDays, true, isServiceTime);
        }
        // 返回仅日期部分
        return dateString;
    }

    /**
     * 判断当前本地日期是否是交易日
     *
     * @return 是交易日或交易日列表为空时返回true
     */
    public boolean isTodayTradeDay() {
        if (tradeDates == null || tradeDates.size() <= 0) {
            if (requestRetryCount <= maxRetryCount) {
                requestTradeDates();
                requestRetryCount++;
            }
            return true;
        }
        // Today from the device clock in the default zone, as MMdd.
        String dateString = getLocalDateString(false);
        return tradeDates.contains(dateString);
    }

    /**
     * 加载已缓存的交易日数据
     */
    public final boolean loadCachedTradeDates() {
        String cacheDir = context.getCacheDir() + "";
        String filePath = cacheDir + File.separator + cacheDirName;
        // If the directory had to be created, no cache file can exist, so the method returns false
        // without opening a stream.
        if (!ensureDirectory(filePath)) {
            return false;
        }
        InputStream is = null;
        is = FileUtils.openCacheStream(File.separator + cacheDirName + File.separator + tradeDateFileName);
        // 读取缓存文件中的交易日数据
        if (is != null) {
            String jsonString = readStream(is);
            // A parse result replaces tradeDates only when it is non-empty, so an empty or corrupt
            // cache file leaves the field unchanged.
            ArrayList<String> dateList = parseTradeDates(jsonString);
            if (dateList != null && dateList.size() > 0) {
                // Assigned directly on the calling thread, not through the handler. During
                // construction this happens before this instance can start any download.
                tradeDates = dateList;
                return true;
            }
        }
        return false;
    }

    /**
     * 异步请求交易日数据，失败时读取本地默认数据
     */
    public final void requestTradeDates() {
        // Each call starts its own thread. Overlapping calls each post their own messages, and the
        // handler applies them in arrival order, so the last message to arrive decides the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The URL template comes from a string resource and is filled with the current
                // local year, so the download requests that year's list.
                String url = String.format(Utils.getApp().getResources().getString(R.string.weituo_trade_date_url),
                        getCurrentYearString());
                String response = null;
                try {
                    // Any exception from the request leaves response null and leads to the failure
                    // path below.
                    response = OkRequest.get(url).execute().body();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && !"".equals(response)) {
                    ArrayList<String> dateList = parseTradeDates(response);
                    if (dateList != null && dateList.size() > 0) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = dateList;
                        // Posted before the cache write, so the list updates on the main thread
                        // without waiting for disk I/O. The raw response text is cached, not the
                        // parsed list.
                        handler.sendMessage(msg);
                        saveTradeDatesCache(response);
                        return;
                    }
                }
                Message msg = Message.obtain();
                // Failure is reported before the asset fallback, so serverLoaded is cleared even
                // when the asset then supplies a list.
                msg.what = 2;
                handler.sendMessage(msg);
                // 读取本地默认数据
                InputStream is = null;
                is = FileUtils.openAssetStream(tradeDateFileName);
                if (is != null) {
                    String jsonString = readStream(is);
                    ArrayList<String> dateList = parseTradeDates(jsonString);
                    if (dateList != null && dateList.size() > 0) {
                        msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = dateList;
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 读取输入流中的全部内容并关闭输入流
     *
     * @param stream 输入流
     * @return 读取到的字符串，输入流为null时返回null
     */
    public final String readStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        try {
            // Reads in chunks of up to 10240 bytes, decoding each chunk with the default charset
            // and appending it.
            byte[] bytes = new byte[10240];
            int read;
            while ((read = stream.read(bytes, 0, 10240)) != -1) {
                buffer.append(new String(bytes, 0, read));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path once the stream is non-null, so callers never close it
                // themselves.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * 刷新交易日数据
     */
    public synchronized void refreshTradeDates() {
        long lastRequestTime = SPUtils.getInstance(spRequestTimeKey).getLong(tradeDateRequestTimeKey);

        long currentTime = System.currentTimeMillis();
        boolean needRefresh = false;
        if (!hasTradeDates()) {
            needRefresh = true;
        }
        // A stored value of 0 is treated as no successful download yet.
        if (lastRequestTime == 0) {
            needRefresh = true;
        }
        // A last success 40 days ago triggers a download. A success 10 days ago that fell in the
        // previous calendar year also triggers one through isSameYear. A success 10 days ago in
        // the same year, with a loaded list, starts nothing.
        if (currentTime - lastRequestTime >= thirtyDaysMillis) {
            needRefresh = true;
        } else if (!isSameYear(lastRequestTime)) {
            needRefresh = true;
        }
        if (needRefresh) {
            // Not limited by requestRetryCount. The synchronized modifier serialises only these
            // checks, and the download runs on its own thread.
            requestTradeDates();
        }
    }

    /**
     * 判断给定的时间戳是否与当前时间在同一年
     *
     * @param timestamp 给定的时间戳（单位：毫秒）
     * @return 如果给定的时间戳在同一年返回true，否则返回false
     */
    public final boolean isSameYear(long timestamp) {
        // Zero and negative timestamps return false, so a missing request time counts as a
        // different year.
        if (timestamp <= 0) {
            return false;
        }
        // Default-zone calendar, reused for both year reads.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        int year1 = calendar1.get(Calendar.YEAR);
        calendar1.setTimeInMillis(timestamp);
        int year2 = calendar1.get(Calendar.YEAR);
        return year1 == year2 ? true : false;
    }

    /**
     * 返回当前本地日期的字符串
     *
     * @param hasYear 是否返回年份
     * @return 日期字符串，格式为 yyyyMMdd 或 MMdd
     */
    public String getLocalDateString(boolean hasYear) {
        // Device clock and default zone. Once any method here has installed GMT+8 as the default,
        // this reads GMT+8 dates.
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String dateString = padTwoDigits(month) + padTwoDigits(day);
        if (hasYear) {
            int year = calendar.get(Calendar.YEAR);
            dateString = year + dateString;
        }
        return dateString;
    }

    /**
     * 获取指定天数前的本地日期字符串，天数为负数时返回当前本地日期
     *
     * @param days    天数
     * @param hasYear 是否包含年份
     * @return 日期字符串
     */
    public final String getDateStringDaysAgo(int days, boolean hasYear) {
        // Negative days return today, as the server-time variants do.
        if (days < 0) {
            return getLocalDateString(hasYear);
        }
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String dateString = padTwoDigits(month) + padTwoDigits(day);
        if (hasYear) {
            int year = calendar.get(Calendar.YEAR);
            dateString = year + dateString;
        }
        return dateString;
    }

    /**
     * 按指定格式格式化换算到东八区的当前时间，格式为空时使用 yyyy-MM-dd
     */
    public String formatNowWithPattern(String formatInput) {
        Date now = new Date();
        int timeZoneOffset = TimeZone.getDefault().getRawOffset();
        // With a UTC default zone (raw offset 0), 8 hours are added, so formatting in UTC shows
        // the GMT+8 wall clock; with GMT+8 already the default, the shift is 0. The raw offset
        // excludes daylight saving.
        Date adjustedDate = new Date(now.getTime() - (timeZoneOffset - chinaUtcOffsetMillis));
        DateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A null or empty pattern keeps yyyy-MM-dd; an invalid pattern makes SimpleDateFormat
        // throw IllegalArgumentException.
        if (!TextUtils.isEmpty(formatInput)) {
            defaultFormat = new SimpleDateFormat(formatInput);
        }
        return defaultFormat.format(adjustedDate);
    }

    /**
     * 返回当前年份的字符串
     *
     * @param isService 是否使用服务器时间。true：获取服务器上的年份；false：获取本地时间的年份
     * @return 该年份的字符串表示
     */
    public String getYearString(boolean isService) {
        // Year of the server-time instant in GMT+8, taken through getYear.
        int year = getYear(isService);
        return year + "";
    }

    /**
     * 返回当前本地年份的字符串
     *
     * @return 年份字符串
     */
    public String getCurrentYearString() {
        // Device clock in the default zone; requestTradeDates uses this value to build the
        // download URL.
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int year = calendar.get(Calendar.YEAR);
        return year + "";
    }

    /**
     * Computes in GMT+8 without changing the default zone; uses device time when isService is
     * false or no server time is set.
     */
    public int getYear(boolean isService) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(chinaTimeZoneId));
        calendar.setTimeInMillis(getTimeMillis(isService));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 是否在今天指定时间之后（含该时间）
     *
     * @param timestamp 时间戳
     * @param hour      小时
     * @param minute    分钟
     * @return 是否在指定时间之后
     */
    public boolean isAfterTime(long timestamp, int hour, int minute) {
        boolean result = false;
        // Non-positive timestamps return false.
        if (timestamp <= 0) {
            return result;
        }
        Calendar adjustedTime = Calendar.getInstance();
        // The target is built on the server-time day.
        adjustedTime.setTimeInMillis(getTimeMillis(true));
        adjustedTime.set(adjustedTime.get(Calendar.YEAR), adjustedTime.get(Calendar.MONTH),
                adjustedTime.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        // Clearing milliseconds makes the boundary exactly hh:mm:00.000, so a timestamp at
        // 9:30:00.000 satisfies (9, 30).
        adjustedTime.set(Calendar.MILLISECOND, 0);
        return timestamp >= adjustedTime.getTimeInMillis();
    }

    /**
     * 是否在今天指定时间之前
     *
     * @param timestamp 时间戳
     * @param hour      小时
     * @param minute    分钟
     * @return 是否在指定时间之前
     */
    public boolean isBeforeTime(long timestamp, int hour, int minute) {
        boolean result = false;
        if (timestamp <= 0) {
            return result;
        }
        Calendar adjustedTime = Calendar.getInstance();
        adjustedTime.setTimeInMillis(getTimeMillis(true));
        adjustedTime.set(adjustedTime.get(Calendar.YEAR), adjustedTime.get(Calendar.MONTH),
                adjustedTime.get(Calendar.DAY_OF_MONTH), hour, minute);
        // Strict comparison. Only year through minute are set, so the target's seconds and
        // milliseconds come from the current server-time reading.
        return timestamp < adjustedTime.getTimeInMillis();
    }

    /**
     * 判断当前时间是否在今天指定的时间范围内（不含边界）。
     *
     * @param useServerTime 是否使用服务器时间
     * @return 在时间范围内返回true，否则返回false。
     */
    public boolean isInTradeDay(boolean useServerTime, int startHour, int startMinute, int endHour, int endMinute, int startSecond, int endSecond) {
        boolean result = false;
        // The clock is read once and reused for both the date and the comparison.
        long adjustedTime = getAdjustedTimeMillis(useServerTime);
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        Calendar adjustedTime2 = Calendar.getInstance();
        adjustedTime2.setTimeInMillis(adjustedTime);
        int year = adjustedTime2.get(Calendar.YEAR);
        int month = adjustedTime2.get(Calendar.MONTH);
        int day = adjustedTime2.get(Calendar.DAY_OF_MONTH);
        adjustedTime2.set(year, month, day, startHour, startMinute, startSecond);
        long startTimestamp = adjustedTime2.getTimeInMillis();
        adjustedTime2.set(year, month, day, endHour, endMinute, endSecond);
        long endTimestamp = adjustedTime2.getTimeInMillis();
        // Exclusive at both ends, with seconds included in the bounds: with start 9:30:00 and end
        // 11:30:00, exactly 9:30:00 is outside.
        if (adjustedTime > startTimestamp && adjustedTime < endTimestamp) {
            result = true;
        }
        return result;
    }

    /**
     * 获取当前时间的毫秒数，可选择使用服务器时间
     * @param useServerTime 是否使用服务器时间
     * @return 当前时间的毫秒数
     */
    public long getAdjustedTimeMillis(boolean useServerTime) {
        Date date = null;
        long serverTimeMillis;
        // Same formula as getServerTimeMillis; the assignment inside the condition copies the
        // field into a local before it is used.
        if (useServerTime && (serverTimeMillis = this.serverTimeMillis) != 0) {
            long currentTimeMillis = serverTimeMillis + SystemClock.elapsedRealtime() - elapsedRealtimeBase;
            date = new Date(currentTimeMillis);
        } else {
            date = new Date();
        }
        // Wrapping the value in a Date and calling getTime returns it unchanged.
        return date.getTime();
    }

    /**
     * 判断当前时间是否在今天指定的时间范围内
     *
     * @param useServerTime 是否使用服务器时间
     * @param rangeType     边界类型，见 compareRange
     * @return 是否在指定的时间范围内
     */
    public boolean isInterTimeRange(boolean useServerTime, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute,
                                    int rangeType) {
        // Passing null makes isInRangeAtMillis create a Calendar after it has installed GMT+8 as
        // the default zone.
        return isInRangeAtMillis(getAdjustedTimeMillis(useServerTime), null, startTimeHour, startTimeMinute, endTimeHour,
                endTimeMinute, rangeType);
    }

    /**
     * 判断给定时间是否在其当天指定的时间范围内
     *
     * @param targetDate      目标日期
     * @param currentCalendar 用于计算的日历，为null时新建
     * @param startTimeHour   开始时间的小时
     * @param startTimeMinute 开始时间的分钟
     * @param endTimeHour     结束时间的小时
     * @param endTimeMinute   结束时间的分钟
     * @param rangeType       边界类型，见 compareRange
     * @return 是否在指定的时间范围内
     */
    public boolean isInRangeAtDate(Date targetDate, Calendar currentCalendar, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute, int rangeType) {
        // A null targetDate throws NullPointerException here.
        return isInRangeAtMillis(targetDate.getTime(), currentCalendar, startTimeHour, startTimeMinute, endTimeHour, endTimeMinute, rangeType);
    }

    /**
     * 判断给定时间是否在其当天指定的时间范围内
     *
     * @param timestamp         给定时间的毫秒数
     * @param dateCalendar      用于计算的日历，为null时新建
     * @param startTimeHour     开始时间的小时
     * @param startTimeMinutes  开始时间的分钟数
     * @param endTimeHour       结束时间的小时
     * @param endTimeMinutes    结束时间的分钟数
     * @param rangeType         边界类型，见 compareRange
     * @return 是否在指定时间范围内
     */
    public boolean isInRangeAtMillis(long timestamp, Calendar dateCalendar, int startTimeHour, int startTimeMinutes, int endTimeHour, int endTimeMinutes, int rangeType) {
        TimeZone.setDefault(TimeZone.getTimeZone(chinaTimeZoneId));
        // A supplied calendar is modified, and its own zone decides which day counts as today;
        // only a newly created one is certain to be in GMT+8.
        if (dateCalendar == null) {
            dateCalendar = Calendar.getInstance();
        }
        dateCalendar.setTimeInMillis(timestamp);
        int year = dateCalendar.get(Calendar.YEAR);
        int month = dateCalendar.get(Calendar.MONTH);
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        dateCalendar.set(year, month,
                day, startTimeHour, startTimeMinutes, 0);
        long startTime = dateCalendar.getTimeInMillis();
        dateCalendar.set(year, month,
                day, endTimeHour, endTimeMinutes, 0);
        long endTime = dateCalendar.getTimeInMillis();
        // With a 9:30 to 11:30 window, 10:00 is inside for every rangeType, while exactly 11:30 is
        // inside only for type 2 and the closed default.
        return compareRange(timestamp, startTime, endTime, rangeType);
    }

    /**
     * 按边界类型判断目标值是否在范围内
     *
     * @param targetValue 目标值
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param step 边界类型：0 (x,y)，1 [x,y)，2 (x,y]，其他 [x,y]
     * @return Boolean 是否在范围内
     */
    public final boolean compareRange(double targetValue, double minValue, double maxValue, int step) {
        // For target 5 in range 5 to 10: type 0 gives false, 1 gives true, 2 gives false, and any
        // other value gives true. Every value outside 0 to 2 means a closed range.
        if (step == 0) { // (x,y)
            return targetValue > minValue && targetValue < maxValue;
        } else if (step == 1) { // [x,y)
            return targetValue >= minValue && targetValue < maxValue;
        } else if (step == 2) { // (x,y]
            return targetValue > minValue && targetValue <= maxValue;
        } else { // [x,y]
            return targetValue >= minValue && targetValue <= maxValue;
        }
    }

    /**
     * 添加监听器
     *
     * @param listener 要添加的监听器
     */
    public void addListener(OnServerTimeListener listener) {
        listeners.add(listener);
    }

    /**
     * 判断时间戳是否早于今天的开盘时间（本地时间09:30） 如果传入的时间戳小于等于0，则直接返回false
     *
     * @param timestamp 需要比较的时间戳
     * @return boolean值，表示时间戳是否早于开盘时间
     */
    public boolean isBeforeOpen(long timestamp) {
        boolean result = false;
        if (timestamp <= 0) {
            return result;
        }
        // Device clock and default zone; the comparison against 9:30 is strict.
        Calendar adjustedTime2 = Calendar.getInstance();
        adjustedTime2.setTimeInMillis(System.currentTimeMillis());
        adjustedTime2.set(adjustedTime2.get(Calendar.YEAR), adjustedTime2.get(Calendar.MONTH),
                adjustedTime2.get(Calendar.DAY_OF_MONTH), marketOpenHour, marketOpenMinute);
        return timestamp < adjustedTime2.getTimeInMillis();
    }

    /**
     * 移除监听器
     *
     * @param listener 要移除的监听器
     */
    public void removeListener(OnServerTimeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 判断指定时刻是否在9:30-15:00之间（含边界）
     *
     * @param startTimeHour   小时
     * @param endTimeMinute   分钟
     * @return 是否在该时间范围内
     */
    public boolean isWithinTradingWindow(int startTimeHour, int endTimeMinute) {
        // Only today's date is used; the current time of day does not affect the result. For
        // example, (15, 0) and (9, 30) give true, while (15, 1) and (9, 29) give false.
        long currentTime = getAdjustedNowMillis();
        Calendar adjustedTime2 = Calendar.getInstance();
        adjustedTime2.setTimeInMillis(currentTime);
        int year = adjustedTime2.get(Calendar.YEAR);
        int month = adjustedTime2.get(Calendar.MONTH);
        int day = adjustedTime2.get(Calendar.DAY_OF_MONTH);
        adjustedTime2.set(year, month, day, 9, 30, 0);
        long startTime = adjustedTime2.getTimeInMillis();
        adjustedTime2.set(year, month, day, 15, 0, 0);
        long endTime = adjustedTime2.getTimeInMillis();
        adjustedTime2.set(year, month, day, startTimeHour, endTimeMinute);
        long targetTime = adjustedTime2.getTimeInMillis();
        return (targetTime >= startTime && targetTime <= endTime);
    }

    /**
     * 判断本地当前时间是否晚于今天的指定时间
     *
     * @param endTimeHour  给定的小时
     * @param targetMinute 给定的分钟
     * @return 是否晚于给定的时间
     */
    public boolean isPastTime(int endTimeHour, int targetMinute) {
        Calendar adjustedTime2 = Calendar.getInstance();
        // The target date comes from server time, but it is compared with device time, so any
        // offset between the two clocks shifts the answer.
        adjustedTime2.setTimeInMillis(getTimeMillis(true));
        adjustedTime2.set(adjustedTime2.get(Calendar.YEAR), adjustedTime2.get(Calendar.MONTH),
                adjustedTime2.get(Calendar.DAY_OF_MONTH), endTimeHour, targetMinute);
        long targetTime = adjustedTime2.getTimeInMillis();
        long currentTime = System.currentTimeMillis();
        return currentTime > targetTime;
    }

    /**
     * 获取当前时间的毫秒数
     *
     * @param isService 是否使用服务器时间
     * @return 当前时间的毫秒数
     */
    public long getTimeMillis(boolean isService) {
        if (isService) {
            return getServerTimeMillis();
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * 获取服务器时间的毫秒数，未设置服务器时间时返回本地时间
     *
     * @return 服务器时间的毫秒数
     */
    public long getServerTimeMillis() {
        if (serverTimeMillis != 0) {
            // If the server time was set to 1,000,000 at elapsed realtime 5,000, a call at elapsed
            // 8,000 returns 1,003,000.
            return serverTimeMillis + SystemClock.elapsedRealtime() - elapsedRealtimeBase;
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * 获取换算到东八区的当前时间毫秒数
     */
    public long getAdjustedNowMillis() {
        // The same shift as formatNowWithPattern, returned as a raw millisecond value for use with
        // default-zone calendars.
        Date now = new Date();
        int timeZoneOffset = TimeZone.getDefault().getRawOffset();
        Date adjustedDate = new Date(now.getTime() - (timeZoneOffset - chinaUtcOffsetMillis));
        return adjustedDate.getTime();
    }

    /**
     * 获取今天之后第N个交易日并格式化
     *
     * @param offset 交易日个数
     * @param format 日期格式
     * @return 格式化后的日期字符串
     */
    public String formatTradeDate(int offset, String format) {
        // Starts from the shifted instant and steps forward in fixed 24-hour increments,
        // formatting each step as MMdd in the default zone.
        long now = getAdjustedNowMillis();
        DateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
        for (int i = 1; i <= maxSearchDays; i++) {
            now += oneDayMillis;
            String date = simpleDateFormat.format(new Date(now));
            // When the list is empty, isTradeDate returns true for every date and may start a
            // download, so the result is then simply offset days ahead.
            if (isTradeDate(date)) {
                // The counter drops only on trading days, so an offset of 0 or 1 stops at the
                // first trading day. If fewer trading days than offset are found, the loop ends 30
                // days ahead.
                if (--offset <= 0) {
                    break;
                }
            }
        }
        // The chosen instant is formatted with the caller's pattern; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(new Date(now));
    }

    /**
     * 获取交易日列表
     *
     * @return 交易日列表
     */
    public List<String> getTradeDates() {
        // Returns the list object the manager holds, null until a list is loaded; the handler may
        // replace the field with a new list on the main thread.
        return tradeDates;
    }

    /**
     * 监听器接口
     */
    public interface OnServerTimeListener {
        /**
         * 服务器时间回调
         *
         * @param time 时间值
         */
        void onServerTime(long time);
    }

}
