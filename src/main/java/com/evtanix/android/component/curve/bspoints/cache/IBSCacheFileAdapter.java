/*
 * File-level storage contract for the today-points cache: load and save a KlineBSTodayCacheModel,
 * plus the raw read, write and file name behind them.
 */
package com.evtanix.android.component.curve.bspoints.cache;

import com.evtanix.android.component.curve.bspoints.model.KlineBSTodayCacheModel;

public interface IBSCacheFileAdapter {
    KlineBSTodayCacheModel loadTodayCache();

    void writeFile(String fileName, String content);

    void saveTodayCache(KlineBSTodayCacheModel klineBSCacheModel);

    String getFileName();

    String readFile(String fileName);
}
