/*
 * Static helpers for the upgrade flow: check the unknown-sources install grant, open a package
 * file in the system installer through a FileProvider URI, and broadcast that the upgrade dialog
 * was hidden.
 */
package com.obdatro.business.upgrade.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 升级工具类
 */
public class UpgradeHelper {

    /**
     * 版本判断，8.0以下无需申请安装未知来源应用的权限
     */
    public static boolean isHasInstallPermission(Context context) {
        // Android versions below 8.0 have no such grant, so true is returned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.getPackageManager().canRequestPackageInstalls() : true;
    }

    /**
     * 获取apk 的intent
     */
    public static Intent getInstallIntent(Context context, String filePath) {
        File cacheFile = new File(filePath);
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest; otherwise getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider", cacheFile);
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // NEW_TASK lets a context that is not an Activity start the installer; the read grant lets
        // the installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri,
                "application/vnd.android.package-archive");
        return intent;
    }

    public static void installAPK(Context context, String fullPath) {
        File cacheFile = new File(fullPath);
        // If the file is missing, nothing happens and no error is reported.
        if (cacheFile.exists()) {
            context.startActivity(getInstallIntent(context, fullPath));
        }
    }

    public static void sendDialogHideBroadcast(Context context) {
        if (context == null) {
            return;
        }
        Intent exitUpdateDialogIntent = new Intent();
        exitUpdateDialogIntent.setAction("INTENT_ACTION_DIALOG_DISMISS");
        context.sendBroadcast(exitUpdateDialogIntent);
    }
}
