/*
 * Shows a window-based toast that hides itself after a set number of milliseconds, using the
 * handler, hideRunnable and windowManager it inherits from BaseToast. show posts hideRunnable
 * after duration, and cancel removes that pending post before dismissing.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.evtanix.android.view.listener.OnDismissListener;
import com.evtanix.plat.android.R;

import unnamed.BaseToast;

public class TimedToast extends BaseToast implements IToast {
    public int duration = 2000;

    public TimedToast(Context context, int gravity, int yOffset) {
        super(context);
        // yOffset is given in dp and scaled by display density; for example, 50 at density 3.0
        // gives params.y of 150 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        final WindowManager.LayoutParams params = createLayoutParams(gravity,
                (int) (dm.density * yOffset));
        setLayoutParams(params);
    }

    public static WindowManager.LayoutParams createLayoutParams(int gravity, int offsetFromBottom){
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = gravity;
        params.y = offsetFromBottom;
        // The window never takes focus or touch events, so input goes to whatever lies beneath the
        // toast.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.hxToast;
        return params;
    }
    @Override
    public void cancel() {
        handler.removeCallbacks(hideRunnable);
        dismiss();
    }

    @Override
    public void show() {
        // 若存在显示监听且不允许显示，则不弹出
        if (HXToast.getShowListener() != null && !HXToast.getShowListener().canShow()) {
            return;
        }
        super.show();
        // The hide delay uses duration as it stands at this call, so setDuration must run before
        // show to affect it.
        handler.postDelayed(hideRunnable, this.duration);
    }

    @Override
    public void setView2(View view) {
        this.setView(view);
    }

    @Override
    public void reset() {
        // Unlike show, this skips the show-listener check and shows and schedules the hide
        // directly.
        super.show();
        handler.postDelayed(hideRunnable, this.duration);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void setDuration(int duration) {
        // Zero or negative values fall back to the 2000 ms default.
        this.duration = duration <= 0 ? 2000 : duration;
    }
}
