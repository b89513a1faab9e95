package com.obdatro.business.fund.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Counts down the given milliseconds once a second on the main thread, reporting the time left
 * as two-digit days, hours, minutes and seconds, then reports the end.
 */
public class CountDownHelper {

    public interface OnCountDownListener {
        void countDown(String days, String hour, String minute, String second);

        void countDownFinish();
    }

    private static final long SECOND = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long endAt;
    private OnCountDownListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endAt - System.currentTimeMillis();
            if (left <= 0) {
                running = false;
                if (listener != null) {
                    listener.countDownFinish();
                }
                return;
            }
            if (listener != null) {
                long seconds = left / SECOND;
                listener.countDown(two(seconds / 86400), two(seconds % 86400 / 3600),
                        two(seconds % 3600 / 60), two(seconds % 60));
            }
            handler.postDelayed(this, SECOND);
        }
    };

    /** @param countDownTime milliseconds left until the end */
    public CountDownHelper(long countDownTime) {
        endAt = System.currentTimeMillis() + countDownTime;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /** Starts ticking; the first report is posted, so a listener set right after still gets it. */
    public void startCompute() {
        if (running) {
            return;
        }
        running = true;
        handler.post(tick);
    }

    /** Stops the count; no further reports are made. */
    public void destory() {
        running = false;
        handler.removeCallbacks(tick);
        listener = null;
    }

    private static String two(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
