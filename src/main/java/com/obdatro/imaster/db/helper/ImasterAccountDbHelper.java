/*
 * Opens an SQLite database holding four tables: imaster_account, cust_account, imaster_rights and
 * credit_account. onCreate builds them on first open. onUpgrade runs whenever the stored version
 * is below DBVERSION; it drops all four tables and recreates them empty, so every upgrade discards
 * all stored rows.
 */
package com.obdatro.imaster.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImasterAccountDbHelper extends SQLiteOpenHelper
{
    private static final String DATA_BASE_NAME = "ImasterAccount.db"; // 数据库
    /**
     * Raising this number makes the next open call onUpgrade, which wipes all four tables.
     */
    private static final int DBVERSION = 4;
    private static final String CREATE_TABLE = "create table imaster_account(" + ImasterAccountDbCol.ID + " text" + " primary key," + ImasterAccountDbCol.LOGIN_TIME + " integer)";
    private static final String CREATE_CUST_TABLE = "create table cust_account(" + ImasterAccountDbCol.ID + " text primary key," + ImasterAccountDbCol.LOGIN_TIME + " integer)";
    /**
     * _route is UNIQUE NOT NULL, so inserting a second row with the same route, or with no route,
     * fails under SQLite's default conflict handling.
     */
    private static final String CREATE_RIGHTS_TABLE = "CREATE TABLE IF NOT EXISTS imaster_rights("
            + "_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "_icon"
            + " text,"
            + "_title"
            + " text,"
            + "_subtitle"
            + " text,"
            + "_subtitlecolor"
            + " text,"
            + "_logintype"
            + " text,"
            + "_isnew"
            + " text,"
            + "_action"
            + " text,"
            + "_route"
            + " text UNIQUE NOT NULL,"
            + "_accessory" + " text)";

    /**
     * The key column is written literally as _id, which matches ImasterAccountDbCol.ID.
     */
    private static final String CREATE_CREDIT_TABLE = "create table credit_account(_id text" + " primary key," + ImasterAccountDbCol.LOGIN_TIME + " integer)";

    public ImasterAccountDbHelper(Context context)
    {
        super(context, DATA_BASE_NAME, null, DBVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_RIGHTS_TABLE);
        db.execSQL(CREATE_CUST_TABLE);
        db.execSQL(CREATE_CREDIT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Tables are dropped without looking at oldVersion, so an upgrade from 3 to 4 and one from
        // 1 to 4 both end with empty tables.
        db.execSQL("DROP TABLE IF EXISTS imaster_account");
        db.execSQL("DROP TABLE IF EXISTS cust_account");
        db.execSQL("DROP TABLE IF EXISTS imaster_rights");
        db.execSQL("DROP TABLE IF EXISTS credit_account");
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_CUST_TABLE);
        db.execSQL(CREATE_RIGHTS_TABLE);
        db.execSQL(CREATE_CREDIT_TABLE);
    }

    /**
     * Column names shared by imaster_account and cust_account, and by the CREATE statements above.
     */
    public interface ImasterAccountDbCol
    {
        String ID = "_id";
        String LOGIN_TIME = "_login_time";
    }
}
