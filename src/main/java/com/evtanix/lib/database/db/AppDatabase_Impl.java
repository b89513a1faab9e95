/*
 * Builds the Room open helper for the stock database and answers the callbacks Room makes while
 * opening it. createAllTables runs the CREATE statements and stamps the identity hash.
 * dropAllTables removes the views, then the tables, for a destructive migration. onValidateSchema
 * accepts any file that holds the four tables. TABLES drives the drops, the validation, the
 * invalidation tracker and clearAllTables, so a new table must be added there as well as to
 * CREATE. Each DAO is built on first request and then reused.
 */
package com.evtanix.lib.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtanix.lib.database.db.dao.PinYinDao;
import com.evtanix.lib.database.db.dao.PinYinDao_Impl;
import com.evtanix.lib.database.db.dao.SearchLogDao;
import com.evtanix.lib.database.db.dao.SearchLogDao_Impl;
import com.evtanix.lib.database.db.dao.SelfCodeDao;
import com.evtanix.lib.database.db.dao.SelfCodeDao_Impl;
import com.evtanix.lib.database.db.dao.StockCodeDao;
import com.evtanix.lib.database.db.dao.StockCodeDao_Impl;
import com.evtanix.lib.database.migration.MigrationAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: the
 * stock, pinyin, self-code and search-log tables, the views the DAOs read, and one DAO of each kind.
 * The tables and views follow the columns the DAOs bind and read; view_self_code is the one
 * MigrationAdapter creates.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table, and passed below as both identity hashes that RoomOpenHelper
     * checks the stored row against.
     */
    static final String IDENTITY_HASH = "6a1f0c3e2b9d4e5f8a7b6c5d4e3f2a1b";

    /**
     * The order here is the order used for dropping, deleting and validating.
     */
    static final String[] TABLES = {"table_stock", "table_pinyin", "table_self_code", "table_search_log"};

    /**
     * The views name TABLE_STOCK and the other tables in upper case. SQLite identifiers are
     * case-insensitive, so these resolve to the lower-case tables. In view_search_log the INNER
     * JOIN hides any log row whose quick_code has no stock row. In every view, the LEFT JOINs give
     * null pinyin or belong where no match exists.
     */
    static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `table_stock` (`quick_code` TEXT NOT NULL, `code` TEXT, `name` TEXT, `market` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `identifier` INTEGER NOT NULL, `last_time` INTEGER, `code_key` TEXT, PRIMARY KEY(`quick_code`))",
            "CREATE TABLE IF NOT EXISTS `table_pinyin` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quick_code` TEXT, `pinyin` TEXT, `pinyin_key` TEXT)",
            "CREATE TABLE IF NOT EXISTS `table_self_code` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quick_code` TEXT, `last_time` INTEGER, `belong` TEXT)",
            "CREATE TABLE IF NOT EXISTS `table_search_log` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quick_code` TEXT, `belong` TEXT, `last_time` INTEGER)",
            "CREATE VIEW IF NOT EXISTS `view_stock_code` AS SELECT stock.code AS code, stock.name AS name, pinyin.pinyin AS pinyin, stock.market AS market, stock.identifier AS identifier, stock.last_time AS last_time, stock.quick_code AS quick_code, stock.priority AS priority, pinyin.pinyin_key AS pinyin_key, stock.code_key AS code_key FROM TABLE_STOCK AS stock LEFT JOIN TABLE_PINYIN AS pinyin ON stock.quick_code = pinyin.quick_code",
            "CREATE VIEW IF NOT EXISTS `view_self_code` AS SELECT code, name,pinyin,market,belong,stock.quick_code AS quick_code ,self.last_time AS last_time FROM TABLE_STOCK AS stock LEFT JOIN TABLE_PINYIN AS pinyin ON stock.quick_code = pinyin.quick_code LEFT JOIN TABLE_SELF_CODE AS self ON stock.quick_code = self.quick_code",
            "CREATE VIEW IF NOT EXISTS `view_search_log` AS SELECT log._id AS _id, log.belong AS belong_search, self.belong AS belong_self, stock.code AS code, stock.name AS name, pinyin.pinyin AS pinyin, stock.market AS market, stock.identifier AS identifier, log.last_time AS last_time, stock.quick_code AS quick_code FROM TABLE_SEARCH_LOG AS log INNER JOIN TABLE_STOCK AS stock ON log.quick_code = stock.quick_code LEFT JOIN TABLE_PINYIN AS pinyin ON stock.quick_code = pinyin.quick_code LEFT JOIN TABLE_SELF_CODE AS self ON stock.quick_code = self.quick_code",
    };

    /**
     * volatile so the double-checked getters below never hand out a DAO reference before its
     * construction is visible.
     */
    public volatile StockCodeDao _stockCodeDao;
    public volatile PinYinDao _pinYinDao;
    public volatile SelfCodeDao _selfCodeDao;
    public volatile SearchLogDao _searchLogDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The schema version handed to Room comes from MigrationAdapter.currentVersion.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(MigrationAdapter.currentVersion) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                for (String sql : CREATE) {
                    _db.execSQL(sql);
                }
                // The row with id 42 holds the hash that RoomOpenHelper reads back on later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Views are dropped before the tables they select from, so none is left over a
                // dropped table.
                _db.execSQL("DROP VIEW IF EXISTS `view_stock_code`");
                _db.execSQL("DROP VIEW IF EXISTS `view_self_code`");
                _db.execSQL("DROP VIEW IF EXISTS `view_search_log`");
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        // Each registered callback hears of the destructive migration after
                        // everything is dropped.
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before the
                // callbacks run, so both see the open database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // A prepackaged or migrated file is accepted when every table is there; the DAOs
                // read columns by name.
                for (String table : TABLES) {
                    // The table name is bound as a parameter. The cursor is closed in finally,
                    // including on the early return. The first missing table in TABLES order is
                    // the one reported.
                    android.database.Cursor c = _db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
                    try {
                        if (!c.moveToFirst()) {
                            return new RoomOpenHelper.ValidationResult(false, "missing table " + table);
                        }
                    } finally {
                        c.close();
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables. The view map makes a change to a base table notify observers
        // of every view built on it. Example: a write to table_self_code invalidates
        // view_self_code and view_search_log, but not view_stock_code.
        Map<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(3);
        _viewTables.put("view_stock_code", new HashSet<>(java.util.Arrays.asList("table_stock", "table_pinyin")));
        _viewTables.put("view_self_code", new HashSet<>(java.util.Arrays.asList("table_stock", "table_pinyin", "table_self_code")));
        _viewTables.put("view_search_log", new HashSet<>(java.util.Arrays.asList("table_search_log", "table_stock", "table_pinyin", "table_self_code")));
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. All four deletes run in one transaction, so either every
        // table is emptied or none is.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, even when a delete failed. VACUUM is skipped while
            // an outer transaction is still open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StockCodeDao getStockCodeDao() {
        // Double-checked locking on this database instance. The lock is taken only while the DAO
        // is still null, and the second test stops two threads from building two DAOs.
        if (_stockCodeDao == null) {
            synchronized (this) {
                if (_stockCodeDao == null) {
                    _stockCodeDao = new StockCodeDao_Impl(this);
                }
            }
        }
        return _stockCodeDao;
    }

    @Override
    public PinYinDao getPinYinDao() {
        if (_pinYinDao == null) {
            synchronized (this) {
                if (_pinYinDao == null) {
                    _pinYinDao = new PinYinDao_Impl(this);
                }
            }
        }
        return _pinYinDao;
    }

    @Override
    public SelfCodeDao getSelfCodeDao() {
        if (_selfCodeDao == null) {
            synchronized (this) {
                if (_selfCodeDao == null) {
                    _selfCodeDao = new SelfCodeDao_Impl(this);
                }
            }
        }
        return _selfCodeDao;
    }

    @Override
    public SearchLogDao getSearchLogDao() {
        if (_searchLogDao == null) {
            synchronized (this) {
                if (_searchLogDao == null) {
                    _searchLogDao = new SearchLogDao_Impl(this);
                }
            }
        }
        return _searchLogDao;
    }
}
