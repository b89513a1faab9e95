/*
 * Asks the server whether a gray upgrade is enabled and, if so, opens SimpleUpgradeDialog with the
 * returned version, text and download URL, pointing it at a gray folder under the app files
 * directory. When the answer is disabled or not valid JSON, or the request fails, it sends the
 * dialog-hide broadcast through UpgradeHelper and deletes the plain files in that folder with
 * clearDir.
 */
package com.obdatro.business.upgrade.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.obdatro.business.upgrade.ui.SimpleUpgradeDialog;
import com.obdatro.business.upgrade.utils.UpgradeHelper;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description： 升级管理
 */
public class CheckUpgradeManager {

    /**
     * 请求灰度升级
     *
     */
    public static void checkGrayUpgrade(Context context, FragmentManager manager) {
        String url = EnvironmentConfig.getJavaApiUrl() + "config/api/open/app/version-check";
        // Builds a folder path such as filesDir/upgrade/gray/ that ends in a separator; the same
        // path goes to the dialog and to clearDir.
        String targetPathGray = context.getFilesDir() + File.separator + "upgrade" + File.separator + "gray" + File.separator;
        IMasterApi.get(url).observable(String.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optBoolean and optString return false and an empty string for
                            // missing keys, so a response without enabled is handled as disabled.
                            boolean enabled = jsonObject.optBoolean("enabled");
                            String appVersion = jsonObject.optString("appVersion");
                            String updateUrl = jsonObject.optString("url");
                            // The dialog text is read from the key contentcontent; if that key is
                            // missing, content is empty.
                            String content = jsonObject.optString("contentcontent");
                            if (enabled) {
                                SimpleUpgradeDialog.open(manager, appVersion, content, updateUrl, targetPathGray);
                            } else {
                                UpgradeHelper.sendDialogHideBroadcast(context);
                                clearDir(targetPathGray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            clearDir(targetPathGray);
                            UpgradeHelper.sendDialogHideBroadcast(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearDir(targetPathGray);
                        UpgradeHelper.sendDialogHideBroadcast(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 清理文件目录
     *
     */
    public static void clearDir(String targetPathGray) {
        // Deletes only direct plain files: subdirectories and the folder itself are kept, and the
        // result of each delete is ignored.
        File file = new File(targetPathGray);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        File[] appNames = file.listFiles();
        // listFiles returns null when the directory cannot be read, so the loop is skipped.
        if (appNames == null) {
            return;
        }
        for (File f : appNames) {
            if (f.isFile()) f.delete();
        }
    }

}
