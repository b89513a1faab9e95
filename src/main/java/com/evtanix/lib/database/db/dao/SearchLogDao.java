/*
 * Search-history access keyed by a type string: full lists, a LiveData stream, paging by offset
 * and limit, keyword search with a limit, a single lookup by code, a raw Cursor and a count.
 */
package com.evtanix.lib.database.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.evtanix.lib.database.db.entity.SearchLogEntity;
import com.evtanix.lib.database.db.view.SearchLogModel;

import java.util.List;

public interface SearchLogDao extends AbsDao<SearchLogEntity> {

    /**
     * Table name constant exposed through the interface.
     */
    String TABLE_SEARCH_LOG = "TABLE_SEARCH_LOG";

    List<SearchLogEntity> findAll();

    LiveData<List<SearchLogModel>> observeLogs(String type);

    List<SearchLogModel> queryLogsPaged(String type, int offset, int limit);

    List<SearchLogModel> queryLogsByKeyword(String type, String keyword, int limit);

    SearchLogModel findLog(String type, String code);

    List<SearchLogModel> queryModels(String type);

    List<SearchLogEntity> queryEntities(String type, int limit);

    Cursor queryCursor(String type, int limit);

    int countLogs(String type);

}
