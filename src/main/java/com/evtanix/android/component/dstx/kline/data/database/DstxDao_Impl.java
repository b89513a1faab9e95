/*
 * Stores, removes and reads rows of table_dstx, one row per DstxEntity keyed by id, through the
 * RoomDatabase given to the constructor. The constructor builds one reusable insert adapter and
 * one shared delete statement. insertDstx and deleteDstx each wrap their single statement in a
 * transaction, while queryDstxList acquires a pooled query on each call. LocalDate values pass
 * through LocalDateTypeConverter in both directions: formatDate when binding and parseDate when
 * reading. Stored dates are therefore the converter's text, and the date range filter compares
 * that text. The three database methods each assert they are not inside a suspending transaction
 * before touching the database.
 */
package com.evtanix.android.component.dstx.kline.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DstxDao_Impl implements DstxDao {
    /**
     * The database behind all three statements; it supplies the transactions and the pooled
     * statements.
     */
    public final RoomDatabase roomDatabase;
    /**
     * Compiled DELETE by code and market; each acquire must be paired with a release, as
     * deleteDstx does in its finally block, so the statement can be reused.
     */
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Binds a DstxEntity's eight fields to the INSERT OR REPLACE below and runs it inside
     * insertDstx's transaction.
     */
    public final EntityInsertionAdapter<DstxEntity> insertionAdapter;

    public DstxDao_Impl(final RoomDatabase __db) {
        this.roomDatabase = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DstxEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes the stored row and writes the new one when its id already exists.
                // Every column is NOT NULL, so an entity with any null field is rejected by the
                // NOT NULL constraint.
                return "INSERT OR REPLACE INTO `table_dstx` (`id`,`code`,`market`,`date`,`title`,`content`,`num`,`code_market`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DstxEntity dstxEntity) {
                // Placeholders are 1-based and must stay in the order of the column list in
                // createQuery; reordering either side writes values into the wrong columns.
                if (dstxEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dstxEntity.getId());
                }
                if (dstxEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dstxEntity.getCode());
                }
                if (dstxEntity.getMarket() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dstxEntity.getMarket());
                }
                // The date is stored as the text formatDate produces, so queryDstxList must format
                // its bounds the same way to compare like with like.
                String _tmp = LocalDateTypeConverter.INSTANCE.formatDate(dstxEntity.getDate());
                if (_tmp == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, _tmp);
                }
                if (dstxEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dstxEntity.getTitle());
                }
                if (dstxEntity.getContent() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, dstxEntity.getContent());
                }
                // num comes from getNum with no null branch, so it is bound directly; the value is
                // widened to long.
                supportSQLiteStatement.bindLong(7, dstxEntity.getNum());
                if (dstxEntity.getCodeMarket() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, dstxEntity.getCodeMarket());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row for the code and market pair, across all dates and ids; the
                // two placeholders are bound in deleteDstx.
                return "DELETE FROM table_dstx WHERE code = ? AND market = ?";
            }
        };
    }

    @Override
    public void insertDstx(final DstxEntity dstx) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        this.roomDatabase.assertNotSuspendingTransaction();
        this.roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(dstx);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    @Override
    public void deleteDstx(final String code, final String market) {
        this.roomDatabase.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // A null code or market binds NULL, and code = NULL is never true in SQL, so such a call
        // deletes no rows.
        if (code == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, code);
        }
        if (market == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, market);
        }
        this.roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            // Released only after the transaction ends, inside finally, so the statement goes back
            // even when executeUpdateDelete throws.
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public List<DstxEntity> queryDstxList(final String code, final String market, final LocalDate startDate, final LocalDate endDate) {
        // Acquires a pooled query sized for 4 arguments and returns it to the pool in the finally
        // block. Both bounds are inclusive, so a row whose stored text equals a formatted bound is
        // selected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_dstx WHERE code = ? AND market = ? AND date >= ? AND date <= ?", 4);
        if (code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, code);
        }
        if (market == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, market);
        }
        // If formatDate yields null, NULL is bound, and date >= NULL is never true, so the method
        // returns an empty list.
        String _tmp = LocalDateTypeConverter.INSTANCE.formatDate(startDate);
        if (_tmp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp);
        }
        String _tmp2 = LocalDateTypeConverter.INSTANCE.formatDate(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, _tmp2);
        }
        this.roomDatabase.assertNotSuspendingTransaction();
        // Runs the query with no copy of the result and no cancellation signal.
        Cursor _cursor = DBUtil.query(this.roomDatabase, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws if
            // a column is missing, so a renamed column fails here instead of reading the wrong
            // data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            int _cursorIndexOfCodeMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "code_market");
            // Sized to the row count; with no matching rows the result is an empty list, never
            // null.
            List<DstxEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
                String _tmpMarket = _cursor.isNull(_cursorIndexOfMarket) ? null : _cursor.getString(_cursorIndexOfMarket);
                String _tmp3 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                // parseDate turns the stored text back into a LocalDate for the entity.
                LocalDate _tmpDate = LocalDateTypeConverter.INSTANCE.parseDate(_tmp3);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                // num is read with getInt and no null check, because the column is NOT NULL.
                int _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                String _tmpCodeMarket = _cursor.isNull(_cursorIndexOfCodeMarket) ? null : _cursor.getString(_cursorIndexOfCodeMarket);
                _result.add(new DstxEntity(_tmpId, _tmpCode, _tmpMarket, _tmpDate, _tmpTitle, _tmpContent, _tmpNum, _tmpCodeMarket));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so this DAO names no type converter the database must be given;
     * LocalDateTypeConverter is reached through its INSTANCE instead.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
