/*
 * Counts app starts and crashes per calendar day and keeps them as one JSON object under
 * CRASH_INFO_KEY, keyed by yyyy-MM-dd date. Each day's value holds the time of its first event,
 * the bootstrap and crash counts, and the app version code. Creating an instance installs it as
 * the default uncaught-exception handler and keeps the previous handler to chain to.
 * DAUtils.report records bootstrap events through recordEvent. getPreviousSessionSummary lets the
 * report header carry an earlier day's counts and deletes that day once it is read.
 */
package com.evtanix.util;

import android.text.TextUtils;

import com.evtanix.lib.utils.AppUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.logaly.Logaly;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DaCrashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Holds the handler that was the default before construction; it may be null, in which case
     * crashes are only recorded and logged.
     */
    public Thread.UncaughtExceptionHandler previousHandler;

    public static final String SP_NAME = "sp_application_da";
    public static final String SP_LAST_TIME_KEY = "sp_last_da_time";

    public static final String CRASH_INFO_KEY = "sp_da_crash_info";
    public static final String TIME_KEY = "time";
    public static final String BOOTSTRAP_KEY = "bootstrap";
    public static final String CRASH_KEY = "crash";
    public static final String VERSION_KEY = "version";

    public DaCrashUncaughtExceptionHandler() {
        // Captured before the replacement, so uncaughtException can forward to it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void recordEvent(String eventType) throws JSONException {
        String crashInfo = SPUtils.getInstance(SP_NAME).getString(CRASH_INFO_KEY);
        JSONObject crashInfoJsonObj;
        if (TextUtils.isEmpty(crashInfo)) {
            crashInfoJsonObj = new JSONObject();
        } else {
            crashInfoJsonObj = new JSONObject(crashInfo);
        }
        // Null when today has no entry yet, which sends control to createDayEntry.
        JSONObject todayRecord = crashInfoJsonObj.optJSONObject(DAUtils.getToday());
        // Today's entry is incremented only when its version code matches the app. Otherwise a
        // fresh entry starts that counts only this event, so counts never mix versions.
        if (todayRecord != null && todayRecord.optInt(VERSION_KEY) == AppUtils.getAppVersionCode()) {
            // optInt gives 0 for a missing key, so the first event of a type becomes 1.
            todayRecord.put(eventType, todayRecord.optInt(eventType) + 1);
        } else {
            // Replaces any existing entry for today, including counts kept under an older version
            // code, with a fresh entry that counts one bootstrap.
            createDayEntry(crashInfoJsonObj);
            if (!BOOTSTRAP_KEY.equals(eventType)) {
                JSONObject newRecord = crashInfoJsonObj.getJSONObject(DAUtils.getToday());
                // When a crash starts the day's entry, no bootstrap is counted: the entry becomes
                // bootstrap 0, crash 1.
                newRecord.put(BOOTSTRAP_KEY, 0);
                newRecord.put(eventType, 1);
            }
        }
        SPUtils.getInstance(SP_NAME).putString(CRASH_INFO_KEY, crashInfoJsonObj.toString(), true);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            recordEvent(CRASH_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logaly.INSTANCE.printErrStackTrace("uncaughtException", ex, thread.toString());
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Example: with entries for three days, the second newest is returned as T&2&1 (time T, 2
     * starts, 1 crash) and removed, and the next call reports the oldest. Fewer than two entries
     * return null.
     */
    public String getPreviousSessionSummary() throws JSONException, ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String crashInfo = SPUtils.getInstance(SP_NAME).getString(CRASH_INFO_KEY);
        JSONObject crashInfoJsonObj;
        if (TextUtils.isEmpty(crashInfo)) {
            crashInfoJsonObj = new JSONObject();
        } else {
            crashInfoJsonObj = new JSONObject(crashInfo);
        }
        int recordCount = crashInfoJsonObj.length();
        if (recordCount < 2) {
            return null;
        }
        Long[] sortedRecord = new Long[recordCount];
        Iterator<String> i = crashInfoJsonObj.keys();
        int index = 0;
        while (i.hasNext()) {
            // Keys must parse as yyyy-MM-dd; any other key throws ParseException.
            sortedRecord[index++] = formatter.parse(i.next()).getTime();
        }
        Arrays.sort(sortedRecord, Collections.<Long>reverseOrder());
        // After the descending sort, index 1 is the most recent day other than the newest entry.
        String previousDate = formatter.format(new Date(sortedRecord[1]));
        if (!TextUtils.equals(previousDate, DAUtils.getToday())) {
            JSONObject previousSession = crashInfoJsonObj.optJSONObject(previousDate);
            StringBuffer sb = new StringBuffer();
            sb.append(previousSession.optLong(TIME_KEY)).append("&");
            sb.append(previousSession.optInt(BOOTSTRAP_KEY)).append("&");
            sb.append(previousSession.optInt(CRASH_KEY));
            // Removing the day before returning means its counts are handed out only once, whether
            // or not the request carrying them succeeds.
            crashInfoJsonObj.remove(previousDate);
            SPUtils.getInstance(SP_NAME).putString(CRASH_INFO_KEY, crashInfoJsonObj.toString(), true);
            return sb.toString();
        }
        return null;
    }

    /**
     * Overwrites today's key with the current time, one bootstrap, zero crashes and the current
     * version code.
     */
    public final void createDayEntry(JSONObject jsonObject) throws JSONException {
        JSONObject todayEntry = new JSONObject();
        todayEntry.put(TIME_KEY, System.currentTimeMillis());
        todayEntry.put(BOOTSTRAP_KEY, 1);
        todayEntry.put(CRASH_KEY, 0);
        todayEntry.put(VERSION_KEY, AppUtils.getAppVersionCode());
        jsonObject.put(DAUtils.getToday(), todayEntry);
    }
}
