/*
 * Shows a full-screen, non-cancellable dialog with the app name and version, update notes and a
 * risk tip, whose acknowledge button unlocks only after a countdown. show() starts the countdown.
 * On each tick, upCountDownTv posts a delayed message to a handler that holds the dialog weakly
 * and calls upCountDownTv again one second later. When the counter reaches zero, the button
 * switches to its active style, and a click dismisses the dialog and reports the stored id through
 * UpgradePromptManager.
 */
package com.obdatro.imaster.compliance.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.imaster.R;
import com.obdatro.imaster.compliance.common.UpgradePromptManager;
import com.obdatro.imaster.utils.PxDpUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class UpgradePromptDialog extends Dialog {
    /**
     * Used only as the 'what' code of the tick message, not as a duration; the delay itself is a
     * fixed 1000 ms.
     */
    private static final int COUNT_DOWN_TIME = 8;
    /**
     * Seconds left before unlocking, decremented once per tick. Starting from 5, the label reads
     * 5, 4, 3, 2, 1, and the sixth call, about five seconds after show(), unlocks the button.
     */
    private int COUNT_DOWN = 5;
    private String title;
    private String version;
    private String content;
    private TextView knownReadTv;
    private View rootLl;
    private String dataId;
    private TimeCountDownHandler handler;

    public UpgradePromptDialog(Context context, String title, String content, String version, String dataId) {
        this(context, R.style.normal_dialog_style);
        this.title = title;
        this.version = version;
        this.content = content;
        this.dataId = dataId;
    }

    public UpgradePromptDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views by id, and initView creates the
        // handler that the countdown needs.
        setContentView(R.layout.dialog_upgrade_prompt_layout);
        initView();
        initConfig();
    }

    private void initConfig() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setNavigationBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setAttributes(layoutParams);
            // The transparent background removes the default dialog frame, so only the layout's
            // own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside taps are both disabled, so the unlocked button is the only exit
        // this class offers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        TextView titleTv = findViewById(R.id.upgrade_prompt_title);
        TextView riskContentTv = findViewById(R.id.risk_content_tv);
        TextView upContentTv = findViewById(R.id.up_content_tv);
        knownReadTv = findViewById(R.id.known_read_tv);
        rootLl = findViewById(R.id.root_ll);

        // The first line joins the app name and the version with no separator; a fixed heading
        // line follows.
        titleTv.setText(getContext().getResources().getString(R.string.app_name) + version + "\n更新说明和特别提示");
        upContentTv.setText(content);
        // The title field, which holds the risk tip the manager passed, fills the risk-content
        // view, not the heading.
        riskContentTv.setText(title);

        // Created here on the thread running onCreate, so its ticks are delivered on that thread's
        // looper.
        handler = new TimeCountDownHandler(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLl.getLayoutParams();
        // Insets the root view by 150 dp at top and bottom, converted to pixels for the screen
        // density. The cast requires the root's layout params to be RelativeLayout params.
        layoutParams.topMargin = layoutParams.bottomMargin = PxDpUtils.dip2px(getContext(), 150);
        rootLl.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        // The first super.show() triggers onCreate, which builds the views and the handler, so it
        // must run before upCountDownTv.
        super.show();
        upCountDownTv();
    }

    /**
     * A positive counter shows the remaining seconds in the muted style and schedules the next
     * tick. A counter of zero switches to the active style and attaches the click listener. No
     * tick is posted after that, so the chain stops.
     */
    private void upCountDownTv() {
        if (COUNT_DOWN > 0) {
            knownReadTv.setText("我知道了(" + COUNT_DOWN + ")");
            knownReadTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b3fff));
            // Posted before the decrement, so the label shows the value before it drops; the
            // handler calls this method again one second later.
            handler.sendEmptyMessageDelayed(COUNT_DOWN_TIME, 1000);
            knownReadTv.setBackgroundResource(R.drawable.solid_ffc6b8_5);
            COUNT_DOWN--;
        } else if (COUNT_DOWN == 0) {
            knownReadTv.setText("我知道了");
            knownReadTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            knownReadTv.setBackgroundResource(R.drawable.solid_eb4a38_5);
            knownReadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Dismisses first, then reports the id as acknowledged; the result of that
                    // request is not awaited.
                    UpgradePromptManager.clickUpgradePromptKnown(dataId);
                }
            });
        }
    }

    /**
     * Being a static class with a WeakReference, it does not keep a dismissed, unreferenced dialog
     * alive while a tick is queued; once the reference is cleared, a tick does nothing.
     */
    private static class TimeCountDownHandler extends Handler {
        private final Reference<UpgradePromptDialog> reference;

        public TimeCountDownHandler(UpgradePromptDialog activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpgradePromptDialog upgradePromptDialog = reference.get();
            if (null == upgradePromptDialog) {
                return;
            }
            upgradePromptDialog.upCountDownTv();
        }

    }
}
