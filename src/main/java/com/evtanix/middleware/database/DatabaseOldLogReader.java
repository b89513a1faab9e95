/*
 * Reads the legacy search history kept in a SQLite file and forwards it to the current storage.
 * The constructor opens the database through the inner helper, which creates the hx_searchlog
 * table on first open and drops and recreates it on a version change. readSearchLog pulls recent
 * code and market pairs, and syncOldSearchLog sends them to a network lookup whose results are
 * saved through HXStorageService. Call close after use to release the connection.
 */
package com.evtanix.middleware.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库-历史搜索记录数据读写类
 */
public class DatabaseOldLogReader{

    public static final String TAG = "DatabaseLogReader";
    public static final String DATABASE_NAME = "record.db";
    public static final int DATABASE_VERSION = 2;

    /**
     * Rows are keyed by an autoincrement id; last_time defaults to 0 and is the only column used
     * for ordering.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE hx_searchlog (" +
            "  _id INTEGER PRIMARY KEY " +
            " AUTOINCREMENT,  " +
            " code TEXT NOT NULL , " +
            "  market INTEGER NOT NULL ," +
            " " +
            " last_time INTEGER NOT NULL DEFAULT 0" +
            ");";

    public SQLiteDatabase database;

    public DatabaseOldLogReader(Context context) {
        SearchLogOpenHelper searchLogOpenHelper = new SearchLogOpenHelper(context);
        // Opening the database writable runs onCreate or onUpgrade right away, so any schema setup
        // or reset happens inside the constructor rather than on the first query.
        database = searchLogOpenHelper.getWritableDatabase();
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public void close() {
        closeDatabase();
    }

    public void syncOldSearchLog() {
        List<EQBasicStockInfo> stocks = readSearchLog();
        // An empty history skips the network call; otherwise the looked-up stock list is handed to
        // HXStorageService.saveStockInfoList when the client reports back.
        if(stocks.size()>0){
            new StockSearchClient.MarketNetWorkClient(false).queryList(stocks, HXStorageService::saveStockInfoList);
        }
    }

    public final List<EQBasicStockInfo> readSearchLog() {
        List<EQBasicStockInfo> list = new ArrayList<>();
        try {
            // Grouping by last_time collapses rows that share a timestamp into one row, and the
            // limit keeps at most the 20 newest groups, newest first.
            String querySQL = "SELECT code, market " +
                    " FROM hx_searchlog" + " group by last_time ORDER BY last_time DESC LIMIT 20";
            Cursor cursor = query(querySQL);
            if (cursor != null) {
                final int size = cursor.getCount();
                if (cursor.moveToFirst() && size > 0) {
                    for (int i = 0; i < size; i++) {
                        // Names are left empty and the integer market column becomes a string, so
                        // market 17 becomes "17".
                        EQBasicStockInfo eqStock = new EQBasicStockInfo("",cursor.getString(0),cursor.getInt(1)+"");
                        list.add(eqStock);
                        cursor.moveToNext();
                    }
                }
                closeCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public final Cursor query(String sql) {
        if (database == null) {
            // Fails with the SQL text in the message; readSearchLog catches this.
            throw new NullPointerException("RecordDatabaseAdapter query() db==null sql=" + sql);
        }
        return database.rawQuery(sql, null);
    }

    public final void closeDatabase() {
        if (database != null) {
            try {
                database.close();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public class SearchLogOpenHelper extends SQLiteOpenHelper {

        public SearchLogOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade discards all stored history, because the table is dropped before it is
            // recreated.
            dropTable(db);
            createTable(db);
        }

        public final void createTable(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        public final void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS hx_searchlog");
        }
    }
}
