/*
 * Stores the stock search history in the t_history table of the database that
 * OptionalShareDBHelper opens. One shared instance serializes all calls on its own monitor. Each
 * public method gets a fresh database from the helper, runs its statement inside a transaction and
 * closes the database in finally, so no connection stays open between calls. insert first calls
 * query and, if a row is found, hands off to updata. SQLException inside a transaction is printed
 * and swallowed, so callers learn of bad input or a missing database only through the exceptions
 * thrown before the transaction starts.
 */
package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.jalvirex.aqf.bean.HistoryBean;
import com.jalvirex.aqf.db.helper.OptionalShareDBHelper;
import com.jalvirex.aqf.exceptions.DataBaseNullPointerException;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.exceptions.RecordAlreadyExistException;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryDBManager{

    /**
     * Supplies a new SQLiteDatabase to each call, and that call closes it before returning.
     */
    private OptionalShareDBHelper helper;

    /**
     * Lazily created shared instance; it is built from the Context of the first getInstance call,
     * and later Contexts are ignored.
     */
    private static HistoryDBManager mThis;

    private HistoryDBManager(Context context){
        // The field has only just been initialised, so it is always null here and the helper is
        // created on every construction.
        if(helper == null){
            helper = new OptionalShareDBHelper(context);
        }
    }

    public static HistoryDBManager getInstance(Context context){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if(mThis == null){
            synchronized (HistoryDBManager.class) {
                if (mThis == null) {
                    mThis = new HistoryDBManager(context);
                }
            }
        }
        return mThis;
    }

    /**
     * 更新一条数据
     * */
    public synchronized void updata(HistoryBean bean) throws ParamterWrongException, DataBaseNullPointerException{
        // A null bean is rejected before any database access.
        if(VerifyUtils.isNull(bean)){
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        db.beginTransaction();
        try{
            ContentValues values = new ContentValues();
            values.put("_stock_name",bean.getName());
            values.put("_stock_market",bean.getMarket());
            values.put("_stock_code",bean.getCode());
            values.put("_stock_type",bean.getType());
            values.put("_stock_kcb_flag",bean.getKcbFlag());
            // Rows are matched on market and code only, so every row with that pair takes the new
            // name, type and flag, and market and code are written back unchanged. If no row
            // matches, nothing changes and no error is raised.
            db.update("t_history",values, "_stock_market=? and " +
                    "_stock_code=? ", new String[]{bean.getMarket(), bean.getCode()});
            // Reached only when update did not throw; endTransaction commits only if this flag was
            // set.
            db.setTransactionSuccessful();
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 往历史搜索表中插入一条数据
     * */
    public synchronized void insert(HistoryBean bean) throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException{
        if(VerifyUtils.isNull(bean)){
            throw new ParamterWrongException();
        }
        // The existence check uses only market and code. If a row is found, the call becomes an
        // update, which matches on market and code as well.
        HistoryBean result = query(bean.getMarket(),bean.getCode());
        // query returns null when no row matched or the query threw. Any non-null result sends the
        // call to updata, including the empty bean that query returns when the database is locked.
        if(result != null){//如果存在了
            // updata opens and closes its own database; calling it here works because synchronized
            // monitors are re-entrant for the same thread.
            updata(bean);
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        db.beginTransaction();
        try{
            ContentValues values = new ContentValues();
            values.put("_stock_name",bean.getName());
            values.put("_stock_market",bean.getMarket());
            values.put("_stock_code",bean.getCode());
            values.put("_stock_type",bean.getType());
            values.put("_stock_kcb_flag",bean.getKcbFlag());
            db.insert("t_history",null,values);
            db.setTransactionSuccessful();
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 删除一条历史搜索数据
     * */
    public synchronized void delete(String name,String market,String code) throws ParamterWrongException, DataBaseNullPointerException{
        // All three keys must be non-empty, and a row is removed only when name, market and code
        // all match. A call with the right market and code but a different name deletes nothing.
        if(VerifyUtils.isEmptyStr(name) || VerifyUtils.isEmptyStr(market) || VerifyUtils.isEmptyStr(code)){
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        db.beginTransaction();
        try{
            db.delete("t_history", "_stock_name=? and " +
                    "_stock_market=? and " +
                    "_stock_code=?",new String[]{name,market,code});
            db.setTransactionSuccessful();
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 删除历史表中所有数据
     * */
    public synchronized void deleteAll() throws DataBaseNullPointerException{
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        db.beginTransaction();
        try{
            // A null where clause deletes every row in the table.
            db.delete("t_history",null,null);
            db.setTransactionSuccessful();
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 查询历史搜索表中一个数据
     * @throws DataBaseNullPointerException
     * @throws ParamterWrongException
     * */
    public synchronized HistoryBean query(String market,String code)throws ParamterWrongException, DataBaseNullPointerException{
        if(VerifyUtils.isEmptyStr(market) || VerifyUtils.isEmptyStr(code)){
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        // While any thread holds the database lock, this returns an empty HistoryBean with unset
        // fields instead of querying. On this path the database is not closed.
        if(db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()){
            return new HistoryBean();
        }
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        // Stays null when no row matches or the query throws; insert relies on this null to tell
        // that the entry is new.
        HistoryBean bean = null;
        Cursor cursor = null;
		db.beginTransaction();
		try {
            cursor = db.query("t_history", null,
                    "_stock_market=? and " + "_stock_code=?",
                    new String[]{market, code}, null, null, null);
			// Only the first matching row is read, even when several rows share the market and
			// code.
			if (cursor.moveToFirst()) {
				bean = makeBean(cursor);
			}
            db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
			db.close();
		}
		return bean;
    }

    /**
     * 查询历史搜索表中所有的数据
     * @throws DataBaseNullPointerException
     * */
    public synchronized List<HistoryBean> query()throws DataBaseNullPointerException{
        // Returned even on failure: an SQLException thrown during iteration leaves the rows read
        // so far, and an empty table gives an empty list.
        List<HistoryBean> result = new ArrayList<HistoryBean>();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        Cursor cursor = null;
        db.beginTransaction();
        try {
            cursor = db.query("t_history", null,
                    null, null, null, null, null);
            // The cursor starts before the first row, so each moveToNext visits the next row until
            // none are left.
            while(cursor.moveToNext()){
                result.add(makeBean(cursor));
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
            db.close();
        }
        return result;
    }

    /**
     * 查询历史表中存放数据的条数
     * @throws DataBaseNullPointerException
     * */
    public synchronized int count() throws DataBaseNullPointerException{
        // -1 marks a count that could not be read. count(*) always yields exactly one row, so the
        // value stays -1 only if the query throws.
        int result = -1;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        Cursor cursor = null;
        db.beginTransaction();
        try{
            cursor = db.rawQuery("select count(*) from "+"t_history",null);
            if(cursor.moveToFirst()){
                // count(*) comes back as a long; the cast to int truncates any count above
                // Integer.MAX_VALUE.
                result = (int)cursor.getLong(0);
            }
            db.setTransactionSuccessful();
        }catch(SQLException e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
            db.close();
        }
        return result;
    }

    /**
     * Looks each column up by name, so the column order in t_history does not matter; the cursor
     * must already sit on a row. _stock_type is read as an int, the other four as strings.
     */
    private HistoryBean makeBean(Cursor cursor) {
        HistoryBean bean = new HistoryBean();
        bean.setMarket(cursor.getString(cursor.getColumnIndex("_stock_market")));
        bean.setName(cursor.getString(cursor.getColumnIndex("_stock_name")));
        bean.setCode(cursor.getString(cursor.getColumnIndex("_stock_code")));
        bean.setType(cursor.getInt(cursor.getColumnIndex("_stock_type")));
        bean.setKcbFlag(cursor.getString(cursor.getColumnIndex("_stock_kcb_flag")));
        return bean;
    }
}
