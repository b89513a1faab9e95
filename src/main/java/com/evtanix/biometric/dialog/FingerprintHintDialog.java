/*
 * Wraps a HexinDialog from DialogFactory.createDialog, made with an empty title and the app's
 * cancel and confirm texts, and lets the screen adjust it afterwards. It finds the buttons and the
 * divider by id in the dialog's window. When the content view was null, no dialog exists and every
 * setter, show and dismiss call does nothing. A button does nothing on tap until the caller
 * attaches a listener.
 */
package com.evtanix.biometric.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.evtanix.plat.android.R;

/**
 * Hint dialog of the fingerprint feature ("add a fingerprint" / "turn on fingerprint login"):
 * a content view with a cancel and a confirm button.
 */
public class FingerprintHintDialog {

    private final Context context;
    private final HexinDialog dialog;

    public FingerprintHintDialog(Context context, View contentView) {
        this.context = context;
        // An empty title means no title view. A content view that carries its own ok_btn or
        // cancel_btn gets these texts in place of a built row.
        this.dialog = DialogFactory.createDialog(context, "", contentView,
                context.getString(R.string.button_cancel), context.getString(R.string.confirm_button), true);
    }

    private Button button(int id) {
        // Searches the whole dialog window, so it finds the content's own buttons as well as the
        // built row's. The cast requires the view with that id to be a Button.
        return dialog == null ? null : (Button) dialog.findViewById(id);
    }

    public void setConfirmVisible(boolean visible) {
        Button ok = button(R.id.ok_btn);
        if (ok != null) {
            // GONE frees the space, so in the built row the weighted cancel button then spreads
            // across the full width.
            ok.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The divider may be missing, for example with content that brings its own buttons. Then
        // only the button's visibility changes.
        View line = dialog == null ? null : dialog.findViewById(R.id.vline1);
        if (line != null) {
            line.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setConfirmText(int resId) {
        Button ok = button(R.id.ok_btn);
        if (ok != null) {
            ok.setText(context.getString(resId));
        }
    }

    public void setCancelText(int resId) {
        Button cancel = button(R.id.cancel_btn);
        if (cancel != null) {
            cancel.setText(context.getString(resId));
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        Button ok = button(R.id.ok_btn);
        if (ok != null) {
            ok.setOnClickListener(listener);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        Button cancel = button(R.id.cancel_btn);
        if (cancel != null) {
            cancel.setOnClickListener(listener);
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void showDialog() {
        if (dialog != null) {
            // Goes through HexinDialog.showDialog, which skips showing while the activity is
            // finishing or destroyed and never shows twice.
            dialog.showDialog();
        }
    }

    public void dismissDialog() {
        // Dismisses only while showing, so a repeated call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
