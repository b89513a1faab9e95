/*
 * Stores and reads a per-user log of searched stock codes in `table_search_log` and reads it back,
 * mostly through the `VIEW_SEARCH_LOG` view, with Room's `RoomDatabase` underneath. Writes go
 * through three statement adapters built once in the constructor, and each write runs inside its
 * own transaction. Reads bind parameters into a pooled `RoomSQLiteQuery`, run it, and copy each
 * row into `SearchLogModel`, `SearchLogEntity` or `StockInfo` objects. Dates are stored as long
 * timestamps through `DateConverter`. Every one-shot read closes its cursor and releases its
 * statement before returning, except `queryCursor` and the LiveData in `observeLogs`, which hand
 * off or keep those resources.
 */
package com.evtanix.lib.database.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtanix.common.database.converter.DateConverter;
import com.evtanix.lib.database.db.entity.SearchLogEntity;
import com.evtanix.lib.database.db.view.SearchLogModel;
import com.evtanix.lib.database.model.StockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchLogDao_Impl implements SearchLogDao {
  /**
   * Shared by every method: all adapters, queries and transactions run against this one database.
   */
  public final RoomDatabase __db;

  /**
   * Compiles its INSERT once and reuses it for each entity passed to `insert`.
   */
  public final EntityInsertionAdapter<SearchLogEntity> __insertionAdapterOfSearchLogEntity;

  /**
   * Deletes match on the `_id` column alone, so only `recordId` of the passed entity matters.
   */
  public final EntityDeletionOrUpdateAdapter<SearchLogEntity> __deletionAdapterOfSearchLogEntity;

  /**
   * Rewrites every column of the row whose `_id` equals the entity's `recordId`.
   */
  public final EntityDeletionOrUpdateAdapter<SearchLogEntity> __updateAdapterOfSearchLogEntity;

  public SearchLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchLogEntity = new EntityInsertionAdapter<SearchLogEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` sends a `recordId` of 0 as NULL instead of 0. Any other id is sent as it
        // is, and OR REPLACE then overwrites the conflicting row. For example, `recordId` 7
        // replaces the row with `_id` 7.
        return "INSERT OR REPLACE INTO `table_search_log` (`_id`,`quick_code`,`belong`,`last_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchLogEntity value) {
        // Binding positions follow the column list in the INSERT: 1 `_id`, 2 `quick_code`, 3
        // `belong`, 4 `last_time`.
        stmt.bindLong(1, value.recordId);
        if (value.stockCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stockCode);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        final Long _tmp;
        // A Date is turned into a nullable Long. When the converter yields null, the column is
        // written as SQL NULL instead of being unboxed.
        _tmp = DateConverter.dateToTimestamp(value.searchTime);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSearchLogEntity = new EntityDeletionOrUpdateAdapter<SearchLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so entity fields other than `recordId` have no effect on
        // which row is removed.
        return "DELETE FROM `table_search_log` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchLogEntity value) {
        stmt.bindLong(1, value.recordId);
      }
    };
    this.__updateAdapterOfSearchLogEntity = new EntityDeletionOrUpdateAdapter<SearchLogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and throw, so the surrounding
        // transaction in `update` is not marked successful.
        return "UPDATE OR ABORT `table_search_log` SET `_id` = ?,`quick_code` = ?,`belong` = ?,`last_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchLogEntity value) {
        stmt.bindLong(1, value.recordId);
        if (value.stockCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stockCode);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.searchTime);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // The WHERE slot reuses the same `recordId` as the SET slot. An update can therefore never
        // move a row to a new id, and an entity with no matching `_id` changes nothing.
        stmt.bindLong(5, value.recordId);
      }
    };
  }

  @Override
  public void insert(final SearchLogEntity... entity) {
    // Checked before any work, so a call from inside a suspending transaction fails fast instead
    // of joining the wrong transaction.
    __db.assertNotSuspendingTransaction();
    // All entities in one call share one transaction. If any statement throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` in the finally block rolls back
    // the whole batch.
    __db.beginTransaction();
    try {
      // Inserts the entities in array order. An empty array runs no statement and commits an empty
      // transaction.
      __insertionAdapterOfSearchLogEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchLogEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handleMultiple` returns the number of rows changed, and that count is dropped here.
      __updateAdapterOfSearchLogEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchLogEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as `insert`. An entity whose id is absent deletes nothing and
      // does not fail the batch.
      __deletionAdapterOfSearchLogEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SearchLogModel>> observeLogs(final String belong) {
    // Slot 1 sets `is_add` to the string '1' when `belong_self` equals the user, otherwise '0'.
    // Slot 2 filters on `belong_search`. GROUP BY code, market returns one row per code and market
    // pair, and the ungrouped columns come from whichever row of that group SQLite picks. A null
    // `belong` matches no rows, since `= NULL` is never true, and makes every `is_add` 0.
    final String _sql = "SELECT *,(CASE WHEN belong_self = ? THEN '1' ELSE '0' END) AS is_add FROM VIEW_SEARCH_LOG WHERE belong_search =? GROUP BY code, market ";
    // The argument count, 2, must equal the number of `?` placeholders. The statement comes from
    // Room's shared pool and has to be released to return there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same `belong` value fills both placeholders, first for the `is_add` test and then for
    // the WHERE filter.
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    // The callable runs off the main thread each time the tracker reports `VIEW_SEARCH_LOG` as
    // invalidated, and every run builds a fresh list. The `false` means the query is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VIEW_SEARCH_LOG"}, false, new Callable<List<SearchLogModel>>() {
      @Override
      public List<SearchLogModel> call() throws Exception {
        // Reuses the same bound `_statement` on every re-run, which is why it is released only in
        // `finalize` and not after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // `getColumnIndexOrThrow` throws if the view lacks a column, so a schema change to
          // `VIEW_SEARCH_LOG` surfaces here as an exception and not as silently empty fields.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_search");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
          final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_self");
          final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
          // The list is presized to the cursor's row count, and an empty result returns an empty
          // list, never null.
          final List<SearchLogModel> _result = new ArrayList<SearchLogModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchLogModel _item;
            _item = new SearchLogModel();
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _item.code = null;
            } else {
              _item.code = _cursor.getString(_cursorIndexOfCode);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _item.pinyin = null;
            } else {
              _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            // `market` and `recordId` are read without a null check, so they map to primitive
            // fields.
            _item.market = _cursor.getInt(_cursorIndexOfMarket);
            if (_cursor.isNull(_cursorIndexOfBelong)) {
              _item.belongSearch = null;
            } else {
              _item.belongSearch = _cursor.getString(_cursorIndexOfBelong);
            }
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
            if (_cursor.isNull(_cursorIndexOfStockCode)) {
              _item.stockCode = null;
            } else {
              _item.stockCode = _cursor.getString(_cursorIndexOfStockCode);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSearchTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
            }
            // A NULL `last_time` stays null as a Long and is handed to
            // `DateConverter.fromTimestamp` as null.
            _item.searchTime = DateConverter.fromTimestamp(_tmp);
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _item.belongSelf = null;
            } else {
              _item.belongSelf = _cursor.getString(_cursorIndexOfUserName);
            }
            // `is_add` is the text '1' or '0' from the CASE expression, and `getInt` turns it into
            // 1 or 0.
            _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable itself is finalized, because the LiveData
      // may re-run the query any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countLogs(final String belong) {
    // Counts groups, not raw log rows. Three log rows for the same code and market count as 1.
    // `IFNULL(?,'')` makes a null `belong` compare against the empty string here, unlike
    // `observeLogs` and `queryModels`.
    final String _sql = "SELECT count(*) FROM (SELECT * FROM VIEW_SEARCH_LOG WHERE belong_search = IFNULL(?,'') GROUP BY code, market)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // `count(*)` always yields a row. The fallback of 0 only covers a cursor that unexpectedly
      // has no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchLogModel> queryModels(final String belong) {
    // Same SQL and row mapping as `observeLogs`, but run once on the calling thread, returning a
    // snapshot list.
    final String _sql = "SELECT *,(CASE WHEN belong_self = ? THEN '1' ELSE '0' END) AS is_add FROM VIEW_SEARCH_LOG WHERE belong_search =? GROUP BY code, market ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    // Runs synchronously, so it must be called off the main thread unless the database permits
    // main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_search");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_self");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
      final List<SearchLogModel> _result = new ArrayList<SearchLogModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchLogModel _item;
        _item = new SearchLogModel();
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _item.pinyin = null;
        } else {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _item.belongSearch = null;
        } else {
          _item.belongSearch = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _item.stockCode = null;
        } else {
          _item.stockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _item.searchTime = DateConverter.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.belongSelf = null;
        } else {
          _item.belongSelf = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchLogEntity> findAll() {
    // Reads the raw table with an explicit column list. SQLite treats `TABLE_SEARCH_LOG` and
    // `table_search_log` as the same table, because identifiers are case-insensitive.
    final String _sql = "SELECT `TABLE_SEARCH_LOG`.`_id` AS `_id`, `TABLE_SEARCH_LOG`.`quick_code` AS `quick_code`, `TABLE_SEARCH_LOG`.`belong` AS `belong`, `TABLE_SEARCH_LOG`.`last_time` AS `last_time` FROM TABLE_SEARCH_LOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      // The table's `belong` column is stored in the entity's `userName` field, mirroring how the
      // insert adapter binds it.
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final List<SearchLogEntity> _result = new ArrayList<SearchLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchLogEntity _item;
        _item = new SearchLogEntity();
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _item.stockCode = null;
        } else {
          _item.stockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _item.searchTime = DateConverter.fromTimestamp(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchLogModel findLog(final String quickCode, final String belong) {
    // Binds `belong` twice, as in `observeLogs`, plus `quick_code` as slot 3. GROUP BY still
    // applies, so a quick code shared by several view rows still yields one row per code and
    // market.
    final String _sql = "SELECT *,(CASE WHEN belong_self = ? THEN '1' ELSE '0' END) AS is_add FROM VIEW_SEARCH_LOG WHERE belong_search =? AND quick_code =? GROUP BY code, market ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    // A null `quickCode` binds NULL, and `quick_code = NULL` matches nothing, so the method
    // returns null.
    _argIndex = 3;
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_search");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_self");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
      final SearchLogModel _result;
      // Only the first row is mapped. Any further groups returned for the same quick code are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new SearchLogModel();
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _result.code = null;
        } else {
          _result.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _result.pinyin = null;
        } else {
          _result.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _result.market = _cursor.getInt(_cursorIndexOfMarket);
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _result.belongSearch = null;
        } else {
          _result.belongSearch = _cursor.getString(_cursorIndexOfBelong);
        }
        _result.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _result.stockCode = null;
        } else {
          _result.stockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _result.searchTime = DateConverter.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.belongSelf = null;
        } else {
          _result.belongSelf = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
      } else {
        // No matching row gives a null result, not an empty model.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryCursor(final String belong, final int limit) {
    // Rows come newest first by `last_time`. The LIMIT CASE turns a `limit` of 0 into 50. For
    // example, `limit` 20 gives at most 20 rows, and `limit` 0 gives at most 50.
    final String _sql = "SELECT *,(CASE WHEN belong_self = ? THEN '1' ELSE '0' END) AS is_add FROM VIEW_SEARCH_LOG WHERE belong_search = IFNULL(?,'') GROUP BY code, market ORDER BY last_time DESC limit (CASE WHEN ? <> 0 then ? ELSE 50 END)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 3;
    // `limit` fills both the `<> 0` test and the THEN branch, so it is bound twice.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // The open Cursor goes straight to the caller, who owns it and must close it. The statement
    // stays bound for as long as that cursor needs it.
    return __db.query(_statement);
  }

  @Override
  public List<SearchLogModel> queryLogsByKeyword(final String code, final String belong,
      final int limit) {
    // Prefix search: `code LIKE ? || '%'` with "60" matches codes starting with "60". `%` or `_`
    // inside the keyword also act as wildcards. Results are newest first and capped like
    // `queryCursor`, 50 when `limit` is 0.
    final String _sql = "SELECT *,(CASE WHEN belong_self = ? THEN '1' ELSE '0' END) AS is_add FROM VIEW_SEARCH_LOG WHERE code LIKE ? || '%' AND belong_search = IFNULL(?,'') GROUP BY code, market ORDER BY last_time DESC LIMIT (CASE WHEN ? <> 0 THEN ? ELSE 50 END)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    // A null keyword makes `NULL || '%'` NULL, and LIKE NULL matches nothing, so the list comes
    // back empty.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 3;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_search");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_self");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
      final List<SearchLogModel> _result = new ArrayList<SearchLogModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchLogModel _item;
        _item = new SearchLogModel();
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _item.pinyin = null;
        } else {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _item.belongSearch = null;
        } else {
          _item.belongSearch = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _item.stockCode = null;
        } else {
          _item.stockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _item.searchTime = DateConverter.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.belongSelf = null;
        } else {
          _item.belongSelf = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchLogModel> queryLogsPaged(final String belong, final int limit,
      final int offset) {
    // Pages through groups newest first. A `limit` of 0 becomes 50 and an `offset` of 0 stays 0.
    // For example, `limit` 20 with `offset` 40 returns result rows 41 to 60, and 0 and 0 returns
    // the first 50.
    final String _sql = "SELECT *,(CASE WHEN belong_self = ? THEN '1' ELSE '0' END) AS is_add FROM VIEW_SEARCH_LOG WHERE belong_search = IFNULL(?,'') GROUP BY code, market ORDER BY last_time DESC LIMIT (CASE WHEN ? <> 0 THEN ? ELSE 50 END)OFFSET (CASE WHEN ? <> 0 THEN ? ELSE 0 END)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    // `offset` is bound twice for the same reason as `limit`: once for the CASE test and once for
    // its value.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 6;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_search");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_self");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
      final List<SearchLogModel> _result = new ArrayList<SearchLogModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchLogModel _item;
        _item = new SearchLogModel();
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _item.pinyin = null;
        } else {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _item.belongSearch = null;
        } else {
          _item.belongSearch = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _item.stockCode = null;
        } else {
          _item.stockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _item.searchTime = DateConverter.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.belongSelf = null;
        } else {
          _item.belongSelf = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchLogEntity> queryEntities(final String belong, final int limit) {
    // Reads raw table rows oldest first, capped at 100 when `limit` is 0. When `belong` equals the
    // empty-string literal, the CASE replaces the user filter with `1 = 1` and every user's rows
    // qualify.
    final String _sql = "SELECT * FROM TABLE_SEARCH_LOG WHERE (CASE WHEN ? IS NOT '' THEN belong =? ELSE 1 = 1 END) ORDER BY last_time ASC LIMIT (CASE WHEN ? <> 0 THEN ? ELSE 100 END)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Slot 1 feeds the `IS NOT ''` test and slot 2 the `belong =` comparison, so both take the
    // same value.
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final List<SearchLogEntity> _result = new ArrayList<SearchLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchLogEntity _item;
        _item = new SearchLogEntity();
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _item.stockCode = null;
        } else {
          _item.stockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _item.searchTime = DateConverter.fromTimestamp(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no type converter classes. `DateConverter` is only called through its static methods in
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the rows of any caller-built query into `StockInfo`. A column the query does not select
   * is simply not copied.
   */
  @Override
  public List<StockInfo> queryStocks(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // `getColumnIndex` returns -1 for an absent column instead of throwing, which lets the same
      // mapping serve queries that select only some of these columns.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndex(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndex(_cursor, "belong");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndex(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndex(_cursor, "last_time");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndex(_cursor, "is_add");
      final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockInfo _item;
        _item = new StockInfo();
        // Each field is written only when its column exists, so a field whose column is absent
        // keeps the value a new `StockInfo` starts with.
        if (_cursorIndexOfCode != -1) {
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _cursor.getString(_cursorIndexOfCode);
          }
        }
        if (_cursorIndexOfName != -1) {
          if (_cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _cursor.getString(_cursorIndexOfName);
          }
        }
        if (_cursorIndexOfPinyin != -1) {
          if (_cursor.isNull(_cursorIndexOfPinyin)) {
            _item.pinyin = null;
          } else {
            _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
          }
        }
        if (_cursorIndexOfMarket != -1) {
          _item.market = _cursor.getInt(_cursorIndexOfMarket);
        }
        if (_cursorIndexOfBelong != -1) {
          if (_cursor.isNull(_cursorIndexOfBelong)) {
            _item.belong = null;
          } else {
            _item.belong = _cursor.getString(_cursorIndexOfBelong);
          }
        }
        if (_cursorIndexOfIdentifier != -1) {
          // `identifier` and `market` are read as ints without a null check, unlike the string
          // columns.
          _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        }
        if (_cursorIndexOfLastTime != -1) {
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLastTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastTime);
          }
          _item.lastTime = DateConverter.fromTimestamp(_tmp);
        }
        if (_cursorIndexOfIsAdd != -1) {
          _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here, because the query object belongs to the caller and was not
      // taken from Room's statement pool by this method.
      _cursor.close();
    }
  }
}
