/*
 * Shows the root view inside a KeyboardDialogPlus that is built lazily from the Activity behind
 * the base context. showImpl builds the dialog on demand and shows it. hideImpl dismisses the
 * dialog and drops it, so the next show builds a fresh one with the current in-dialog setting and
 * navigation bar padding.
 */
package com.evtanix.android.inputmanager.base;

import android.app.Activity;
import android.view.View;

import com.evtanix.android.inputmanager.dialogplus.KeyboardDialogPlus;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;
import com.evtanix.android.inputmanager.util.NavigationBarMonitor;

public abstract class HXBaseDialogKeyboard extends HXBaseKeyboard {
    private KeyboardDialogPlus dialog;

    public HXBaseDialogKeyboard(int layoutResId) {
        super(layoutResId);
    }

    public HXBaseDialogKeyboard(View contentView) {
        super(contentView);
    }

    public KeyboardDialogPlus getDialog() {
        // Returns null while there is no root view. A context that does not resolve to an Activity
        // throws a RuntimeException.
        if(dialog == null && getRootView() != null) {
            Activity activity = HXInputManagerUtils.getActivity(getBaseContext());
            if(activity == null) {
                throw new RuntimeException("illegal Context argument:Only Activity can be used as HXBaseDialogKeyboard's Context.");
            }
            // In a dialog the keyboard gets its own window (full window) so it shows above it.
            dialog = KeyboardDialogPlus.create(activity)
                    .setFullWindow(isInDialog())
                    .setCancelable(false)
                    .setTouchOutsideDismiss(false)
                    .setCustomView(getRootView())
                    .setPaddings(0, 0, 0, NavigationBarMonitor.getNavBarHeightFor(activity, true))
                    .setBackgroundColor(android.R.color.transparent)
                    .build();
        }
        return dialog;
    }

    @Override
    public void showImpl() {
        if(!getDialog().isShowing()) {
            getDialog().show();
        }
    }

    @Override
    public void hideImpl() {
        if(getDialog().isShowing()) {
            getDialog().dismiss();
        }
        dialog = null;
    }

    @Override
    public boolean isShowing() {
        // The field is checked first, so asking whether it is showing never builds a dialog.
        return dialog != null && getRootView() != null && getDialog().isShowing();
    }
}
