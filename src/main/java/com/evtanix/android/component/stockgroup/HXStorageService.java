/*
 * Keeps static references to a database service, a self-stock manager, a stock-list cache and an
 * old-log reader. `init()` sets these references up and `release()` drops them. Most methods skip
 * their work when the needed reference is null, returning null, 0, false or an empty list instead.
 * Reads usually try the in-memory stock-list cache first and fall back to the database repository;
 * writes update the cache, then the repository. Add, remove and membership calls for self stocks
 * branch on a compat flag: they go either to `ISelfStockHelper` with the top Activity, or through
 * the runtime manager, the operation helper and the local manager.
 */
package com.evtanix.android.component.stockgroup;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper;
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockSyncSuccessListener;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.selfstock.SelfStockRuntimeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.cache.StockListCacheManager;
import com.evtanix.middleware.database.DatabaseOldLogReader;
import com.evtanix.middleware.database.DatabaseService;
import com.evtanix.middleware.database.ISelfStockModelChange;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.middleware.database.SelfStockManager;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.HxSelfStockCompatPropertyUtils;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public final class HXStorageService {

    /**
     * Shared by every method below. It is set in `init()` and nulled in `release()`, so callers
     * before `init()` or after `release()` get the null-guarded fallback results.
     */
    public static StockListCacheManager stockListCacheManager;

    /**
     * Null until `init()`. Every repository call below is wrapped so that it quietly does nothing
     * while this is null.
     */
    public static DatabaseService databaseService ;

    /**
     * Created by `init()` or lazily by `getSelfStockManager()`; most other methods skip their work
     * while it is null.
     */
    public static SelfStockManager selfStockManager;

    /**
     * Replaced by a new reader on every `init()` call, and left in place by `release()`.
     */
    public static DatabaseOldLogReader oldLogReader;

    /**
     * Runs after a self-stock sync. It first clears the stored self-stock rows, then rebuilds them
     * from groups of type 0 only. For example, a type-0 group with 2 stocks and a type-1 group
     * with 3 stocks yield 2 saved rows. The clear happens before the empty check, so a sync with
     * no type-0 stocks leaves the table empty and skips `syncSelfStock()`.
     */
    public static final OnSelfStockSyncSuccessListener syncSuccessListener = selfStockGroupList -> {
        clearStockInfos();
        List<com.evtanix.android.component.hq.selfstock.data.StockInfo> stockInfoList = new ArrayList<>();
        for (SelfStockGroup group : selfStockGroupList) {
            if(group.getType() != 0){
                continue;
            }
            stockInfoList.addAll(group.getStocks());
        }

        if(stockInfoList.isEmpty()){
            return;
        }

        StockInfo[] insertInfo = new StockInfo [stockInfoList.size()];
        for (int i = 0; i < insertInfo.length; i++) {
            com.evtanix.android.component.hq.selfstock.data.StockInfo tmp = stockInfoList.get(i);
            // Reads the name from the cache singleton directly rather than from the static field,
            // so the lookup does not depend on `init()` having stored it.
            String name = StockListCacheManager.getInstance().getStockName(tmp.getStockCode(), tmp.getStockMarket());
            StockInfo tmpInfo = new StockInfo(tmp.getStockCode(), name, tmp.getStockMarket());
            // Each rebuilt row is flagged with `isAdd = 1` before the whole array is saved in one
            // `saveSelfStocks` call.
            tmpInfo.isAdd = 1;
            insertInfo[i] = tmpInfo;
        }

        HXStorageService.insertStockInfos(insertInfo);
        // Tells the local manager that the sync succeeded, but only after the rows are saved.
        HXStorageService.syncSelfStock();
    };

    public static Context getContext() {
        return Utils.getContext();
    }

    public static DatabaseService getDatabase(){
        return databaseService;
    }

    /** 初始化 */
    public static void init() {
        // A fresh reader is built on every call, even when one already exists.
        oldLogReader = new DatabaseOldLogReader(getContext());
        // The middleware storage is initialised only once; later calls reuse its existing
        // instance.
        if(com.evtanix.middleware.HXStorageService.getDatabaseInstance() == null){
            com.evtanix.middleware.HXStorageService.init(getContext());
        }

        if (databaseService == null) {
            databaseService = new DatabaseService();
        }
        // The repository is rewired on every call, even when the service object was kept from an
        // earlier `init()`.
        databaseService.setDataRepository(com.evtanix.middleware.HXStorageService.getDatabaseInstance().getDataRepository());
        databaseService.initNewsRepository(getContext());
        databaseService.initSelfStockGroupRepository(getContext());

        if (selfStockManager == null) {
            selfStockManager = new SelfStockManager();
        }
        if (stockListCacheManager == null) {
            stockListCacheManager = StockListCacheManager.getInstance();
        }
        // Registered once here and removed again in `release()`.
        ISelfStockHelper.getInstance().addSyncSuccessListener(syncSuccessListener, true);
    }

    /**
     * 传入的股票信息名称和code都存在时才去查询数据库
     */
    public static StockInfo queryStockInfo(EQBasicStockInfo paraStockInfo){
        // Both code and name must be non-empty, because the query below matches on the pair.
        // Missing either one returns null without touching the database.
        if(TextUtils.isEmpty(paraStockInfo.mStockCode) || TextUtils.isEmpty(paraStockInfo.mStockName)){
            return null;
        }

        // Null either when the service is not initialised or when the repository finds no row for
        // this code and name.
        StockInfo result = Optional.ofNullable(databaseService)
                                   .map(s -> s.getDataRepository().queryStockByCodeAndName(paraStockInfo.mStockCode, paraStockInfo.mStockName))
                                   .orElse(null);
        return result;
    }

    /** 保存股票到数据库 */
    public static void insertStock(EQBasicStockInfo stockInfo){
      // Writes unconditionally, with no filtering of the name or market, unlike `updateStock` and
      // `saveValidStockInfo`.
      Optional.ofNullable(databaseService).ifPresent(s->s.getDataRepository().insertStock(EQBasicStockInfo.converter(stockInfo)));
    }

    public static void updateStock(EQBasicStockInfo info) {
        // The cache gets every stock that passes `isValidStockInfo`. The database gets it only if
        // the name is non-empty, is not the "--" placeholder, and the market is non-empty.
        if(info != null && HqCoreUtils.isValidStockInfo(info)){
            if(stockListCacheManager != null){
                stockListCacheManager.cacheStockInfo(info);
                stockListCacheManager.updateStockList(info);
            }
            Optional.ofNullable(info)
                    .filter(s -> !TextUtils.isEmpty(s.mStockName)
                            && !"--".equals(s.mStockName)
                            && !TextUtils.isEmpty(s.mMarket))
                    .ifPresent(s -> Optional.ofNullable(databaseService).ifPresent(db -> db.getDataRepository().insertStock(EQBasicStockInfo.converter(s))));
        }
    }

    @Deprecated
    public static String getStockNameByCode(String stockCode){
        // Returns the cache's market id for the code, not a name.
        return stockListCacheManager != null ? stockListCacheManager.getMarketId(stockCode) : null;
    }
    public static String getStockName(String info) {
        // Looks up the name with an empty market string.
        return stockListCacheManager != null ? stockListCacheManager.getStockName(info, "") : null;
    }

    public static String getStockName(String stockCode, String market) {
        return stockListCacheManager != null ? stockListCacheManager.getStockName(stockCode, market) : null;
    }


    /**
     * 存储股票到数据库中
     *
     * @param info 股票数据
     */
    public static void saveValidStockInfo(StockInfo info) {
        // Rows with an empty code or a market of 0 are dropped before insert.
        Optional.ofNullable(info)
                .filter(s -> !TextUtils.isEmpty(info.code) && info.market != 0)
                .ifPresent(value -> Optional.ofNullable(databaseService)
                        .ifPresent(db -> db.getDataRepository().insertStock(value)));
    }

    /**
     * 获取所有自选股
     */
    public static String[][] getStockArrays() {
        // Null when no manager exists yet.
        return selfStockManager != null ? selfStockManager.getStockCodesAndMarkets() : null;
    }

    /**
     * Two parallel resource arrays are checked in order. If code+name ends with filter i, the
     * market code at the same index i is returned, and the first match wins. With code "A1" and
     * name "X", the string tested is "A1X". The market array must be at least as long as the
     * filter array. When no filter matches, the market is resolved through the cache and the
     * database.
     */
    public static String resolveMarketCode(String code, String name) {
        String stockCodeAndName = code + name;
        String[] strFilters = getContext().getResources().getStringArray(R.array.weituo_chicang_same_code_filter);
        String[] strMarketCodes = getContext().getResources().getStringArray(R.array.weituo_chicang_same_code_marketcode);

        for (int i = 0; i < strFilters.length; i++) {
            if (stockCodeAndName.endsWith(strFilters[i])) {
                return strMarketCodes[i];
            }
        }

        return resolveMarket(new EQBasicStockInfo(name, code));
    }

    public static String getCachedStockName(String stockCode, String stockPosition) {
        String stockName;

        // A null or empty code returns null without querying the cache.
        if (stockCode == null || "".equals(stockCode)) {
            stockName = null;
        } else {
            stockName = stockListCacheManager != null ? stockListCacheManager.getStockName(stockCode, stockPosition) : null;
        }

        return stockName;
    }

    public static Vector<StockInfo> getSelfStockList() {
        // Null when no manager exists yet.
        return selfStockManager != null ? selfStockManager.getStocks() : null;
    }

    public static SelfStockManager getSelfStockManager() {
        // Unlike most methods here, this one creates the manager lazily instead of returning a
        // fallback. Later calls guarded on `selfStockManager != null` will then see it.
        if (selfStockManager == null) {
            selfStockManager = new SelfStockManager();
        }
        return selfStockManager;
    }

    public static void syncSelfStock() {
        if (selfStockManager != null) {
            selfStockManager.notifySyncSuccess();
        }
    }

    public static int getSelfStockCount() {
        // 0 when no manager exists. The 600-stock limit in `addSelfStock` relies on this count.
        return selfStockManager == null ? 0 : selfStockManager.getStocks().size();
    }

    @Nullable
    public static String resolveMarket(EQBasicStockInfo stockInfo){
        // A cache hit returns the cached `mMarket`, even when that is null; the database is then
        // not consulted.
        String marketId = null;
        EQBasicStockInfo cacheStock = stockListCacheManager != null ? stockListCacheManager.findBasicStockInfo(stockInfo) : null;
        if(cacheStock != null){
            marketId = cacheStock.mMarket;
        }

        if(cacheStock == null){
            // On a cache miss, the database is queried by code and name, and its int market is
            // turned into a string; for example, market 17 gives "17". A null `stockInfo`, or one
            // lacking a code or name, yields null.
            marketId = Optional.ofNullable(stockInfo)
                    .map(HXStorageService::queryStockInfo)
                    .map(info->info.market+"")
                    .orElse(null);

            // A resolved market is written back into the caller's object and pushed into the cache
            // list, so the next call is a cache hit.
            if(marketId != null && !TextUtils.isEmpty(marketId)){
                stockInfo.mMarket = marketId;
                stockListCacheManager.updateStockList(stockInfo);
            }
        }

        return marketId;
    }

    public static void reloadSelfStock() {
        if (selfStockManager != null) {
            // Runs only when a manager exists; it does not create one.
            selfStockManager.loadFromServer();
        }
    }

    public static String getStockNameOf(EQBasicStockInfo info){
        // A null info, or a missing cache, gives null.
        if(info == null){
            return null;
        }
        return stockListCacheManager != null ? stockListCacheManager.getStockName(info.mStockCode,info.mMarket)  : null;
    }

    /**
     * 列表数据缓存
     */
    public static void updateStockList(final List<EQBasicStockInfo> stockInfoList) {
        // First pass: every valid stock goes into the cache. Second pass: the same valid stocks
        // are filtered again for database storage. Only those with a valid code, a valid name
        // other than "--", and a non-empty market are converted and batch-inserted.
        if(stockInfoList == null){
            return;
        }

        Stream.of(stockInfoList)
                .filter(info->HqCoreUtils.isValidStockInfo(info))
                .forEach(info->{

                    Optional.ofNullable(stockListCacheManager).ifPresent(cacheManager->{
                        cacheManager.cacheStockInfo(info);
                        cacheManager.updateStockList(info);
                    });
                });

        List<EQBasicStockInfo> cacheStocks = Stream.of(stockInfoList)
                .filter(info -> HqCoreUtils.isValidStockInfo(info))
                .collect(Collectors.toList());

        if(cacheStocks == null ){
            return;
        }

        List<StockInfo> dbStocks = Stream.of(cacheStocks).filter(info->{
            return info.isStockCodeValiable()
                    && info.isStockNameValiable()
                    && !"--".equals(info.mStockName)
                    && !TextUtils.isEmpty(info.mMarket);
        }).map(info->{
            return EQBasicStockInfo.converter(info);
        }).collect(Collectors.toList());

        // The batch insert runs even when no stock passed the second filter.
        Optional.ofNullable(databaseService).ifPresent(db->db.getDataRepository().insertStocks(dbStocks));
    }

    public static List<StockInfo> getAllStockInfos(){
        // Returns a new empty list when the service is missing, so callers can iterate without a
        // null check.
        List<StockInfo> result = Optional.ofNullable(databaseService).map(db->db.getDataRepository().querySelfStocks()).orElseGet(ArrayList::new);
        return result;
    }

    @Nullable
    public static EQBasicStockInfo getCachedStockInfo(final EQBasicStockInfo stockInfo) {
        // Null when the input is null, its code is invalid, or there is no cache. It searches only
        // the cache, with no database fallback.
        EQBasicStockInfo result = stockInfo == null
                || !stockInfo.isStockCodeValiable()
                || stockListCacheManager == null
                ? null
                : stockListCacheManager.findBasicStockInfoFromCache(stockInfo);

        return result;
    }

    @Nullable
    public static Cursor queryHistoryCursor(int limit) {
        // Null without a service. A returned Cursor belongs to the caller.
        return Optional.ofNullable(databaseService)
                       .map(s -> s.getDataRepository().querySearchLogCursor(limit))
                       .orElse(null);
    }


    public static void loadRecentStocksAsync(Runnable runnable) {
        // Runs on the DB executor's IO task. It reads up to 50 search-history rows and writes them
        // back through `addSearchHistories`. After that, the optional runnable is invoked in
        // `onSuccess`.
        DBExecutors.executeIO(new DBExecutors.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                 Optional.ofNullable(getDatabaseService())
                        .map(db -> db.getDataRepository().querySearchHistory(50))
                        .ifPresent(recentStocks -> getDatabaseService().getDataRepository().addSearchHistories(recentStocks));
                 return null;
            }

            @Override
            public void onSuccess(Void aVoid) {
                if (null != runnable) {
                    runnable.run();
                }
            }
        });
    }
    /**
     * 添加自选股的change listener
     */
    public static void addChangeListener(final SelfStockChangeListener listener) {
        // A listener passed before a manager exists is silently dropped, so register after
        // `init()`.
        if (selfStockManager != null) {
            selfStockManager.addListener(listener);
        }
    }

    /**
     * 移除自选股的change listener
     */
    public static void removeChangeListener(final SelfStockChangeListener listener) {
        // A no-op when the manager is missing.
        if (selfStockManager != null) {
            selfStockManager.removeListener(listener);
        }
    }

    /**
     * 设置自选股model发生变化的接口
     */
    public static void addModelChangeListener(final ISelfStockModelChange modelChangPropertyListener) {
        // Uses the manager's setter rather than adding to the listener list that
        // `addChangeListener` uses.
        if (selfStockManager != null) {
            selfStockManager.setModelChangeListener(modelChangPropertyListener);
        }
    }

    /**
     * The three arrays are passed together, and entries at the same index describe one stock.
     */
    public static void addSelfStockBatch(String[] codes, String[] names, String[] positions) {
        if (selfStockManager != null) {
            selfStockManager.setSelfStocks(codes, names, positions);
        }
    }

    public static void clearStockHistoryAsync(Runnable runnable) {
        // Clears the search history as an IO task, then runs the optional runnable in `onSuccess`.
        DBExecutors.executeIO(new DBExecutors.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                Optional.ofNullable(getDatabaseService()).ifPresent(s->{
                    s.getDataRepository().clearSearchHistory();
                });
                return null;
            }

            @Override
            public void onSuccess(Void aVoid) {
                if (null != runnable) {
                    runnable.run();
                }
            }
        });
    }
    public static void removeCachedStock(String info){
        if(stockListCacheManager != null){
            // A no-op when there is no cache.
            stockListCacheManager.removeFromCache(info);
        }
    }



    /**
     * 新增股票到缓存的股票列表中
     * @param value 股票对象
     * @return 新增结果
     */
    public static boolean containsStock(final EQBasicStockInfo value) {
        boolean result;

        if (stockListCacheManager != null) {
            // Although named as a query, this adds the stock to the cache through
            // `addStockToCache` and returns that call's result. It returns false when there is no
            // cache.
            result = stockListCacheManager.addStockToCache(value);
        } else {
            result = false;
        }

        return result;
    }

    public static List<StockInfo> getSearchHistory(final int count) {
        // Without a service this returns `Collections.emptyList()`, which cannot be modified.
        List<StockInfo> result = Optional.ofNullable(databaseService).map(db->db.getDataRepository().querySearchHistory(count))
                .orElse(Collections.emptyList());
        return result;
    }

    public static List<StockInfo> getRecentStocks(final int count) {
        // Runs the same search-history query as `getSearchHistory`.
        List<StockInfo> result = Optional.ofNullable(databaseService).map(db->db.getDataRepository().querySearchHistory(count))
                .orElse(Collections.emptyList());
        return result;
    }

    public static void insertStockInfo(StockInfo info){
        // Inserts as given, without the code and market checks that `saveValidStockInfo` applies.
        Optional.ofNullable(databaseService).ifPresent(db->db.getDataRepository().insertStock(info));
    }


    public static void saveStockInfos(List<StockInfo> stockInfos) {
        if(stockInfos == null){
            return;
        }
        // Drops entries with an empty code or a market of 0. If none remain, the database is never
        // called.
        List<StockInfo> stockDbInfos = Stream.of(stockInfos)
                .filter(s->!TextUtils.isEmpty(s.code) && s.market!=0)
                .collect(Collectors.toList());

        if(stockDbInfos == null || stockDbInfos.size() == 0){
            return;
        }

        Optional.ofNullable(databaseService).ifPresent(s -> {
            s.getDataRepository().insertStocks(stockDbInfos);
        });
    }


    public static void saveStockInfoList(List<EQBasicStockInfo> insertInfo) {
        if(insertInfo == null){
            return;
        }
        // Converts first, so the code and market check applies to the converted values, not the
        // raw strings.
        List<StockInfo> stockDbInfos = Stream.of(insertInfo)
                .map(info->EQBasicStockInfo.converter(info))
                .filter(s->!TextUtils.isEmpty(s.code) && s.market!=0)
                .collect(Collectors.toList());

        if(stockDbInfos == null || stockDbInfos.size() == 0){
            return;
        }

        Optional.ofNullable(databaseService).ifPresent(s -> {
            s.getDataRepository().insertStocks(stockDbInfos);
        });
    }


    public static Cursor rawQuery(String ids) {
        // The ids string is passed straight to the repository's raw cursor query; the result is
        // null without a service.
        return Optional.ofNullable(databaseService)
                .map(s->s.getDataRepository().rawQueryCursor(ids))
                .orElse(null);
    }

    public static Cursor queryWithSql(SimpleSQLiteQuery query) {
        // Null when there is no service. A returned Cursor belongs to the caller.
        Cursor result = Optional.ofNullable(databaseService)
                .map(s->s.getDataRepository().queryCursor(query))
                .orElse(null);
        return result;
    }

    //----------------------------------自选股票接口--------------------------//
    //----------------------------------自选股票接口--------------------------//
    //----------------------------------自选股票接口--------------------------//

    public static boolean deleteSelfStock(int tId, int reqId, EQBasicStockInfo info, boolean isToastShow) {
        // Takes code and market from `info`, which must be non-null; the name is not used.
        return deleteSelfStock(tId, reqId, info.mStockCode, info.mMarket, isToastShow);
    }

    public static boolean deleteSelfStock(int tId, int reqId, String stockcode, String stockmarket) {
        // Shows toasts by default.
        return deleteSelfStock(tId,reqId,stockcode,stockmarket,true);
    }

    public static boolean deleteSelfStock(int tId, int reqId, String stockCode, String stockMarket, boolean isToastShow) {
        // Compat path: a top Activity is required, and without one the call returns false.
        // Otherwise the removal is handed to `ISelfStockHelper`, and true is returned as soon as
        // the request is issued, not when it completes.
        if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
            Activity curAct = ActivityUtils.getTopActivity();
            if (curAct == null) {
                return false;
            }
            ISelfStockHelper.getInstance().removeSelfStock(curAct, stockCode, stockMarket, null, success -> false);
            return true;
        } else {
            // 是否显示toast
            if (!isToastShow) {
                // Only a false value is pushed. Passing true leaves whatever toast setting the
                // runtime manager already holds.
                SelfStockRuntimeManager.getInstance().setShowToast(isToastShow);
            }

            // Legacy path: the stock must already be a self stock. Its code and market, with an
            // empty name, are recorded in the runtime manager before the remove request is sent.
            if (stockCode != null && SelfStockHelper.isSelfStock4(stockCode, stockMarket)) {
                SelfStockRuntimeManager.getInstance().setSyncSelfCodeName("");
                SelfStockRuntimeManager.getInstance().setSyncSelfStockCode(stockCode);
                SelfStockRuntimeManager.getInstance().setSyncSelfMarketCode(stockMarket);
                SelfStockOperationHelper.getInstance().removeSelfStock(tId, stockCode, stockMarket, (b, i, reqparam, enParam) -> {
                    // The local manager drops the stock only when the operation helper's callback
                    // fires, and it is created lazily if needed.
                    getSelfStockManager().removeSelfStock(stockCode, stockMarket);
                });

                return true;
            }
            // For a stock that is not in the list, the pending fields are reset to empty and a
            // "repeat" toast is shown.
            SelfStockRuntimeManager.getInstance().setSyncSelfCodeName("");
            SelfStockRuntimeManager.getInstance().setSyncSelfStockCode("");
            SelfStockRuntimeManager.getInstance().setSyncSelfMarketCode("");
            HXToast.makeText(getContext(), getContext().getResources().getString(R.string.tip_del_selfstock_repeat), HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
            return false;
        }
    }


    public static boolean addSelfStock(int tId, int reqId, EQBasicStockInfo info, boolean isToastShow) {
        // Takes code, name and market from `info`, which must be non-null.
        return addSelfStock(tId, reqId, info.mStockCode, info.mStockName, info.mMarket, isToastShow);
    }

    public static boolean addSelfStock(int tId, int reqId, String stockcode, String stockName, String stockmarket) {
        // Shows toasts by default.
        return addSelfStock(tId, reqId, stockcode, stockName, stockmarket, true);
    }

    public static boolean addSelfStock(int tId, int reqId, String stockCode, String stockName, String stockMarket, boolean isToastShow) {
        // Compat path: behaves like `deleteSelfStock`, and the 600-stock limit below is not
        // checked here.
        if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
            Activity curAct = ActivityUtils.getTopActivity();
            if (curAct == null) {
                return false;
            }
            ISelfStockHelper.getInstance().addSelfStock(curAct, stockCode, stockMarket, stockName, success -> false);
            return true;
        } else {
            // A null code skips straight to the reset and "repeat" toast at the end, returning
            // false.
            if (stockCode != null) {
                // The limit is 600. With 599 stocks the add proceeds; with 600 a limit toast is
                // shown and false is returned, and the pending runtime fields are left untouched.
                if (getSelfStockCount() >= 600) {
                    HXToast.makeText(getContext(), getContext().getResources().getString(R.string.selfcode_reach_max), HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
                    return false;
                }
                // 是否显示toast
                if (!isToastShow) {
                    SelfStockRuntimeManager.getInstance().setShowToast(isToastShow);
                }

                // Here the compat flag is off, so membership is checked against the local manager
                // only.
                if (!isSelfStock3(stockCode, stockMarket)) {
                    SelfStockRuntimeManager.getInstance().setSyncSelfCodeName(stockName);
                    SelfStockRuntimeManager.getInstance().setSyncSelfStockCode(stockCode);
                    SelfStockRuntimeManager.getInstance().setSyncSelfMarketCode(stockMarket);
                    // The local manager records the stock, with its name, only in the callback of
                    // the operation helper's add request.
                    SelfStockOperationHelper.getInstance().addSelfStock(tId, stockCode, stockMarket, (b, i, reqparam, enParam) -> {
                        getSelfStockManager().addSelfStock(stockCode, stockName, stockMarket);
                    });

                    return true;
                }
            }

            SelfStockRuntimeManager.getInstance().setSyncSelfCodeName("");
            SelfStockRuntimeManager.getInstance().setSyncSelfStockCode("");
            SelfStockRuntimeManager.getInstance().setSyncSelfMarketCode("");
            HXToast.makeText(getContext(), getContext().getResources().getString(R.string.tip_add_selfstock_repeat), HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
            return false;
        }
    }


    public static boolean isSelfStock3(String stockCode, String stockMarket) {
        // Follows the same compat switch as the add and remove methods. Without a manager the
        // stock never counts as a self stock.
        if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
            return ISelfStockHelper.getInstance().isSelfStock(stockCode, stockMarket);
        } else if (selfStockManager != null) {
            return selfStockManager.isSelfStock(stockCode, stockMarket);
        } else {
            return false;
        }
    }

    public static void loadSelfStock() {
        if (selfStockManager != null) {
            // Despite the name, this clears the manager's self stocks and does not load anything.
            selfStockManager.clearSelfStocks();
        }
    }

    public static void addStockWithName(String stockCode, String stockName, String stockMarket) {
        // Unlike `addSelfStock`, there is no count limit, no runtime-manager bookkeeping and no
        // server request on the legacy path; the stock goes straight into the local manager.
        if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
            Activity curAct = ActivityUtils.getTopActivity();
            if (curAct == null) {
                return;
            }
            ISelfStockHelper.getInstance().addSelfStock(curAct, stockCode, stockMarket, stockName, success -> false);
        } else {
            if (selfStockManager != null) {
                selfStockManager.addSelfStock(stockCode, stockName, stockMarket);
            }
        }
    }

    public static void removeSelfStock(String stockCode, String stockMarket) {
        // Legacy path: removes the stock directly from the local manager, with no server request
        // or toast.
        if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
            Activity curAct = ActivityUtils.getTopActivity();
            if (curAct == null) {
                return;
            }
            ISelfStockHelper.getInstance().removeSelfStock(curAct, stockCode, stockMarket, null, success -> false);
        } else {
            if (selfStockManager != null) {
                selfStockManager.removeSelfStock(stockCode, stockMarket);
            }
        }
    }

    // 获取指定代码的消息同步点
    public static int getSyncPart(long id, String code) {
        // 0 when there is no service.
        return Optional.ofNullable(databaseService)
                .map(s->s.getNewsRepository().getState(id, code)).orElse(0);
    }

    // 保存指定代码的消息同步点
    public static void saveSyncPart(long id, String code, long syncPart) {
        // Stores the sync point through the news repository's `markRead`; a no-op without a
        // service.
        Optional.ofNullable(databaseService).ifPresent(s->{
            s.getNewsRepository().markRead(id,code,syncPart);
        });
    }


    @Nullable
    public static DatabaseOldLogReader getOldLogReader(){
        // Null before the first `init()`. `release()` does not clear it.
        return oldLogReader;
    }

    public static DatabaseService getDatabaseService(){
        // Returns the same field as `getDatabase()`.
        return databaseService;
    }


    /**
     * 获取某条股票的信息
     */
    @Nullable
    public static  StockInfo getStockInfoByCode(String code,int market){
        // Null when there is no service or no row for this code and market.
        return Optional.ofNullable(databaseService).map(s->s.getDataRepository().queryStockByCodeAndMarket(code,market)).orElse(null);
    }

    public static void upsertStockInfo(StockInfo stockInfo){
        // Wraps the single stock in a one-element array, so it takes the same save path as a
        // batch.
        Optional.ofNullable(databaseService).ifPresent(s->s.getDataRepository().saveSelfStocks(new StockInfo[]{stockInfo}));
    }

    public static void clearStockInfos(){
        // Also called first by the sync listener before it rebuilds the rows.
        Optional.ofNullable(databaseService).ifPresent(s-> s.getDataRepository().clearSelfStocks());
    }

    public static void insertStockInfos(StockInfo[] stocks){
        Optional.ofNullable(databaseService).ifPresent(s->s.getDataRepository().saveSelfStocks(stocks));
    }

    public static void release() {
        // After this, most methods fall back to their null results until `init()` runs again. The
        // listener is unregistered so that later syncs no longer rewrite the table. The cache is
        // cleared before its reference is dropped.
        databaseService = null;
        selfStockManager = null;
        ISelfStockHelper.getInstance().removeSyncSuccessListener(syncSuccessListener);
        if(stockListCacheManager!= null){
            stockListCacheManager.clearCache();
        }
        stockListCacheManager = null;
    }
}
