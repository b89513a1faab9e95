/*
 * Keeps the history records in one in-memory list that load fills from the history file and
 * saveHistory writes back. Today's points are read from their own file on every request. Callers
 * get the live list from getHistoryList and change records in it, so changes reach disk only when
 * saveHistory is called. The two file adapters are created in the constructor.
 */
package com.evtanix.android.component.curve.bspoints.cache;

import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSTodayCacheModel;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KlineBSPointCacheDataManager implements IKlineBSPointCacheDataManager {
    /**
     * Shared by reference with callers; only removeHistory locks it.
     */
    public final List<KlineBSHistoryDataModel> historyList = new ArrayList<>();
    public final IKlineBSCacheFileAdapter historyFileAdapter;
    public final IBSCacheFileAdapter todayFileAdapter;

    public KlineBSPointCacheDataManager() {
        historyFileAdapter = new KlineBSCacheFileAdapterImpl();
        todayFileAdapter = new BSCacheFileAdapterImpl();
    }

    // get today points
    @Override
    public KlineBSTodayCacheModel getTodayCache(WtAccountData wtAccountData) {
        // The file is reloaded on each call, and the model is returned only when isTodayCacheValid
        // accepts it for this account and the current trade date.
        String curDate = WeituoDateTimeManager.getInstance().getCurrentDateString(true, true);
        KlineBSTodayCacheModel todayKlineBSCacheModel = todayFileAdapter.loadTodayCache();
        boolean isCacheDataValid = isTodayCacheValid(todayKlineBSCacheModel, wtAccountData, curDate);
        if (isCacheDataValid) {
            return todayKlineBSCacheModel;
        }
        return null;
    }

    //  get/delete history deals
    @Override
    public void saveHistory() {
        // Writes the entire in-memory list, including records added or removed since the last
        // save.
        historyFileAdapter.saveHistory(historyList);
    }

    /**
     * Removes only the first record matching the account and returns whether one was found; a null
     * account returns false without touching the list.
     */
    @Override
    public boolean removeHistory(WtAccountData wtAccountData) {
        if (wtAccountData == null) {
            return false;
        }
        Logger.log("KLineBSPoint ", "remove cache kline bspoint data");
        boolean isRemoved = false;
        synchronized (historyList) {
            Iterator<KlineBSHistoryDataModel> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                KlineBSHistoryDataModel next = iterator.next();
                if (next.matchesAccount(wtAccountData)) {
                    iterator.remove();
                    isRemoved = true;
                    break;
                }
            }
        }

        return isRemoved;
    }

    /**
     * Returns the first record matching the account, or else appends a blank record to the list.
     * The new record gets no account data here and is not saved until saveHistory.
     */
    @Override
    public KlineBSHistoryDataModel getOrCreateHistory(WtAccountData wtAccountData) {
        KlineBSHistoryDataModel klineBSHistoryDataModel = null;
        for (KlineBSHistoryDataModel model : historyList) {
            if (model.matchesAccount(wtAccountData)) {
                klineBSHistoryDataModel = model;
                break;
            }
        }
        if (klineBSHistoryDataModel == null) {
            klineBSHistoryDataModel = new KlineBSHistoryDataModel();
            historyList.add(klineBSHistoryDataModel);
        }
        return klineBSHistoryDataModel;
    }

    @Override
    public void saveTodayCache(KlineBSTodayCacheModel klineBSTodayCacheModel) {
        todayFileAdapter.saveTodayCache(klineBSTodayCacheModel);
    }

    /**
     * The trade date must equal the same WeituoDateTimeManager string that mergeTodayPoints stamps
     * on save, so a cache from an earlier day or from another account is rejected.
     */
    public final boolean isTodayCacheValid(KlineBSTodayCacheModel todayKlineBSCacheModel,
                                           WtAccountData curWtAccountData,
                                           String curDate) {
        return todayKlineBSCacheModel != null
                && todayKlineBSCacheModel.getPointModels() != null
                && todayKlineBSCacheModel.getAccountId() != null
                && curWtAccountData != null
                && todayKlineBSCacheModel.getAccountId().equals(curWtAccountData.getAccount())
                && todayKlineBSCacheModel.getTradeDate().equals(curDate);
    }

    /**
     * Appends the file's records to whatever the list already holds instead of replacing it.
     */
    @Override
    public void load() {
        historyList.addAll(historyFileAdapter.loadHistory());
    }

    @Override
    public List<KlineBSHistoryDataModel> getHistoryList() {
        return historyList;
    }
}
