/*
 * Single-button confirmation dialog that shows an image, a title, countdown text and a message.
 * Each setter stores its value in a field and also writes it to the view if the view already
 * exists. onCreate inflates the layout, looks up the views, and initData then copies the stored
 * fields in, so values set before show() still appear. The yes button forwards the configured yes
 * event type to the yes listener, and back presses or outside touches do not close the dialog.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;

public class ConfirmDialog extends ComponentDialog {

    private String title;
    private String timeOut;
    private Button yes;

    private TextView messageView;
    private TextView titleView;
    private TextView timeOutView;
    private ImageView titleImageView;


    /**
     * Defaults to 0, which the -1 checks let through; only -1 skips setting an image.
     */
    private int drawableResId;
    private LinearLayout layoutDialog;

    private String message;


    public ConfirmDialog(Context context) {
        super(context, R.style.aiselfrecord_roundDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_dialog_confirm);
        // Together these block cancelling by back press and by touching outside, so the dialog
        // stays until the button's listener or the caller dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Order matters: views must be found before initData writes the stored values into them
        // and before initEvent attaches a listener to the yes button.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does not dismiss the dialog itself; that is left to the listener.
                if (onYesClickListener != null) {
                    onYesClickListener.onYesClick(yesBusinessDialogBtnEventType);
                }
            }
        });
    }

    private void initData() {

        if (messageView != null && message != null) {
            messageView.setText(message);
        }

        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        // Only the value is checked here, so the layout must contain timeOutView.
        if (timeOut != null) {
            timeOutView.setText(timeOut);
        }

        if (titleImageView != null && drawableResId != -1) {
            titleImageView.setImageResource(drawableResId);
        }

        // The yes label is applied only here, during onCreate, so it must be set through
        // setOnYesClickListener before the dialog is first shown.
        if (yesStr != null) {
            yes.setText(yesStr);
        }


    }

    private void initView() {
        layoutDialog = (LinearLayout) findViewById(R.id.layoutDialog);
        yes = (Button) findViewById(R.id.yes);

        messageView = (TextView) findViewById(R.id.messageView);
        titleImageView = (ImageView) findViewById(R.id.titleImageView);
        titleView = (TextView) findViewById(R.id.titleView);
        timeOutView = (TextView) findViewById(R.id.timeOutView);


    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null && title != null) {
            // Live updates colour the whole title black with a span from 0 to its length, while
            // the initData path sets the plain string without a span.
            SpannableString ss = new SpannableString(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
            ss.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ss);
        }

    }

    @Override
    public void setTitleTimeOut(String timeOut) {
        this.timeOut = timeOut;
        if (timeOut != null && timeOutView != null) {
            timeOutView.setText(timeOut);
        }
    }

    @Override
    public void setTitleImage(int drawableResId) {
        this.drawableResId = drawableResId;
        if (titleImageView != null && drawableResId != -1) {
            titleImageView.setImageResource(drawableResId);
        }

    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        // A null message is passed straight to the view, unlike the null checks used for the
        // title.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * These overrides only delegate to Dialog and add no behaviour.
     */
    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Returns the last stored title, which may be null and is kept whether or not the view exists
     * yet.
     */
    public String getTitle() {
        return title;
    }
}
