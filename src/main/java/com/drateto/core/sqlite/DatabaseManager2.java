/*
 * Manages one shared SQLite database through static methods. getHelper creates the single
 * DatabaseHelper, and openWritable and openReadable raise one shared counter and cache the handles
 * that the query and write methods use, each write in its own transaction. Every open must be
 * paired with one close, and only the close that brings the counter to zero closes a handle. Most
 * SQL failures are logged and become a 0 or null result.
 */
package com.drateto.core.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drateto.core.disklrucache.L;
import com.drateto.core.model.XmlModel;
import com.drateto.core.network.Network;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库读写管理<br>
 * 读写共用一个引用计数, open和close方法需要成对调用<br>
 */
public class DatabaseManager2 {

    /**
     * Shared by readable and writable opens; isLastReference does the decrement.
     */
    private static AtomicInteger openCount = new AtomicInteger();

    /**
     * Set by openWritable and used by queryCount and every write method; null again after the last
     * closeWritable.
     */
    private static SQLiteDatabase writableDb;

    private static SQLiteDatabase readableDb;

    private static DatabaseHelper helper;

    /**
     * Returns the first column of a single-value query such as SELECT COUNT(*), cast from long to
     * int, and needs openWritable first. A query with no rows throws SQLiteDoneException, a
     * SQLException, and yields 0.
     */
    public static int queryCount(String sql) {
        int count = 0;
        try {
            writableDb.beginTransaction();
            SQLiteStatement statement = writableDb.compileStatement(sql);
            count = (int) statement.simpleQueryForLong();
            writableDb.setTransactionSuccessful();
        } catch (SQLException e) {
            L.printStackTrace(e);
        } finally {
            // A null writableDb already threw from beginTransaction, and that exception is not
            // caught; this check only keeps finally from throwing again.
            if (writableDb != null) {
                writableDb.endTransaction();
            }
        }
        return count;

    }

    /**
     * Deletes matching rows in one transaction and returns how many were removed. A null condition
     * deletes every row, which clearTable in HkCodesTable uses.
     */
    public synchronized static int deleteRows(String tableName,
                                              String deleteCondition, String[] selections) {
        int deleteRows = 0;
        try {
            writableDb.beginTransaction();
            deleteRows = writableDb.delete(tableName, deleteCondition,
                    selections);
            writableDb.setTransactionSuccessful();
        } catch (SQLException e) {
            L.printStackTrace(e);
        } finally {
            if (writableDb != null) {
                writableDb.endTransaction();
            }
        }

        return deleteRows;
    }

    /**
     * Inserts or replaces all values in one transaction, so a failure on any row rolls back the
     * batch and returns 0. The result is the last row's id, not a count: three rows whose last
     * gets id 42 return 42, and an empty array returns 0.
     */
    public synchronized static long replaceRows(String tableName,
                                                String colSp, ContentValues[] values,
                                                ConcurrentHashMap<String, String> downloadTimeTable) {

        long id = 0;

        try {
            writableDb.beginTransaction();

            long lastId = 0;
            for (int i = 0; i < values.length; i++) {
                lastId = writableDb.replaceOrThrow(tableName, colSp, values[i]);
            }

            writableDb.setTransactionSuccessful();
            id = lastId;

            // This runs after setTransactionSuccessful, so if saving the download times throws,
            // the rows still commit and id is still returned.
            if (tableName.equals(CompanyTable.tableName)) {
                XmlModel.getInstance().saveDownloadTime(downloadTimeTable);
            }

        } catch (Exception e) {
            L.d("DB e.printStackTrace():" + e);
            L.printStackTrace(e);
        } finally {
            if (writableDb != null) {
                writableDb.endTransaction();
            }
        }

        return id;
    }

    /**
     * Returns each matching row as a column-name to value map, or null when nothing matched or the
     * query failed. If readableDb is null it calls openReadable, which also raises the shared
     * counter.
     */
    public static ArrayList<Hashtable<String, String>> queryRows(
            String tableName, String whereCondition, String[] whereArgs,
            String groupBy, String having, String orderBy, String limit) {

        ArrayList<Hashtable<String, String>> list = null;
        Hashtable<String, String> ht = null;
        Cursor cursor = null;

        try {
            if (readableDb == null) {
                openReadable(null);
            }
            cursor = readableDb.query(false, tableName, null, whereCondition,
                    whereArgs, groupBy, having, orderBy, limit);

            if (cursor != null && cursor.getCount() != 0) {
                list = new ArrayList<Hashtable<String, String>>();

                if (!cursor.isFirst()) {
                    cursor.moveToFirst();
                }
                for (int i = 0; i < cursor.getCount(); i++) {

                    ht = new Hashtable<String, String>(cursor.getColumnCount());

                    for (int j = 0; j < cursor.getColumnCount(); j++) {

                        // Hashtable rejects null values, so SQL NULL is stored as an empty string.
                        String value = cursor.getString(j) == null ? ""
                                : cursor.getString(j);

                        ht.put(cursor.getColumnName(j), value);
                    }

                    cursor.moveToNext();

                    list.add(ht);
                }
            }

        } catch (Exception e) {
            L.printStackTrace(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The context argument is ignored, and the helper uses Network.context. Each call counts as
     * one open and needs one matching close.
     */
    public synchronized static void openReadable(Context context) {
        openCount.incrementAndGet();
        readableDb = getHelper().getReadableDatabase();
    }

    /**
     * 执行sql
     */
    public static void execSql(SQLiteDatabase db, String sql) {
        // Unlike the other methods, errors are not caught here: the transaction rolls back and the
        // exception reaches the caller.
        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each call decrements the counter, so calling it is itself a close. Only the call that
     * reaches exactly 0 returns true, and an unmatched close pushes the counter below 0.
     */
    public static boolean isLastReference() {
        return openCount.decrementAndGet() == 0;
    }

    /**
     * Returns the number of rows the statement changed, or 0 after a logged SQLException.
     */
    public synchronized static int execUpdate(String sql) {

        int count = 0;
        try {
            writableDb.beginTransaction();
            SQLiteStatement statement = writableDb.compileStatement(sql);
            count = statement.executeUpdateDelete();
            writableDb.setTransactionSuccessful();
        } catch (SQLException e) {
            L.printStackTrace(e);
        } finally {
            if (writableDb != null) {
                writableDb.endTransaction();
            }
        }

        return count;
    }

    /**
     * Double-checked creation of the one helper on Network.context, which must be set first.
     * Raising the version 24 passed here makes DatabaseHelper.onUpgrade drop and rebuild both
     * tables.
     */
    public static DatabaseHelper getHelper() {
        if (helper == null) {
            synchronized (DatabaseManager2.class) {
                if (helper == null) {
                    helper = new DatabaseHelper(Network.context,
                            "drateto.sse.sqlite.db", null,
                            24);
                }
            }
        }
        return helper;
    }

    public synchronized static void openWritable() {
        openCount.incrementAndGet();
        writableDb = getHelper().getWritableDatabase();
    }

    public synchronized static void closeWritable() {
        try {
            if (isLastReference()) {
                // On the last reference the writable handle is closed and cleared. readableDb is
                // cleared only when already closed, as happens when SQLiteOpenHelper gave the same
                // object to both.
                if (writableDb != null && writableDb.isOpen()) {
                    writableDb.close();
                    writableDb = null;
                }
                if (readableDb != null && !readableDb.isOpen()) {
                    readableDb = null;
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * Counts one close; on the last reference it closes and clears readableDb and leaves
     * writableDb untouched.
     */
    public synchronized static void closeReadable() {
        try {
            if (isLastReference()) {
                if (readableDb != null && readableDb.isOpen()) {
                    readableDb.close();
                    readableDb = null;
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }

    }

}
