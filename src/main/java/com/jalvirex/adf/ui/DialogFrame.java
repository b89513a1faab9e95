/*
 * Keeps at most one wait dialog in a static field. waitDialog first closes any open one, then
 * shows and records a new one, and unWaitDialog from any instance takes and dismisses it.
 */
package com.jalvirex.adf.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Simple dialogs of the adf screens: one shared wait (progress) dialog, which any DialogFrame can
 * close again, and a one-button alert.
 */
public class DialogFrame {

    /**
     * Static, so it is shared by every instance and every screen.
     */
    private static ProgressDialog sWaitDialog;

    private final Context context;

    public DialogFrame(Context context) {
        this.context = context;
    }

    public void waitDialog(String title, String message, boolean cancelable) {
        unWaitDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        sWaitDialog = dialog;
    }

    public void unWaitDialog() {
        ProgressDialog dialog = sWaitDialog;
        // Cleared before dismissing, so a second call, or a dismiss that throws, leaves no stale
        // reference.
        sWaitDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // Its window is already gone.
            }
        }
    }

    /**
     * The listener may be null; the single positive button then only closes the alert.
     */
    public void alert(String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .show();
    }
}
