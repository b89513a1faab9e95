/*
 * Builds the SQLite layer behind DstxDatabase. It opens the database file, creates and checks the
 * table_dstx and table_drr tables, and hands out one DAO instance of each kind. createOpenHelper
 * wires a RoomOpenHelper delegate whose hooks create, drop, validate and open the schema. Its
 * onOpen stores the opened database and starts the invalidation tracker that watches both tables.
 * The two DAO getters create their DAO on the first call and return the same object afterwards.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.evtanix.android.component.dstx.kline.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DstxDatabase_Impl extends DstxDatabase {
    /**
     * Cached DAOs, null until first requested. They are volatile so that a value written inside
     * the synchronized block is seen by threads taking the unlocked fast path.
     */
    public volatile DstxDao _dstxDao;
    public volatile DstxRequestRecordDao _dstxRequestRecordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. RoomOpenHelper uses it, together with the two identity hashes passed
        // after the delegate, to choose between creating, migrating and validating.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names and types here must match onValidateSchema and the DAO SQL. id is
                // the primary key, so DstxDao's INSERT OR REPLACE overwrites rows by id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_dstx` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `market` TEXT NOT NULL, `date` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `num` INTEGER NOT NULL, `code_market` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // code_market is the primary key, so one record is kept per code_market value and
                // a later insert replaces it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_drr` (`code` TEXT NOT NULL, `market` TEXT NOT NULL, `date_start` TEXT NOT NULL, `date_end` TEXT NOT NULL, `code_market` TEXT NOT NULL, PRIMARY KEY(`code_market`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that RoomOpenHelper checks on later opens; it must
                // equal the first hash string passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1031e93a027663297c022031d5139f5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `table_dstx`");
                _db.execSQL("DROP TABLE IF EXISTS `table_drr`");
                // After both drops, each registered RoomDatabase.Callback is told of the
                // destructive migration; the null check skips this when no callback list is set.
                if (DstxDatabase_Impl.this.mCallbacks != null) {
                    int _size = DstxDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DstxDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (DstxDatabase_Impl.this.mCallbacks != null) {
                    int _size = DstxDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DstxDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so both see the open database.
                DstxDatabase_Impl.this.mDatabase = _db;
                DstxDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (DstxDatabase_Impl.this.mCallbacks != null) {
                    int _size = DstxDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DstxDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Called before migration steps run; removes any FTS sync triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected table_dstx: each Column gives name, type, not-null flag
                // and primary key position (1 for id, 0 for the rest) with no default. It must
                // mirror the CREATE statement above.
                Map<String, TableInfo.Column> _columnsTableDstx = new HashMap<>(8);
                _columnsTableDstx.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTableDstx.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                _columnsTableDstx.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, 1));
                _columnsTableDstx.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsTableDstx.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsTableDstx.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsTableDstx.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
                _columnsTableDstx.put("code_market", new TableInfo.Column("code_market", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysTableDstx = new HashSet<>(0);
                Set<TableInfo.Index> _indicesTableDstx = new HashSet<>(0);
                TableInfo _infoTableDstx = new TableInfo("table_dstx", _columnsTableDstx, _foreignKeysTableDstx, _indicesTableDstx);
                // Reads the table as it exists on disk. Any difference in columns, types,
                // nullability or keys fails validation, with both descriptions in the message.
                TableInfo _existingTableDstx = TableInfo.read(_db, "table_dstx");
                if (!_infoTableDstx.equals(_existingTableDstx)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_dstx(com.evtanix.android.component.dstx.kline.data.database.DstxEntity).\n Expected:\n" + _infoTableDstx + "\n Found:\n" + _existingTableDstx);
                }
                Map<String, TableInfo.Column> _columnsTableDrr = new HashMap<>(5);
                _columnsTableDrr.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                _columnsTableDrr.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, 1));
                _columnsTableDrr.put("date_start", new TableInfo.Column("date_start", "TEXT", true, 0, null, 1));
                _columnsTableDrr.put("date_end", new TableInfo.Column("date_end", "TEXT", true, 0, null, 1));
                _columnsTableDrr.put("code_market", new TableInfo.Column("code_market", "TEXT", true, 1, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysTableDrr = new HashSet<>(0);
                Set<TableInfo.Index> _indicesTableDrr = new HashSet<>(0);
                TableInfo _infoTableDrr = new TableInfo("table_drr", _columnsTableDrr, _foreignKeysTableDrr, _indicesTableDrr);
                TableInfo _existingTableDrr = TableInfo.read(_db, "table_drr");
                if (!_infoTableDrr.equals(_existingTableDrr)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_drr(com.evtanix.android.component.dstx.kline.data.database.DstxRequestRecordEntity).\n Expected:\n" + _infoTableDrr + "\n Found:\n" + _existingTableDrr);
                }
                // Both tables matched, so opening continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f1031e93a027663297c022031d5139f5", "038ab1b34f9744a1f356ff0dca2daecb");
        // The file name and context come from config, and config's open helper factory builds the
        // helper that drives this callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(0);
        // Names the two tables whose changes the tracker reports; there are no shadow tables or
        // views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_dstx", "table_drr");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since the work below blocks on writes.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if one
            // fails, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_dstx`");
            _db.execSQL("DELETE FROM `table_drr`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing after the transaction ends moves write-ahead log pages into the main
            // file, so VACUUM can then shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes it requires; both DAOs return empty
        // lists.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(DstxDao.class, DstxDao_Impl.getDependencies());
        _typeConvertersMap.put(DstxRequestRecordDao.class, DstxRequestRecordDao_Impl.getDependencies());
        return _typeConvertersMap;
    }

    @Override
    public DstxRequestRecordDao getDstxRequestRecordDao() {
        DstxRequestRecordDao _result;
        // The unlocked read returns an existing DAO cheaply. The second check under the lock stops
        // two threads from each building their own instance.
        if (this._dstxRequestRecordDao != null) {
            return this._dstxRequestRecordDao;
        }
        synchronized (this) {
            if (this._dstxRequestRecordDao == null) {
                this._dstxRequestRecordDao = new DstxRequestRecordDao_Impl(this);
            }
            _result = this._dstxRequestRecordDao;
        }
        return _result;
    }

    @Override
    public DstxDao getDstxDao() {
        DstxDao _result;
        // Same lazy pattern as getDstxRequestRecordDao; every caller gets one shared DstxDao_Impl
        // bound to this database.
        if (this._dstxDao != null) {
            return this._dstxDao;
        }
        synchronized (this) {
            if (this._dstxDao == null) {
                this._dstxDao = new DstxDao_Impl(this);
            }
            _result = this._dstxDao;
        }
        return _result;
    }
}
