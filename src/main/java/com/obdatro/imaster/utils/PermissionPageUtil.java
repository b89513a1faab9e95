/*
 * Opens the system settings page for this app's details, falling back to the general settings
 * screen when that page cannot be started.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app's details, where the user can grant permissions.
 */
public class PermissionPageUtil {

    public static void goAppInfoPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI carrying this app's package name selects this app's page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback always adds NEW_TASK, so it also starts from a context that is not an
            // activity.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
