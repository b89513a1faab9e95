/*
 * Static entry point for stock data, backed by a SQLite database that DatabaseManager builds from
 * a zipped asset and by the in-memory StockListCacheManager. init() must run first. Until then, or
 * after release(), databaseManager is null and each repository call is skipped through Optional,
 * so queries yield null or an empty list and writes do nothing. Writes to the stock table require
 * a non-empty code and a non-zero market. Search-history writes require a real name and a market.
 * resolveMarket fills in a missing market code from the cache, then the database, and writes any
 * result back to the cache.
 */
package com.evtanix.middleware;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.util.HexinUtils;
import com.evtanix.android.util.StockMarketUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.IDatabaseHandler;
import com.evtanix.fun.database.interfaces.IDatabaseManager;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.MD5Util;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.cache.StockListCacheManager;
import com.evtanix.middleware.database.DefaultProgressDialog;
import com.evtanix.middleware.database.SocketRequestImp;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.Collections;
import java.util.List;

public class HXStorageService{
    /**
     * Null before initDatabase and after release(); every repository call below wraps it in
     * Optional instead of assuming it exists.
     */
    public static IDatabaseManager databaseManager = null;
    /**
     * Set by init only if it is still null, and cleared by release; each user checks it for null
     * first.
     */
    public static StockListCacheManager stockListCache;

    /**
     * Read only inside initDatabase, so setOpenHelperFactory must be called before init for it to
     * take effect.
     */
    public static SupportSQLiteOpenHelper.Factory openHelperFactory = null;

    /**
     * Number of history rows that sortStockList reads to rank results.
     */
    public static final int DEFAULT_LIMIT = 50;


    /**
     * Rebuilds the database manager on every call but keeps an existing cache instance.
     */
    public static void init(Context context){
        initDatabase(context);
        if (stockListCache == null) {
            stockListCache = StockListCacheManager.getInstance();
        }
    }

    /**
     * Builds a new manager on each call and replaces the previous reference. The manager gets the
     * zipped asset database, a handler that reports connection state and a hashed user key, and
     * the default progress dialog and socket request implementations.
     */
    public static void initDatabase(Context context) {
        DatabaseManager.Builder builder = new DatabaseManager.Builder(context);
        builder.setAssetZipPath("hx_room_db.zip");
        builder.setDatabaseHandler(new IDatabaseHandler() {

            public IConnectionService connectionService = Router.getService(IConnectionService.class, "ConnectionService");

            @Override
            public boolean isLoggedIn() {
                // Counts as logged in only when the quote connection exists and is connected.
                IConnectionManager connection = ConnectionHelper.getHqConnectionManager();
                return connection != null && connection.isConnected();
            }

            @Override
            public String getUsername() {
                // Returns the MD5 of the stored usernames record, hashing an empty string when
                // none is stored, so the database layer always receives a hash rather than the
                // stored text.
                String userNames = SPUtils.getInstance("_sp_username_record").getString("usernames");
                if (userNames == null) {
                    userNames = "";
                }
                return MD5Util.md5String(userNames);
            }

            @Override
            public boolean isReady() {
                return true;
            }
        });
        builder.setProgressDialog(new DefaultProgressDialog());
        builder.setSocketRequest(new SocketRequestImp());

        // Permits synchronous queries on the main thread; the query methods here call the
        // repository directly without switching threads.
        builder.setAllowMainThreadQueries(true);

        if (openHelperFactory != null) {
            builder.setFactory(openHelperFactory);
        }

        databaseManager = builder.build();
    }

    public static Context getAppContext() {
        return Utils.getApp();
    }

    /**
     * 查询股票信息缓存信息
     *
     * @param info
     */
    public static StockInfo queryStockInfo(EQBasicStockInfo info) {
        // Needs both code and name; a missing one or a missing database gives null. info itself
        // must be non-null because its fields are read before any check.
        if (TextUtils.isEmpty(info.mStockCode) || TextUtils.isEmpty(info.mStockName)) {
            return null;
        }
        return Optional.ofNullable(databaseManager)
                .map(databaseManager ->
                        databaseManager.getDataRepository().queryStockByCodeAndName(info.mStockCode, info.mStockName))
                .orElse(null);
    }

    public static List<StockInfo> queryStockInfoList(EQBasicStockInfo info) {
        // Same checks as queryStockInfo, but returns every stock matching code and name instead of
        // one.
        if (TextUtils.isEmpty(info.mStockCode) || TextUtils.isEmpty(info.mStockName)) {
            return null;
        }
        return Optional.ofNullable(databaseManager)
                .map(databaseManager ->
                        databaseManager.getDataRepository().queryStocksByCodeAndName(info.mStockCode, info.mStockName))
                .orElse(null);
    }

    /**
     * 存储股票信息
     *
     * @param historyStockInfo
     */
    public static void saveStockInfo(EQBasicStockInfo historyStockInfo) {
        // Incomplete records are dropped here, and insertStockInfo then also requires a non-empty
        // code and a non-zero market.
        if (!HexinUtils.isStockInfoComplete(historyStockInfo)) {
            return;
        }
        StockInfo info = EQBasicStockInfo.converter(historyStockInfo);
        insertStockInfo(info);
    }

    /**
     * 更新缓存数据
     *
     * @param historyStockInfo
     */
    public static void updateStockInfo(EQBasicStockInfo historyStockInfo) {
        // The cache is updated first. The search history gets the record only if its name is
        // non-empty and not "--" and its market is non-empty, so a record named "--" still
        // refreshes the cache but never reaches the history.
        if (historyStockInfo == null || !HexinUtils.isStockInfoComplete(historyStockInfo)) return;

        if (stockListCache != null) {
            stockListCache.cacheStockInfo(historyStockInfo);
            stockListCache.updateStockList(historyStockInfo);
        }

        Optional.ofNullable(historyStockInfo)
                .filter(eqBasicStockInfo -> !TextUtils.isEmpty(eqBasicStockInfo.mStockName) && !"--".equals(eqBasicStockInfo.mStockName) && !TextUtils.isEmpty(eqBasicStockInfo.mMarket))
                .ifPresent(eqBasicStockInfo -> Optional.ofNullable(databaseManager).ifPresent(databaseManager -> {
                    databaseManager.getDataRepository().addSearchHistory(EQBasicStockInfo.converter(eqBasicStockInfo));
                }));
    }


    public static void insertStockInfo(StockInfo stockInfo) {
        // Drops null stocks, empty codes and market 0; for example, code "600000" with market 0 is
        // ignored.
        Optional.ofNullable(stockInfo).filter(stockInfo1 -> !TextUtils.isEmpty(stockInfo1.code) && stockInfo1.market != 0)
                .ifPresent(stockInfo1 -> Optional.ofNullable(databaseManager)
                        .ifPresent(databaseManager -> databaseManager.getDataRepository().insertStock(stockInfo)));
    }

    public static void saveStockInfoList(List<EQBasicStockInfo> eqBasicStockInfos) {
        if(eqBasicStockInfos == null){
            return;
        }
        // Filtering happens after conversion; when nothing survives, the method returns without
        // touching the database.
        List<StockInfo> infos =
                Stream.of(eqBasicStockInfos).map(EQBasicStockInfo::converter).filter(stockInfo -> !TextUtils.isEmpty(stockInfo.code) && stockInfo.market != 0).collect(Collectors.toList());
        if (infos == null || infos.size() == 0) {
            return;
        }

        Optional.ofNullable(databaseManager).ifPresent(databaseManager -> databaseManager.getDataRepository().insertStocks(infos));
    }

    /**
     * 批量更新缓存数据
     *
     * @param historyStockInfoList
     */
    public static void updateStockInfoList(List<EQBasicStockInfo> historyStockInfoList) {
        // Handles a null list as a no-op, then updates the cache and history in two passes over
        // the same list.
        if(historyStockInfoList == null){
            return;
        }
        // 更新缓存
        Stream.of(historyStockInfoList).filter(eqBasicStockInfo -> HexinUtils.isStockInfoComplete(eqBasicStockInfo)).forEach(eqBasicStockInfo -> Optional.ofNullable(stockListCache).ifPresent(stockListCacheManager -> {
                stockListCacheManager.cacheStockInfo(eqBasicStockInfo);
                stockListCacheManager.updateStockList(eqBasicStockInfo);
            }));

        // 更新数据库存储
        List<EQBasicStockInfo> infos =
                Stream.of(historyStockInfoList).filter(eqBasicStockInfo -> HexinUtils.isStockInfoComplete(eqBasicStockInfo)).collect(Collectors.toList());
        if (infos != null) {
            // History entries additionally need a valid code and name, a name other than "--" and
            // a non-empty market; the resulting list may be empty and is still passed to
            // addSearchHistories.
            List<StockInfo> stockInfos =
                    Stream.of(infos).filter(eqBasicStockInfo -> eqBasicStockInfo.isStockCodeValiable() && eqBasicStockInfo.isStockNameValiable() && !"--".equals(eqBasicStockInfo.mStockName) && !TextUtils.isEmpty(eqBasicStockInfo.mMarket)).map(EQBasicStockInfo::converter).collect(Collectors.toList());

            Optional.ofNullable(databaseManager).ifPresent(databaseManager -> databaseManager.getDataRepository().addSearchHistories(stockInfos));
        }
    }

    /**
     * Joins code and market and checks the result against the suffixes in one resource array. The
     * first match returns the entry at the same position in the parallel market array, so the two
     * arrays must keep the same length and order. Without a match, the market is resolved through
     * the cache and database.
     */
    public static String getMarketCodeByCodeAndName(String stockCode, String stockMarket) {
        String stock = stockCode + stockMarket;
        String[] codeArray = getAppContext().getResources().getStringArray(R.array.weituo_chicang_same_code_filter);
        String[] marketArray = getAppContext().getResources().getStringArray(R.array.weituo_chicang_same_code_marketcode);

        for (int i = 0; i < codeArray.length; i++) {
            String hk = codeArray[i];
            if (stock.endsWith(hk)) {
                return marketArray[i];
            }
        }
        EQBasicStockInfo simpleStockInfo = new EQBasicStockInfo(stockMarket,stockCode);

        return resolveMarket(simpleStockInfo);
    }

    /**
     * A cache hit returns the cached market as is and writes nothing. On a miss, a code that
     * StockSearchClient accepts queries all code-and-name matches and takes the first whose market
     * belongs to the code's group; otherwise the single code-and-name match is used. Both database
     * paths need a name, or they give null.
     */
    public static String resolveMarket(EQBasicStockInfo simpleStockInfo) {
        EQBasicStockInfo eqBasicStockInfo = null;
        String marketCode = null;
        if (stockListCache != null) {
            eqBasicStockInfo = stockListCache.findBasicStockInfo(simpleStockInfo);
            if (eqBasicStockInfo != null) {
                marketCode = eqBasicStockInfo.mMarket;
            }
        }

        if (eqBasicStockInfo == null) {
            marketCode = StockSearchClient.isValidStockCode(simpleStockInfo) ? Optional.ofNullable(simpleStockInfo)
                    .map(HXStorageService::queryStockInfoList)
                    .map(stockInfos -> {
                        for (StockInfo stockInfo : stockInfos) {
                            if (StockMarketUtils.isCodeInMarketGroup(simpleStockInfo.mStockCode,
                                                                     simpleStockInfo.mTradeMarket, "" + stockInfo.market)) {
                                return stockInfo.market + "";
                            }
                        }
                        return null;
                    })
                    .orElse(null) : Optional.ofNullable(simpleStockInfo)
                    .map(HXStorageService::queryStockInfo)
                    .map(stockInfo -> stockInfo.market + "").orElse(null);

            // A found market is written into the caller's object and pushed into the cache, so the
            // next lookup for this stock hits the cache.
            if (marketCode != null && !TextUtils.isEmpty(marketCode)) {
                simpleStockInfo.mMarket = marketCode;
                if (stockListCache != null) {
                    stockListCache.updateStockList(simpleStockInfo);
                }
            }

        }
        return marketCode;
    }

    /**
     * Orders search results in place so that the stocks in the search history come first, the
     * most recently searched first; the rest keep their order.
     */
    public static void sortStockList(java.util.Vector<EQBasicStockInfo> stockList) {
        // History is read before the null check. Each key is code and market joined by an
        // underscore, ranked by history position. For example, history [B, A] and a list [C, A, B]
        // become [B, A, C].
        List<StockInfo> history = getSearchHistory(DEFAULT_LIMIT);
        if (stockList == null || history.isEmpty()) {
            return;
        }
        List<String> keys = new java.util.ArrayList<>();
        for (StockInfo info : history) {
            keys.add(info.code + "_" + info.market);
        }
        stockList.sort(java.util.Comparator.comparingInt(stock -> {
            int index = keys.indexOf(stock.mStockCode + "_" + stock.mMarket);
            // Stocks missing from the history get Integer.MAX_VALUE, so they sort after every
            // history match.
            return index < 0 ? Integer.MAX_VALUE : index;
        }));
    }

    /**
     * Never returns null: a missing database or a null repository result both become an empty
     * list.
     */
    public static List<StockInfo> getSearchHistory(int limit) {
        return Optional.ofNullable(databaseManager).map(databaseManager -> databaseManager.getDataRepository().querySearchHistory(limit)).orElse(Collections.emptyList());
    }

    /**
     * Same empty-list fallback as getSearchHistory, with the caller's filter applied by the
     * repository.
     */
    public static List<StockInfo> queryStockInfosByFilter(Function<StockInfo, Boolean> filter, int limit) {
        return Optional.ofNullable(databaseManager).map(databaseManager -> databaseManager.getDataRepository().querySearchHistoryFiltered(filter, limit)).orElse(Collections.emptyList());
    }

    public static StockInfo findStockInfo(String code, int market) {
        return Optional.ofNullable(databaseManager).map(databaseManager -> databaseManager.getDataRepository().queryStockByCodeAndMarket(code, market)).orElse(null);
    }

    /**
     * Wraps the single code-and-market match in a one-element list, or returns an empty list when
     * the database or the match is absent.
     */
    public static List<StockInfo> findStockInfoList(String code, int market) {
        return Optional.ofNullable(databaseManager).map(databaseManager -> Optional.ofNullable(databaseManager.getDataRepository().queryStockByCodeAndMarket(code, market)).map(Collections::singletonList).orElse(Collections.<StockInfo>emptyList())).orElse(Collections.emptyList());
    }


    /**
     * Returns null when there is no database, so callers must check before reading the cursor.
     */
    public static Cursor rawQueryCursor(SimpleSQLiteQuery sqLiteQuery) {
        return Optional.ofNullable(databaseManager).map(databaseManager -> databaseManager.getDataRepository().queryCursor(sqLiteQuery)).orElse(null);
    }

    public static Cursor rawSqlCursor(String sql) {
        return Optional.ofNullable(databaseManager).map(databaseManager -> databaseManager.getDataRepository().rawQueryCursor(sql)).orElse(null);
    }

    /**
     * Applies the same code and market filter as insertStockInfo and passes the survivors to
     * insertStocks in one batch; an empty result skips the database.
     */
    public static void replaceStockInfos(List<StockInfo> stockInfos) {
        if (stockInfos == null) {
            return;
        }
        List<StockInfo> infos =
                Stream.of(stockInfos).filter(stockInfo -> !TextUtils.isEmpty(stockInfo.code) && stockInfo.market != 0).collect(Collectors.toList());
        if (infos == null || infos.size() == 0) {
            return;
        }
        Optional.ofNullable(databaseManager).ifPresent(databaseManager -> databaseManager.getDataRepository().insertStocks(infos));
    }

    /**
     * Null when there is no database.
     */
    public static Cursor queryCursorByIndex(int index){
        return Optional.ofNullable(databaseManager).map(databaseManager -> databaseManager.getDataRepository().querySearchLogCursor(index)).orElse(null);
    }

    /**
     * After this, every database-backed method is a no-op until init runs again.
     */
    public static void release(){
        databaseManager = null;
        if(stockListCache!=null){
            stockListCache.clearCache();
        }
        stockListCache = null;
    }

    public static void clearDatabaseAsync( Runnable runnableIO){
        // Clears only the search history, on the IO executor. The manager is read when the task
        // runs, so a release before then makes it a no-op; the callback still runs in onSuccess.
        DBExecutors.executeIO(new DBExecutors.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                Optional.ofNullable(HXStorageService.getDatabaseManager()).ifPresent(databaseManager1 -> {
                    databaseManager1.getDataRepository().clearSearchHistory();
                });
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                if(runnableIO!=null){
                    runnableIO.run();
                }
            }
        });
    }

    public static IDatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public static void setOpenHelperFactory(SupportSQLiteOpenHelper.Factory factory) {
        openHelperFactory = factory;
    }

    /**
     * Returns the same reference as getDatabaseManager.
     */
    public static IDatabaseManager getDatabaseInstance() {
        return databaseManager;
    }
}
