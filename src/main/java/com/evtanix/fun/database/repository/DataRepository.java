/*
 * Implements IDataRepository on top of AppDatabase, turning stock, pinyin, self-code and
 * search-log rows into StockInfo objects through StockInfoConverter. getInstance creates one
 * shared instance lazily. Every per-user method reads the username from DatabaseManager at call
 * time, so self stocks and history are kept apart per login. The self-stock writes and both
 * add-history methods queue a transaction on the DBExecutors IO executor and return at once; the
 * other methods work on the caller's thread. Stock lookups attach pinyin when a PinYinEntity
 * exists for the stock's belong key.
 */
package com.evtanix.fun.database.repository;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.IDataRepository;
import com.evtanix.fun.database.repository.business.StockTask;
import com.evtanix.lib.database.db.AppDatabase;
import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.db.entity.PinYinEntity;
import com.evtanix.lib.database.db.entity.SearchLogEntity;
import com.evtanix.lib.database.db.entity.SelfCodeEntity;
import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.db.view.SearchLogModel;
import com.evtanix.lib.database.db.view.SelfCodeModel;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.database.model.StockInfoConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataRepository implements IDataRepository {

    public static DataRepository instance;

    public final AppDatabase database;

    public final int pageSize = 50;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists. The inner
     * one keeps two threads that both saw null from each building an instance.
     */
    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository(AppDatabase.requireInstance());
                }
            }
        }
        return instance;
    }

    public DataRepository(final AppDatabase database) {
        this.database = database;
    }

    @Override
    public void addSearchHistory(StockInfo item) {
        // Wraps the item in a one-element list, so it is stored on the IO executor like any batch.
        addSearchHistories(Collections.singletonList(item));
    }

    @Override
    public void removeSelfStocks(StockInfo... items) {
        // All removals share one transaction queued on the IO executor; items with no self-code
        // row for the current user are skipped.
        DBExecutors.getIOExecutor().execute(() -> database.runInTransaction(() -> {
            DatabaseManager manager = DatabaseManager.getInstance();

            for (StockInfo item : items) {
                // The username is passed as the group, so each user's self stocks form their own
                // group keyed by Converter.stockKey.
                SelfCodeEntity selfCodeEntity = database.getSelfCodeDao().findByCodeAndGroup(Converter.stockKey(item), manager.getUsername());
                if (selfCodeEntity != null) {
                    database.getSelfCodeDao().delete(selfCodeEntity);
                }
            }
        }));
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        // Runs on the caller's thread inside a transaction on the writable database.
        database.runInTransaction(() -> {
            SupportSQLiteDatabase writableDatabase = database.getOpenHelper().getWritableDatabase();
            writableDatabase.execSQL(sql, bindArgs);
        });
    }

    @Override
    public List<StockInfo> querySearchHistory(int count) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        String username = databaseManager.getUsername();

        // First page only: at most count rows from offset 0.
        List<SearchLogModel> models = database.getSearchLogDao().queryLogsPaged(username, count, 0);
        ArrayList<StockInfo> infos = new ArrayList<>(models.size());
        for (int i = 0; i < models.size(); i++) {
            SearchLogModel model = models.get(i);
            infos.add(StockInfoConverter.fromSearchLogModel(model));
        }

        return infos;
    }

    @Override
    public void saveSelfStocks(StockInfo... items) {
        DBExecutors.getIOExecutor().execute(() -> database.runInTransaction(() -> {
            DatabaseManager manager = DatabaseManager.getInstance();

            for (StockInfo item : items) {
                // The caller's item is changed in place: its pinyin loses any asterisks before
                // being stored.
                item.pinyin = Converter.removeAsterisk(item.pinyin);

                // A stock and its pinyin row are inserted only when the code and market pair is
                // new; an existing stock row is left as it is.
                StockEntity stock = database.getStockCodeDao().getStockByCodeAndMarket(item.code, item.market);
                if (stock == null) {
                    stock = new StockEntity(item);
                    stock.refreshDerivedFields();
                    database.getStockCodeDao().insert(stock);

                    // The pinyin row is keyed by stock.belong, read after refreshDerivedFields. An
                    // empty item pinyin is replaced by Converter.toUpperPinyin of the stock name.
                    PinYinEntity pinYin = new PinYinEntity(stock.belong, TextUtils.isEmpty(item.pinyin) ? Converter.toUpperPinyin(stock.name) : item.pinyin);
                    database.getPinYinDao().insert(pinYin);
                }

                // 保存到自选集合
                SelfCodeEntity selfCodeEntity = database.getSelfCodeDao().findByCodeAndGroup(Converter.stockKey(item), manager.getUsername());
                if (selfCodeEntity != null) {
                    database.getSelfCodeDao().update(selfCodeEntity);
                } else {
                    selfCodeEntity = new SelfCodeEntity(item, manager.getUsername());
                    database.getSelfCodeDao().insert(selfCodeEntity);
                }
            }
        }));
    }

    @Override
    public void insertStock(final StockInfo item) {
        new StockTask.InsertStock(database).execute(item);
    }

    /**
     * 通用sql执行
     */
    @Override
    public void execSQL(String sql) {
        // Same as the two-argument execSQL but without bind arguments; clearSearchHistory relies
        // on it.
        database.runInTransaction(() -> {
            SupportSQLiteDatabase writableDatabase = database.getOpenHelper().getWritableDatabase();
            writableDatabase.execSQL(sql);
        });
    }

    @Override
    public List<StockInfo> markSelfStocks(List<StockInfo> items) {
        // Every item equal to some self stock gets isAdd = 1. Items that match nothing keep their
        // current isAdd, and the same list is returned. Each item is compared against the whole
        // self list, so the cost grows as items times self stocks.
        List<StockInfo> stocks = querySelfStocks();
        for (StockInfo item : items) {
            for (StockInfo stock : stocks) {
                if (item.equals(stock)) {
                    item.isAdd = 1;
                    break;
                }
            }
        }
        return items;
    }

    @Override
    public void insertStocks(List<StockInfo> items) {
        // Uses get rather than execute, and the returned value is discarded.
        new StockTask.InsertStocks(database).get(items);
    }

    @Override
    public List<StockInfo> queryStocksByCodeAndName(String code, String name) {
        List<StockEntity> stocks = database.getStockCodeDao().getStocksByCodeAndName(code, name);
        List<StockInfo> infos = new ArrayList<>();
        for (StockEntity item : stocks) {
            // One pinyin lookup per stock; a stock without a pinyin row is converted without it.
            PinYinEntity pinYinEntity = database.getPinYinDao().findByQuickCode(item.belong);
            StockInfo info = pinYinEntity != null ? StockInfoConverter.fromStockEntityAndPinyin(item, pinYinEntity) : StockInfoConverter.fromStockEntity(item);
            infos.add(info);
        }

        return infos;
    }

    @Override
    public void clearSelfStocks() {
        DBExecutors.getIOExecutor().execute(() -> database.runInTransaction(() -> {
            DatabaseManager manager = DatabaseManager.getInstance();
            SelfCodeEntity[] selfCodeEntities = database.getSelfCodeDao().queryEntitiesByGroup(manager.getUsername());
            // A null result skips the delete; otherwise all of the user's self-code rows go in one
            // delete call.
            if (selfCodeEntities != null) {
                database.getSelfCodeDao().delete(selfCodeEntities);
            }
        }));
    }

    @Override
    public List<StockInfo> querySelfStocks() {
        DatabaseManager manager = DatabaseManager.getInstance();
        List<SelfCodeModel> models = database.getSelfCodeDao().queryModelsByGroup(manager.getUsername());
        ArrayList<StockInfo> infos = new ArrayList<>(models.size());
        for (int i = 0; i < models.size(); i++) {
            SelfCodeModel model = models.get(i);
            infos.add(StockInfoConverter.fromSelfCodeModel(model));
        }

        return infos;
    }

    @Override
    public void updateSearchHistory(List<StockInfo> items) {
        // Runs on the caller's thread and only deletes: each item's existing log for the current
        // user is removed, and items with no log are skipped.
        database.runInTransaction(() -> {
            DatabaseManager manager = DatabaseManager.getInstance();

            for (StockInfo item : items) {
                SearchLogEntity log = new SearchLogEntity(item, manager.getUsername());
                SearchLogModel model = database.getSearchLogDao().findLog(log.stockCode, log.userName);
                if (model != null) {
                    // The found recordId is copied into the new entity so the delete targets the
                    // stored row.
                    log.recordId = model.recordId;
                    database.getSearchLogDao().delete(log);
                }
            }
        });
    }

    @Override
    public void addSearchHistories(List<StockInfo> items) {
        DBExecutors.getIOExecutor().execute(() -> database.runInTransaction(() -> {
            DatabaseManager manager = DatabaseManager.getInstance();
            // Read once, so every item in the batch is logged under the same user.
            String username = manager.getUsername();

            for (StockInfo item : items) {
                SearchLogEntity log = new SearchLogEntity(item, username);
                SearchLogModel model = database.getSearchLogDao().findLog(log.stockCode, log.userName);
                // Upsert: an existing log keeps its recordId and is updated; otherwise a new row
                // is inserted.
                if (model != null) {
                    log.recordId = model.recordId;
                    database.getSearchLogDao().update(log);
                } else {
                    database.getSearchLogDao().insert(log);
                }
            }
        }));
    }

    @Override
    public StockInfo queryStockByCodeAndMarket(String code, int market) {
        // A missing stock gives null, since toStockInfo returns null for a null entity.
        return toStockInfo(database.getStockCodeDao().getStockByCodeAndMarket(code, market));
    }

    @Override
    public List<StockInfo> queryStocks(SimpleSQLiteQuery sql) {
        return database.getStockCodeDao().queryStocks(sql);
    }

    @Override
    public List<StockInfo> queryHistoryByCode(String code, int limit) {
        DatabaseManager manager = DatabaseManager.getInstance();
        List<SearchLogModel> models = database.getSearchLogDao().queryLogsByKeyword(code, manager.getUsername(), limit);
        ArrayList<StockInfo> infos = new ArrayList<>(models.size());
        for (int i = 0; i < models.size(); i++) {
            SearchLogModel model = models.get(i);
            infos.add(StockInfoConverter.fromSearchLogModel(model));
        }

        return infos;
    }

    @Override
    public StockInfo queryStockByCodeAndName(String code, String name) {
        return toStockInfo(database.getStockCodeDao().findStock(code, name));
    }

    public final StockInfo toStockInfo(StockEntity entity) {
        if (entity != null) {
            PinYinEntity pinYinEntity = database.getPinYinDao().findByQuickCode(entity.belong);
            if (pinYinEntity != null) {
                return StockInfoConverter.fromStockEntityAndPinyin(entity, pinYinEntity);
            } else {
                return StockInfoConverter.fromStockEntity(entity);
            }
        }
        return null;
    }

    @Override
    public void clearSearchHistory() {
        // No WHERE clause, so the search history of all users is removed, not just the current
        // one.
        execSQL("DELETE FROM TABLE_SEARCH_LOG");
    }

    @Override
    public List<StockInfo> querySearchHistoryFiltered(Function<StockInfo, Boolean> filter, int size) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        int page = 0;

        // A negative size makes this constructor throw IllegalArgumentException.
        List<StockInfo> infos = new ArrayList<>(size);

        // page == 0 forces at least one query even when size is 0. Example with size 10 and 3 of
        // every 10 logs passing: offsets 0, 10, 20 and 30 give 3, 6, 9 and 12 items, so four
        // queries run and 12 items are returned, more than size. An empty page ends the loop
        // early.
        while (page == 0 || infos.size() < size) {
            List<SearchLogModel> models = database.getSearchLogDao().queryLogsPaged(databaseManager.getUsername(), size, page++ * size);
            if (models.size() == 0) {
                break;
            }
            appendFilteredModels(filter, models, infos);
        }

        return infos;
    }

    public final void appendFilteredModels(Function<StockInfo, Boolean> filter, List<SearchLogModel> models, List<StockInfo> infos) {
        for (int i = 0; i < models.size(); i++) {
            StockInfo info = StockInfoConverter.fromSearchLogModel(models.get(i));
            // The filter must not return null, since its Boolean is unboxed here.
            if (filter.apply(info)) {
                infos.add(info);
            }
        }
    }

    @Override
    public Cursor querySearchLogCursor(int limit) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        String username = databaseManager.getUsername();

        // The caller owns the returned cursor and must close it.
        Cursor cursor = database.getSearchLogDao().queryCursor(username, limit);
        return cursor;
    }

    @Override
    public Cursor rawQueryCursor(String sql) {
        // Runs the raw SQL on the readable database outside any transaction; closing the cursor is
        // left to the caller.
        SupportSQLiteDatabase db = database.getOpenHelper().getReadableDatabase();
        return db.query(sql);
    }

    @Override
    public Cursor rawQueryCursor(String sql, Object[] bindArgs) {
        SupportSQLiteDatabase db = database.getOpenHelper().getReadableDatabase();
        return db.query(sql, bindArgs);
    }

    @Override
    public Cursor queryCursor(SimpleSQLiteQuery sql) {
        // Same as rawQueryCursor but with a prebuilt SimpleSQLiteQuery that carries its own
        // arguments.
        return database.getOpenHelper().getReadableDatabase().query(sql);
    }
}
