/*
 * Opens the app's SQLite file for DatabaseManager2. onCreate builds the Company and HkCodes
 * tables, and onUpgrade drops and rebuilds them, so raising the version wipes both.
 */
package com.drateto.core.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drateto.core.model.XmlModel;

/**
 * 本地数据库帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private String dbName;

    private int version;

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        dbName = name;
        this.version = version;
    }

    /**
     * Being synchronized on this helper makes open and close calls run one at a time;
     * SQLiteOpenHelper does the actual work.
     */
    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {

        return super.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Each CREATE runs in its own transaction via execSql, and an exception there propagates and
     * fails the open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseManager2.execSql(db, CompanyTable.createTableSql());
        DatabaseManager2.execSql(db, new HkCodesTable().createTableSql());
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseManager2.execSql(db, "DROP TABLE IF EXISTS Company");
        DatabaseManager2.execSql(db, "DROP TABLE IF EXISTS HkCodes");

        // Saved download times are cleared along with the dropped rows, before the tables are
        // recreated empty.
        XmlModel.getInstance().clearDownloadTime();

        onCreate(db);
    }
}
