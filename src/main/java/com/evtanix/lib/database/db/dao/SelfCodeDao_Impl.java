/*
 * Maps SelfCodeEntity rows of table_self_code, and rows of the VIEW_SELF_CODE view, to and from
 * objects through one RoomDatabase held in __db. The constructor builds three statement adapters:
 * insert-or-replace, delete by _id, and update by _id. insert, update and delete each run their
 * adapter over all given entities inside one transaction. The read methods open a cursor, copy
 * each column into a new object with text and time NULLs kept as Java null, and close the cursor
 * when done. Only observeModels returns LiveData, which re-runs its query whenever the view is
 * invalidated.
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
import com.evtanix.lib.database.db.entity.SelfCodeEntity;
import com.evtanix.lib.database.db.view.SelfCodeModel;
import com.evtanix.lib.database.model.StockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SelfCodeDao_Impl implements SelfCodeDao {
  /**
   * Shared by every adapter and query below; the LiveData callable in observeModels reaches it
   * through getDatabase.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SelfCodeEntity> __insertionAdapterOfSelfCodeEntity;

  public final EntityDeletionOrUpdateAdapter<SelfCodeEntity> __deletionAdapterOfSelfCodeEntity;

  public final EntityDeletionOrUpdateAdapter<SelfCodeEntity> __updateAdapterOfSelfCodeEntity;

  public SelfCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A recordId of 0 is bound through nullif as NULL, so the row goes in without an explicit _id.
    // Any other value replaces a row whose key conflicts, e.g. recordId 7 overwrites the existing
    // row 7.
    this.__insertionAdapterOfSelfCodeEntity = new EntityInsertionAdapter<SelfCodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_self_code` (`_id`,`quick_code`,`last_time`,`belong`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfCodeEntity value) {
        stmt.bindLong(1, value.recordId);
        if (value.stockCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stockCode);
        }
        // lastTime goes through DateConverter into a Long, and a null result is stored as SQL
        // NULL; the same conversion is used by the update adapter and reversed by the reads.
        final Long _tmp = DateConverter.dateToTimestamp(value.lastTime);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.userName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userName);
        }
      }
    };
    this.__deletionAdapterOfSelfCodeEntity = new EntityDeletionOrUpdateAdapter<SelfCodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_self_code` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfCodeEntity value) {
        stmt.bindLong(1, value.recordId);
      }
    };
    this.__updateAdapterOfSelfCodeEntity = new EntityDeletionOrUpdateAdapter<SelfCodeEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement when a constraint conflict occurs.
        return "UPDATE OR ABORT `table_self_code` SET `_id` = ?,`quick_code` = ?,`last_time` = ?,`belong` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfCodeEntity value) {
        stmt.bindLong(1, value.recordId);
        if (value.stockCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stockCode);
        }
        final Long _tmp = DateConverter.dateToTimestamp(value.lastTime);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.userName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userName);
        }
        // The fifth parameter is the WHERE key. Because the same recordId is also bound to SET
        // _id, the key never changes, and an entity whose recordId matches no row updates nothing.
        stmt.bindLong(5, value.recordId);
      }
    };
  }

  /**
   * Lets the anonymous LiveData callable in observeModels reach __db from outside the instance
   * scope.
   */
  public static RoomDatabase getDatabase(SelfCodeDao_Impl impl) {
    return impl.__db;
  }

  /**
   * Reports an empty list, so no converter classes are required for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SelfCodeEntity... entity) {
    __db.assertNotSuspendingTransaction();
    // All entities are written inside one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back the whole
    // batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelfCodeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SelfCodeEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple applies the UPDATE to each entity in turn; its affected-row count is not
      // passed back to the caller.
      __updateAdapterOfSelfCodeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SelfCodeEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched on recordId alone, so the other fields of the passed entities play no
      // part in which row is deleted.
      __deletionAdapterOfSelfCodeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SelfCodeEntity[] queryEntitiesByGroup(final String user) {
    final String _sql = "SELECT * FROM TABLE_SELF_CODE WHERE belong = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user binds NULL. Since belong = NULL is never true in SQL, the result is then an
    // empty array rather than the rows that have no owner.
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails if a column is missing, unlike queryStocks, which treats every
      // column as optional.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      // The array is sized from the cursor count before iterating and filled in cursor order. No
      // rows gives a zero-length array, never null.
      final SelfCodeEntity[] _result = new SelfCodeEntity[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final SelfCodeEntity _item;
        _item = new SelfCodeEntity();
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _item.recordId = _tmpRecordId;
        final String _tmpStockCode;
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _tmpStockCode = null;
        } else {
          _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        _item.stockCode = _tmpStockCode;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        // last_time is read as a Long and turned back through DateConverter, mirroring the bind in
        // the insertion adapter.
        _item.lastTime = DateConverter.fromTimestamp(_tmp);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.userName = _tmpUserName;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SelfCodeEntity findByCodeAndGroup(final String quickCode, final String user) {
    final String _sql = "SELECT * FROM TABLE_SELF_CODE WHERE belong = ? AND quick_code = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Parameters are bound in SQL order: user to belong as index 1, then quickCode to quick_code
    // as index 2.
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final SelfCodeEntity _result;
      // Only the first matching row is mapped and any further rows are ignored; no match returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new SelfCodeEntity();
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _result.recordId = _tmpRecordId;
        final String _tmpStockCode;
        if (_cursor.isNull(_cursorIndexOfStockCode)) {
          _tmpStockCode = null;
        } else {
          _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        }
        _result.stockCode = _tmpStockCode;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        _result.lastTime = DateConverter.fromTimestamp(_tmp);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.userName = _tmpUserName;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SelfCodeModel>> observeModels(final String user) {
    // GROUP BY code, market keeps one row per pair, so duplicate entries for a stock appear once.
    // The remaining columns come from a row that SQLite picks within each group.
    final String _sql = "SELECT * FROM VIEW_SELF_CODE WHERE belong = ? GROUP BY code, market ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    // The LiveData watches VIEW_SELF_CODE and calls the callable again after each invalidation.
    // The bound statement is therefore reused across runs and released only in finalize, not in
    // the finally block.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VIEW_SELF_CODE"}, false, new Callable<List<SelfCodeModel>>() {
      @Override
      public List<SelfCodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDatabase(SelfCodeDao_Impl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
          final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          // The list is presized to the row count. An empty cursor gives an empty list, never
          // null, and so does a null user, since belong = NULL never matches.
          final List<SelfCodeModel> _result = new ArrayList<SelfCodeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelfCodeModel _item;
            _item = new SelfCodeModel();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.code = _tmpCode;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.name = _tmpName;
            final String _tmpPinYin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinYin = null;
            } else {
              _tmpPinYin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.pinyin = _tmpPinYin;
            final int _tmpMarket;
            _tmpMarket = _cursor.getInt(_cursorIndexOfMarket);
            _item.market = _tmpMarket;
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            _item.belong = _tmpUserName;
            final String _tmpQuickCode;
            if (_cursor.isNull(_cursorIndexOfQuickCode)) {
              _tmpQuickCode = null;
            } else {
              _tmpQuickCode = _cursor.getString(_cursorIndexOfQuickCode);
            }
            _item.quickCode = _tmpQuickCode;
            final String _tmpLastTime;
            if (_cursor.isNull(_cursorIndexOfLastTime)) {
              _tmpLastTime = null;
            } else {
              // In this model last_time is kept as the column's text, unlike queryEntitiesByGroup,
              // which converts it from a Long.
              _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
            }
            _item.lastTime = _tmpLastTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SelfCodeModel> queryModelsByGroup(final String user) {
    // Same grouping as observeModels, with the groups ordered by last_time ascending. The query
    // runs once, so the statement is released together with the cursor.
    final String _sql = "SELECT * FROM VIEW_SELF_CODE WHERE belong = ? GROUP BY code, market ORDER BY last_time ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final List<SelfCodeModel> _result = new ArrayList<SelfCodeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelfCodeModel _item;
        _item = new SelfCodeModel();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.code = _tmpCode;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        final String _tmpPinYin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinYin = null;
        } else {
          _tmpPinYin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.pinyin = _tmpPinYin;
        final int _tmpMarket;
        _tmpMarket = _cursor.getInt(_cursorIndexOfMarket);
        _item.market = _tmpMarket;
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.belong = _tmpUserName;
        final String _tmpQuickCode;
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _tmpQuickCode = null;
        } else {
          _tmpQuickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
        _item.quickCode = _tmpQuickCode;
        final String _tmpLastTime;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmpLastTime = null;
        } else {
          _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
        }
        _item.lastTime = _tmpLastTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockInfo> queryStocks(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller builds and owns query, so only the cursor is closed here and no statement is
    // released.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Columns may be absent from a raw query, so each one is optional
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndex(_cursor, "market");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "belong");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndex(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndex(_cursor, "last_time");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndex(_cursor, "is_add");
      final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockInfo _item;
        _item = new StockInfo();
        // A missing column gives index -1 and leaves that field at its StockInfo default; e.g. a
        // query selecting only code and name fills just those two fields.
        if (_cursorIndexOfCode != -1) {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _item.code = _tmpCode;
        }
        if (_cursorIndexOfName != -1) {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.name = _tmpName;
        }
        if (_cursorIndexOfPinyin != -1) {
          final String _tmpPinYin;
          if (_cursor.isNull(_cursorIndexOfPinyin)) {
            _tmpPinYin = null;
          } else {
            _tmpPinYin = _cursor.getString(_cursorIndexOfPinyin);
          }
          _item.pinyin = _tmpPinYin;
        }
        if (_cursorIndexOfMarket != -1) {
          final int _tmpMarket;
          _tmpMarket = _cursor.getInt(_cursorIndexOfMarket);
          _item.market = _tmpMarket;
        }
        if (_cursorIndexOfUserName != -1) {
          final String _tmpBelong;
          if (_cursor.isNull(_cursorIndexOfUserName)) {
            _tmpBelong = null;
          } else {
            _tmpBelong = _cursor.getString(_cursorIndexOfUserName);
          }
          _item.belong = _tmpBelong;
        }
        if (_cursorIndexOfIdentifier != -1) {
          _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        }
        if (_cursorIndexOfLastTime != -1) {
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLastTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastTime);
          }
          // Unlike the view queries, last_time here is read as a Long and converted through
          // DateConverter into lastTime.
          _item.lastTime = DateConverter.fromTimestamp(_tmp);
        }
        if (_cursorIndexOfIsAdd != -1) {
          _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
