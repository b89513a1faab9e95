/*
 * Builds custom toast views and hands them to a device-dependent toast factory, keeping at most
 * one live toast in a static slot. init stores a context callback and picks the factory;
 * ensureFactory picks one lazily if init never ran. Every makeText overload funnels into the
 * six-argument form, which inflates a layout for the type, sets the message and passes the view to
 * show. show cancels the previous currentToast, creates a new one with gravity and offset, sets
 * its view and duration, and returns it without calling its show().
 */
package com.evtanix.android.view;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.evtanix.plat.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述：通用提示类，统一创建并显示toast
 */
public class HXToast {

    /**
     * Type values pick the icon or layout in makeText; TYPE_NONE, and any value not listed in its
     * switch, hides the icon on the base layout.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_TIPS = 2;
    public static final int TYPE_ALERT = 3;
    public static final int TYPE_ERROR = 4;
    public static final int TYPE_VIP = 5;
    public static final int TYPE_GLOBAL = 6;
    public static final int TYPE_GLOBAL_ICON = 7;
    @IntDef({TYPE_NONE, TYPE_DEFAULT, TYPE_TIPS, TYPE_ALERT, TYPE_ERROR, TYPE_VIP, TYPE_GLOBAL, TYPE_GLOBAL_ICON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * default y offset of a toast
     */
    public static final int DEFAULT_Y_OFFSET = 50;

    public static final int DURATION_SHORT = 1000;

    /**
     * {@link #DURATION_SHORT} * 2
     */
    public static final int DURATION_MEDIUM = 2000;

    public static final int DURATION_LONG = 3000;

    public static final int DURATION_LONGEST = 4000;

    /**
     * an indirect mean to reconfig all toasts
     */
    public static IToastFactory toastFactory;

    /**
     * Holds the most recently created toast; show cancels it before replacing it, and cancel()
     * cancels and clears it.
     */
    public static IToast currentToast;
    /**
     * Supplies a replacement for Application contexts in makeText and the application context used
     * by init to choose a factory.
     */
    public static ContextCallback contextCallback;
    /**
     * Only stored and returned by setShowListener and getShowListener here.
     */
    public static OnToastShowListener showListener;

    /**
     * 延迟初始化回调
     *
     * @param callback 上下文支持
     */
    public static void init(ContextCallback callback) {
        // The callback must be non-null, since getAppContext is called on it right away; a later
        // init replaces both the callback and the factory.
        contextCallback = callback;
        chooseFactory(callback.getAppContext());
    }

    /**
     * SDK 版本不为 25 且满足系统条件时使用基础工厂，其余使用兼容工厂
     */
    public static void chooseFactory(Context context) {
        // On API 25 (N_MR1) the support factory is always used; on other levels the base factory
        // is used when RomToastUtils reports a Xiaomi device or enabled notifications. For
        // example, API 28 with neither condition true gives SupportToastFactory.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1 && (RomToastUtils.isXiaomi(context)
                || RomToastUtils.isNotificationEnabled(context))) {
            toastFactory = new BaseToastFactory();
        } else {
            toastFactory = new SupportToastFactory();
        }
    }

    /**
     * 工厂未初始化时按context选择工厂
     */
    public static void ensureFactory(Context context) {
        // Only the first call with no factory decides; later contexts are ignored until init or
        // chooseFactory overwrites toastFactory.
        if (toastFactory == null) {
            chooseFactory(context);
        }
    }

    /**
     * Defaults to TYPE_NONE, so no icon is shown.
     */
    public static IToast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, TYPE_NONE);
    }

    /**
     * Defaults the vertical offset to DEFAULT_Y_OFFSET (50).
     */
    public static IToast makeText(Context context, CharSequence text, int duration, @Type int type) {
        return makeText(context, text, duration, type, DEFAULT_Y_OFFSET);
    }

    /**
     * Defaults gravity to Gravity.BOTTOM.
     */
    public static IToast makeText(Context context, CharSequence text, int duration, @Type int type, int yOffset) {
        return makeText(context, text, duration, type, Gravity.BOTTOM, yOffset);
    }

    /**
     * std style for showing...
     *
     * @param context  context
     * @param text     text to show
     * @param duration duration of the toast
     * @param type     toast type, see {@link Type}
     * @param gravity  gravity of the toast
     * @param yOffset  y offset of the toast
     * @return the created toast, or an empty toast when context is null
     */
    public static IToast makeText(Context context, CharSequence text, int duration, @Type int type, int gravity, int yOffset) {
        // A null context yields an EmptyToast without inflating anything or touching currentToast.
        if (context == null) {
            return new EmptyToast();
        }
        // An Application context is swapped for the callback's context when one is available;
        // otherwise it is kept and reaches show, which logs an exception for it.
        if (context instanceof Application) {
            // Application context 时改用回调提供的 context
            if (contextCallback != null && contextCallback.getContext() != null){
                context = contextCallback.getContext();
            }
        }
        // The base layout is inflated first, and the icon is looked up in it for the icon types.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hxtoast_view_toast, null);

        ImageView icon = view.findViewById(R.id.icon);
        switch (type) {
            case TYPE_DEFAULT:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.hxtoast_default_icon);
                break;
            case TYPE_TIPS:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.hxtoast_tips_icon);
                break;
            case TYPE_ALERT:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.hxtoast_alert_icon);
                break;
            case TYPE_ERROR:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.hxtoast_err_icon);
                break;
            // VIP and GLOBAL replace the view with their own layout; the base view and its icon
            // reference are dropped.
            case TYPE_VIP:
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hxtoast_vip_view_toast, null);
                break;
            case TYPE_GLOBAL:
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hxtoast_global_view_toast, null);
                break;
            // GLOBAL_ICON looks up the icon again in its own layout, because the earlier icon
            // belongs to the discarded base view.
            case TYPE_GLOBAL_ICON: {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hxtoast_global_icon_view_toast, null);
                ImageView iconErr = view.findViewById(R.id.icon);
                iconErr.setVisibility(View.VISIBLE);
                iconErr.setImageResource(R.drawable.hxtoast_global_err_icon);
            }
                break;
            default:
                icon.setVisibility(View.GONE);
                break;
        }

        // Every layout used above must contain R.id.message, or findViewById returns null and
        // setText throws.
        TextView tv = view.findViewById(R.id.message);
        tv.setText(text);
        return show(context, view, duration, gravity, yOffset);
    }

    public static IToast show(Context context, View view, int duration) {
        return show(context, view, duration, DEFAULT_Y_OFFSET);
    }

    public static IToast show(Context context, View view, int duration, int yOffset) {
        return show(context, view, duration, Gravity.BOTTOM, yOffset);
    }

    public static IToast show(Context context, View view, int duration, int gravity, int yOffset) {
        try {
            // The exception for an Application context is caught right away, so only a stack trace
            // is printed and the toast is still built with that context.
            if (context == null) {
                return new EmptyToast();
            } else if (context instanceof Application) {
                throw new IllegalArgumentException("cannot use Application context to show Toast!");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The factory is chosen from the application context on first use when init was not
        // called.
        ensureFactory(context.getApplicationContext());
        // Cancelling the previous toast first keeps at most one toast alive across calls.
        if (currentToast != null) {
            currentToast.cancel();
        }
        // Gravity and offset are fixed when the factory creates the toast; the view is set before
        // the duration.
        currentToast = toastFactory.createToast(context, gravity, yOffset);
        currentToast.setView2(view);
        currentToast.setDuration(duration);
        return currentToast;
    }

    /**
     * Clearing the slot means the next show has nothing to cancel.
     */
    public static void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    // 用于控制吐司是否需要显示
    public interface OnToastShowListener {
        boolean canShow();
    }

    public static void setShowListener(OnToastShowListener listener) {
        showListener = listener;
    }

    public static OnToastShowListener getShowListener() {
        return showListener;
    }

    /**
     * getContext is read on each makeText that receives an Application context; getAppContext is
     * read once, in init.
     */
    public interface ContextCallback {
        Context getContext();

        Context getAppContext();
    }


}
