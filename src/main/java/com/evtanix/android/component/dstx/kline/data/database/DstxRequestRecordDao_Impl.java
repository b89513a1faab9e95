/*
 * Writes, clears and looks up rows of table_drr; each row is a DstxRequestRecordEntity with a
 * code, market, start and end date, and a code_market key. insertRecord upserts one record,
 * replacing any row with the same code_market. deleteAll empties the whole table. queryRecord
 * returns the row matching a code and market, or null. Dates are stored as LocalDateTypeConverter
 * text, and each write runs in its own transaction on the shared RoomDatabase.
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
import java.util.Collections;
import java.util.List;

public final class DstxRequestRecordDao_Impl implements DstxRequestRecordDao {
    public final RoomDatabase roomDatabase;
    /**
     * DELETE with no WHERE clause, so nothing is bound before it runs and every row is removed.
     */
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<DstxRequestRecordEntity> insertionAdapter;

    public DstxRequestRecordDao_Impl(final RoomDatabase __db) {
        this.roomDatabase = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DstxRequestRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE keys on code_market, the table's primary key; a record whose
                // code_market already exists replaces the old row instead of failing.
                return "INSERT OR REPLACE INTO `table_drr` (`code`,`market`,`date_start`,`date_end`,`code_market`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DstxRequestRecordEntity dstxRequestRecordEntity) {
                if (dstxRequestRecordEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dstxRequestRecordEntity.getCode());
                }
                if (dstxRequestRecordEntity.getMarket() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dstxRequestRecordEntity.getMarket());
                }
                // Both dates go through formatDate, giving the text form that queryRecord later
                // parses back.
                String _tmp = LocalDateTypeConverter.INSTANCE.formatDate(dstxRequestRecordEntity.getDateStart());
                if (_tmp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, _tmp);
                }
                String _tmp2 = LocalDateTypeConverter.INSTANCE.formatDate(dstxRequestRecordEntity.getDateEnd());
                if (_tmp2 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, _tmp2);
                }
                if (dstxRequestRecordEntity.getCodeMarket() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dstxRequestRecordEntity.getCodeMarket());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_drr";
            }
        };
    }

    @Override
    public void insertRecord(final DstxRequestRecordEntity record) {
        this.roomDatabase.assertNotSuspendingTransaction();
        this.roomDatabase.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.insertionAdapter.insert(record);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.roomDatabase.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the pooled
        // statement goes back even if the delete fails.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        this.roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public DstxRequestRecordEntity queryRecord(final String code, final String market) {
        // Filters on the code and market columns, not on the code_market key. If several rows
        // share a code and market, only the first one the cursor yields is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_drr WHERE code = ? AND market = ?", 2);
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
        this.roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
            int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
            int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
            int _cursorIndexOfCodeMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "code_market");
            // Stays null when no row matches, including when code or market is null, since code =
            // NULL is never true.
            DstxRequestRecordEntity _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
                String _tmpMarket = _cursor.isNull(_cursorIndexOfMarket) ? null : _cursor.getString(_cursorIndexOfMarket);
                String _tmp = _cursor.isNull(_cursorIndexOfDateStart) ? null : _cursor.getString(_cursorIndexOfDateStart);
                LocalDate _tmpDateStart = LocalDateTypeConverter.INSTANCE.parseDate(_tmp);
                LocalDate _tmpDateEnd = LocalDateTypeConverter.INSTANCE.parseDate(_cursor.isNull(_cursorIndexOfDateEnd) ? null : _cursor.getString(_cursorIndexOfDateEnd));
                String _tmpCodeMarket = _cursor.isNull(_cursorIndexOfCodeMarket) ? null : _cursor.getString(_cursorIndexOfCodeMarket);
                _result = new DstxRequestRecordEntity(_tmpCode, _tmpMarket, _tmpDateStart, _tmpDateEnd, _tmpCodeMarket);
            }
            return _result;
        } finally {
            // The cursor and pooled query are freed on every path, including when a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so this DAO requires no type converter to be supplied to the
     * database.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
