/*
 * Provides the current year's trading days as MMdd strings and works out the most recent trading
 * day. getTradeDates tries several sources in order: a cache file under a day old, a remote JSON
 * file named by year, bundled data, and then older cache contents. refreshCache stores the result
 * in cachedDates, or a Monday-to-Friday list when every source fails. latestTradeDate and
 * isLatestTradeDay read only cachedDates, so they fall back to today until a refresh has finished.
 * Several methods set the process-wide default time zone to GMT+8 before using Calendar.
 */
package com.evtanix.plat.android.tradedate;

import android.os.Looper;
import android.text.TextUtils;

import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.date.ServerTimeProvider;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeDateHelper {

    public static final String TAG = "TradeDateHelper";

    public static final String CACHE_DIR = "comm_cache";

    public static final String FILE_NAME = "hx_trade_date.dat";

    public static final String KEY_FLAG = "flag";

    public static final String KEY_DATA = "data";

    /*时区*/
    public static final String TIME_ZONE = "GMT+8";

    /*日期格式*/
    public static final String DATE_PATTERN = "yyyyMMdd";

    /*字符 0 */
    public static final String ZERO_STR = "0";

    /*每天的毫秒数*/
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /*最大倒推天数*/
    public static final int MAX_LOOKBACK_DAYS = 30;

    /*闰年天数*/
    public static final int MAX_DAYS_LEAP_YEAR = 366;

    /*平年天数*/
    public static final int DAYS_IN_YEAR = 365;

    /*空的字节数组，用作同步锁*/
    public static final byte[] EMPTY_BYTES = new byte[]{};

    /**
     * Assigned only inside refreshCache under the EMPTY_BYTES lock. It is null until the first
     * refresh completes, and readers treat null or empty as no data.
     */
    public List<String> cachedDates = null;

    /**
     * Loads with device time through getTradeDates(false) and falls back to a generated weekday
     * list, so cachedDates is non-null after a run. The lock keeps overlapping refreshes from
     * interleaving.
     */
    public final void refreshCache(final boolean isSync) {
        runTask(new Runnable() {
            @Override
            public void run() {
                synchronized (EMPTY_BYTES) {
                    List<String> list = getTradeDates(false);
                    if (list == null) {
                        list = buildWorkdayList();
                    }
                    cachedDates = list;
                }
            }

        }, isSync);
    }

    /**
     * Negative timestamps are rejected. The yyyyMMdd trade date is parsed in GMT+8 and widened to
     * the span from its midnight to the next midnight. Hour 24 rolls over to the following
     * midnight, so a timestamp exactly at that end returns false.
     */
    public boolean isLatestTradeDay(long timestamp) {
        if (timestamp < 0) {
            return false;
        }
        try {
            String date = latestTradeDate(true);
            TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE));
            Date currentDate = new SimpleDateFormat(DATE_PATTERN)
                    .parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(year, month, day, 0, 0);
            long startTime = calendar.getTimeInMillis();
            calendar.set(year, month, day, 24, 0);
            long endTime = calendar.getTimeInMillis();
            if (timestamp >= startTime && timestamp < endTime) {
                return true;
            }
        } catch (ParseException e) {
            return false;
        }
        return false;
    }

    /**
     * The year in the URL and the stored timestamp both follow isService. An empty body or an
     * empty parsed list yields null. rawJson is kept so that saveCache can write the server text
     * as it arrived.
     */
    public final TradeDateData fetchRemote(boolean isService) {
        String url = String.format("http://data.example/mobilecfxf/data/json_%s.txt",
                currentYear(isService));

        String json = httpGet(url);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<String> dates = parseDateList(json);

        if (dates == null || dates.size() <= 0) {
            return null;
        }
        TradeDateData data = new TradeDateData();
        data.timestamp = getCurrentMillis(isService);
        data.dates = dates;
        data.rawJson = json;
        return data;
    }

    /**
     * Nothing is written unless toJsonString succeeds, which needs a positive timestamp and
     * rawJson. rawJson is dropped afterwards, so a second call on the same object writes nothing.
     */
    public final void saveCache(TradeDateData data) {
        String cache = null;
        if (data != null) {
            cache = data.toJsonString();
        }
        if (TextUtils.isEmpty(cache)) {
            return;
        }

        String filePath = getCacheFilePath();
        FileUtils.d(new File(filePath), cache);

        data.rawJson = null;
    }

    /**
     * Builds the path <cache dir>/comm_cache/hx_trade_date.dat from the directory that Utils.e()
     * reports.
     */
    public final String getCacheFilePath() {
        String s = String.valueOf(Utils.e().getCacheDir());
        StringBuilder sb = new StringBuilder();
        sb.append(s).append(File.separator)
                .append(CACHE_DIR).append(File.separator)
                .append(FILE_NAME);
        return sb.toString();
    }

    /**
     * Returns null when the file is absent or empty; malformed content can raise JSONException
     * from parseTradeData.
     */
    public final TradeDateData loadFromCache() throws JSONException {
        String filePath = getCacheFilePath();
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String cache = FileUtils.D(file);
        if (TextUtils.isEmpty(cache)) {
            return null;
        }

        return parseTradeData(cache);
    }

    /**
     * Reads the text for FILE_NAME through ResourceUtils.o and parses it in the same flag/data
     * layout as the cache file.
     */
    public final TradeDateData loadBundledData() throws JSONException {
        String localData = ResourceUtils.o(FILE_NAME);
        if (TextUtils.isEmpty(localData)) {
            return null;
        }
        return parseTradeData(localData);
    }

    /**
     * Checks the 30 days before today, never today itself, against the cached MMdd list and
     * returns the nearest match. With no cache or no match, today is returned. With isService the
     * year of that day is prefixed, giving yyyyMMdd.
     */
    public final String latestTradeDate(boolean isService) {
        if (cachedDates == null || cachedDates.size() <= 0) {
            return formatCurrentDate(isService, true);
        }
        List<String> dates = cachedDates;
        String date = null;
        boolean isDateExit = false;
        int daysAgo = 0;
        for (int i = 1; i <= MAX_LOOKBACK_DAYS; i++) {
            date = formatDaysAgo(i, false, true);
            if (dates.contains(date)) {
                isDateExit = true;
                daysAgo = i;
                break;
            }
        }

        if (!isDateExit) {
            return formatCurrentDate(isService, true);
        }

        // The match loop compared MMdd only, so the yyyyMMdd form is rebuilt for the same offset.
        if (isService) {
            date = formatDaysAgo(daysAgo, true, true);
        }
        return date;
    }

    public final String formatCurrentDate(boolean isService, boolean isCurrent) {
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getCurrentMillis(isCurrent));
        // Calendar months are zero-based, so month index 0 becomes 1 and pads to "01".
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String dateStr = padTwoDigits(month) + padTwoDigits(day);
        return isService ? (cal.get(Calendar.YEAR) + dateStr) : dateStr;
    }

    public final String formatDaysAgo(int daysAgo, boolean isService, boolean isCurrent) {
        if (daysAgo < 0) {
            return formatCurrentDate(isService, isCurrent);
        }
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getCurrentMillis(isCurrent));
        // Subtracting days can cross month and year boundaries; with isService, the year printed
        // is that of the shifted day.
        cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String dateStr = padTwoDigits(month) + padTwoDigits(day);
        return isService ? (cal.get(Calendar.YEAR) + dateStr) : dateStr;
    }

    /*数字补零*/
    public final String padTwoDigits(int number) {
        // Negative input gives a single "0"; 7 gives "07" and 12 gives "12".
        if (number < 0) {
            return ZERO_STR;
        }
        return number < 10 ? ZERO_STR + number : String.valueOf(number);
    }

    /**
     * Tries the sources in this order. First comes a cache that passes isValid, then a fresh
     * download that is saved on success. Next comes bundled current-year data, unless the cache is
     * newer and still in the current year. Then a current-year cache of any age is used, and last
     * a second download. Returns null when every source fails.
     */
    public final List<String> getTradeDates(boolean isService) {
        List<String> cache = null;
        TradeDateData cacheData = null;
        try {
            cacheData = loadFromCache();
        } catch (Exception ignored) {
        }

        if (isValid(cacheData, isService)) {
            cache = cacheData.dates;
        } else {
            TradeDateData data = fetchRemote(isService);
            if (data != null) {
                cache = data.dates;
                saveCache(data);
            } else {
                TradeDateData local = null;
                try {
                    local = loadBundledData();
                } catch (JSONException ignored) {
                }
                boolean localData = hasCurrentYearDates(local, isService);
                if (localData) {
                    // A cache newer than the bundled data wins even when it is more than a day
                    // old, as long as its year matches.
                    if (cacheData != null
                            && cacheData.timestamp > local.timestamp
                            && cacheData.isCurrentYearValid(isService)) {
                        cache = cacheData.dates;
                    } else {
                        cache = local.dates;
                        // Falling back to bundled data passes the cache file to FileUtils.f.
                        FileUtils.f(new File(getCacheFilePath()));
                    }
                } else {
                    if (cacheData != null && cacheData.isCurrentYearValid(isService)) {
                        cache = cacheData.dates;
                    } else {
                        // Reached only when the first download failed and neither bundled nor
                        // cached data covers this year.
                        data = fetchRemote(isService);
                        if (data != null) {
                            cache = data.dates;
                            saveCache(data);
                        }
                    }
                }
            }
        }

        return cache;
    }

    public final int currentYear(boolean isService) {
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentMillis(isService));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Unlike isValid, this does not check how old the data is within the year.
     */
    public final boolean hasCurrentYearDates(TradeDateData data, boolean isService) {
        return data != null
                && isSameYear(data.timestamp, isService)
                && data.dates != null
                && data.dates.size() > 0;
    }

    /**
     * Adds freshness: isStale rejects data older than a day or from another year.
     */
    public final boolean isValid(TradeDateData data, boolean isService) {
        return data != null
                && !isStale(data.timestamp, isService)
                && data.dates != null
                && data.dates.size() > 0;
    }

    /*发起GET请求，失败返回null*/
    public static String httpGet(String url) {
        // Any exception, including network or conversion errors, is printed and becomes a null
        // result.
        String body = null;
        try {
            GetRequest request = OkRequest.get(url.trim())
                    .converter(new StringUTF8Convert())
                    .headers(HexinHeaderCompat.a());
            body = (String) request.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Expects a JSON array and keeps only string elements, trimmed, so numbers are skipped. A
     * parse error returns an empty list rather than null, and callers treat empty the same as
     * missing.
     */
    public final List<String> parseDateList(String body) {
        if (body == null || "".equals(body)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(body);
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                Object json = jsonArray.opt(i);
                if (json instanceof String) {
                    list.add(((String) json).trim());
                }
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }


    public final TradeDateData parseTradeData(String cache) throws JSONException {
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        TradeDateData data = new TradeDateData();

        // Text without the "flag" key is rejected before JSON parsing. A flag of zero or less, or
        // a missing one (defaulting to -1), also returns null.
        if (cache.contains(KEY_FLAG)) {
            final JSONObject json = new JSONObject(cache);
            long timestamp = json.optLong(KEY_FLAG, -1);
            if (timestamp <= 0) {
                return null;
            }
            data.timestamp = timestamp;
            // The data field holds the original array text as a string, so it is parsed a second
            // time here.
            List<String> dates = parseDateList(json.optString(KEY_DATA));
            if (dates == null || dates.size() <= 0) {
                return null;
            }
            data.dates = dates;
        } else {
            return null;
        }

        return data;
    }

    /**
     * Lists every Monday-to-Friday day of the current server-time year as MMdd, with no holidays
     * removed. A leap year takes 366 passes through DAY_OF_YEAR values 1 to 366.
     */
    public final List<String> buildWorkdayList() {
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentMillis(true));

        int currentYear = calendar.get(Calendar.YEAR);
        final int totalDays = isLeapYear(currentYear) ? MAX_DAYS_LEAP_YEAR : DAYS_IN_YEAR;

        DateFormat formatter = new SimpleDateFormat("MMdd", Locale.CHINA);
        List<String> workdays = new ArrayList<>();

        for (int dayOfYear = 0; dayOfYear < totalDays; dayOfYear++) {
            calendar.set(Calendar.DAY_OF_YEAR, dayOfYear + 1);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
                continue;
            }
            workdays.add(formatter.format(calendar.getTime()));
        }
        return workdays;
    }

    /*判断是否为闰年*/
    public final boolean isLeapYear(int year) {
        // A year must be divisible by 4 but not 100, or by 400. So a year divisible by 100 but not
        // by 400 is not a leap year.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * MILLIS_PER_DAY is 86,400,000. A cache written 25 hours ago is stale, while one written 23
     * hours ago is fresh if the year still matches.
     */
    public final boolean isStale(long timestamp, boolean isService) {
        return timestamp <= 0
                || (getCurrentMillis(isService) - timestamp) > MILLIS_PER_DAY
                || !isSameYear(timestamp, isService);
    }

    /**
     * Both years are read in whatever default time zone is in effect at the call, which other
     * methods set to GMT+8.
     */
    public final boolean isSameYear(long timestamp, boolean isService) {
        if (timestamp <= 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentMillis(isService));
        int current = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        return current == year;
    }

    /**
     * true reads ServerTimeProvider's clock, and false reads the device clock.
     */
    public final long getCurrentMillis(boolean isService) {
        return isService ? ServerTimeProvider.Companion.getCurrentTimeMillis()
                : System.currentTimeMillis();
    }

    /**
     * On the main thread, or whenever isSync is true, the task is handed to HexinThreadPool.b().
     * Only a caller off the main thread with isSync false runs it inline.
     */
    public final void runTask(Runnable run, boolean isSync) {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isMainThread || isSync) {
            HexinThreadPool.b().execute(run);
        } else {
            run.run();
        }
    }

    public static final TradeDateHelper INSTANCE = new TradeDateHelper();

    public static TradeDateHelper getInstance() {
        return INSTANCE;
    }

    static {
        // Runs when the class loads, after INSTANCE is assigned. So first use of the class starts
        // a refresh through runTask with isSync true.
        INSTANCE.refreshCache(true);
    }

    /**
     * An inner, non-static class, so each object is tied to a helper and isCurrentYearValid uses
     * that helper's isSameYear.
     */
    public class TradeDateData {

        public List<String> dates;

        /**
         * Milliseconds at fetch time, or the flag value read back from file; the staleness and
         * year checks depend on it.
         */
        public long timestamp;

        /**
         * Server response text, set only by fetchRemote and cleared after saving.
         */
        public String rawJson;

        /**
         * 当前年数据是否有效
         *
         * @param isService 是否为服务时间
         * @return 当前年数据是否有效
         */
        public boolean isCurrentYearValid(boolean isService) {
            return isSameYear(timestamp, isService) && dates != null && dates.size() > 0;
        }

        /**
         * 转json字符串
         *
         * @return Json字符串
         */
        public String toJsonString() {
            // Produces {flag: timestamp, data: rawJson}, the layout that parseTradeData reads
            // back.
            if (timestamp <= 0 || TextUtils.isEmpty(rawJson)) {
                return null;
            }
            try {
                final JSONObject json = new JSONObject();
                json.put(KEY_FLAG, timestamp);
                json.put(KEY_DATA, rawJson);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
