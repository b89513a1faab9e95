/*
 * Opens and manages the SQLite database that holds the self-stock group table and the self-stock
 * operation log. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and checks
 * the tables listed in CREATE and TABLES, and stores IDENTITY_HASH in room_master_table. The
 * invalidation tracker and clearAllTables work from the same TABLES list. Each DAO getter lazily
 * builds one DAO per database instance. The two arrays must name the same tables, or creation and
 * dropping will disagree.
 */
package com.evtanix.fun.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtanix.fun.database.dao.SelfStockGroupDao;
import com.evtanix.fun.database.dao.SelfStockGroupDao_Impl;
import com.evtanix.fun.database.dao.SelfStockOperationDao;
import com.evtanix.fun.database.dao.SelfStockOperationDao_Impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of SelfStockGroupDatabase (the annotation processor does not run in this
 * build), written like AppDatabase_Impl: the group and operation tables of the two entities.
 */
public final class SelfStockGroupDatabase_Impl extends SelfStockGroupDatabase {
    /**
     * Written to room_master_table when the tables are created and passed as both expected hashes
     * to RoomOpenHelper, which compares it with the stored row when the database is opened.
     */
    static final String IDENTITY_HASH = "3c9b1e7d5a2f4c8e9b0d6a1f7e3c5b2d";

    /**
     * Used for dropping, validation, clearing and invalidation tracking, so a new table must be
     * added both here and in CREATE.
     */
    static final String[] TABLES = {"table_self_stock_group", "table_self_stock_operation"};

    /**
     * Run in order on first creation; the column names and NOT NULL columns must match what the
     * DAOs bind and read.
     */
    static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `table_self_stock_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` TEXT, `group_name` TEXT, `group_sort` INTEGER NOT NULL, `stock_list` TEXT, `version` TEXT, `username` TEXT)",
            "CREATE TABLE IF NOT EXISTS `table_self_stock_operation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `type` INTEGER NOT NULL, `operationContent` TEXT)",
    };

    /**
     * volatile lets the double-checked locking in the getters publish a fully constructed DAO to
     * other threads.
     */
    public volatile SelfStockGroupDao _selfStockGroupDao;
    public volatile SelfStockOperationDao _selfStockOperationDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built for schema version 1; the callbacks below run at the stages of
        // opening the database that RoomOpenHelper drives.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                for (String sql : CREATE) {
                    _db.execSQL(sql);
                }
                // The master table and its row 42 hold the identity hash that RoomOpenHelper reads
                // back on later opens to check the schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {


                // Drops every listed table and then tells each registered callback that a
                // destructive migration happened.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (SelfStockGroupDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SelfStockGroupDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (SelfStockGroupDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SelfStockGroupDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker is set up and before user
                // callbacks run, so by then they see an initialized instance.
                SelfStockGroupDatabase_Impl.this.mDatabase = _db;
                SelfStockGroupDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SelfStockGroupDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SelfStockGroupDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room drops its FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Only the existence of each table is checked, not its columns, so a table with a
                // different column set still passes.
                for (String table : TABLES) {
                    android.database.Cursor c = _db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
                    // The finally closes the cursor even when the method returns early for a
                    // missing table.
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
        // config.name selects the database file, and the callback above is attached to the helper
        // that the configured factory creates.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Neither table has FTS shadow tables or views, so both maps are empty and only TABLES is
        // tracked.
        Map<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(0);


        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because deleting and vacuuming block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Every table is emptied in one transaction, so either all tables are cleared or none
            // are.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the VACUUM below can reclaim
            // space; VACUUM runs only outside an outer transaction, since SQLite rejects it inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SelfStockGroupDao getSelfStockGroupDao() {
        // Double-checked locking: the unlocked read makes repeated calls cheap, and the second
        // check inside the lock stops two threads from each building a DAO.
        if (_selfStockGroupDao == null) {
            synchronized (this) {
                if (_selfStockGroupDao == null) {
                    _selfStockGroupDao = new SelfStockGroupDao_Impl(this);
                }
            }
        }
        return _selfStockGroupDao;
    }

    @Override
    public SelfStockOperationDao getSelfStockOperationDao() {
        if (_selfStockOperationDao == null) {
            synchronized (this) {
                if (_selfStockOperationDao == null) {
                    _selfStockOperationDao = new SelfStockOperationDao_Impl(this);
                }
            }
        }
        return _selfStockOperationDao;
    }
}
