/*
 * Gives subclasses SQLite access through one helper: beginTrans opens a writable database and
 * starts a transaction, execute runs statements inside it, and commit marks it successful and
 * closes it.
 */
package com.jalvirex.adf.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdatro.imaster.util.log.Logger;

public abstract class Dao {
	
	private DataBaseHelper helper = null;

	private SQLiteDatabase db;
	
	public Dao(Context context){
		helper = new DataBaseHelper(context);
	}
	
	public synchronized void beginTrans(){
		db = helper.getWritableDatabase();
		db.beginTransaction();
		Logger.info(this.getClass(),"启动事务");
	}
	
	public synchronized void commit(){
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		Logger.info(this.getClass(),"数据库已关闭");
	}
	
	protected synchronized void execute(String sql,Object[] obj){
		try{
			db.execSQL(sql, obj);
		}catch(RuntimeException e){
			// The transaction is ended without being marked successful, so it rolls back, and the
			// database is closed before the error propagates.
			db.endTransaction();
			db.close();
			throw e;
		}
	}
	
	/**
	 * With autoShutdown false the query runs on the database that beginTrans opened.
	 */
	protected synchronized Record query(String sql,String[] param,boolean autoShutdown){
		if(autoShutdown){
			db = helper.getWritableDatabase();
		}
		Cursor c = db.rawQuery(sql, param);
		Record record = new Record(c);
		c.close();
		if(autoShutdown){
			db.close();
		}
		return record;
	}
}
