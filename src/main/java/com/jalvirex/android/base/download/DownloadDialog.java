/*
 * Builds the whole dialog view in the constructor and exposes its progress widgets through
 * getters, so the download code can update them. The buttons talk back only through the IDownload
 * passed in. Cancel closes the dialog and cancels the download. The done button either restarts
 * after a failure or closes the dialog and calls onComplete.
 */
package com.jalvirex.android.base.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download progress dialog, built in code like UpdateDialog: progress text, percent and bar, a
 * cancel button and a done button. The done button's text is set by TKDownloadManager: "完成" after
 * success (click passes the file on), "重新下载" after a failure (click starts again); before that
 * it reads "后台下载" and only closes the dialog.
 */
public class DownloadDialog extends Dialog {
    private static final int TEXT_COLOR = 0xff333333;
    /**
     * The done button's mode is read from its displayed text, so the caller must set exactly this
     * string for a click to restart.
     */
    private static final String DONE_TEXT_RETRY = "重新下载";

    private final IDownload mDownload;
    private TextView mProgressText;
    private TextView mPercentProgress;
    private ProgressBar mProgressBar;
    private TextView mDownloadDone;

    public DownloadDialog(Context context, IDownload download) {
        super(context);
        mDownload = download;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps cannot close it; only its buttons or the caller
        // can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 15 dp in pixels, used for the outer padding, the bar's top gap and the button padding;
        // e.g. at density 2 this is 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // No bottom padding: the buttons' own vertical padding closes the layout.
        layout.setPadding(padding, padding, padding, 0);

        TextView title = new TextView(context);
        title.setText("正在下载");
        title.setTextColor(TEXT_COLOR);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Max 100, so the caller sets progress as a percentage.
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = padding;
        layout.addView(mProgressBar, barParams);

        LinearLayout textLine = new LinearLayout(context);
        mProgressText = new TextView(context);
        mProgressText.setTextColor(TEXT_COLOR);
        mProgressText.setText("已完成：0M/0M");
        // Zero width with weight 1 lets the size text take the leftover row space and pushes the
        // percent to the right edge.
        textLine.addView(mProgressText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mPercentProgress = new TextView(context);
        mPercentProgress.setTextColor(TEXT_COLOR);
        mPercentProgress.setText("0%");
        textLine.addView(mPercentProgress);
        layout.addView(textLine);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = createButton(context, "取消下载", padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then cancels, so the dialog is gone before IDownload reacts.
                dismiss();
                mDownload.cancel();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mDownloadDone = createButton(context, "后台下载", padding);
        mDownloadDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text equal to the retry label means the last attempt failed. The label returns
                // to the background text and the download starts again while the dialog stays
                // open.
                if (DONE_TEXT_RETRY.equals(mDownloadDone.getText().toString())) {
                    mDownloadDone.setText("后台下载");
                    mDownload.start();
                } else {
                    // Any other text, whether the background label or the success label, closes
                    // the dialog and calls onComplete.
                    dismiss();
                    mDownload.onComplete();
                }
            }
        });
        buttons.addView(mDownloadDone, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(buttons);

        // Width is 90% of the screen; e.g. a 1080 px wide screen gives 972 px.
        setContentView(layout, new ViewGroup.LayoutParams((int) (metrics.widthPixels * 0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Buttons are plain TextViews sharing blue 16 sp text and the 15 dp vertical padding.
     */
    private TextView createButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xff009be7);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, padding);
        return button;
    }

    public TextView getProgressText() {
        return mProgressText;
    }

    public TextView getPercentProgress() {
        return mPercentProgress;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public TextView getDownloadDone() {
        return mDownloadDone;
    }
}
