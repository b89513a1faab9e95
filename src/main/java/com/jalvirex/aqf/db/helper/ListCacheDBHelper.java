/*
 * Creates and versions ListCache.db, whose single table t_cache keeps a name, code, market and
 * type per row plus eight generic text cache columns, a select type, a group index and an update
 * date and time.
 */
package com.jalvirex.aqf.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListCacheDBHelper extends SQLiteOpenHelper {

    private static final int DBVERSION = 2;
    private static final String DATA_BASE_NAME = "ListCache.db";
    //名称 代码 市场 类型
    private static final String CREATE_CACHE_DB = "create table t_cache(" +
            "_id integer primary key autoincrement," +
            "_name Text," +
            "_code Text," +
            "_market Text," +
            "_type Text," +
            "_cache1 Text," +
            "_cache2 Text," +
            "_cache3 Text," +
            "_cache4 Text," +
            "_cache5 Text," +
            "_cache6 Text," +
            "_cache7 Text," +
            "_cache8 Text," +
            "_selecttype Text," +
            "_groupindex Text," +
            "_updatedate Text," +
            "_updatetime Text ) ";


    public ListCacheDBHelper(Context context) {
        super(context, DATA_BASE_NAME, null, DBVERSION );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CACHE_DB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any move to a higher DBVERSION drops the table and rebuilds it, so cached rows are lost
        // rather than migrated.
        db.execSQL("drop table if exists t_cache");
        onCreate ( db );
    }
}
