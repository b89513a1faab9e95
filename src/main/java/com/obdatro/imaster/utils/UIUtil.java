/*
 * Static helpers that build a ToastDialog over an Activity with the full-screen dark theme and
 * show it. Each helper first rejects a null or finishing Activity by logging and returning without
 * showing anything. It then replaces a null message with an empty string, trims it and shows the
 * dialog. The variants differ in which callback they attach and whether they apply the button
 * padding, divider and outside-touch settings.
 */
package com.obdatro.imaster.utils;

import android.app.Activity;

import com.obdatro.common.R;
import com.obdatro.imaster.util.log.Logger;

public class UIUtil {
    public static void showToastDialog(Activity context, String string) {

        if (context == null || context.isFinishing()) {
            Logger.info("context is null");
            return;
        }

        if (string == null) string = "";
        ToastDialog dialog = new ToastDialog(context, R.style.full_screen_dialog_dark_bg);
        dialog.setMessage(string.trim());
        dialog.show();

    }

    /**
     * Works like showToastDialog but returns the shown dialog so the caller can dismiss it later;
     * it returns null when the Activity is null or finishing.
     */
    public static ToastDialog showToastWithDialog(Activity context, String string) {

        if (context == null || context.isFinishing()) {
            Logger.info("context is null");
            return null;
        }

        if (string == null) string = "";

        ToastDialog dialog = new ToastDialog(context, R.style.full_screen_dialog_dark_bg);
        dialog.setMessage(string.trim());
        dialog.show();
        return dialog;

    }

    public static void showToastDialog(Activity context, String string, ToastDialog.ToastConfirmCallback callback) {

        if (context == null || context.isFinishing()) {
            Logger.info("context is null");
            return;
        }

        if (string == null) string = "";
        ToastDialog dialog = new ToastDialog(context, R.style.full_screen_dialog_dark_bg);
        dialog.setMessage(string.trim());
        // This callback is wired to dismissal, so it runs once the dialog closes by any means.
        dialog.setDialogCallback(callback);
        dialog.show();

    }

    public static void showDoubleBtnDialog(Activity context, String string, String extraText1, String extraText2, ToastDialog.ToastConfirmCallback2 callback2) {

        if (context == null || context.isFinishing()) {
            Logger.info("context is null");
            return;
        }

        if (string == null) string = "";
        // callback2 is passed through the constructor. The button labelled extraText1 calls
        // onConfirmClick and the one labelled extraText2 calls onConfirmClick2.
        ToastDialog dialog = new ToastDialog(context, R.style.full_screen_dialog_dark_bg, callback2);
        dialog.setMessage(string.trim());
        dialog.setMessagePadding(0, 15, 0, 15);
        dialog.setDividerHeight(2);
        dialog.setDoubleBtnStyle(extraText1, extraText2);
        // Outside touches no longer close it, so the dialog closes through a button tap or a back
        // press.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    public static void showSingleBtnDialog(Activity context, String string, String confirmBtnText, ToastDialog.ToastConfirmCallback2 callback2) {

        if (context == null || context.isFinishing()) {
            Logger.info("context is null");
            return;
        }

        if (string == null) string = "";
        ToastDialog dialog = new ToastDialog(context, R.style.full_screen_dialog_dark_bg, callback2);
        dialog.setMessage(string.trim());
        dialog.setMessagePadding(0, 15, 0, 15);
        dialog.setDividerHeight(2);
        // Only the confirm button gets a label, and its tap reaches callback2.onConfirmClick2.
        dialog.setSingleBtnStyle(confirmBtnText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
