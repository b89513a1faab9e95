/*
 * Shows short toasts built from custom views: a text toast wraps a TextView in a LinearLayout with
 * a drawable background, and any other view goes straight into a new Toast. All state is static,
 * so only one toast is tracked at a time; each show cancels the tracked toast if it was shown less
 * than four seconds earlier, then builds a fresh Toast from the application context. On API 25
 * only, reflection wraps the toast's internal handler so exceptions thrown while it dispatches
 * messages are swallowed.
 */
package com.obdatro.basics.uikit.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.DisplayUtils;

import java.lang.reflect.Field;

/**
 * 自定义的开发中和线上均兼容版本的用来定制页面显示效果的Toast工具类,
 */
public class ToastUtils {
    /**
     * Time of the previous show; compared with twoTimeCus to decide whether the tracked toast may
     * still be on screen.
     */
    private static long oneTimeCus = 0;
    private static long twoTimeCus = 0;
    private static String oldMsg = "";

    /**
     * The one toast being tracked; replaced on every show by a new instance from
     * createCusViewToast.
     */
    private static Toast mCusToast;

    /**
     * Reflective handles to Toast's private mTN field and that object's mHandler; looked up only
     * on API 25 and left null if the lookup throws.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    /**
     * Window in ms after a show during which the next show cancels the earlier toast, e.g. shows
     * at 0 and 3000 ms cancel, at 0 and 5000 ms do not.
     */
    private static final long SHORT_DURATION_TIMEOUT = 4000;
    private static final long LONG_DURATION_TIMEOUT = 7000;

    /**
     * API为25时Toast的兼容性处理
     */
    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Toast兼容性处理
     */
    private static void hook(Toast toast) {
        try {
            // Swaps the internal handler for a wrapper around it; if a field is null or reflection
            // fails, the exception is caught and the toast keeps its own handler.
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 包装原Handler,吞掉分发消息时抛出的异常
     */
    public static class SafelyHandlerWarpper extends Handler {

        /**
         * Original handler, kept so message handling still runs its logic.
         */
        private final Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Handler.dispatchMessage routes messages without their own callback to handleMessage
            // below, so the original handler's work runs inside this try.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Delegates to the wrapped handler so behavior is unchanged apart from the catch
            // around dispatch.
            impl.handleMessage(msg);
        }
    }


    /**
     * 显示居中的文字toast
     */
    public static void showCusToast(Context context, String oldMsg) {
        showCusToast(context, oldMsg, Gravity.CENTER, 0);
    }


    /**
     * 方便各个页面对显示的view定位
     */
    public static void showCusToast(Context context, String msg, int paramGravity, int offSetY) {
        // A null context or empty text shows nothing and leaves the timing state untouched.
        if (context == null) return;
        if (TextUtils.isEmpty(msg)) return;
        twoTimeCus = System.currentTimeMillis();
        if (mCusToast != null) {
            // Cancel only inside the window; an older toast is left alone.
            if (twoTimeCus - oneTimeCus < SHORT_DURATION_TIMEOUT) {
                //未过期,取消上一个
                mCusToast.cancel();
            }
        }
        createCusMessageToast(context, msg, paramGravity, offSetY);
        // Hooked before show() so the wrapped handler is the one in place when the toast is shown.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hook(mCusToast);
        }
        // Records this show's time for the next call's cancel check.
        oneTimeCus = twoTimeCus;
        oldMsg = msg;
        mCusToast.show();
    }

    private static void createCusMessageToast(@Nullable Context context, String msg, int paramGravity, int offSetY) {
        if (context != null) {
            // Views are built from the application context, so the toast keeps no reference to the
            // caller's context.
            context = context.getApplicationContext();
        }
        LinearLayout linearLayout = new LinearLayout(context);
        TextView tv = new TextView(context);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        tv.setTextSize(14);
        tv.setText(msg);
        linearLayout.addView(tv);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.solid_000000_b8_5);
        linearLayout.setBackground(drawable);
        // The cast works because addView above gave the text view default LinearLayout params; the
        // margins are passed through dip2px before being set.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dip2px(context, 12);
        layoutParams.topMargin = DisplayUtils.dip2px(context, 10);
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 12);
        layoutParams.bottomMargin = DisplayUtils.dip2px(context, 10);
        tv.setLayoutParams(layoutParams);
        createCusViewToast(context, linearLayout, paramGravity, offSetY);
    }


    /**
     * 显示完全自定义View
     */
    public static void showCusViewToast(Context context, View cusView, int paramGravity, int offSetY) {
        // Same timing and cancel rules as showCusToast; a cancel here also empties oldMsg.
        twoTimeCus = System.currentTimeMillis();
        if (mCusToast != null) {
            if (twoTimeCus - oneTimeCus < SHORT_DURATION_TIMEOUT) {
                //未过期,取消上一个
                mCusToast.cancel();
                oldMsg = "";
            }
        }
        createCusViewToast(context, cusView, paramGravity, offSetY);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hook(mCusToast);
        }
        oneTimeCus = twoTimeCus;
        mCusToast.show();
    }


    private static void createCusViewToast(@Nullable Context context, View cusView, int paramGravity, int offSetY) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        // A new Toast on every call; the previous instance is simply dropped, cancelled by the
        // caller first only if still inside the window.
        mCusToast = new Toast(context);
        mCusToast.setGravity(paramGravity, 0, offSetY);
        mCusToast.setDuration(Toast.LENGTH_SHORT);
        mCusToast.setView(cusView);
    }

}
