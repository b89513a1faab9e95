/*
 * Stores and reads stock rows in table_stock, and searches stock rows in VIEW_STOCK_CODE, through
 * a Room database passed to the constructor. Writes go through three statement adapters built once
 * in the constructor, each filled field by field from a StockEntity. Each write method wraps its
 * whole batch in one transaction, so a failure rolls back the entire call. Reads with fixed SQL
 * take a pooled RoomSQLiteQuery, bind arguments in placeholder order, and map cursor rows into
 * StockEntity or StockInfo objects. The three observe methods instead give their query to the
 * invalidation tracker, which re-runs it as LiveData whenever the listed tables change, and keep
 * the statement until the callable is finalized.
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
import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.model.StockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements StockCodeDao over one RoomDatabase. The only state is the database and the three
 * adapters set in the constructor, so no method keeps data between calls.
 */
public final class StockCodeDao_Impl implements StockCodeDao {
  /**
   * Shared by every method: transactions, one-shot queries and the LiveData invalidation tracker
   * all run on this one database.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole StockEntity rows with INSERT OR REPLACE, so a row that clashes with a stored row
   * on a unique or primary key replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<StockEntity> __insertionAdapterOfStockEntity;

  /**
   * Deletes rows by quick_code alone; no other field of the passed entity is bound.
   */
  public final EntityDeletionOrUpdateAdapter<StockEntity> __deletionAdapterOfStockEntity;

  /**
   * Rewrites all eight columns of the row whose quick_code equals the entity's quickCode.
   */
  public final EntityDeletionOrUpdateAdapter<StockEntity> __updateAdapterOfStockEntity;

  /**
   * Builds the adapters once. They are anonymous classes over the same database that only supply
   * SQL text and the way a StockEntity is bound into it.
   */
  public StockCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockEntity = new EntityInsertionAdapter<StockEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indexes below, from 1 for quick_code to 8 for code_key;
        // reordering one side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `table_stock` (`quick_code`,`code`,`name`,`market`,`priority`,`identifier`,`last_time`,`code_key`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockEntity value) {
        if (value.quickCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.quickCode);
        }
        if (value.code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.market);
        // recordId is written into the priority column, and every read method maps priority back
        // into recordId.
        stmt.bindLong(5, value.recordId);
        stmt.bindLong(6, value.identifier);
        final Long _tmp;
        // last_time stores the Long that DateConverter.a returns for lastTime; a null result
        // stores NULL.
        _tmp = DateConverter.a(value.lastTime);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // belong is stored in the code_key column, and reads copy code_key back into belong.
        if (value.belong == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.belong);
        }
      }
    };
    this.__deletionAdapterOfStockEntity = new EntityDeletionOrUpdateAdapter<StockEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is matched, so an entity whose quickCode differs from the stored one
        // deletes nothing. A null quickCode binds NULL, and quick_code = NULL matches no row.
        return "DELETE FROM `table_stock` WHERE `quick_code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockEntity value) {
        if (value.quickCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.quickCode);
        }
      }
    };
    this.__updateAdapterOfStockEntity = new EntityDeletionOrUpdateAdapter<StockEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so update() never marks its transaction
        // successful and every entity in that call rolls back.
        return "UPDATE OR ABORT `table_stock` SET `quick_code` = ?,`code` = ?,`name` = ?,`market` = ?,`priority` = ?,`identifier` = ?,`last_time` = ?,`code_key` = ? WHERE `quick_code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockEntity value) {
        if (value.quickCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.quickCode);
        }
        if (value.code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.market);
        stmt.bindLong(5, value.recordId);
        stmt.bindLong(6, value.identifier);
        final Long _tmp;
        _tmp = DateConverter.a(value.lastTime);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.belong == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.belong);
        }
        // Index 9 is the WHERE key and takes the same quickCode as index 1, so the row is found by
        // the entity's current quick_code. If no row has it, the statement changes nothing and
        // raises no error.
        if (value.quickCode == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.quickCode);
        }
      }
    };
  }

  /**
   * Inserts or replaces each given stock inside one transaction. An empty argument list opens and
   * commits a transaction that writes nothing.
   */
  @Override
  public void insert(final StockEntity... stocks) {
    // Room's check that this blocking call is not made while a suspending transaction is running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockEntity.insert(stocks);
      // Reached only when every row was written. If any row throws, the finally block ends the
      // transaction unmarked and all rows of this call roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each stock, found by its quickCode, in one transaction; an aborting constraint error
   * also undoes the rows already updated in this call.
   */
  @Override
  public void update(final StockEntity... stocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once for each entity in the array.
      __updateAdapterOfStockEntity.handleMultiple(stocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each stock by quickCode in one transaction, all-or-nothing like insert and update.
   */
  @Override
  public void delete(final StockEntity... stocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStockEntity.handleMultiple(stocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the latest last_time that matches both code and name, or null if none
   * matches. Example: two rows with code A1 and the same name, with last_time 10 and 20, return
   * the row with 20.
   */
  @Override
  public StockEntity findStock(final String code, final String name) {
    // SQLite matches table names without regard to case, so TABLE_STOCK here reads the same table
    // that the adapters write as table_stock.
    final String _sql = "SELECT * FROM TABLE_STOCK WHERE code = ? AND name = ? ORDER BY last_time DESC";
    // Takes a pooled statement sized for two arguments; it is released in finally so the pool can
    // hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null code or name binds NULL, and code = NULL is never true in SQL, so such a call returns
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the bound statement with no cancellation signal and returns a cursor over its rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per query and throw if SELECT * no longer yields one of
      // these names, so a schema change fails here instead of silently leaving fields unset.
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "code_key");
      final StockEntity _result;
      // Only the first row is read. ORDER BY last_time DESC makes it the newest, and rows with a
      // NULL last_time sort after all non-null ones in descending order.
      if(_cursor.moveToFirst()) {
        _result = new StockEntity();
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _result.quickCode = null;
        } else {
          _result.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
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
        _result.market = _cursor.getInt(_cursorIndexOfMarket);
        // The priority column fills recordId, the reverse of how the adapters bind recordId at
        // index 5.
        _result.recordId = _cursor.getInt(_cursorIndexOfPriority);
        _result.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        // last_time is read as a nullable Long, with NULL staying null, and then passed to
        // DateConverter.a to set lastTime.
        _result.lastTime = DateConverter.a(_tmp);
        if (_cursor.isNull(_cursorIndexOfCodeKey)) {
          _result.belong = null;
        } else {
          _result.belong = _cursor.getString(_cursorIndexOfCodeKey);
        }
      } else {
        // When no row matches, the method returns null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of the table with no filter and no ORDER BY, so list order is whatever SQLite
   * returns. An empty table gives an empty list, never null.
   */
  @Override
  public List<StockEntity> getAllStocks() {
    // The columns are listed and aliased one by one instead of SELECT *, and each alias equals a
    // name that the index lookups below expect.
    final String _sql = "SELECT `TABLE_STOCK`.`quick_code` AS `quick_code`, `TABLE_STOCK`.`code` AS `code`, `TABLE_STOCK`.`name` AS `name`, `TABLE_STOCK`.`market` AS `market`, `TABLE_STOCK`.`priority` AS `priority`, `TABLE_STOCK`.`identifier` AS `identifier`, `TABLE_STOCK`.`last_time` AS `last_time`, `TABLE_STOCK`.`code_key` AS `code_key` FROM TABLE_STOCK";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "code_key");
      // The list is presized to the cursor's row count, so adding each row needs no regrowth.
      final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final StockEntity _item;
        _item = new StockEntity();
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _item.quickCode = null;
        } else {
          _item.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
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
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        _item.recordId = _cursor.getInt(_cursorIndexOfPriority);
        _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        _item.lastTime = DateConverter.a(_tmp);
        if (_cursor.isNull(_cursorIndexOfCodeKey)) {
          _item.belong = null;
        } else {
          _item.belong = _cursor.getString(_cursorIndexOfCodeKey);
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
   * Returns the newest row with the given code, limited to one market unless market is 0, or null
   * when nothing matches.
   */
  @Override
  public StockEntity getStockByCodeAndMarket(final String code, final int market) {
    // One value switches the market filter. Market 3 makes ? IS NOT 0 true and keeps only rows
    // with market = 3; market 0 makes the CASE yield 1 = 1, which accepts every market for that
    // code.
    final String _sql = "SELECT * FROM TABLE_STOCK WHERE code = ? AND (CASE WHEN ? IS NOT 0 THEN market = ? ELSE 1 = 1 END) ORDER BY last_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    // Indexes 2 and 3 both take market, because the SQL reads it once as the switch and once as
    // the value to compare.
    _statement.bindLong(_argIndex, market);
    _argIndex = 3;
    _statement.bindLong(_argIndex, market);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "code_key");
      final StockEntity _result;
      // As in findStock, only the first and newest matching row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new StockEntity();
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _result.quickCode = null;
        } else {
          _result.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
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
        _result.market = _cursor.getInt(_cursorIndexOfMarket);
        _result.recordId = _cursor.getInt(_cursorIndexOfPriority);
        _result.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        _result.lastTime = DateConverter.a(_tmp);
        if (_cursor.isNull(_cursorIndexOfCodeKey)) {
          _result.belong = null;
        } else {
          _result.belong = _cursor.getString(_cursorIndexOfCodeKey);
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

  /**
   * Runs the same query as findStock but maps every matching row, newest first, instead of only
   * the first; no match gives an empty list.
   */
  @Override
  public List<StockEntity> getStocksByCodeAndName(final String code, final String name) {
    final String _sql = "SELECT * FROM TABLE_STOCK WHERE code = ? AND name = ? ORDER BY last_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "code_key");
      final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockEntity _item;
        _item = new StockEntity();
        if (_cursor.isNull(_cursorIndexOfQuickCode)) {
          _item.quickCode = null;
        } else {
          _item.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
        }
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
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        _item.recordId = _cursor.getInt(_cursorIndexOfPriority);
        _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        _item.lastTime = DateConverter.a(_tmp);
        if (_cursor.isNull(_cursorIndexOfCodeKey)) {
          _item.belong = null;
        } else {
          _item.belong = _cursor.getString(_cursorIndexOfCodeKey);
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
   * Searches the view for codes that contain keyword and marks which results the given user has in
   * table_self_code. It returns at most 20 StockInfo rows sorted by code.
   */
  @Override
  public List<StockInfo> getStockInfosByKeyword(final String keyword, final String user) {
    // is_add is 1 when a table_self_code row has the stock's quick_code and belong equal to user,
    // and IFNULL turns no match into 0. GROUP BY code, market keeps one row per code and market
    // pair. Example: keyword 12 matches codes 0012 and 1200 but not 1020.
    final String _sql = "SELECT code, name, pinyin, market, '' AS belong, last_time,identifier , IFNULL((select '1' from table_self_code as self where stock.quick_code = self.quick_code and self.belong = ?),0) as is_add FROM VIEW_STOCK_CODE AS stock WHERE stock.code LIKE '%' || ? || '%' GROUP BY code, market ORDER BY code ASC Limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // user binds placeholder 1 because its ? comes first in the SQL, inside the subquery, and
    // keyword binds placeholder 2. This is the reverse of the parameter order, so swapping these
    // bindings would match codes against the user value.
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    // A null keyword makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL matches nothing, so
    // the result is an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
      final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockInfo _item;
        _item = new StockInfo();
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
          _item.belong = null;
        } else {
          // belong always reads an empty string here, because the SQL selects it as the constant
          // ''.
          _item.belong = _cursor.getString(_cursorIndexOfBelong);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        _item.lastTime = DateConverter.a(_tmp);
        _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        // The subquery yields the text '1', and reading it as an int turns it into 1.
        _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query built by the caller and maps whichever StockInfo columns it returns, so the
   * caller chooses the SQL, its arguments and the tables it reads.
   */
  @Override
  public List<StockInfo> queryStocks(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns the query object, so unlike the fixed-SQL methods nothing except the cursor
    // is released here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for an absent column instead of throwing, which lets a query
      // select any subset of these eight names.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndex(_cursor, "market");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndex(_cursor, "belong");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndex(_cursor, "last_time");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndex(_cursor, "identifier");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndex(_cursor, "is_add");
      final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockInfo _item;
        _item = new StockInfo();
        // A field is set only when its column exists, and a missing column leaves the value a new
        // StockInfo starts with. Example: SELECT code, market fills code and market and leaves the
        // other six fields untouched.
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
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLastTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastTime);
          }
          _item.lastTime = DateConverter.a(_tmp);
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

  /**
   * Returns LiveData of all rows whose code and market equal the two numbers. The query first runs
   * when the LiveData is observed and runs again after writes to TABLE_STOCK.
   */
  @Override
  public LiveData<List<StockEntity>> observeStocksInRange(final int code, final int market) {
    final String _sql = "SELECT * FROM TABLE_STOCK WHERE code = ? AND market = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // code is bound as an integer here, unlike the other queries, which bind code as a String.
    _statement.bindLong(_argIndex, code);
    _argIndex = 2;
    _statement.bindLong(_argIndex, market);
    // The listed tables decide when the query re-runs, and false means the callable is not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TABLE_STOCK"}, false, new Callable<List<StockEntity>>() {
      @Override
      public List<StockEntity> call() throws Exception {
        // Every re-run executes this same statement, so each call closes only its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "code_key");
          final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StockEntity _item;
            _item = new StockEntity();
            if (_cursor.isNull(_cursorIndexOfQuickCode)) {
              _item.quickCode = null;
            } else {
              _item.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
            }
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
            _item.market = _cursor.getInt(_cursorIndexOfMarket);
            _item.recordId = _cursor.getInt(_cursorIndexOfPriority);
            _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastTime);
            }
            _item.lastTime = DateConverter.a(_tmp);
            if (_cursor.isNull(_cursorIndexOfCodeKey)) {
              _item.belong = null;
            } else {
              _item.belong = _cursor.getString(_cursorIndexOfCodeKey);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the garbage collector finalizes this callable,
      // because every later re-run of the LiveData needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up view rows with an exact code, optionally limited to one market, and returns up to 20
   * StockInfo rows, one per code and market pair.
   */
  @Override
  public List<StockInfo> getStockInfosByCodeAndMarket(final String code, final int market) {
    // belong, last_time and is_add are constants in the SELECT, so every result has an empty
    // belong and reads 0 for last_time and isAdd. The market switch works as in
    // getStockByCodeAndMarket, with 0 meaning any market.
    final String _sql = "SELECT code,name,pinyin,market,identifier,'' AS belong, 0 AS last_time,0 AS is_add FROM VIEW_STOCK_CODE AS stock WHERE code = ? AND (CASE WHEN ? IS NOT 0 THEN market = ? ELSE 1 = 1 END) GROUP BY code, market ORDER BY last_time DESC Limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    // Both market placeholders take the same value, as the CASE switch requires.
    _statement.bindLong(_argIndex, market);
    _argIndex = 3;
    _statement.bindLong(_argIndex, market);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
      final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockInfo _item;
        _item = new StockInfo();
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
        _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _item.belong = null;
        } else {
          _item.belong = _cursor.getString(_cursorIndexOfBelong);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastTime);
        }
        _item.lastTime = DateConverter.a(_tmp);
        _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of up to 20 table rows whose code contains keyword, newest last_time first,
   * refreshed after writes to TABLE_STOCK.
   */
  @Override
  public LiveData<List<StockEntity>> observeStocksByCode(final String keyword) {
    final String _sql = "SELECT * FROM TABLE_STOCK WHERE code LIKE '%' || ? || '%' ORDER BY last_time DESC Limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword turns the concatenated pattern into NULL, so the LiveData emits an empty
    // list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Only TABLE_STOCK is tracked, the single table this query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TABLE_STOCK"}, false, new Callable<List<StockEntity>>() {
      @Override
      public List<StockEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_code");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "code_key");
          final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StockEntity _item;
            _item = new StockEntity();
            if (_cursor.isNull(_cursorIndexOfQuickCode)) {
              _item.quickCode = null;
            } else {
              _item.quickCode = _cursor.getString(_cursorIndexOfQuickCode);
            }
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
            _item.market = _cursor.getInt(_cursorIndexOfMarket);
            _item.recordId = _cursor.getInt(_cursorIndexOfPriority);
            _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastTime);
            }
            _item.lastTime = DateConverter.a(_tmp);
            if (_cursor.isNull(_cursorIndexOfCodeKey)) {
              _item.belong = null;
            } else {
              _item.belong = _cursor.getString(_cursorIndexOfCodeKey);
            }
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

  /**
   * LiveData form of getStockInfosByKeyword: the same SQL, the same binding order with user first,
   * and at most 20 rows sorted by code.
   */
  @Override
  public LiveData<List<StockInfo>> observeStockInfos(final String keyword, final String user) {
    final String _sql = "SELECT code, name,pinyin, market, '' AS belong, last_time,identifier , IFNULL((select '1' from table_self_code as self where stock.quick_code = self.quick_code and self.belong = ?),0) as is_add FROM VIEW_STOCK_CODE AS stock WHERE stock.code LIKE '%' || ? || '%' GROUP BY code, market ORDER BY code ASC Limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Both table_self_code and the view are tracked, so a change to either re-runs the query. A
    // change to table_self_code alone can flip is_add without changing which stocks match.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_self_code","VIEW_STOCK_CODE"}, false, new Callable<List<StockInfo>>() {
      @Override
      public List<StockInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_add");
          final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StockInfo _item;
            _item = new StockInfo();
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
              _item.belong = null;
            } else {
              _item.belong = _cursor.getString(_cursorIndexOfBelong);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastTime);
            }
            _item.lastTime = DateConverter.a(_tmp);
            _item.identifier = _cursor.getInt(_cursorIndexOfIdentifier);
            _item.isAdd = _cursor.getInt(_cursorIndexOfIsAdd);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization rather than after each run, because the statement serves the
      // LiveData for its whole life.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the type converter classes this DAO needs Room to supply; there are none, so an empty
   * immutable list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
