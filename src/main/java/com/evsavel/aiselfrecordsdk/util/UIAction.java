package com.evsavel.aiselfrecordsdk.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;

/**
 * Small UI helpers of the SDK pages: toast, title bar, full screen, real screen size.
 */
public class UIAction {

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /** Puts the text into the page's title bar (R.id.title_text). */
    public static void setTitle(Activity activity, CharSequence title) {
        TextView titleText = activity.findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public static void setTitle(Activity activity, int titleRes) {
        setTitle(activity, activity.getString(titleRes));
    }

    /** Shows the title bar's left button (R.id.title_left_img_btn) with the icon and click listener. */
    public static void setTitleBarLeftImgBtn(View root, int imageRes, View.OnClickListener listener) {
        ImageButton button = root.findViewById(R.id.title_left_img_btn);
        if (button != null) {
            button.setImageResource(imageRes);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    public static void setFullScreenOn(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setFullScreenOff(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Width of the whole display in pixels, system bars included. */
    public static int getScreenRealWidth(Activity activity) {
        return realMetrics(activity).widthPixels;
    }

    /** Height of the whole display in pixels, system bars included. */
    public static int getScreenRealHeigh(Activity activity) {
        return realMetrics(activity).heightPixels;
    }

    private static DisplayMetrics realMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
