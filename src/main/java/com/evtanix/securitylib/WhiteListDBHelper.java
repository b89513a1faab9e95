/*
 * Keeps app names in the SQLite database applist.db, in two tables that share a one-column schema.
 * onCreate builds both tables unless they all already exist. insertApp writes only to the first
 * table, and queryApps reads both tables together. Callers pass in the SQLiteDatabase obtained
 * from this helper.
 */
package com.evtanix.securitylib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WhiteListDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "applist.db";

    public static final String WHITE_LIST_TABLE = "white_list";
    public static final String WHITE_LIST_1_TABLE = "white_list_1";

    /**
     * Index i of TABLE_NAMES pairs with index i of TABLE_SCHEMAS, so both arrays must keep the
     * same length and order.
     */
    public String[] TABLE_NAMES = new String[]{WHITE_LIST_TABLE,WHITE_LIST_1_TABLE};
    public String[] TABLE_SCHEMAS = new String[]{"(appname TEXT NOT NULL)","(appname TEXT NOT NULL)"};

    public WhiteListDBHelper(Context context) {
        // Schema version 1; onUpgrade has an empty body, so a version bump would leave the tables
        // as they are.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //判断数据库是否已经包含所有的表
        if(hasAllTables(db)){
            return;
        }
        //创建所有表
        for(int i=0; i<TABLE_NAMES.length;i++){
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ").append(TABLE_NAMES[i]).append(TABLE_SCHEMAS[i]);
            db.execSQL(builder.toString());
        }
    }

    /**
     * Counts sqlite_master rows for each table name and returns false once a name does not appear
     * exactly once; a null cursor counts as present.
     */
    public boolean hasAllTables(SQLiteDatabase db){
        //判断数据库是否已经包含所有的表
        String[] tableNames = TABLE_NAMES;
        for(int i = 0; i < tableNames.length; i++){
            String sql = "select count(type) from sqlite_master where type='table' and name in ('" + tableNames[i] + "')";
            Cursor cursor = db.rawQuery(sql, null);
            if(null != cursor){
                try{
                    if(cursor.moveToFirst() && cursor.getInt(0) != 1){
                        return false;
                    }
                }finally {
                    cursor.close();
                }
            }
        }
        return true;
    }

    public void insertApp(SQLiteDatabase tb, String appName){
        // String.valueOf turns a null appName into the text "null", so the NOT NULL constraint
        // never rejects the row.
        tb.execSQL("INSERT INTO " + WHITE_LIST_TABLE + " values (?)", new Object[]{String.valueOf(appName)});
    }

    /**
     * @param appName 查询选中行所对应的appName列 如果appName为null，则查询显示所有appName列
     */
    public Cursor queryApps(SQLiteDatabase db, String appName){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(WHITE_LIST_TABLE);
        if(appName != null){
            sb.append(" WHERE appname = ?");
        }
        sb.append(" UNION SELECT * FROM ").append(WHITE_LIST_1_TABLE);
        if(appName != null){
            sb.append(" WHERE appname = ?");
        }
        String[] args = appName != null ? new String[]{appName, appName} : null;

        return db.rawQuery(sb.toString(),args);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //发布新版本的时候的操作
    }
}
