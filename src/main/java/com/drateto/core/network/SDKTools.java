/*
 * Watches how often each request type is sent and shows a one-time warning when a type is polled
 * too often. addRequest stores up to the last ten send times per request name and symbol in an LRU
 * cache of 100 keys. A background loop, started by the constructor, wakes every 10 seconds and
 * runs checkRequests over a snapshot of that cache under the same lock. A key whose ten times have
 * too many short gaps triggers warnRequest, which marks the name as warned, drops its history and
 * shows an alert, a toast or a log line; a warned name is never recorded again.
 */
package com.drateto.core.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.LruCache;
import android.widget.Toast;

import com.drateto.core.AppInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.util.AppUtils;
import com.drateto.core.util.StockCatagoryUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum SDKTools {

    /**
     * Single enum constant, so the JVM builds one instance, and its constructor starts the
     * checking loop on first use.
     */
    INSTANCE;

    /**
     * Maps "name,symbol" keys to up to ten send times in milliseconds, oldest first; adding a
     * 101st key evicts the least recently used key and its history.
     */
    private final LruCache<String, List<Long>> requestTimes = new LruCache<>(100);

    /**
     * Request names already warned about, guarded by lock; addRequest and warnRequest both skip
     * names found here, so each name warns at most once.
     */
    private final HashSet<String> warnedKeys = new HashSet<>();


    private final Object lock = new Object();

    /**
     * running keeps start from launching a second loop; stopped is polled by the loop each round
     * and is volatile because stop sets it from another thread.
     */
    private volatile boolean running = false;
    private volatile boolean stopped = false;

    /**
     * The loop runs from first use of INSTANCE unless start returns early because of the release
     * or dev flags.
     */
    SDKTools() {
        start();
    }

    /**
     * Reads the application through ActivityThread.currentApplication by reflection; any failure
     * is logged and gives null, and showToast then only logs.
     */
    private Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return null;
    }

    private String formatTimes(List<Long> values) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        ArrayList<String> list = new ArrayList<>(values.size());
        for (Long value : values) {
            list.add(format.format(new Date(value)));
        }
        return list.toString();
    }

    /**
     * Uses the value of the first "Symbol" pair, so name QuoteRequest with {{"Symbol","ABC"}}
     * gives "QuoteRequest,ABC", and null or no such pair gives "QuoteRequest,".
     */
    private String makeKey(String[][] parameters, String requestName) {
        String code = "";
        if (parameters != null && parameters.length > 0) {
            for (String[] ps : parameters) {
                if ("Symbol".equals(ps[0])) {
                    code = ps[1];
                    break;
                }
            }
        }
        return requestName + "," + code;
    }

    /**
     * Logs only the name part of the key, so histories for different symbols of one request look
     * alike in the log.
     */
    private void logTimes(String key, List<Long> values) {
        L.d("SDKTools", key.split(",")[0] + "," + formatTimes(values));
    }

    private boolean isIgnoredRequest(String requestName) {
        return requestName.contains("auth") ||
                requestName.contains("ping") ||
                requestName.contains("echo") ||
                requestName.contains("marketinfo") ||
                requestName.contains("getAppServerIP");
    }

    /**
     * Counts gaps between neighbouring times that are above zero and below the threshold, and
     * passes while at most five are short. Ten times give nine gaps: a quote request every 3000 ms
     * has nine short gaps and fails, while another request at that pace has none and passes. The
     * list must not be empty.
     */
    private boolean isIntervalOk(List<Long> times, boolean quote) {
        int threshold = quote ? 3200 : 2800;
        int count = 0;
        Long prev = times.get(0);
        for (int i = 1; i < times.size(); i++) {
            Long time = times.get(i);
            long interval = Math.abs(time - prev);
            if (interval > 0 && interval < threshold) {
                count++;
            }
            prev = time;
        }
        return count <= 5;
    }

    /**
     * Reflects into ActivityThread's private mActivities map and returns the first record whose
     * paused flag is false; it returns null when none qualifies or any reflective step throws.
     */
    private Activity currentActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return null;
    }

    /**
     * Works on a full key or a bare name, because both split to the name first; quote names get
     * the 3200 ms threshold and the push suggestion.
     */
    private boolean isQuoteRequest(String key) {
        String requestName = key.split(",")[0];
        return "QuoteRequest".equals(requestName) ||
                "QuoteDetailRequest".equals(requestName) ||
                "TradeQuoteRequest".equals(requestName) ||
                "TickRequest".equals(requestName) ||
                "L2TickRequest".equals(requestName) ||
                "ChartRequestV2".equals(requestName) ||
                "ChartRequest".equals(requestName);
    }

    /**
     * Iterating a snapshot lets warnRequest remove keys from the live cache during the loop; only
     * keys holding ten times are judged, and each judged key is logged whether or not it passes.
     */
    private void checkRequests() {
        synchronized (lock) {
            for (Map.Entry<String, List<Long>> en : requestTimes.snapshot().entrySet()) {
                String key = en.getKey();
                List<Long> times = en.getValue();
                if (times.size() >= 10) {
                    logTimes(key, times);
                    if (!isIntervalOk(times, isQuoteRequest(key))) {
                        warnRequest(key);
                    }
                }
            }
        }
    }

    /**
     * The name's history is dropped before the dialog. The push suggestion is chosen only when the
     * symbol passes isShSz or hkCode and the name is a quote request; otherwise the message says
     * the polling interval is short.
     */
    private void warnRequest(String key) {
        String[] segs = key.split(",");
        String requestName = segs[0];
        String code = null;
        if (segs.length >= 2) {
            code = segs[1];
        }
        if (!warnedKeys.contains(requestName)) {
            warnedKeys.add(requestName);
            clearCacheByPrefix(requestName);
            if ((StockCatagoryUtil.isShSz(code) || StockCatagoryUtil.hkCode(code)) && isQuoteRequest(requestName)) {
                showAlertDialog("[" + requestName + "]接口建议使用推送，如已使用请忽略!");
            } else {
                showAlertDialog("[" + requestName + "]接口轮训间隔较短!");
            }
        }
    }

    /**
     * Index 0 is the earliest time because addRequest appends in order; it is called only when an
     * 11th time arrives, so ten remain.
     */
    private void removeOldestTime(String key) {
        final List<Long> times = requestTimes.get(key);
        times.remove(0);
    }

    /**
     * Prefix matching clears every symbol of the name, and also names that extend it, such as
     * ChartRequestV2 keys when ChartRequest is warned.
     */
    private void clearCacheByPrefix(String requestName) {
        for (String key : requestTimes.snapshot().keySet()) {
            if (key.startsWith(requestName)) {
                requestTimes.remove(key);
            }
        }
    }

    /**
     * The activity is looked up on the calling thread; building and showing the dialog is handed
     * to AppUtils' post.
     */
    private void showAlertDialog(final String message) {
        final Activity activity = currentActivity();
        if (activity == null) {
            showToast(message);
            return;
        }
        AppUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Dialog);
                builder.setTitle("提示!")
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton("马上更正", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    private void showToast(final String message) {
        final Context context = currentApplication();
        if (context != null) {
            AppUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            L.d("SDKTools", message);
        }
    }

    /**
     * requestName decides the ignore check, while name forms the key and the warned check. The
     * list is created on first use, gets the current time and is trimmed back to ten.
     */
    public void addRequest(String requestName, String[][] parameters, String name) {
        synchronized (lock) {
            if (Network.SDKRelease) {
                return;
            }
            if (isIgnoredRequest(requestName)) {
                return;
            }
            if (warnedKeys.contains(name)) {
                return;
            }
            String key = makeKey(parameters, name);
            if (requestTimes.get(key) == null) {
                requestTimes.put(key, new ArrayList<Long>());
            }
            long ms = System.currentTimeMillis();
            requestTimes.get(key).add(ms);
            if (requestTimes.get(key).size() > 10) {
                removeOldestTime(key);
            }
        }
    }

    /**
     * Synchronized on the instance, so two callers cannot both pass the running check and start
     * two loops.
     */
    public synchronized void start() {
        if (Network.SDKRelease || AppInfo.isDevVerison) {
            return;
        }
        if (running) {
            return;
        }
        running = true;
        stopped = false;

        // shutdown right after submitting lets this thread end once the loop exits.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!stopped) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        // The interrupt status is restored and logged, and the check still runs
                        // this round.
                        Thread.currentThread().interrupt();
                        L.e("SDKTools", "InterruptedException happen ...");
                    }

                    checkRequests();
                }
                // Clearing running after the loop ends lets a later start launch a new loop.
                running = false;
            }
        });
        executor.shutdown();
    }

    /**
     * The loop exits only after its current sleep and check, so this can take up to about 10
     * seconds.
     */
    public synchronized void stop() {
        stopped = true;
    }
}
