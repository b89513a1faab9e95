/*
 * A dialog whose whole layout is built in code in onCreate: an optional image, a row with the
 * title and timeout text, the message, then "no" and "yes" buttons of equal width. Each setter
 * stores its value in a field and, once the views exist, also updates the view. applyValues copies
 * the stored values in after the views are built. The button clicks only call the listeners held
 * by the base class, with their event types; the dialog never dismisses itself, so the listeners
 * must.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;

/**
 * Dialog with two buttons: "no" on the left, "yes" on the right. Like ConfirmDialog, setters may
 * run before show(); the values are applied once onCreate has built the views.
 */
public class SelectDialog extends ComponentDialog {

    private String title;
    private String timeOut;
    private String message;
    /**
     * -1 is the "no image" default; 0 is treated the same way everywhere below.
     */
    private int drawableResId = -1;

    /**
     * These views stay null until onCreate, which is why every setter checks them before use.
     */
    private TextView titleView;
    private TextView timeOutView;
    private TextView messageView;
    private ImageView titleImageView;
    private Button yes;
    private Button no;

    public SelectDialog(Context context) {
        super(context, R.style.aiselfrecord_roundDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before applyValues and the click wiring below, since both
        // dereference them.
        setContentView(buildContent());
        // Only the two buttons close it.
        setCancelable(false);
        // Touches outside the dialog are ignored as well as the back key.
        setCanceledOnTouchOutside(false);
        // Values set before show() reach the views here.
        applyValues();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing, and the dialog stays open either way.
                if (onYesClickListener != null) {
                    onYesClickListener.onYesClick(yesBusinessDialogBtnEventType);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoClickListener != null) {
                    onNoClickListener.onNoClick(noBusinessDialogBtnEventType);
                }
            }
        });
    }

    private View buildContent() {
        Context context = getContext();
        // 16 dp in pixels, e.g. density 3.0 gives 48 px of padding.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        titleImageView = new ImageView(context);
        root.addView(titleImageView, wrap());
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        timeOutView = new TextView(context);
        titleRow.addView(titleView, wrap());
        titleRow.addView(timeOutView, wrap());
        root.addView(titleRow, wrap());
        messageView = new TextView(context);
        // Half the padding above the message, the full padding below it before the buttons.
        messageView.setPadding(0, pad / 2, 0, pad);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, wrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        no = new Button(context);
        yes = new Button(context);
        // Width 0 with weight 1 for both buttons splits the row equally between them.
        buttons.addView(no, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applyValues() {
        if (title != null) {
            titleView.setText(title);
        }
        if (timeOut != null) {
            timeOutView.setText(timeOut);
        }
        if (message != null) {
            messageView.setText(message);
        }
        // Without a usable image the image view is removed from the layout, so the title row moves
        // to the top.
        if (drawableResId != -1 && drawableResId != 0) {
            titleImageView.setImageResource(drawableResId);
        } else {
            titleImageView.setVisibility(View.GONE);
        }
        // yesStr and noStr are the button texts the base class stored through the click-listener
        // setters; null keeps the Button's default text.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitleTimeOut(String timeOut) {
        this.timeOut = timeOut;
        if (timeOutView != null) {
            timeOutView.setText(timeOut);
        }
    }

    @Override
    public void setTitleImage(int drawableResId) {
        this.drawableResId = drawableResId;
        // Before onCreate this only stores the id. Afterwards a valid id shows the image, making
        // visible the view that applyValues may have hidden. Passing -1 or 0 then leaves the view
        // unchanged.
        if (titleImageView != null && drawableResId != -1 && drawableResId != 0) {
            titleImageView.setImageResource(drawableResId);
            titleImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void setOnYesClickListener(String yesStr, OnYesClickListener yesClickListener) {
        // The base class stores the text and the listener; once the dialog is built, the stored
        // text is copied onto the button right away.
        super.setOnYesClickListener(yesStr, yesClickListener);
        if (yes != null && this.yesStr != null) {
            yes.setText(this.yesStr);
        }
    }

    @Override
    public void setOnNoClickListener(String noStr, OnNoClickListener noClickListener) {
        // Same as for yes: the base class stores, then the built button gets the text.
        super.setOnNoClickListener(noStr, noClickListener);
        if (no != null && this.noStr != null) {
            no.setText(this.noStr);
        }
    }

    public String getTitle() {
        return title;
    }
}
