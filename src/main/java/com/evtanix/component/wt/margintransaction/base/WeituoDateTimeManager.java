/*
 * Provides a clock, a trading-day calendar and time-window checks for trading screens, all through
 * one lazily created shared instance. The constructor loads a JSON list of month-day strings from
 * the app cache folder and clears any server time. refreshTradeDates starts a background download
 * when the list is missing or stale, and so does any lookup that finds the list empty. The worker
 * thread posts its result to a main-thread handler, which replaces tradeDates and updates the
 * freshness flags. setServerTime anchors a server timestamp to elapsedRealtime, so later reads
 * advance with the monotonic clock. Many helpers set the process-wide default zone to GMT+8 first,
 * and every later Calendar.getInstance call in any method then uses that zone.
 */
package com.evtanix.component.wt.margintransaction.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
     * Created on the first getInstance call; the static window checks reach the shared clock state
     * through it.
     */
    public static WeituoDateTimeManager instance;
    public final static String SRV_TIME_KEY = "srvTime";
    public final static String SP_REQUEST_TIME_FILE = "_sp_request_time";
    public final static String TRADE_DATE_REQUEST_TIME_KEY = "tradedate_request_time";

    /**
     * Value of SystemClock.elapsedRealtime when setServerTime last ran; it is subtracted from the
     * current elapsed time to move the server timestamp forward.
     */
    public long elapsedAtSync = 0;
    /**
     * Zero means no server time is known, and readers then fall back to the device clock. Example:
     * "1700000000" (10 digits) is stored as 1700000000000, and 5000 ms of elapsed time later the
     * server time reads 1700000005000.
     */
    public long serverTimeMillis = 0;

    public final static int OPEN_HOUR = 9;
    public final static int OPEN_HOUR_ALT = 9;
    public final static int OPEN_MINUTE = 30;

    /**
     * Codes returned by getCurrentSession for the windows 00:00–08:30, 08:30–09:15, 09:15–15:30
     * and 15:30–24:00, in that order.
     */
    public final static int SESSION_PRE_OPEN = 1;
    public final static int SESSION_CALL_AUCTION = 2;
    public final static int SESSION_TRADING = 3;
    public final static int SESSION_CLOSED = 4;
    /**
     * Month-day strings such as "0305"; every lookup compares against the MMdd form of a date.
     * Null until the cache or a download fills it, and only the constructor and the main-thread
     * handler assign it.
     */
    public ArrayList<String> tradeDates = null;
    /**
     * Shared by isTradeDay, isTodayTradeDate, isTradeDateValid and getTradeDateString. A download
     * starts while the count is at most MAX_RETRIES, so starting from 0 at most 11 downloads come
     * from these lookups; it is never reset.
     */
    public static int retryCount;
    /**
     * Set once by the constructor when the disk cache held a non-empty list.
     */
    public boolean cacheLoaded = false;
    /**
     * True only after a successful download and false after a failed one; the asset fallback
     * leaves it false.
     */
    public boolean tradeDatesFresh = false;
    /**
     * Values of Message.what sent by requestTradeDatesAsync; STATUS_ONE also serves as the value 1
     * that starts the day searches and as -1 in getCurrentSession.
     */
    public final static int STATUS_ONE = 1;
    public final static int STATUS_TWO = 2;
    public final static int STATUS_THREE = 3;
    /**
     * Digit counts setServerTime uses to tell a seconds timestamp from a milliseconds one.
     */
    public final static int SECONDS_TIMESTAMP_LENGTH = 10;
    public final static int MILLIS_TIMESTAMP_LENGTH = 13;
    public final static String DATE_PATTERN = "yyyyMMdd";
    public final static String CACHE_FILE_NAME = "hexin_trade_date.dat";
    public final static String CACHE_DIR_NAME = "wt_cache";
    public final static String ZERO_TEXT = "0";
    /**
     * 30 × 24 × 3600 × 1000 = 2,592,000,000, which exceeds the int maximum of 2,147,483,647; the
     * cast to long before multiplying keeps the product from overflowing.
     */
    public final static long THIRTY_DAYS_MILLIS = (long) 30 * 24 * 3600 * 1000;
    /**
     * Upper bound on the days the forward and backward trade-date searches examine.
     */
    public final static int DAY_SEARCH_LIMIT = 30;
    public final static int MAX_RETRIES = 10;
    public final static long ONE_DAY_MILLIS = (long) 24 * 3600 * 1000;
    /**
     * 8 × 3600 × 1000 = 28,800,000 ms, which fits in an int; it is compared against TimeZone raw
     * offsets.
     */
    public final static int GMT8_OFFSET_MILLIS = 8 * 3600 * 1000;
    public final static String TIME_ZONE_ID = "GMT+8";
    /**
     * Application context from Utils.getApp; the constructor sets it before loadCacheFromDisk
     * needs getCacheDir.
     */
    public Context context;

    /**
     * Bound to the main looper, so the worker thread in requestTradeDatesAsync never writes
     * tradeDates or the flags itself. STATUS_ONE carries a downloaded list, STATUS_TWO reports
     * that the download failed, and STATUS_THREE carries the list read from the bundled asset.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            switch (msg.what) {
                case STATUS_ONE:
                    tradeDatesFresh = true;
                    long time = System.currentTimeMillis();
                    // The request time is stored only on success; refreshTradeDates reads it to
                    // skip downloads for 30 days within the same year.
                    SPUtils.getInstance(SP_REQUEST_TIME_FILE).put(TRADE_DATE_REQUEST_TIME_KEY, time, true);
                    tradeDates = (ArrayList<String>) msg.obj;
                    break;
                case STATUS_TWO:
                    tradeDatesFresh = false;
                    break;
                case STATUS_THREE:
                    // The asset list replaces tradeDates, but the flag stays false (STATUS_TWO
                    // cleared it first) and no request time is stored, so refreshTradeDates still
                    // sees the data as stale.
                    tradeDates = (ArrayList<String>) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true once the current time (server time when known) is at or past 09:15 of the same
     * GMT+8 day, and false before it. set() does not clear milliseconds, so the target carries the
     * current millisecond; at 09:15:00.400 both values are equal and the result is true.
     */
    public static boolean isBeforeCallAuction() {
        // Changes the JVM-wide default zone, so this Calendar, and every later default Calendar or
        // SimpleDateFormat in any method, reads fields in GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar c = Calendar.getInstance();
        long currentTime = WeituoDateTimeManager.getInstance().getTimeMillis(true);
        c.setTimeInMillis(currentTime);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 9, 15, 0);
        long tempTime = c.getTimeInMillis();
        return currentTime >= tempTime;
    }

    /**
     * Same test as isBeforeCallAuction, but against 09:30: true from 09:30 onward in GMT+8, false
     * before.
     */
    public static boolean isBeforeTradingOpen() {
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar c = Calendar.getInstance();
        long currentTime = WeituoDateTimeManager.getInstance().getTimeMillis(true);
        c.setTimeInMillis(currentTime);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 9, 30, 0);
        long tempTime = c.getTimeInMillis();
        return currentTime >= tempTime;
    }

    /**
     * Reads in 10 KB chunks and decodes each chunk with the platform default charset. Returns null
     * for a null stream and an empty string for an empty one; a read error keeps the text read so
     * far. The finally block closes the stream on every path.
     */
    public final String readStreamToString(InputStream is) {
        if (is == null) return null;
        StringBuffer sb = new StringBuffer();
        try {
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Four-digit year from the device clock in the current default zone; requestTradeDatesAsync
     * puts it into the download address.
     */
    public String currentYear() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return "" + c.get(Calendar.YEAR);
    }

    // Accepts a timestamp in seconds (10 digits) or milliseconds (13 digits); anything else clears it
    public void setServerTime(String srvTime) {
        // srvTime must be non-null. The constructor passes an empty string, which takes the final
        // branch and clears the server time. A 10- or 13-character string that is not a number
        // throws NumberFormatException before elapsedAtSync is updated.
        int strLen = srvTime.length();
        if (strLen == SECONDS_TIMESTAMP_LENGTH) {
            serverTimeMillis = Long.parseLong(srvTime) * 1000;
        } else if (strLen == MILLIS_TIMESTAMP_LENGTH) {
            serverTimeMillis = Long.parseLong(srvTime);
        } else {
            serverTimeMillis = 0;
        }
        // Stamped on every branch, including the cleared one, so the pair always describes one
        // moment.
        elapsedAtSync = SystemClock.elapsedRealtime();
    }

    /**
     * Null or empty input gives null, while malformed JSON gives an empty list because the
     * constructor throws before the loop. Non-string elements are skipped and strings are trimmed,
     * so ["0102", 5, " 0103 "] yields ["0102", "0103"].
     */
    public ArrayList<String> parseTradeDates(String rawDates) {
        if (rawDates == null || "".equals(rawDates)) return null;
        ArrayList<String> ret = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(rawDates);
            int length = arr.length();
            for (int i = 0; i < length; i++) {
                Object obj = arr.opt(i);
                if (obj instanceof String) {
                    ret.add(((String) obj).trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Overwrites cacheDir/wt_cache/CACHE_FILE_NAME with the raw response bytes in the default
     * charset; the next constructor's loadCacheFromDisk parses the same JSON. Null or empty data
     * leaves the old file in place.
     */
    public final void writeCache(String data) {
        if (data == null || "".equals(data)) return;
        String cacheFolder = context.getCacheDir() + File.separator + CACHE_DIR_NAME;
        // Creates the folder if needed so FileOutputStream can open the file; the existed-before
        // result is ignored here.
        ensureDirectory(cacheFolder);
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            String cacheFilePath = context.getCacheDir() + File.separator + CACHE_DIR_NAME + File.separator + CACHE_FILE_NAME;
            fos = new FileOutputStream(cacheFilePath);
            dos = new DataOutputStream(fos);
            byte[] u8_data = data.getBytes();
            dos.write(u8_data);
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
     * Reads the GMT+8 wall clock from getCurrentChinaMillis and builds today's 09:15 and 09:30.
     * Both bounds are strict, and set() keeps the current millisecond, so the whole second
     * 09:15:00 counts as outside; 09:20 gives true.
     */
    public boolean isCallAuctionTime() {
        long currentTime = getCurrentChinaMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, day, 9, 15, 0);
        long startTime = c.getTimeInMillis();
        c.set(year, month, day, 9, 30, 0);
        long endTime = c.getTimeInMillis();
        return currentTime > startTime && currentTime < endTime;
    }

    /**
     * Same strict window as isCallAuctionTime, from 09:30 to 15:00; 12:00 gives true and 15:00:00
     * gives false.
     */
    public boolean isTradingTime() {
        long currentTime = getCurrentChinaMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, day, 9, 30, 0);
        long startTime = c.getTimeInMillis();
        c.set(year, month, day, 15, 0, 0);
        long endTime = c.getTimeInMillis();
        return currentTime > startTime && currentTime < endTime;
    }

    /**
     * True only when the list is non-empty and came from the startup cache or a successful
     * download. A list filled only from the bundled asset, with no cache, gives false, so
     * refreshTradeDates downloads again.
     */
    public boolean hasTradeDates() {
        if (cacheLoaded || tradeDatesFresh) {
            if (tradeDates != null && tradeDates.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares today's MMdd from the device clock. With no list it starts a download within the
     * retry budget and answers true, so callers treat an unknown calendar as a trading day.
     */
    public boolean isTradeDay() {
        if (tradeDates != null && tradeDates.size() > 0) {
            boolean isTradeDay = false;
            String todayDate = getTodayDate(false);
            isTradeDay = tradeDates.contains(todayDate);
            return isTradeDay;
        } else {
            if (retryCount <= MAX_RETRIES) {
                requestTradeDatesAsync();
                retryCount++;
            }
            return true;
        }
    }

    /**
     * ensureDirectory returns false when it had to create the folder, so a first run returns false
     * without reading. Otherwise it opens the file through FileUtils.openCacheStream with a path
     * under CACHE_DIR_NAME, and replaces tradeDates only when the parsed list is non-empty.
     */
    public final boolean loadCacheFromDisk() {
        String cacheFolder = context.getCacheDir() + File.separator + CACHE_DIR_NAME;
        if (!ensureDirectory(cacheFolder)) return false;
        InputStream is = FileUtils.openCacheStream(File.separator + CACHE_DIR_NAME + File.separator + CACHE_FILE_NAME);
        if (is != null) {
            String oldData = readStreamToString(is);
            ArrayList<String> dateList = parseTradeDates(oldData);
            if (dateList != null && dateList.size() > 0) {
                tradeDates = dateList;
                return true;
            }
        }
        return false;
    }

    // Downloads this year's trade dates; falls back to the bundled file when the download yields nothing
    public final void requestTradeDatesAsync() {
        Thread staticThread = new Thread(() -> {
            // Template with one %s that receives the four-digit year from currentYear.
            String server = "https://calendar.example/mobilecfxf/data/json_%s.txt";
            String yearStr = currentYear();
            String host = String.format(server, yearStr);
            String resp = null;
            try {
                // A network or HTTP exception leaves resp null and falls through to the asset
                // path.
                resp = OkRequest.get(host).execute().body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resp != null && !"".equals(resp)) {
                ArrayList<String> dateList = parseTradeDates(resp);
                if (dateList != null && dateList.size() > 0) {
                    Message msg = Message.obtain();
                    msg.what = STATUS_ONE;
                    msg.obj = dateList;
                    // Posted before writeCache runs, so the main thread may already use the list
                    // while the file is still being written.
                    handler.sendMessage(msg);
                    writeCache(resp);
                    return;
                }
            }
            // Sent before the asset is read, so tradeDatesFresh is false before any fallback list
            // arrives; an empty asset leaves tradeDates unchanged.
            Message msg = Message.obtain();
            msg.what = STATUS_TWO;
            handler.sendMessage(msg);
            InputStream is = FileUtils.openAssetStream(CACHE_FILE_NAME);
            if (is != null) {
                String cacheData = readStreamToString(is);
                ArrayList<String> dateList = parseTradeDates(cacheData);
                if (dateList != null && dateList.size() > 0) {
                    Message msg1 = Message.obtain();
                    msg1.what = STATUS_THREE;
                    msg1.obj = dateList;
                    handler.sendMessage(msg1);
                }
            }
        });
        staticThread.start();
    }

    /**
     * Synchronized on the instance, but it only decides; the download itself runs on another
     * thread. It refreshes when hasTradeDates is false, no time is stored, 30 days have passed, or
     * the stored time lies in another calendar year. Example: a request made 10 days ago in the
     * previous year still triggers one.
     */
    public synchronized void refreshTradeDates() {
        long spTime = SPUtils.getInstance(SP_REQUEST_TIME_FILE).getLong(TRADE_DATE_REQUEST_TIME_KEY);
        long currentTimeMillis = System.currentTimeMillis();
        boolean needRefresh = !hasTradeDates() || spTime == 0 || currentTimeMillis - spTime >= THIRTY_DAYS_MILLIS || !isSameYear(spTime);
        if (needRefresh) {
            requestTradeDatesAsync();
        }
    }

    /**
     * The first call runs the constructor, including the disk read, on the caller's thread.
     */
    public static WeituoDateTimeManager getInstance() {
        if (instance == null) {
            instance = new WeituoDateTimeManager();
        }
        return instance;
    }

    /**
     * Order matters: context must be set before loadCacheFromDisk calls getCacheDir, and
     * setServerTime("") then zeroes serverTimeMillis and stamps elapsedAtSync.
     */
    public WeituoDateTimeManager() {
        context = Utils.getApp();
        cacheLoaded = loadCacheFromDisk();
        setServerTime("");
    }

    /**
     * Takes the latest trade date before today from getTradeDateString(true), or today when none
     * is found. It parses it as yyyyMMdd in the default zone and tests timeMillis against that
     * day, from 00:00 up to, but not including, the next 00:00. Negative input is false.
     */
    public boolean isInTradeDay(long timeMillis) {
        if (timeMillis < 0) return false;
        try {
            String tradeDate = getTradeDateString(true);
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
            Date date = sdf.parse(tradeDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            c.set(year, month, day, 0, 0);
            long startTime = c.getTimeInMillis();
            // Hour 24 is accepted because Calendar is lenient, and it rolls to 00:00 of the next
            // day.
            c.set(year, month, day, 24, 0);
            long endTime = c.getTimeInMillis();
            if (timeMillis >= startTime && timeMillis < endTime) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares years from the device clock in the default zone; zero or negative input returns
     * false, which makes refreshTradeDates download.
     */
    public final boolean isSameYear(long timeMillis) {
        if (timeMillis <= 0) return false;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int currentYear = c.get(Calendar.YEAR);
        Calendar tempC = Calendar.getInstance();
        tempC.setTimeInMillis(timeMillis);
        int tempYear = tempC.get(Calendar.YEAR);
        return currentYear == tempYear;
    }

    /**
     * Uses the device clock in whatever zone is the default. Example: 10:00 gives SESSION_TRADING,
     * and 20:00 gives SESSION_CLOSED. All bounds share the current millisecond because set() keeps
     * it, so the current time falls into one of the four windows and -1 remains only the fallback.
     */
    public int getCurrentSession() {
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);
        long todaySessionStart = calendar.getTimeInMillis();
        calendar.set(year, month, day, 8, 30, 0);
        long today_pre_open_start = calendar.getTimeInMillis();
        calendar.set(year, month, day, 9, 15, 0);
        long today_call_auction_start = calendar.getTimeInMillis();
        calendar.set(year, month, day, 15, 30, 0);
        long today_close_start = calendar.getTimeInMillis();
        calendar.set(year, month, day, 24, 0, 0);
        long today_session_end = calendar.getTimeInMillis();
        if (currentTime >= todaySessionStart && currentTime < today_pre_open_start) {
            return SESSION_PRE_OPEN;
        } else if (currentTime >= today_pre_open_start && currentTime < today_call_auction_start) {
            return SESSION_CALL_AUCTION;
        } else if (currentTime >= today_call_auction_start && currentTime < today_close_start) {
            return SESSION_TRADING;
        } else if (currentTime >= today_close_start && currentTime < today_session_end) {
            return SESSION_CLOSED;
        } else {
            return -STATUS_ONE;
        }
    }

    /**
     * Searches forward from tomorrow, up to 30 days, on server time when known, for the first MMdd
     * in the list. If the list is empty or nothing matches, it returns today's date and, unlike
     * the other lookups, starts no download.
     */
    public String getNearestTradeDate(boolean withYear) {
        if (tradeDates != null && tradeDates.size() > 0) {
            boolean found = false;
            int foundDays = 0;
            String firstTradeDate = null;
            for (int i = STATUS_ONE; i <= DAY_SEARCH_LIMIT; i++) {
                firstTradeDate = getDateOffsetString(i, false, true);
                found = tradeDates.contains(firstTradeDate);
                if (found) {
                    foundDays = i;
                    break;
                }
            }
            if (!found) {
                return getDateString(withYear, true);
            }
            if (withYear) {
                // The prefix is the year of the found date.
                firstTradeDate = getDateOffsetString(foundDays, true, true);
            }
            return firstTradeDate;
        }
        return getDateString(withYear, true);
    }

    /**
     * Device clock in the current default zone. For example, the fifth of March gives "0305", and
     * the year is prefixed when withYear is true.
     */
    public String getTodayDate(boolean withYear) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int monthNum = c.get(Calendar.MONTH) + 1;
        int dayNum = c.get(Calendar.DATE);
        String monthStr = padTwoDigits(monthNum);
        String dayStr = padTwoDigits(dayNum);
        String targetDate = monthStr + dayStr;
        if (withYear) {
            targetDate = c.get(Calendar.YEAR) + targetDate;
        }
        return targetDate;
    }

    /**
     * Shifts the instant so that a formatter in the default zone prints GMT+8 wall time. With a
     * raw offset of 0, the shift is +28,800,000 ms, so 20:00 device time formats as the next day.
     * A null or empty pattern falls back to yyyy-MM-dd.
     */
    public String formatNow(String timeFormatter) {
        Date date = new Date();
        int offset = TimeZone.getDefault().getRawOffset();
        date = new Date(date.getTime() - (offset - GMT8_OFFSET_MILLIS));
        SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(timeFormatter)) {
            defaultFormat = new SimpleDateFormat(timeFormatter);
        }
        return defaultFormat.format(date);
    }

    // Server time advanced by the time elapsed since it was received
    public long getServerTimeMillis() {
        // With no server time it falls back to the device clock, so callers always get a usable
        // value.
        if (serverTimeMillis != 0) {
            long elapsedTime = SystemClock.elapsedRealtime();
            return serverTimeMillis + elapsedTime - elapsedAtSync;
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * Returns whether the folder existed before the call; creating it still returns false, and the
     * mkdirs result is not checked.
     */
    public final boolean ensureDirectory(String path) {
        boolean exists = true;
        File dirHandler = new File(path);
        if (!dirHandler.exists()) {
            exists = false;
            dirHandler.mkdirs();
        }
        return exists;
    }

    /**
     * Negative values give "0", values 0–9 get a leading zero (3 → "03"), and larger values are
     * unchanged.
     */
    public final String padTwoDigits(int value) {
        if (value < 0) return ZERO_TEXT;
        return value < 10 ? ZERO_TEXT + value : value + "";
    }

    /**
     * Adds dayDelta days to server or device time in GMT+8, and Calendar.add rolls into the next
     * month or year. Example: one day after the last day of December gives "0101", with the next
     * year when withYear is true.
     */
    public final String getDateOffsetString(int dayDelta, boolean withYear, boolean server) {
        // A negative delta falls back to today's date; the server flag is passed on, so true picks
        // server time in both paths.
        if (dayDelta < 0) return getDateString(withYear, server);
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(server));
        calendar.add(Calendar.DAY_OF_MONTH, dayDelta);
        int monthNum = calendar.get(Calendar.MONTH) + 1;
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        String monthStr = padTwoDigits(monthNum);
        String dayStr = padTwoDigits(dayNum);
        String targetDate = monthStr + dayStr;
        if (withYear) {
            targetDate = calendar.get(Calendar.YEAR) + targetDate;
        }
        return targetDate;
    }

    /**
     * Subtracts days from the device clock in the current default zone; for instance, one day
     * before the first of a month gives that previous month's last day. A negative delta falls
     * back to today.
     */
    public final String getPastDateString(int dayDelta, boolean withYear) {
        if (dayDelta < 0) return getTodayDate(withYear);
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);
        calendar.add(Calendar.DATE, -dayDelta);
        int monthNum = calendar.get(Calendar.MONTH) + 1;
        int dayNum = calendar.get(Calendar.DATE);
        String monthStr = padTwoDigits(monthNum);
        String dayStr = padTwoDigits(dayNum);
        String targetDate = monthStr + dayStr;
        if (withYear) {
            targetDate = calendar.get(Calendar.YEAR) + targetDate;
        }
        return targetDate;
    }

    /**
     * Only checks whether the timestamp falls within the current GMT+8 day by server time;
     * tradeDates is not consulted.
     */
    public boolean isTradingDay(long timestamp) {
        return isWithinToday(timestamp, true);
    }

    /**
     * Passing true uses server time when one is set, and false uses the device clock. With an
     * empty list it starts a download within the retry budget and returns true.
     */
    public boolean isTodayTradeDate(boolean usePhoneTimeOnly) {
        if (tradeDates != null && tradeDates.size() > 0) {
            boolean result = false;
            String todayStr = getDateString(false, usePhoneTimeOnly);
            result = tradeDates.contains(todayStr);
            return result;
        } else {
            if (retryCount <= MAX_RETRIES) {
                requestTradeDatesAsync();
                retryCount++;
            }
            return true;
        }
    }

    /**
     * Negative targetTime is false. The window covers hours 0 to 24 of the current day as read
     * from server or device time in GMT+8, and hour 24 rolls into the next day.
     */
    public boolean isWithinToday(long targetTime, boolean useServer) {
        if (targetTime < 0) return false;
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTimeMillis(useServer));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, day, 0, 0);
        long startTime = c.getTimeInMillis();
        c.set(year, month, day, 24, 0);
        long endTime = c.getTimeInMillis();
        return targetTime >= startTime && targetTime < endTime;
    }

    /**
     * Formats now as yyyyMMdd in GMT+8, on server time when the flag is true and one is known, and
     * requires an exact string match; month-day input never matches.
     */
    public boolean isDateString(String dateString, boolean usePhoneTimeOnly) {
        if (dateString == null || TextUtils.isEmpty(dateString)) return false;
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(usePhoneTimeOnly));
        String todayStr = new SimpleDateFormat(DATE_PATTERN).format(calendar.getTime());
        return TextUtils.equals(dateString, todayStr);
    }

    /**
     * Compares against today's 09:30 on the device clock in the current default zone; zero or
     * negative input returns false.
     */
    public boolean isBeforeOpen(long targetTime) {
        if (targetTime <= 0) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 9, 30);
        long openTime = calendar.getTimeInMillis();
        return targetTime < openTime;
    }

    // Current time shifted from the device's raw zone offset to GMT+8
    public long getCurrentChinaMillis() {
        // Example: with a raw offset of +3,600,000, the shift is -(3,600,000 - 28,800,000) =
        // +25,200,000 ms. Once another method has set the default zone to GMT+8, the offset
        // difference is 0 and the time is returned unchanged.
        Date date = new Date();
        int offset = TimeZone.getDefault().getRawOffset();
        date = new Date(date.getTime() - (offset - GMT8_OFFSET_MILLIS));
        long result = date.getTime();
        return result;
    }

    /**
     * Returns epoch milliseconds, which the zone change does not alter. With the flag true and a
     * known server time, it returns the advanced server time; otherwise, it returns the device
     * clock.
     */
    public long getServerMillis(boolean usePhoneTimeOnly) {
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        long currentMillis;
        Date date;
        if (usePhoneTimeOnly && serverTimeMillis != 0) {
            currentMillis = serverTimeMillis + SystemClock.elapsedRealtime() - elapsedAtSync;
            date = new Date(currentMillis);
        } else {
            date = new Date();
        }
        return date.getTime();
    }

    /**
     * Steps forward one day at a time from the GMT+8 wall clock, counting days whose MMdd passes
     * isTradeDateValid, and stops when n reaches zero. n of 0 or 1 both yield the first valid day
     * after today. With an empty list every day passes, so the result is n days ahead; with fewer
     * than n matches in 30 days, the 30th day is returned.
     */
    public String formatNthTradeDate(int n, String timeFormatter) {
        long time = getCurrentChinaMillis();
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMdd");
        for (int i = STATUS_ONE; i <= DAY_SEARCH_LIMIT; i++) {
            time += ONE_DAY_MILLIS;
            Date date = new Date(time);
            String monthDay = monthDayFormat.format(date);
            if (isTradeDateValid(monthDay)) {
                n--;
                if (n <= 0) {
                    break;
                }
            }
        }
        // timeFormatter must be a valid SimpleDateFormat pattern; it is applied in the current
        // default zone.
        SimpleDateFormat specifiedFormat = new SimpleDateFormat(timeFormatter);
        return specifiedFormat.format(new Date(time));
    }

    /**
     * Uses server time when the flag is true and one is known, and otherwise the device clock; it
     * returns MMdd, or yyyyMMdd when withYear is true.
     */
    public String getDateString(boolean withYear, boolean usePhoneTimeOnly) {
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar calendar = Calendar.getInstance();
        if (usePhoneTimeOnly && serverTimeMillis != 0) {
            long currentTime = serverTimeMillis + SystemClock.elapsedRealtime() - elapsedAtSync;
            calendar.setTimeInMillis(currentTime);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        int monthNum = calendar.get(Calendar.MONTH) + 1;
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        String monthStr = padTwoDigits(monthNum);
        String dayStr = padTwoDigits(dayNum);
        String targetDate = monthStr + dayStr;
        if (withYear) {
            targetDate = calendar.get(Calendar.YEAR) + targetDate;
        }
        return targetDate;
    }

    /**
     * Both bounds are strict and keep the current millisecond. Example: with 09:15:00–09:25:00,
     * 09:20 is true, while any moment within the second 09:15:00 is false.
     */
    public boolean isTimeInRange(boolean usePhoneTimeOnly, int startHour, int startMin, int startSec, int endHour, int endMin, int endSec) {
        long chinaMillis = getServerMillis(usePhoneTimeOnly);
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE_ID));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(chinaMillis);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, day, startHour, startMin, startSec);
        long startTime = c.getTimeInMillis();
        c.set(year, month, day, endHour, endMin, endSec);
        long endTime = c.getTimeInMillis();
        return chinaMillis > startTime && chinaMillis < endTime;
    }

    /**
     * The clock supplies only today's date; the test is whether hour:minute lies in the closed
     * range 09:30–15:00. Seconds are already 0 from the previous set() and the millisecond is
     * shared, so 15:00 gives true and 09:29 gives false.
     */
    public boolean isWithinTradingWindow(int hour, int minute) {
        long chinaMillis = getCurrentChinaMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(chinaMillis);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, day, 9, 30, 0);
        long startTime = c.getTimeInMillis();
        c.set(year, month, day, 15, 0, 0);
        long endTime = c.getTimeInMillis();
        c.set(year, month, day, hour, minute);
        long checkTime = c.getTimeInMillis();
        return checkTime >= startTime && checkTime <= endTime;
    }

    /**
     * Builds today's hour:minute from server time when known, in the current default zone, and
     * tests whether targetTime is earlier; zero or negative input returns false.
     */
    public boolean isBeforeTime(long targetTime, int hour, int minute) {
        if (targetTime <= 0) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeMillis(true));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, hour, minute);
        long timeNode = calendar.getTimeInMillis();
        return targetTime < timeNode;
    }

    /**
     * True routes through getServerTimeMillis, which itself falls back to the device clock when no
     * server time is set.
     */
    public long getTimeMillis(boolean fromServer) {
        return fromServer ? getServerTimeMillis() : System.currentTimeMillis();
    }

    /**
     * With a list present, an empty or null date counts as valid and any other string must match
     * an MMdd entry exactly. With no list it starts a download within the retry budget and returns
     * true.
     */
    public boolean isTradeDateValid(String specificDate) {
        if (tradeDates != null && tradeDates.size() > 0) {
            boolean result = false;
            if (TextUtils.isEmpty(specificDate)) {
                return true;
            }
            result = tradeDates.contains(specificDate);
            return result;
        } else {
            if (retryCount <= MAX_RETRIES) {
                requestTradeDatesAsync();
                retryCount++;
            }
            return true;
        }
    }

    /**
     * Looks back from yesterday, up to 30 days on the device clock, for the latest trade date
     * before today. With a list but no match it returns today; with no list it first starts a
     * download within the retry budget.
     */
    public String getTradeDateString(boolean withYear) {
        if (tradeDates != null && tradeDates.size() > 0) {
            boolean found = false;
            int foundDays = 0;
            String currentTradeDate = null;
            for (int i = STATUS_ONE; i <= DAY_SEARCH_LIMIT; i++) {
                currentTradeDate = getPastDateString(i, false);
                found = tradeDates.contains(currentTradeDate);
                if (found) {
                    foundDays = i;
                    break;
                }
            }
            if (!found) {
                return getTodayDate(withYear);
            }
            if (withYear) {
                // Rebuilt with the year so that a date found across a year boundary keeps its own
                // year instead of the current one.
                currentTradeDate = getPastDateString(foundDays, true);
            }
            return currentTradeDate;
        }
        if (retryCount <= MAX_RETRIES) {
            requestTradeDatesAsync();
            retryCount++;
        }
        return getTodayDate(withYear);
    }

    /**
     * Returns the list object itself, not a copy. A later download assigns a new list to the
     * field, so a reference held by a caller keeps the older contents.
     */
    public List<String> getTradeDates() {
        return tradeDates;
    }
}
