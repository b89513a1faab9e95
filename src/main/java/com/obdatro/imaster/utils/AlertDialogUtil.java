/*
 * Shows a dialog whose title is the given message, or a fixed default text when the message is
 * empty, with one button that dismisses it.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogUtil {

    public static void show(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(TextUtils.isEmpty(message) ? "举报成功" : message);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

}
