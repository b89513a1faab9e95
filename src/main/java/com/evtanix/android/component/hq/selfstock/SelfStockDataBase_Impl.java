/*
 * Room database for the UserGroups and GroupInfo tables at schema version 1. createOpenHelper
 * creates both tables plus Room's master table holding IDENTITY_HASH. On open, it stores the
 * database and starts invalidation tracking before running any registered callbacks. Table names
 * come from TABLES, which drop, clear and invalidation tracking all share. clearAllTables deletes
 * every row in one transaction, then checkpoints the WAL and vacuums. getDao hands out one lazily
 * created SelfStockDao_Impl per database instance.
 */
package com.evtanix.android.component.hq.selfstock;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room implementation of SelfStockDataBase: the UserGroups and GroupInfo tables, keyed by their
 * `key` column, with the columns their fields name; GroupInfo's group is stored as the text
 * GroupConvertor writes.
 */
public final class SelfStockDataBase_Impl extends SelfStockDataBase {
    /**
     * Written into room_master_table on create and passed to RoomOpenHelper as both expected
     * hashes, which it checks against the stored value when the database opens.
     */
    static final String IDENTITY_HASH = "3c9e51d0a7f24b6e8d15f0c2a4b7e913";

    /**
     * Shared by dropAllTables, clearAllTables and the invalidation tracker, so a new table must be
     * added here as well as to CREATE.
     */
    static final String[] TABLES = {"UserGroups", "GroupInfo"};

    /**
     * Both tables use their text key as the primary key, and every column is NOT NULL.
     */
    static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `UserGroups` (`account` TEXT NOT NULL, `userType` INTEGER NOT NULL, `group` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `GroupInfo` (`account` TEXT NOT NULL, `userType` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `group` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))",
    };

    /**
     * Volatile so that the double-checked locking in getDao publishes a fully built DAO to other
     * threads.
     */
    private volatile SelfStockDao _selfStockDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument 1 is the schema version the stored database is compared against.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                for (String sql : CREATE) {
                    _db.execSQL(sql);
                }
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row holding the current hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every table before notifying the destructive-migration callbacks.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (SelfStockDataBase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SelfStockDataBase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (SelfStockDataBase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SelfStockDataBase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and invalidation tracking is set up before user callbacks
                // run, so callbacks can already query and observe tables.
                SelfStockDataBase_Impl.this.mDatabase = _db;
                SelfStockDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (SelfStockDataBase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SelfStockDataBase_Impl.this.mCallbacks) {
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
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The database file name and the helper factory both come from the Room configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables, so both maps are empty and only TABLES are observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Must not run on the main thread.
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
            // Runs after the transaction ends: the checkpoint writes the deletions from the WAL
            // into the main file. VACUUM runs only outside any transaction, because it cannot run
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SelfStockDao getDao() {
        // The fast path skips the lock; the second check under synchronized makes sure only one
        // DAO is ever created.
        if (_selfStockDao == null) {
            synchronized (this) {
                if (_selfStockDao == null) {
                    _selfStockDao = new SelfStockDao_Impl(this);
                }
            }
        }
        return _selfStockDao;
    }
}
