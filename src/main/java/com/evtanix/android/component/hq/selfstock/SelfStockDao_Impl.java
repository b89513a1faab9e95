/*
 * Room data access for the UserGroups and GroupInfo tables, all built on one RoomDatabase. Each
 * insert, update and delete first asserts it is not inside a suspending transaction, then runs in
 * its own transaction, so a failing batch rolls back as a whole. GroupInfo's group object is
 * turned into text by GroupConvertor on every write and parsed back on every read. Queries borrow
 * pooled statements and release them together with their cursors in finally blocks. loadGroups and
 * clearUserGroups wrap the logic of the parent DAO in one transaction.
 */
package com.evtanix.android.component.hq.selfstock;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the UserGroups and GroupInfo tables. Inserts abort on a key already stored;
 * updates and deletes match on `key`. loadGroups and clearUserGroups run in one transaction.
 */
public final class SelfStockDao_Impl extends SelfStockDao {
  /**
   * The database that owns every transaction, statement and cursor used here.
   */
  private final RoomDatabase __db;

  /**
   * One converter is shared by bindGroupInfo, which serializes, and queryGroupInfos, which parses.
   */
  private final GroupConvertor __groupConvertor = new GroupConvertor();

  /**
   * Each adapter holds its SQL and binding code and reuses a compiled statement across calls.
   */
  private final EntityInsertionAdapter<UserGroups> __insertionAdapterOfUserGroups;

  private final EntityInsertionAdapter<GroupInfo> __insertionAdapterOfGroupInfo;

  /**
   * Update adapters first bind every column for SET, then bind the key again for WHERE.
   */
  private final EntityDeletionOrUpdateAdapter<UserGroups> __updateAdapterOfUserGroups;

  private final EntityDeletionOrUpdateAdapter<GroupInfo> __updateAdapterOfGroupInfo;

  /**
   * A reusable statement; each use is an acquire followed by a release in deleteByKey.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public SelfStockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserGroups = new EntityInsertionAdapter<UserGroups>(__db) {
      @Override
      public String createQuery() {
        // The column order must match the indices 1 to 4 used in bindUserGroups.
        return "INSERT OR ABORT INTO `UserGroups` (`account`,`userType`,`group`,`key`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGroups value) {
        bindUserGroups(stmt, value);
      }
    };
    this.__insertionAdapterOfGroupInfo = new EntityInsertionAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GroupInfo` (`account`,`userType`,`groupId`,`group`,`key`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        bindGroupInfo(stmt, value);
      }
    };
    this.__updateAdapterOfUserGroups = new EntityDeletionOrUpdateAdapter<UserGroups>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserGroups` SET `account` = ?,`userType` = ?,`group` = ?,`key` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGroups value) {
        bindUserGroups(stmt, value);
        // Index 5 is the WHERE key. SET writes the same key, so a row is always found by, and
        // keeps, the key its entity carries.
        stmt.bindString(5, value.getKey());
      }
    };
    this.__updateAdapterOfGroupInfo = new EntityDeletionOrUpdateAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GroupInfo` SET `account` = ?,`userType` = ?,`groupId` = ?,`group` = ?,`key` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        bindGroupInfo(stmt, value);
        // Index 6 is the WHERE key, bound from the same value as index 5 in SET.
        stmt.bindString(6, value.getKey());
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only from UserGroups; GroupInfo rows are removed through deleteByKeys.
        return "delete from UserGroups where `key` = ?;";
      }
    };
  }

  /**
   * Binds in column order. Every one of these columns is NOT NULL in the schema.
   */
  private static void bindUserGroups(SupportSQLiteStatement stmt, UserGroups value) {
    stmt.bindString(1, value.getAccount());
    stmt.bindLong(2, value.getUserType());
    stmt.bindString(3, value.getGroup());
    stmt.bindString(4, value.getKey());
  }

  /**
   * The group is stored as the text GroupConvertor produces, because the column is TEXT.
   */
  private void bindGroupInfo(SupportSQLiteStatement stmt, GroupInfo value) {
    stmt.bindString(1, value.getAccount());
    stmt.bindLong(2, value.getUserType());
    stmt.bindLong(3, value.getGroupId());
    stmt.bindString(4, __groupConvertor.serializeGroup(value.getGroup()));
    stmt.bindString(5, value.getKey());
  }

  @Override
  public long insertUserGroups(final UserGroups userGroups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row, not its text key.
      long _result = __insertionAdapterOfUserGroups.insertAndReturnId(userGroups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertGroupInfos(final GroupInfo... groupInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per argument, in argument order. A duplicate key in any element aborts with an
      // exception, so the transaction is never marked successful and the whole batch rolls back.
      List<Long> _result = __insertionAdapterOfGroupInfo.insertAndReturnIdsList(groupInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserGroups(final UserGroups userGroups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities whose key is not stored change no row and raise no error.
      __updateAdapterOfUserGroups.handle(userGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateGroupInfos(final GroupInfo... groupInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total number of rows updated; keys that are not stored add zero.
      _total += __updateAdapterOfGroupInfo.handleMultiple(groupInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    _stmt.bindString(1, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public int deleteByKeys(final String... key) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per key; for example, keys "a" and "b" give "delete from GroupInfo where
    // `key` in (?,?);".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from GroupInfo where `key` in (");
    StringUtil.appendPlaceholders(_stringBuilder, key.length);
    _stringBuilder.append(");");
    // Compiled on every call, because the number of placeholders changes with the argument count.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : key) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of GroupInfo rows deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserGroups queryUserGroups(final String key) {
    // A pooled query with one argument, released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserGroups where `key` = ?;", 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns null when no row has this key; since the key is the primary key, at most one row
      // can match.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new UserGroups(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "account")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userType")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "group")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupInfo> queryGroupInfos(final String... key) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from GroupInfo where `key` in (");
    StringUtil.appendPlaceholders(_stringBuilder, key.length);
    _stringBuilder.append(");");
    // The argument count equals the number of keys, so every placeholder is bound in the loop
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), key.length);
    int _argIndex = 1;
    for (String _item : key) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _account = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _userType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _groupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _group = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      // Rows come back in the order SQLite returns them, not in the order of the keys passed; keys
      // that are not stored are simply missing from the result.
      final List<GroupInfo> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row's group text is parsed back into a SelfStockGroup.
        final SelfStockGroup _tmpGroup = __groupConvertor.parseGroup(_cursor.getString(_group));
        _result.add(new GroupInfo(_cursor.getString(_account), _cursor.getInt(_userType), _cursor.getInt(_groupId), _tmpGroup));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SelfStockGroup> loadGroups(final UserGroups userGroups) {
    // The parent's multi-step load runs inside one transaction, so all its reads see the same
    // state.
    __db.beginTransaction();
    try {
      List<SelfStockGroup> _result = super.loadGroups(userGroups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearUserGroups(final UserGroups userGroups) {
    // An exception inside the parent's clear skips setTransactionSuccessful, so a partial clear
    // rolls back.
    __db.beginTransaction();
    try {
      super.clearUserGroups(userGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
