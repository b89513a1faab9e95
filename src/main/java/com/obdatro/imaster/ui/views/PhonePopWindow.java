/*
 * Builds a full-screen, dimmed, focusable popup from the client_phone_popwindow layout. Its phone
 * button shows the number string and starts a dial, and the cancel button or a tap above the panel
 * closes it. The constructor wires everything, so callers only create the window and show it. The
 * phone button dismisses the window before dialling.
 */
package com.obdatro.imaster.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obdatro.common.R;

/**
 * Bottom panel offering a call to the customer-service number (R.string.we_phone_first):
 * the phone button opens the dialer, cancel or a touch outside the panel closes it.
 */
public class PhonePopWindow extends PopupWindow {

    private final Context context;
    private final View menuView;

    public PhonePopWindow(Context context) {
        super(context);
        this.context = context;
        menuView = LayoutInflater.from(context).inflate(R.layout.client_phone_popwindow, null);
        // Read once and captured by the click listener, so the button text and the dialled number
        // are the same string.
        final String phone = context.getString(R.string.we_phone_first);

        Button phoneBtn = (Button) menuView.findViewById(R.id.btn_first_phone);
        Button cancelBtn = (Button) menuView.findViewById(R.id.btn_cancel);
        // If the layout lacks a button, that action is simply not wired.
        if (phoneBtn != null) {
            phoneBtn.setText(phone);
            phoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    dial(phone);
                }
            });
        }
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions lets the dimmed background cover the screen and
        // receive the outside touches handled below.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Half-transparent black scrim behind the panel.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // A touch above the button panel closes the window.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View panel = menuView.findViewById(R.id.pop_layout);
                // Only the finger lifting counts. If the layout has no pop_layout view, any
                // release closes the window. Returning true consumes every touch, so none reach
                // the views beneath.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (panel == null || event.getY() < panel.getTop())) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /** Opens the dialer with the number filled in (no CALL_PHONE permission needed). */
    private void dial(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no dialer on this device
        }
    }
}
