package com.evtanix.appupdate;

import android.app.Activity;
import android.text.TextUtils;

import com.evtanix.android.view.HXToast;
import com.evtanix.appupdate.model.VersionUpdateModel;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP version check: asks the check url (check_version_url with the app version) for a
 * {@link VersionUpdateModel} in JSON and, when it asks for a tip, shows the update dialog.
 */
public class AppUpdateManager {

    private static final AppUpdateManager INSTANCE = new AppUpdateManager();

    private final OkHttpClient client = new OkHttpClient();

    private String downloadDir;

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Blocking; callers run it on a worker thread. */
    public void checkUpdate(String url, boolean showSuccessTip) {
        VersionUpdateModel model = null;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                model = new Gson().fromJson(body.string(), VersionUpdateModel.class);
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (model == null || model.getTipFlag() != 1 || TextUtils.isEmpty(model.getDownloadUrl())) {
            // 版本已是最新
            if (showSuccessTip) {
                GlobalHandler.runOnUiThread(() -> {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity != null) {
                        HXToast.makeText(topActivity, topActivity.getString(R.string.app_update_check_result_no_new_version), HXToast.DURATION_MEDIUM).show();
                    }
                });
            }
            return;
        }
        if (TextUtils.isEmpty(downloadDir)) {
            File dir = Utils.getApp().getExternalFilesDir(null);
            downloadDir = (dir == null ? "" : dir.getAbsolutePath()) + File.separator + "downloadApk" + File.separator;
        }
        final VersionUpdateModel update = model;
        GlobalHandler.runOnUiThread(() -> {
            // The dialogs need an activity; with none in the foreground nothing is shown.
            if (ActivityUtils.getTopActivity() == null) {
                return;
            }
            new CustomAppDownloadWorker()
                    .onResult(update.getUpdateText(), update.getDownloadUrl(), update.getForceFlag() == 1, downloadDir);
        });
    }
}
