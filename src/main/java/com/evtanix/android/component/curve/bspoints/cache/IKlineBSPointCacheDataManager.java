/*
 * Cache facade the business adapters use. It offers today's points validated per account, and an
 * in-memory list of per-account history records that can be looked up, created, removed and
 * persisted. load fills that list from storage.
 */
package com.evtanix.android.component.curve.bspoints.cache;

import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSTodayCacheModel;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;

import java.util.List;

public interface IKlineBSPointCacheDataManager {
    KlineBSTodayCacheModel getTodayCache(WtAccountData wtAccountData);

    List<KlineBSHistoryDataModel> getHistoryList();

    boolean removeHistory(WtAccountData wtAccountData);

    KlineBSHistoryDataModel getOrCreateHistory(WtAccountData wtAccountData);

    void saveHistory();

    void saveTodayCache(KlineBSTodayCacheModel klineBSTodayCacheModel);

    void load();
}
