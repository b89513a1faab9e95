/*
 * A single manager that, once started with a Context, registers a receiver for ALARM_ACTION and
 * schedules a one-shot RTC_WAKEUP alarm at TimeUtils.getFirstStartTime(). When the alarm fires,
 * the receiver calls each registered IStartTimer and then reschedules through the weakly held
 * Context. This chain continues until stop cancels the pending alarm and unregisters the receiver.
 * Listeners live in a map keyed by class simple name.
 */
package com.obdatro.imaster.quotation.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obdatro.imaster.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class QuotationAlarmManager {

    public final static String ALARM_ACTION = "QUOTATION_ALARM_ACTION";
    private static PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    private QuotationAlarmReceiver receiver;
    private WeakReference<Context> reference;
    /**
     * registerTimer(timer) keys by getSimpleName, so a second instance of the same class replaces
     * the first. Unregistering by instance removes whichever listener holds that name.
     */
    private final HashMap<String, IStartTimer> startTimer = new HashMap<>();

    private QuotationAlarmManager() {
    }

    public static QuotationAlarmManager getInstance() {
        return QuotationAlarmInstance.INSTANCE.manager;
    }

    /**
     * Holding the manager in an enum constant lets JVM class initialisation create the single
     * instance once, lazily and thread-safely.
     */
    enum QuotationAlarmInstance {
        INSTANCE;
        QuotationAlarmManager manager;

        QuotationAlarmInstance() {
            manager = new QuotationAlarmManager();
        }
    }

    public void registerChangedTimer(boolean isRegister, IStartTimer timer) {
        if (isRegister) {
            registerTimer(timer);
        } else {
            unregisterTimer(timer);
        }
    }

    public void registerTimer(IStartTimer timer) {
        registerTimer(timer.getClass().getSimpleName(), timer);
    }

    public void registerTimer(String key, IStartTimer timer) {
        startTimer.put(key, timer);
    }

    public void unregisterTimer(String key) {
        startTimer.remove(key);
    }

    public void unregisterTimer(IStartTimer timer) {
        unregisterTimer(timer.getClass().getSimpleName());
    }

    private void startTimer() {
        for (IStartTimer timer : startTimer.values()) {
            timer.onStartTimer();
        }
        // Rescheduling happens after notification; if the Context has been collected, reset
        // returns early and no further alarm is set.
        reset(reference.get());
    }

    public void start(Context context) {
        if (context == null) {
            return;
        }
        reference = new WeakReference<>(context);
        // The receiver holds the manager only weakly, so it does not keep the manager alive on its
        // own.
        receiver = new QuotationAlarmReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ALARM_ACTION);
        context.registerReceiver(receiver, intentFilter);
        reset(context);
    }

    private void reset(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ALARM_ACTION);
        long start = TimeUtils.getFirstStartTime();
        // FLAG_ONE_SHOT makes this PendingIntent usable once, which is why each firing goes back
        // through reset to build a new one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set, not a repeating alarm, gives one delivery per reset at wall-clock time start,
        // waking the device if needed.
        alarmManager.set(AlarmManager.RTC_WAKEUP, start, pendingIntent);
    }

    public void stop(Context context) {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (receiver != null) {
            // unregisterReceiver throws when the receiver is not registered with this context; the
            // exception is swallowed so stop can be called repeatedly.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    private static class QuotationAlarmReceiver extends BroadcastReceiver {

        private final WeakReference<QuotationAlarmManager> weakReference;

        public QuotationAlarmReceiver(QuotationAlarmManager manager) {
            weakReference = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ALARM_ACTION.equalsIgnoreCase(intent.getAction())) {
                if (weakReference.get() != null) {
                    weakReference.get().startTimer();
                }
            }
        }
    }

    public interface IStartTimer {
        void onStartTimer();
    }

}
