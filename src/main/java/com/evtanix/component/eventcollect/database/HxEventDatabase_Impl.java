/*
 * Room database for the single hx_event table. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops and validates the version 1 schema and forwards lifecycle events to
 * registered callbacks. createInvalidationTracker watches hx_event, clearAllTables empties it off
 * the main thread, and eventDao lazily builds one shared HxEventDao_Impl bound to this database.
 */
package com.evtanix.component.eventcollect.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class HxEventDatabase_Impl extends HxEventDatabase {
  /**
   * Volatile so that the unsynchronized null check in eventDao sees a fully published DAO.
   */
  public volatile HxEventDao _eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares the delegate's version 1 with the on-disk schema version to decide whether a
    // migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key allows one row per eventKey and observerTag pair, and all
        // three columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hx_event` (`eventKey` TEXT NOT NULL, `observerTag` TEXT NOT NULL, `eventJson` TEXT NOT NULL, PRIMARY KEY(`eventKey`, `observerTag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here must match the first hash passed to RoomOpenHelper
        // below, or Room reports a schema integrity mismatch on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4230bc82ce67d4207af874e092b96a67')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `hx_event`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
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
        // The fourth Column argument is the primary-key position: eventKey is 1, observerTag is 2,
        // and eventJson is 0 because it is not part of the key. No foreign keys or indices are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsHxEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsHxEvent.put("eventKey", new TableInfo.Column("eventKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHxEvent.put("observerTag", new TableInfo.Column("observerTag", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHxEvent.put("eventJson", new TableInfo.Column("eventJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHxEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHxEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHxEvent = new TableInfo("hx_event", _columnsHxEvent, _foreignKeysHxEvent, _indicesHxEvent);
        final TableInfo _existingHxEvent = TableInfo.read(_db, "hx_event");
        // Any difference in columns, types, nullability, key order, foreign keys or indices fails
        // validation, and the message lists both the expected and the found table info.
        if (! _infoHxEvent.equals(_existingHxEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "hx_event(com.evtanix.component.eventcollect.database.HxEventEntity).\n"
                  + " Expected:\n" + _infoHxEvent + "\n"
                  + " Found:\n" + _existingHxEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4230bc82ce67d4207af874e092b96a67", "3bd05c6a3212f2fdec05e17540ebfbd7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only hx_event is tracked, with no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hx_event");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries are
    // allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hx_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint and VACUUM reclaim the freed space. VACUUM
      // is skipped while an outer transaction is still open, because SQLite does not allow it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HxEventDao eventDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock, and the second
    // check inside synchronized stops two threads from creating separate DAOs.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new HxEventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
