/*
 * Shows a custom view as a system Toast with its own gravity, a vertical offset in dp and any
 * duration, and tells a dismiss listener once when the display ends. show() first lets the global
 * HXToast show listener veto the call, then reset() moves creation and display onto the main
 * looper. createToast builds the Toast from the stored context, view, gravity and offset.
 * showToast either shows it once, when duration is exactly 2000, or re-shows it on a Timer until
 * duration runs out. cancelToast stops the toast and the timer, fires the listener and clears the
 * context, after which createToast returns early and the instance can no longer show anything.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.view.listener.OnDismissListener;

import java.util.Timer;
import java.util.TimerTask;

public class CustomToast implements IToast {

    public Context context;
    public View view;
    /**
     * Display time in milliseconds; exactly 2000 takes the single-show path, and any other value
     * takes the repeating Timer path.
     */
    public int duration;
    public OnDismissListener dismissListener;
    public int gravity;
    public int yOffset;

    /**
     * Current toast; null before the first createToast and again after cancelToast.
     */
    public Toast toast;
    public Timer timer;
    /**
     * Bound to the main looper in the constructor, so posted work runs on the UI thread; it also
     * delays the dismiss callback on the short path.
     */
    public Handler handler;

    /**
     * yOffset is in dp and is scaled by the screen density only when the toast is created.
     */
    public CustomToast(Context context, int gravity, int yOffset) {
        this.context = context;
        this.gravity = gravity;
        this.yOffset = yOffset;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setView2(View view) {
        this.view = view;
    }

    @Override
    public void show() {
        // When a show listener is registered and returns false, no toast is created or shown.
        if (HXToast.getShowListener() != null && !HXToast.getShowListener().canShow()) {
            return;
        }
        reset();
    }

    @Override
    public void reset() {
        // Toast creation and display are done on the main thread; a call from another thread only
        // posts the work, so toast may still be null when this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    createToast();
                    showToast();
                }
            });
        } else {
            createToast();
            showToast();
        }
    }

    @Override
    public void cancel() {
        // handler is set in the constructor, so a call off the main thread always posts; a call on
        // the main thread cancels at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelToast();
                    }
                });
                return;
            }
        }
        cancelToast();
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public final void cancelToast() {
        // The listener is notified only when a toast exists, and toast is nulled first, so a
        // second cancel does not notify again.
        if (toast != null) {
            toast.cancel();
            toast = null;
            notifyDismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
        // With no context, createToast returns early, so show() after cancel does nothing.
        context = null;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public final void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            // Clearing the listener makes the callback fire at most once, even when the delayed
            // runnable and a cancel both reach this method.
            dismissListener = null;
        }
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void createToast() {
        if (context == null) {
            return;
        }

        toast = new Toast(context);
        toast.setView(view);
        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        // The offset is converted from dp to pixels and truncated, e.g. yOffset 10 at density 2.75
        // gives 27.5, which becomes 27.
        toast.setGravity(gravity, toast.getXOffset(), (int) (yOffset * mDisplayMetrics.density));
        // Any value other than 2000 uses LENGTH_LONG, because the repeating path in showToast
        // keeps the toast up beyond one long period.
        if (duration == 2000) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
    }

    public final void showToast() {
        if (toast == null) {
            return;
        }

        if (duration == 2000) {
            toast.show();
            // The delayed dismiss is scheduled only if a listener is already set when the toast is
            // shown; a listener set later is not called on this path.
            if (dismissListener != null && handler != null) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        notifyDismiss();
                    }
                }, 2000);
            }

        } else {
            // 每 3500ms 重复显示，直到 duration 到期
            if (timer != null) {
                // Stops the timer from an earlier show so that two repeat loops do not run at the
                // same time.
                timer.cancel();
            }
            timer = new Timer();
            // The one-shot task captures this local, so it cancels the timer it was scheduled on
            // even if a later show replaces the field.
            final Timer repeatTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The field is read once into a local because cancelToast can null it between
                    // the check and the call.
                    Toast current = toast;
                    if (current != null) {
                        current.show();
                    }
                }

            }, 0, 3500);

            // One-shot task on the same timer that runs after duration ms, ends the display and
            // stops the repeat timer.
            repeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Toast current = toast;
                    if (current != null) {
                        current.cancel();
                        notifyDismiss();
                    }
                    // The timer is cancelled even when the toast is already gone, which ends the
                    // 3500 ms repeats; e.g. with duration 8000 the toast is shown at 0, 3500 and
                    // 7000 ms and cancelled at 8000.
                    repeatTimer.cancel();
                }
            }, duration);
        }
    }
}
