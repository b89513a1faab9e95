/*
 * Implements PinYinDao against table_pinyin with Room. Three statement adapters are built once in
 * the constructor and handle every write, while each lookup binds its arguments, runs on the
 * shared RoomDatabase and copies cursor columns into PinYinEntity fields. Writes run inside a
 * transaction that commits only if the adapter finishes without throwing. Lookups close the cursor
 * and release the pooled statement in finally, so every exit path frees them. queryStocks differs:
 * it runs a query supplied by the caller, tolerates missing columns and maps rows to StockInfo.
 */
package com.evtanix.lib.database.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtanix.common.database.converter.DateConverter;
import com.evtanix.lib.database.db.entity.PinYinEntity;
import com.evtanix.lib.database.model.StockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PinYinDao_Impl implements PinYinDao {
  /**
   * Each instance method calls assertNotSuspendingTransaction on this handle before touching the
   * database.
   */
  public final RoomDatabase db;

  public final EntityInsertionAdapter<PinYinEntity> __insertionAdapterOfPinYinEntity;

  public final EntityDeletionOrUpdateAdapter<PinYinEntity> __deletionAdapterOfPinYinEntity;

  public final EntityDeletionOrUpdateAdapter<PinYinEntity> __updateAdapterOfPinYinEntity;

  public PinYinDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The column order in the SQL fixes the bind positions below: 1 is _id, 2 quick_code, 3 pinyin
    // and 4 pinyin_key, which is filled from the pinyinCode field.
    this.__insertionAdapterOfPinYinEntity = new EntityInsertionAdapter<PinYinEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recordId of 0 into NULL so SQLite assigns a new _id; OR REPLACE
        // makes a row that breaks a uniqueness constraint replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `table_pinyin` (`_id`,`quick_code`,`pinyin`,`pinyin_key`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinYinEntity value) {
        stmt.bindLong(1, value.recordId);
        if (value.quickCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.quickCode);
        }
        if (value.pinyin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pinyin);
        }
        if (value.pinyinCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pinyinCode);
        }
      }
    };
    // Deletes match on _id only, so the entity's other fields are ignored and an id with no row
    // deletes nothing.
    this.__deletionAdapterOfPinYinEntity = new EntityDeletionOrUpdateAdapter<PinYinEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_pinyin` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinYinEntity value) {
        stmt.bindLong(1, value.recordId);
      }
    };
    this.__updateAdapterOfPinYinEntity = new EntityDeletionOrUpdateAdapter<PinYinEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint clash; the id is bound both as the new _id
        // (position 1) and in the WHERE (position 5), so the row keeps its id.
        return "UPDATE OR ABORT `table_pinyin` SET `_id` = ?,`quick_code` = ?,`pinyin` = ?,`pinyin_key` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinYinEntity value) {
        stmt.bindLong(1, value.recordId);
        if (value.quickCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.quickCode);
        }
        if (value.pinyin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pinyin);
        }
        if (value.pinyinCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pinyinCode);
        }
        stmt.bindLong(5, value.recordId);
      }
    };
  }

  @Override
  public void insert(final PinYinEntity... objects) {
    db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back every row of the batch.
    db.beginTransaction();
    try {
      __insertionAdapterOfPinYinEntity.insert(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final PinYinEntity... objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per object, all within this one transaction.
      __deletionAdapterOfPinYinEntity.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final PinYinEntity... objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same transaction pattern as insert; an entity whose _id has no row changes nothing.
      __updateAdapterOfPinYinEntity.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<PinYinEntity> queryByQuickCode(final String quickCode) {
    final String _sql = "SELECT * FROM table_pinyin WHERE quick_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null quickCode binds NULL, and quick_code = NULL is never true in SQL, so the result is
    // then an empty list.
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when one of these columns is absent from the result.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfPinyinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_key");
      // Sized from the row count; no matching rows gives an empty list, never null.
      final List<PinYinEntity> _result = new ArrayList<PinYinEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PinYinEntity _item;
        _item = new PinYinEntity();
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _item.quickCode = null;
        } else {
          _item.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _item.pinyin = null;
        } else {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        if (_cursor.isNull(_cursorIndexOfPinyinCode)) {
          _item.pinyinCode = null;
        } else {
          _item.pinyinCode = _cursor.getString(_cursorIndexOfPinyinCode);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exceptions alike; the statement goes back to RoomSQLiteQuery's pool
      // and must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PinYinEntity findByQuickCode(final String quickCode) {
    // GROUP BY quick_code collapses the matches to one row, and SQLite fills the other columns
    // from one of the grouped rows, so which pinyin comes back is not fixed when several match.
    final String _sql = "SELECT * FROM table_pinyin WHERE quick_code = ? GROUP BY quick_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfPinyinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_key");
      final PinYinEntity _result;
      // No match leaves the cursor empty, and the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PinYinEntity();
        _result.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _result.quickCode = null;
        } else {
          _result.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _result.pinyin = null;
        } else {
          _result.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        if (_cursor.isNull(_cursorIndexOfPinyinCode)) {
          _result.pinyinCode = null;
        } else {
          _result.pinyinCode = _cursor.getString(_cursorIndexOfPinyinCode);
        }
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
  public PinYinEntity findByQuickCodeAndPinyin(final String quickCode, final String fullPinyin) {
    final String _sql = "SELECT * FROM table_pinyin WHERE quick_code = ? AND pinyin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    _argIndex = 2;
    if (fullPinyin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullPinyin);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfPinyinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_key");
      final PinYinEntity _result;
      // If several rows share both values, only the first row is read.
      if (_cursor.moveToFirst()) {
        _result = new PinYinEntity();
        _result.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _result.quickCode = null;
        } else {
          _result.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _result.pinyin = null;
        } else {
          _result.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        if (_cursor.isNull(_cursorIndexOfPinyinCode)) {
          _result.pinyinCode = null;
        } else {
          _result.pinyinCode = _cursor.getString(_cursorIndexOfPinyinCode);
        }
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
  public int countByQuickCode(final String quickCode) {
    final String _sql = "SELECT count(*) FROM table_pinyin WHERE quick_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch is only a guard.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an immutable empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The caller builds and owns query, so unlike the lookups above no statement is released here;
   * only the cursor is closed.
   */
  @Override
  public List<StockInfo> queryStocks(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // getColumnIndex returns -1 for a column the query did not select; that field is then
      // skipped and keeps its StockInfo default, so a projection of only code and name is valid.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndex(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndex(_cursor, "belong");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndex(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndex(_cursor, "last_time");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndex(_cursor, "is_add");
      final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StockInfo _item;
        _item = new StockInfo();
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
          _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        }
        if (_cursorIndexOfLastTime != -1) {
          // last_time is read as a nullable Long, so NULL is not turned into 0 before
          // DateConverter receives it.
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLastTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastTime);
          }
          _item.lastTime = DateConverter.toDate(_tmp);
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
