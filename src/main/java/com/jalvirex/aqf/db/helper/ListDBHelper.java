/*
 * Creates and versions ListDb.db with one table, t_cache, whose name is exposed through
 * TABLE_NAME; it holds identifying text columns, numeric _col_N columns stored as REAL except
 * _col_38 as text, and a _create_date_time integer.
 */
package com.jalvirex.aqf.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListDBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 3;
    private static final String DATA_BASE_NAME = "ListDb.db";
    public static final String TABLE_NAME = "t_cache";

    /**
     * The UNIQUE clause allows one row per name, code, market, select type and group index; a
     * second insert with the same five values raises a conflict unless the caller picks a conflict
     * rule such as replace.
     */
    private static final String CREATE_TABLE = "create table t_cache(" +
            "_id integer primary key autoincrement," +
            "_name Text," +
            "_code Text," +
            "_market Text," +
            "_type Text," +
            "_kcb_flag Text," +
            "_sub_type Text," +
            "_yesterday_price Text," +
            "_select_type Text," +
            "_group_index Text," +
            "_col_1 REAL," +
            "_col_2 REAL," +
            "_col_3 REAL," +
            "_col_6 REAL," +
            "_col_7 REAL," +
            "_col_8 REAL," +
            "_col_9 REAL," +
            "_col_14 REAL," +
            "_col_15 REAL," +
            "_col_16 REAL," +
            "_col_27 REAL," +
            "_col_31 REAL," +
            "_col_38 Text," +
            "_col_39 REAL," +
            "_col_63 REAL," +
            "_col_92 REAL," +
            "_create_date_time INTEGER," +
            "UNIQUE(_name,_code,_market,_select_type,_group_index) ) ";

    public ListDBHelper(Context context) {
        super(context, DATA_BASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving to a higher DB_VERSION drops t_cache and rebuilds it empty, so existing rows are
        // discarded.
        db.execSQL("drop table if exists t_cache");
        onCreate ( db );
    }
}
