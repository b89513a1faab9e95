package com.evtanix.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evtanix.android.view.HXToast;
import com.evtanix.plat.android.R;
import com.obdatro.business.upgrade.utils.UpgradeHelper;

/** What happens once the update apk is downloaded, or fails to: install it, or say so. */
public class ApkDownloadManager {

    private static final ApkDownloadManager INSTANCE = new ApkDownloadManager();

    public static ApkDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Opens the system installer on the downloaded apk. */
    public void notifyDownloadFinish(Activity activity, String apkPath, boolean isForceUpdate) {
        if (activity == null || apkPath == null) {
            return;
        }
        UpgradeHelper.installAPK(activity, apkPath);
    }

    /** Tells the user the download failed. */
    public void notifyDownloadFail(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> HXToast.makeText(activity,
                activity.getString(R.string.app_update_download_fail), 2000).show());
    }

    /** Opens the app's system settings page, where the storage permission is granted. */
    public void permissionRequester(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
