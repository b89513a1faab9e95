/*
 * Assembles the fingerprint screens' dialogs in code. createTwoButtonDialog wraps a padded text
 * and hands it to createDialog. createDialog stacks an optional title, the content view and,
 * unless the content carries its own ok_btn or cancel_btn, a built button row into a white column
 * inside a HexinDialog. The row's ids match those the content layouts use, so callers such as
 * FingerprintHintDialog find the buttons the same way in both cases. No click listeners are set
 * here.
 */
package com.evtanix.biometric.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

/**
 * Builds the fingerprint screens' dialogs: a title, a content and a row of cancel / ok buttons
 * (ids cancel_btn, vline1, ok_btn). Callers attach the button listeners themselves.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * A dialog with a text content and two buttons.
     */
    public static HexinDialog createTwoButtonDialog(Context context, String title, String content,
                                                    String cancelText, String confirmText) {
        TextView contentText = new TextView(context);
        contentText.setText(content);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 16dp rounded to pixels by dp(), used on all four sides of the text.
        int padding = dp(context, 16);
        contentText.setPadding(padding, padding, padding, padding);
        // Always cancelable, by back and by a touch outside.
        return createDialog(context, title, contentText, cancelText, confirmText, true);
    }

    /**
     * A dialog around {@code contentView}. When the content view brings its own buttons
     * (ok_btn / cancel_btn) they get the texts and no button row is added.
     */
    public static HexinDialog createDialog(Context context, String title, View contentView,
                                           String cancelText, String confirmText, boolean cancelable) {
        // A null context or content view gives a null dialog, so callers must check the result
        // before use.
        if (context == null || contentView == null) {
            return null;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // A null or empty title adds no title view, and the content then sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            int padding = dp(context, 12);
            titleView.setPadding(padding, padding, padding, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent and addView throws if it is still attached, so it is
        // detached from any previous parent first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button ownOk = contentView.findViewById(R.id.ok_btn);
        Button ownCancel = contentView.findViewById(R.id.cancel_btn);
        // If either own button exists, no row is added, even when the other one is missing. A null
        // text leaves that button's existing text as it is.
        if (ownOk != null || ownCancel != null) {
            if (ownOk != null && confirmText != null) {
                ownOk.setText(confirmText);
            }
            if (ownCancel != null && cancelText != null) {
                ownCancel.setText(cancelText);
            }
        } else {
            root.addView(createButtonRow(context, cancelText, confirmText));
        }

        HexinDialog dialog = new HexinDialog(context, R.style.JiaoYiDialog);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        // The outside touch follows the same flag as back, so a cancelable dialog closes both
        // ways.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    private static View createButtonRow(Context context, String cancelText, String confirmText) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row spans the full width and is 48dp tall, and the buttons below fill its height.
        row.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        Button cancel = new Button(context);
        cancel.setId(R.id.cancel_btn);
        cancel.setText(cancelText);
        // Colour 0 is fully transparent, which removes the default button background.
        cancel.setBackgroundColor(0);
        row.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View line = new View(context);
        line.setId(R.id.vline1);
        line.setBackgroundColor(0xFFE5E5E5);
        // A 1px divider between the two halves. Its id vline1 lets callers hide it together with
        // the ok button.
        row.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        Button ok = new Button(context);
        ok.setId(R.id.ok_btn);
        ok.setText(confirmText);
        ok.setBackgroundColor(0);
        row.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return row;
    }

    private static int dp(Context context, int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel. 12dp at density 1.33 is 15.96,
        // plus 0.5 gives 16.46 and then 16, where plain truncation would give 15.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
