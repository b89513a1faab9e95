/*
 * Storage contract for the history cache: raw byte reads, writing a JSONArray, and saving or
 * loading the full list of per-account history records under one file name.
 */
package com.evtanix.android.component.curve.bspoints.cache;

import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;

import java.util.List;

import org.json.JSONArray;

public interface IKlineBSCacheFileAdapter {

    byte[] readBytes(String fileName);

    void writeJson(String fileName, JSONArray jsonArray);

    void saveHistory(List<KlineBSHistoryDataModel> historyList);

    List<KlineBSHistoryDataModel> loadHistory();

    String getFileName();
}
