/*
 * Provides the settings and show-count bookkeeping that concrete guides build on. Fluent setters
 * return the subclass type, and show and dismiss are empty here for subclasses to fill in. Helpers
 * check the target, parent and layout id before display. recordShow writes per-key counts into one
 * shared-preferences instance held in a static field, so every guide in the process shares it. The
 * static canShow and isShowCountBelow read those counts back to decide whether a guide with the
 * same key may appear again. notifyShow and notifyDismiss forward events to the optional listener.
 */
package com.zenvivo.android.b2c.libandroid.Other.Base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenvivo.android.b2c.libandroid.Other.Listener.HXClickListener;
import com.zenvivo.android.b2c.libandroid.Other.Listener.IGuideChangedListener;

/**
 * The self-referencing type parameter lets each setter return (T) this, so a chain such as
 * setKey(...).setDelay(...) keeps the subclass type and its own setters stay reachable.
 */
public class BaseGuide<T extends BaseGuide> {
    public ViewGroup parentView;
    public View targetView;
    public IGuideChangedListener listener;
    public String key;
    public boolean consumeTouch = true;
    public boolean dismissOnOutsideTouch = false;
    /**
     * A value of zero or below means no time window, and recordShow then keeps only a plain
     * counter stored under key itself. setInterval never stores such a value.
     */
    public long interval = -1;
    public int delay = 0;
    public Context context;
    public boolean showing = false;

    public static final int DELAY_LONG = 500;
    public static final int DELAY_MEDIUM_LONG = 400;
    public static final int DELAY_MEDIUM = 300;
    public static final int DELAY_SHORT = 200;
    public static final int DELAY_MIN = 100;
    public static final String TIME_INTERVAL_KEY = "_time_interval";
    public static final String TIME_INTERVAL_SHOWED_NUM_KEY = "_time_interval_showed_num";
    public static final String TIME_INTERVAL_REPEAT_NUM_KEY = "_time_interval_repeat_num";

    public static final long ONE_DAY_L = 24 * 60 * 60 * 1000; // 一天的时间间隔

    /**
     * Filled on the first getPreferences call and reused afterwards, even when a different Context
     * is passed later.
     */
    public static SharedPreferences preferences;

    public BaseGuide(Context context) {
        if (context == null) throw new IllegalStateException("context不能为空");
        this.context = context;
    }

    /**
     * A null or empty key records nothing. With interval > 0, three entries are kept under key
     * plus a suffix: the last show time, the shows in the current window and the number of
     * windows. For example, with a one-day interval the first show finds no stored time, so
     * lastTime equals now and showed becomes 1. A show two hours later makes it 2. A show two days
     * later resets showed to 1 and stores a repeat count of 2, which is the default of 1 plus 1.
     */
    public void recordShow() {
        if (key != null && key.length() != 0) {
            SharedPreferences sp = getPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            if (interval > 0) {
                String showNumKey = key + TIME_INTERVAL_SHOWED_NUM_KEY;
                String intervalKey = key + TIME_INTERVAL_KEY;
                long curTime = System.currentTimeMillis();
                long lastTime = sp.getLong(intervalKey, curTime);
                int showedNum = sp.getInt(showNumKey, 0); // 该重复次数一共展示多少次

                // Math.abs also treats a stored time that lies in the future as inside the window.
                if (Math.abs(curTime - lastTime) < interval) { // 小于时间间隔
                    editor.putInt(showNumKey, showedNum + 1);
                } else { // 超过时间间隔
                    String repeatNumKey = key + TIME_INTERVAL_REPEAT_NUM_KEY;
                    int repeatNum = sp.getInt(repeatNumKey, 1); // 已经重复的次数
                    editor.putInt(showNumKey, 1);
                    editor.putInt(repeatNumKey, repeatNum + 1);
                }
                // The time is overwritten on every show, so each window is measured from the most
                // recent show, not from the first show in it.
                editor.putLong(intervalKey, curTime);
            } else {
                int num = sp.getInt(key, 0);
                editor.putInt(key, num + 1);
            }

            // apply writes to disk in the background, but later reads through the same
            // SharedPreferences object see the new values at once.
            editor.apply();
        }
    }

    public void notifyShow() {
        if (listener != null) {
            listener.show();
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        if (context == null)
            throw new IllegalStateException("获取sp时，context不能为空");
        if (preferences == null) {
            preferences = context.getSharedPreferences("hexin_user_guide",
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void checkTargetView() {
        if (targetView == null) {
            throw new IllegalStateException("缺少目标视图");
        }
    }

    public void notifyDismiss(boolean isAutoDismiss) {
        if (listener != null) {
            listener.onDismiss(isAutoDismiss);
        }
    }

    public void checkLayoutId(int layoutId) {
        if (layoutId <= 0) throw new IllegalStateException("layoutId不正确");
    }

    /**
     * A parentView given by the caller must be a RelativeLayout or FrameLayout. When none is set,
     * the Activity's content view is used, so the context must then be an Activity. Subclasses
     * call this before touching parentView.
     */
    public void ensureParentView() {
        if (parentView != null) {
            if (!(parentView instanceof RelativeLayout)
                    && !(parentView instanceof FrameLayout)) {
                throw new IllegalStateException("传入的parentView类型不对,必须是RelativeLayout 或 FrameLayout");
            }
        } else {
            if (context instanceof Activity) {
                parentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            } else {
                throw new IllegalStateException("必须要设置parentView，参考 .on() 方法");
            }
        }
    }

    /**
     * Reads the entries recordShow writes. Within interval of the last show, the answer is whether
     * the window's show count is still below timeIntervalShowMaxNum. Past the interval, the answer
     * is whether the window count is below timeIntervalRepeatMaxNum, and a negative maximum always
     * allows. With nothing stored, lastTime equals now and showed is 0, so the result is 0 <
     * timeIntervalShowMaxNum. A missing context or key always gives true.
     */
    public static boolean canShow(Context context, String key, int interval, int timeIntervalShowMaxNum, int timeIntervalRepeatMaxNum) {
        if (context != null && key != null && key.length() != 0) {
            SharedPreferences sp = getPreferences(context);
            String showNumKey = key + TIME_INTERVAL_SHOWED_NUM_KEY;
            String intervalKey = key + TIME_INTERVAL_KEY;
            long curTime = System.currentTimeMillis();
            long lastTime = sp.getLong(intervalKey, curTime);
            int showedNum = sp.getInt(showNumKey, 0);
            if (Math.abs(curTime - lastTime) < interval) {
                return showedNum < timeIntervalShowMaxNum;
            } else {
                String repeatNumKey = key + TIME_INTERVAL_REPEAT_NUM_KEY;
                int repeatNum = sp.getInt(repeatNumKey, 1);
                return repeatNum < timeIntervalRepeatMaxNum || timeIntervalRepeatMaxNum < 0;
            }
        } else {
            return true;
        }
    }

    /**
     * Compares the plain counter that recordShow keeps when no interval is set. A key never shown
     * reads as 0. A null context throws from getPreferences.
     */
    public static boolean isShowCountBelow(Context context, String key, int count) {
        return getPreferences(context).getInt(key, 0) < count;
    }

    /**
     * Inflates with no parent, so the root carries no container layout params. Each positive id
     * gets a debounced click that passes that id to listener, and must exist in the layout for
     * findViewById to return a view. Ids of zero or below are skipped, and nothing is bound when
     * listener is null.
     */
    public View inflateView(int layoutId, final OnViewClickListener listener, int... ids) {
        checkLayoutId(layoutId);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(layoutId, null);
        if (ids != null && ids.length > 0 && listener != null) {
            for (final int id : ids) {
                if (id > 0) {
                    layout.findViewById(id).setOnClickListener(new HXClickListener() {
                        @Override
                        public void onHxClick() {
                            listener.onViewClick(id);
                        }
                    });
                }
            }
        }
        return layout;
    }

    /**
     * Inflates the same way, but a click on the positive id calls dismiss(false), which reports a
     * user close rather than an automatic one.
     */
    public View inflateViewDismissOnClick(int layoutId, int id) {
        checkLayoutId(layoutId);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(layoutId, null);
        if (id > 0) {
            layout.findViewById(id).setOnClickListener(new HXClickListener() {
                @Override
                public void onHxClick() {
                    dismiss(false);
                }
            });
        }
        return layout;
    }

    public static interface OnViewClickListener {
        public void onViewClick(int id);
    }

    /**
     * Does nothing here; subclasses remove their view and report isAutoDismiss through
     * notifyDismiss.
     */
    public void dismiss(boolean isAutoDismiss) {

    }

    public T setParentView(ViewGroup parentView) {
        this.parentView = parentView;
        return (T) this;
    }

    public T setTargetView(View targetView) {
        this.targetView = targetView;
        return (T) this;
    }

    public T setConsumeTouch(boolean consume) {
        this.consumeTouch = consume;
        return (T) this;
    }

    public T setDismissOnOutsideTouch(boolean dismiss) {
        this.dismissOnOutsideTouch = dismiss;
        return (T) this;
    }

    public T setKey(String key) {
        this.key = key;
        return (T) this;
    }

    public T setListener(IGuideChangedListener listener) {
        this.listener = listener;
        return (T) this;
    }

    /**
     * Zero or a negative value falls back to ONE_DAY_L (86,400,000 ms), so calling this always
     * turns time-window tracking on.
     */
    public T setInterval(long interval) {
        if (interval <= 0) {
            this.interval = ONE_DAY_L;
        } else {
            this.interval = interval;
        }
        return (T) this;
    }

    /**
     * Negative values clamp to 0. Subclasses read the value when they post the show.
     */
    public T setDelay(int delay) {
        if (delay < 0) {
            this.delay = 0;
        } else {
            this.delay = delay;
        }
        return (T) this;
    }

    public void show() {
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public View getTargetView() {
        return targetView;
    }

    public boolean isShowing() {
        return this.showing;
    }
}
