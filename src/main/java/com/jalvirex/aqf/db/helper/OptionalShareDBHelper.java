/*
 * Creates and versions OptionalShare.db with two tables: t_history, a short record of name,
 * market, code, type and kcb flag, and t_optional, a wider row per stock with price fields, a sort
 * key, user id, suspension, click count and status. Schema changes drop both tables and recreate
 * them, so stored data does not survive an upgrade, and recreatTables gives callers the same wipe
 * on demand.
 */
package com.jalvirex.aqf.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OptionalShareDBHelper extends SQLiteOpenHelper {
    
    private static final int DBVERSION = 9;
    private static final String DATA_BASE_NAME = "OptionalShare.db";

    //stock_name:上海上证指数-0
    //stock_market:0:上海 1：深圳 2-4中小板，深证指数3 ， 中小板2，创业扳4  多伦多5 CXL6 回购177 港股8 美股9 暗盘162
    //stock_code:code
    //stock_type:分类类型 3:上海指数 2:深圳指数 1:非指数
    //stock_now:现价
    //stock_change_ratio:涨幅
    //stock_sort:自定义排序（置顶、上移、下移），当前时间戳（正数），排序正序 置顶，当前时间戳（负数），负数倒序 上移，0，正数正序 下移，正数，正数正序，负数后无
    //stock_type:名字后
    //stock_open:今开
    //stock_change_value:涨跌
    //stock_total_value:总金额
    //stock_suspend:是否停牌 0：不停牌  1：停牌
    //stock_clicked_count:点击次数 0未点击，
    //stock_status:登录状态  0:保存的游客状态（私有化）  1：保存的真实登录状态（会在退出时删除，非私有化）
    //stock_yesterday:昨收
    //stock_zgb:是否创业板:第4位（1开始）：1，kcb=1   北交所：第5位（1开始）：1，bjys=1 3开头 创业板， 0开头 主板，2开头中小板，688 科创板,8开头 北交所 6 上海主板
    //stock_cha_subtype:查询使用的type
    private static final String CREATE_HISTORY_DB = "create table t_history(id integer primary key autoincrement,_stock_name Text,_stock_market Text," +
            "_stock_code Text,_stock_type Text,_stock_kcb_flag Text)";

    /**
     * Change ratio, change value and total value read as 0 when an insert leaves them out; the
     * other numeric columns stay null.
     */
    private static final String CREATE_OPTIONAL_DB = "create table t_optional(" +
            "\t_id integer primary key autoincrement," +
            "_stock_name Text," +
            "_stock_market Text," +
            "_stock_code Text," +
            "_stock_now REAL," +
            "_stock_change_ratio REAL DEFAULT 0," +
            "_stock_sort integer," +
            "_stock_type Text," +
            "_stock_open REAL," +
            "_stock_change_value REAL DEFAULT 0," +
            "_user_id Text," +
            "_stock_total_value REAL DEFAULT 0," +
            "_stock_suspend integer," +
            "_stock_clicked_count integer," +
            "_stock_status integer," +
            "_stock_yesterday REAL," +
            "_stock_zgb REAL," +
            "_stock_kcb Text," +
            "_stock_gzfc Text," +
            "_stock_cha_subtype Text)";

    public OptionalShareDBHelper(Context context) {
        super(context, DATA_BASE_NAME, null, DBVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_HISTORY_DB);
        db.execSQL(CREATE_OPTIONAL_DB);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists t_history ");
        db.execSQL("drop table if exists t_optional ");
        onCreate(db);
    }
    
    /**
     * Wipes both tables outside of an upgrade, inside one transaction so the drops and the
     * recreate commit together or not at all.
     */
    public void recreatTables(){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists t_history ");
            db.execSQL("drop table if exists t_optional ");
            onCreate(db);
            // Without this call endTransaction rolls back, which is what happens when any
            // statement throws, since the catch block does nothing.
            db.setTransactionSuccessful();
        } catch (Exception e) {
           
        } finally {
            db.endTransaction();
            // Closes the helper's shared connection, so a later getWritableDatabase call opens a
            // fresh one.
            db.close();
        }
    }

    

}
