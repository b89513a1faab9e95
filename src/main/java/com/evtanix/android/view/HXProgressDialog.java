/*
 * Dialog showing a spinning icon and an optional message near the bottom of the screen. The
 * constructor fixes the window position and dim and inflates the content. onStart starts a loop in
 * which rotateRunnable turns the icon's image matrix and reposts itself every 80 ms, and onStop
 * cancels it through stopRotation. Back presses are also reported to an optional
 * ProcessDialogDismissListener.
 */
package com.evtanix.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class HXProgressDialog extends Dialog {


    public static final int PROGRESS_STYLE = R.style.HXProgressDialogStyle;
    public static final int NO_MESSAGE_STYLE = R.style.HXNoMessageDialogStyle;
    public static final int PROGRESS_BAR_STYLE = R.style.HXProgressBarDialogStyle;
    public int currentStyle = PROGRESS_STYLE;
    public ImageView iconView;
    public View contentView;

    /**
     * Offset in dp from the bottom edge. The constructor multiplies it by density, so 50 dp at
     * density 3.0 gives lp.y = 150 px.
     */
    public static final int BOTTOM_MARGIN_DP = 50;
    public static final int ALTERNATE_OFFSET = 33;
    public static final int GRAVITY_BOTTOM = Gravity.BOTTOM;

    public ProcessDialogDismissListener dismissListener;

    public interface ProcessDialogDismissListener {
        void onBackPressed();
    }

    public HXProgressDialog(Context context) {
        super(context, PROGRESS_STYLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        lp.gravity = GRAVITY_BOTTOM;
        lp.y = (int) (dm.density * BOTTOM_MARGIN_DP);
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Dims what lies behind the dialog at half strength, together with FLAG_DIM_BEHIND above.
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;


        getWindow().setAttributes(lp);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_progress_dialog, null);
        iconView = (ImageView) contentView.findViewById(R.id.icon);
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {

        // Unwraps one ContextThemeWrapper level to reach the Activity. The dialog is dismissed
        // only when that is an Activity, finishing or not; with any other context this call
        // does nothing.
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }

        if (context instanceof Activity) {
            super.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (iconView != null) {
            // Rotation starts only when the layout provided an icon view, and the first step comes
            // after 80 ms.
            handler.postDelayed(rotateRunnable, 80l);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        stopRotation();
    }

    /**
     * Created without a Looper argument, so it uses the constructing thread's Looper, and
     * rotateRunnable runs on that thread.
     */
    public Handler handler = new Handler();

    public Runnable rotateRunnable = new Runnable() {

        @Override
        public void run() {
            if (iconView != null) {
                // Adds a further -20 degrees about the icon's centre on each tick, so 18 ticks of
                // 80 ms make a full turn in 1.44 s.
                Matrix m = iconView.getImageMatrix();
                m.postRotate(-20, iconView.getWidth() * 1.0f / 2,
                        iconView.getHeight() * 1.0f / 2);
                iconView.invalidate();
                // Reposting keeps the loop going until stopRotation removes the pending callback.
                handler.postDelayed(rotateRunnable, 80);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is told first, and the key still goes to Dialog's default handling, so back
        // keeps its usual effect.
        if (keyCode == KeyEvent.KEYCODE_BACK && dismissListener != null) {
            dismissListener.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setMessage(String message) {
        // Ignored under NO_MESSAGE_STYLE; otherwise the message TextView is looked up in
        // contentView on each call.
        if (currentStyle == NO_MESSAGE_STYLE) {
            return;
        } else {
            TextView messageTV = ((TextView) contentView
                    .findViewById(R.id.message));
            messageTV.setText(message);
        }
    }

    public void setMessageWithGravity(String message, int gravity) {
        if (currentStyle == NO_MESSAGE_STYLE) {
            return;
        } else {
            TextView messageTV = ((TextView) contentView
                    .findViewById(R.id.message));
            messageTV.setGravity(gravity);
            messageTV.setText(message);
        }
    }

    public void setIconVisibility(int visibility) {
        if (iconView != null) {
            iconView.setVisibility(visibility);
        }
    }

    public void stopRotation() {
        if (iconView != null) {
            // Removing a callback that is not pending has no effect, so stopRotation may run more
            // than once, as onStop does on each stop.
            handler.removeCallbacks(rotateRunnable);
        }
    }

    public void setDismissListener(ProcessDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public void removeDismissListener(ProcessDialogDismissListener listener) {
        this.dismissListener = null;
    }
}
