/*
 * Reads and writes self-stock group rows through statements built once in the constructor: an
 * insert-or-replace adapter, two delete adapters keyed differently, and a shared statement for
 * clearing a user. Each write method runs in its own transaction, so a batch fails or succeeds as
 * a whole. loadStockGroups maps every row of one user into a new entity. Item deletes match on the
 * row id alone, while group removal matches on the pair of group id and username.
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

import com.evtanix.fun.database.entity.SelfStockGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table_self_stock_group, written like SelfStockOperationDao_Impl. Group items are
 * deleted by record id; groups are removed by group id within their user.
 */
public final class SelfStockGroupDao_Impl implements SelfStockGroupDao {
  public final RoomDatabase database;

  /**
   * Binds each entity's seven fields in the column order of its INSERT statement.
   */
  public final EntityInsertionAdapter<SelfStockGroupEntity> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<SelfStockGroupEntity> deleteItemAdapter;

  public final EntityDeletionOrUpdateAdapter<SelfStockGroupEntity> removeGroupAdapter;

  public final SharedSQLiteStatement clearByUsernameStatement;

  public SelfStockGroupDao_Impl(RoomDatabase database) {
    this.database = database;
    // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new id; for example an
    // entity with id 0 gets a fresh row, while id 7 replaces the existing row 7 through OR REPLACE
    // on the primary key.
    this.insertionAdapter = new EntityInsertionAdapter<SelfStockGroupEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_self_stock_group` (`id`,`group_id`,`group_name`,`group_sort`,`stock_list`,`version`,`username`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfStockGroupEntity value) {
        // Statement indexes are 1-based and follow the column list of the query above.
        stmt.bindLong(1, value.id);
        bindString(stmt, 2, value.groupId);
        bindString(stmt, 3, value.groupName);
        stmt.bindLong(4, value.groupSort);
        bindString(stmt, 5, value.stockList);
        bindString(stmt, 6, value.version);
        bindString(stmt, 7, value.username);
      }
    };
    // Matches on the primary key only, so an entity whose id is 0 matches no row.
    this.deleteItemAdapter = new EntityDeletionOrUpdateAdapter<SelfStockGroupEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_self_stock_group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfStockGroupEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Matches every row with the same group_id and username, so it can delete several rows; a null
    // groupId binds NULL, which an SQL `=` never matches.
    this.removeGroupAdapter = new EntityDeletionOrUpdateAdapter<SelfStockGroupEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_self_stock_group` WHERE `group_id` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfStockGroupEntity value) {
        bindString(stmt, 1, value.groupId);
        bindString(stmt, 2, value.username);
      }
    };
    // Compiled once and reused; clearGroups must release every acquired statement.
    this.clearByUsernameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_self_stock_group WHERE username = ?";
      }
    };
  }

  /**
   * Binds SQL NULL for a null value and the string otherwise, so the nullable entity fields can be
   * bound without a per-field check.
   */
  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public List<SelfStockGroupEntity> loadStockGroups(final String username) {
    // Takes a pooled query with one argument; a null username binds NULL, which `username = ?`
    // never matches, so the result is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_self_stock_group WHERE username = ?", 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    this.database.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is used directly and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; a missing column throws instead of
      // returning bad data.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _groupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _groupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _groupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sort");
      final int _stockList = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_list");
      final int _version = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _username = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      // Sized to the row count, so the list never has to grow while the loop fills it.
      final List<SelfStockGroupEntity> _result = new ArrayList<SelfStockGroupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SelfStockGroupEntity _item = new SelfStockGroupEntity();
        // id and group_sort are NOT NULL columns and are read directly; the text columns go
        // through isNull so that NULL stays null.
        _item.id = _cursor.getLong(_id);
        _item.groupId = _cursor.isNull(_groupId) ? null : _cursor.getString(_groupId);
        _item.groupName = _cursor.isNull(_groupName) ? null : _cursor.getString(_groupName);
        _item.groupSort = _cursor.getInt(_groupSort);
        _item.stockList = _cursor.isNull(_stockList) ? null : _cursor.getString(_stockList);
        _item.version = _cursor.isNull(_version) ? null : _cursor.getString(_version);
        _item.username = _cursor.isNull(_username) ? null : _cursor.getString(_username);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertGroups(final SelfStockGroupEntity... groups) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All entities are inserted in one transaction; a failure on any one rolls back the whole
      // batch.
      this.insertionAdapter.insert(groups);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteGroupItems(final SelfStockGroupEntity... groups) {
    handle(this.deleteItemAdapter, groups);
  }

  @Override
  public void removeGroups(final SelfStockGroupEntity... groups) {
    handle(this.removeGroupAdapter, groups);
  }

  /**
   * Shared by both delete methods: handleMultiple binds and runs the adapter's statement once per
   * entity, inside one transaction.
   */
  void handle(EntityDeletionOrUpdateAdapter<SelfStockGroupEntity> adapter, SelfStockGroupEntity[] groups) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      adapter.handleMultiple(groups);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clearGroups(final String username) {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in the finally,
    // after the transaction has ended.
    final SupportSQLiteStatement stmt = this.clearByUsernameStatement.acquire();
    bindString(stmt, 1, username);
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearByUsernameStatement.release(stmt);
    }
  }
}
