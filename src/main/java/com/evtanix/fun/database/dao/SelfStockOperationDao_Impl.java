/*
 * Stores and reads stock group operation records in table_self_stock_operation using Room
 * statements that the constructor builds once and every call reuses. Writes go through one of
 * three statements: an insert-or-replace adapter, a delete-by-_id adapter or a shared
 * delete-by-username statement. Each write runs in its own transaction, which rolls back if the
 * statement throws. The read binds a username, maps each cursor row into a new
 * SelfStockOperationEntity and frees the cursor and pooled query in a finally block. Every public
 * method first calls assertNotSuspendingTransaction before touching the database.
 */
package com.evtanix.fun.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtanix.fun.database.entity.SelfStockOperationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelfStockOperationDao_Impl implements SelfStockOperationDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SelfStockOperationEntity> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<SelfStockOperationEntity> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement deleteByUsernameStatement;

  public SelfStockOperationDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SelfStockOperationEntity>(database) {
      @Override
      public String createQuery() {
        // bind fills the four placeholders in column order 1 to 4. OR REPLACE makes a row whose
        // _id already exists overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `table_self_stock_operation` (`_id`,`username`,`type`,`operationContent`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfStockOperationEntity value) {
        stmt.bindLong(1, value.id);
        // Nullable strings need bindNull because bindString does not accept null.
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        stmt.bindLong(3, value.type);
        if (value.operationContent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.operationContent);
        }
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<SelfStockOperationEntity>(database) {
      @Override
      public String createQuery() {
        // Only the entity's id is bound, so its other fields play no part in which row is deleted.
        return "DELETE FROM `table_self_stock_operation` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfStockOperationEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.deleteByUsernameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Binding null makes the condition username = NULL, which SQL never treats as true, so a
        // null username deletes no rows.
        final String query = "DELETE FROM table_self_stock_operation WHERE username = ?";
        return query;
      }
    };
  }

  @Override
  public void insertOperations(final SelfStockOperationEntity... operations) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch; an empty array commits nothing.
      this.insertionAdapter.insert(operations);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteOperations(final SelfStockOperationEntity... operations) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the delete once per entity; the count of deleted rows it returns is dropped.
      this.deletionOrUpdateAdapter.handleMultiple(operations);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteOperationsByUsername(final String username) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in finally runs on every path
    // so the statement can be reused.
    final SupportSQLiteStatement stmt = this.deleteByUsernameStatement.acquire();
    if (username == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, username);
    }
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByUsernameStatement.release(stmt);
    }
  }

  @Override
  public List<SelfStockOperationEntity> getOperationsByUsername(final String username) {
    final String _sql = "SELECT * FROM table_self_stock_operation WHERE username = ?";
    // Takes a pooled query sized for one argument; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    this.database.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Each index is looked up by name and throws if the column is absent. For a null username no
      // row matches, so an empty list is returned.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOperationContent = CursorUtil.getColumnIndexOrThrow(_cursor, "operationContent");
      final List<SelfStockOperationEntity> _result = new ArrayList<SelfStockOperationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelfStockOperationEntity _item = new SelfStockOperationEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _item.username = null;
        } else {
          _item.username = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfOperationContent)) {
          _item.operationContent = null;
        } else {
          _item.operationContent = _cursor.getString(_cursorIndexOfOperationContent);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed since every column maps to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
