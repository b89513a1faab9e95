/*
 * Supplies the shared flow behind the point adapters. collectBSPoints takes today's point from the
 * today request, falling back to the on-disk today cache. It then appends deals from every cached
 * history record that matches the signed-in account, filtered to the stock by the evaluator. The
 * current account is looked up from AccountDataService on each call rather than stored. Subclasses
 * decide when to fetch more history through requestHistory, and may override isDealExpired, which
 * mergeDealModels uses to prune the merged deal list.
 */
package com.evtanix.android.component.curve.bspoints.business;

import android.text.TextUtils;

import com.evtanix.android.component.curve.bspoints.cache.IKlineBSPointCacheDataManager;
import com.evtanix.android.component.curve.bspoints.evaluator.Evaluator;
import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSTodayCacheModel;
import com.evtanix.android.component.curve.bspoints.source.IKlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSTodayRequest;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds four collaborators that are fixed at construction and shared with subclasses through the
 * getters at the end.
 */
public abstract class BaseKlineBSPointBusinessAdapter implements BSPointBusinessAdapter {
    public final IKlineBSPointCacheDataManager cacheDataManager;
    public final IKlineBSHistoryDataNetworkManager historyDataNetworkManager;
    public final KlineBSTodayRequest todayRequest;
    public final Evaluator evaluator;

    public BaseKlineBSPointBusinessAdapter(IKlineBSPointCacheDataManager cacheDataManager,
                                           IKlineBSHistoryDataNetworkManager historyDataNetworkManager,
                                           KlineBSTodayRequest todayRequest,
                                           Evaluator evaluator) {
        this.cacheDataManager = cacheDataManager;
        this.historyDataNetworkManager = historyDataNetworkManager;
        this.todayRequest = todayRequest;
        this.evaluator = evaluator;
    }

    /**
     * Results come in this order: today's point (at most one) first, then history points in cache
     * order. When no account is signed in it returns null rather than an empty list, even though
     * mergeTodayPoints has already run.
     */
    public List<KBSPointModel> collectBSPoints(EQBasicStockInfo mStockInfo) {
        List<KBSPointModel> allKBSPointModelList = new ArrayList<>();
        AccountDataService accountDataService = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        WtAccountData curWtAccountData = accountDataService.getCurWtAccountData();
        // 今天数据
        List<KBSPointModel> todayKBSPointModelList = todayRequest.getTodayPoints();
        // Runs before the account check; mergeTodayPoints itself skips writing the cache when
        // there is no account.
        mergeTodayPoints(allKBSPointModelList, todayKBSPointModelList, mStockInfo);
        // 历史数据
        if (curWtAccountData == null) {
            return null;
        }
        List<KlineBSHistoryDataModel> historyModelList = cacheDataManager.getHistoryList();
        // There is no break after a match, so every history record matching the account
        // contributes its filtered deals.
        for (KlineBSHistoryDataModel model : historyModelList) {
            // match account has a history deals
            if (model.matchesAccount(curWtAccountData)) {
                List<IKlineBSDealModel> klineBSDealModels = model.getDeals();
                List<KBSPointModel> filterModels = evaluator.filterByStock(klineBSDealModels, mStockInfo);
                // The evaluator may return null, which contributes nothing.
                if (filterModels != null) {
                    allKBSPointModelList.addAll(filterModels);
                }
            }
        }
        return allKBSPointModelList;
    }

    /**
     * Does nothing when no account is signed in; otherwise the date range and stock are passed
     * straight to the network manager together with the account.
     */
    public void requestHistory(String startDate, String endDate, EQBasicStockInfo stockInfo) {
        AccountDataService accountDataService = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        WtAccountData wtAccountData = accountDataService.getCurWtAccountData();
        if (wtAccountData == null) {
            return;
        }
        historyDataNetworkManager.fetchHistoryDeals(startDate, endDate, stockInfo, wtAccountData);
    }

    /**
     * Adds at most one point for the stock: the first whose code matches and whose market
     * StockMarketUtils treats as the same. A non-empty server list wins and is saved as today's
     * cache; an empty one falls back to that cache. todayKBSPointModelList must not be null.
     */
    public void mergeTodayPoints(List<KBSPointModel> allKBSPointModelList,
                                 List<KBSPointModel> todayKBSPointModelList, EQBasicStockInfo mStockInfo) {
        AccountDataService accountDataService = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        WtAccountData curWtAccountData = accountDataService.getCurWtAccountData();
        if (!todayKBSPointModelList.isEmpty()) {
            // 如果后台返回了提示点数据
            for (KBSPointModel kbsPointModel : todayKBSPointModelList) {
                if (!TextUtils.equals(kbsPointModel.getCode(), mStockInfo.mStockCode)) {
                    continue;
                }
                // A code match in a different market keeps scanning instead of stopping.
                if (StockMarketUtils.isSameMarket(kbsPointModel.getTradeMarket(), mStockInfo.mMarket)) {
                    allKBSPointModelList.add(kbsPointModel);
                    break;
                }
            }

            // 缓存当前提示点信息
            if (curWtAccountData == null) {
                return;
            }
            // An existing cache object is reused, but its account, trade date and points are all
            // overwritten below.
            KlineBSTodayCacheModel todayKlineBSCacheModel = cacheDataManager.getTodayCache(curWtAccountData);
            if (todayKlineBSCacheModel == null) {
                todayKlineBSCacheModel = new KlineBSTodayCacheModel();
            }
            todayKlineBSCacheModel.setAccountId(curWtAccountData.getAccount());
            todayKlineBSCacheModel.setTradeDate(WeituoDateTimeManager.getInstance().getCurrentDateString(true, true));
            // Stores the whole server list, not just the matched point, so other stocks can later
            // be served from this file when the server returns nothing.
            todayKlineBSCacheModel.setPointModels(todayKBSPointModelList);
            cacheDataManager.saveTodayCache(todayKlineBSCacheModel);
        } else {
            // 读本地文件
            KlineBSTodayCacheModel todayKlineBSCacheModel = cacheDataManager.getTodayCache(curWtAccountData);
            if (todayKlineBSCacheModel != null) {
                List<KBSPointModel> pointModels = todayKlineBSCacheModel.getPointModels();
                if (pointModels == null) {
                    return;
                }
                for (KBSPointModel kbsPointModel : pointModels) {
                    if (!TextUtils.equals(kbsPointModel.getCode(), mStockInfo.mStockCode)) {
                        continue;
                    }

                    if (StockMarketUtils.isSameMarket(kbsPointModel.getTradeMarket(), mStockInfo.mMarket)) {
                        allKBSPointModelList.add(kbsPointModel);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends the new deals into the list held by the history model itself, so getDeals must
     * return a mutable, non-null list. Duplicates are removed first. Then any deal that
     * isDealExpired flags against the model's data start date is dropped; with this class's
     * isDealExpired nothing is pruned.
     */
    @Override
    public void mergeDealModels(KlineBSHistoryDataModel klineBSHistoryDataModel, List<IKlineBSDealModel> newKlineBSDealModelList) {
        List<IKlineBSDealModel> noExpiredKlineBSDealModelList = klineBSHistoryDataModel.getDeals();
        noExpiredKlineBSDealModelList.addAll(newKlineBSDealModelList);
        // 移除相同的记录
        dedupDeals(noExpiredKlineBSDealModelList);
        Iterator<IKlineBSDealModel> iterator = noExpiredKlineBSDealModelList.iterator();
        while (iterator.hasNext()) {
            IKlineBSDealModel klineBSDealModel = iterator.next();
            boolean isExpired = isDealExpired(klineBSDealModel, klineBSHistoryDataModel.getDataStartDate());
            if (isExpired) {
                iterator.remove();
            }
        }
        klineBSHistoryDataModel.setDeals(noExpiredKlineBSDealModelList);
    }

    /**
     * Rebuilds the list in place through a HashSet. Equality is whatever the deal type's equals
     * and hashCode define, and the surviving order follows HashSet iteration, not insertion.
     */
    public void dedupDeals(List<IKlineBSDealModel> klineBSDealModelList) {
        if (klineBSDealModelList.isEmpty()) {
            return;
        }
        Set<IKlineBSDealModel> klineBSDealSet = new HashSet<>(klineBSDealModelList);
        klineBSDealModelList.clear();
        klineBSDealModelList.addAll(klineBSDealSet);
        klineBSDealSet.clear();
    }

    /**
     * Parses a millisecond timestamp string and formats it as yyyyMMdd. A null or non-numeric
     * input makes Long.parseLong throw NumberFormatException, and the method returns an empty
     * string.
     */
    public final String formatMillisDate(String timeMillisStr) {
        try {
            return DateUtil.formatMillis(Long.parseLong(timeMillisStr), "yyyyMMdd");
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Hook for mergeDealModels; this default keeps every deal.
     */
    public boolean isDealExpired(IKlineBSDealModel klineBSDealModel, String mStartDate) {
        return false;
    }

    public IKlineBSHistoryDataNetworkManager getHistoryDataNetworkManager() {
        return historyDataNetworkManager;
    }

    public IKlineBSPointCacheDataManager getCacheDataManager() {
        return cacheDataManager;
    }

    public Evaluator getEvaluator() {
        return evaluator;
    }

    public KlineBSTodayRequest getTodayRequest() {
        return todayRequest;
    }
}
