/*
 * Persists the single today-points cache as JSON in the app's files directory under one fixed file
 * name, using GsonUtils in both directions.
 */
package com.evtanix.android.component.curve.bspoints.cache;

import android.text.TextUtils;

import com.evtanix.android.component.curve.bspoints.model.KlineBSTodayCacheModel;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;

import java.io.File;

public class BSCacheFileAdapterImpl implements IBSCacheFileAdapter {

    public static final String fileName = "today_kbs_cache_data.txt";

    @Override
    public KlineBSTodayCacheModel loadTodayCache() {
        String content = readFile(getFileName());
        // Empty or null content is treated as no cache and returned as null.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return GsonUtils.fromJsonToClass(content, KlineBSTodayCacheModel.class);
    }

    @Override
    public String readFile(String fileName) {
        File mFile = new File(Utils.getContext().getFilesDir(), getFileName());
        return FileUtils.readFileToString(mFile);
    }

    @Override
    public void writeFile(String fileName, String content) {
        File mFile = new File(Utils.getContext().getFilesDir(), getFileName());
        FileUtils.writeStringToFile(mFile, content);
    }

    @Override
    public void saveTodayCache(KlineBSTodayCacheModel klineBSCacheModel) {
        // Serialises the whole model with GsonUtils.toJson2 and hands it to writeFile under the
        // fixed name.
        writeFile(getFileName(), GsonUtils.toJson2(klineBSCacheModel));
    }

    @Override
    public String getFileName() {
        return fileName;
    }
}
