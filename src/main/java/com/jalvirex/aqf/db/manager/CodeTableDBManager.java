/*
 * Stores and searches a stock code table (stock code, market code, name, abbreviation, type)
 * through two separate paths that share one singleton. The legacy methods open a SQLiteDatabase
 * from CodeTableDBHelper on each call, run raw SQL against t_stock_info or t_update_date, and
 * close it before returning. The underscore helpers instead work on a database passed in by
 * insertAndUpdateAndDelete, so a whole batch runs in one transaction. The methods ending in 3 go
 * through a greenDAO StockDbInfoDao and find rows by stock and market code with findOne3. The
 * factory that runs first decides whether the shared instance holds the helper or the DAO.
 */
package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obdatro.imaster.db.stock.StockDbInfo;
import com.obdatro.imaster.db.stock.StockDbInfoDao;
import com.obdatro.imaster.db.stock.StockDbManager;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.UpdateCodeTableBean;
import com.jalvirex.aqf.db.helper.CodeTableDBHelper;
import com.jalvirex.aqf.exceptions.DataBaseNullPointerException;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.exceptions.RecordAlreadyExistException;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码表数据库管理类
 *
 */
public class CodeTableDBManager {
	/**
	 * Shared by all three factories: the first call of any of them creates it, and every later
	 * call of any factory returns that same object.
	 */
	private static CodeTableDBManager mThis;
	/**
	 * Only the legacy constructor sets this, and only the legacy methods read it.
	 */
	@Deprecated
	private CodeTableDBHelper helper;
	/**
	 * Only the Context-only constructor sets this, and only the methods ending in 3 use it.
	 */
	private StockDbInfoDao mDao;

	/**
	 * Builds the helper on the given database file name; the greenDAO field stays null on this
	 * instance.
	 */
	@Deprecated
	private CodeTableDBManager(Context context, String db_name) {
		if (helper == null) {
			helper = new CodeTableDBHelper(context, db_name);
		}
	}

	/**
	 * db_name matters only on the call that creates the instance; once mThis exists, the argument
	 * is ignored.
	 */
	@Deprecated
	public static CodeTableDBManager getInstance(Context context, String db_name) {
		if (mThis == null) {// 一次判断，是否需要加锁
			synchronized (CodeTableDBManager.class) {// 加锁
				if (mThis == null) {// 第二次判断，才真正决定是否创建对象
					mThis = new CodeTableDBManager(context, db_name);
				}
			}
		}
		return mThis;
	}

	/**
	 * 如果对数据库没有特殊要求，请使用此方法
	 * @return
	 */
	@Deprecated
	public static CodeTableDBManager getInstance(Context context) {
		if (mThis == null) {// 一次判断，是否需要加锁
			synchronized (CodeTableDBManager.class) {// 加锁
				if (mThis == null) {// 第二次判断，才真正决定是否创建对象
					// The file name comes from the quotation config key DATABASE_FILE_NAME instead
					// of a parameter.
					mThis = new CodeTableDBManager(context, QuotationConfigUtils.getConfigValue("DATABASE_FILE_NAME"));
				}
			}
		}
		return mThis;
	}
	/**
	 * 批量插入 更新 删除记录 带事务
	 *
	 * @param list
	 */
	@Deprecated
	public synchronized void insertAndUpdateAndDelete(List<UpdateCodeTableBean> list) throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
		// One writable handle serves the whole batch, and every helper below receives it, so all
		// changes share the transaction begun next.
		SQLiteDatabase db = helper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		db.beginTransaction();
		try {
			// Entries run in list order, so a delete and then an insert of the same code and
			// market leave a fresh row; updateType values other than 0, 1 and 2 fall through the
			// switch and are skipped.
			for (UpdateCodeTableBean b : list) {
				// 0 删除, 1 更新, 2 插入
				switch (b.getUpdateType()) {
					case 0:
						_delete(db, b.getMarket(), b.getCode());
						break;
					case 2:
						_insert(db, b);
						break;
					case 1:
						_update(db, b);
						break;
				}
			}
			// Reached only if every entry succeeded; any exception skips it, so endTransaction in
			// finally rolls back the whole batch.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			// The SQLException is rethrown after logging; other runtime exceptions, such as
			// ParamterWrongException from _querySensitive, also propagate and roll back the same
			// way.
			throw e;
		} finally {
			if (db != null) {
				try {
					// endTransaction must run before close, and the handle is closed after every
					// batch, successful or not.
					db.endTransaction();
					db.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs on the caller's database and leaves it open, so inside a batch it sees rows inserted
	 * earlier in the same transaction; an empty code or market throws before any query.
	 */
	@Deprecated
	public synchronized boolean _querySensitive(SQLiteDatabase db, String code, String market) {
		if (VerifyUtils.isEmptyStr(code)) {
			throw new ParamterWrongException();
		}

		if (VerifyUtils.isEmptyStr(market)) {
			throw new ParamterWrongException();
		}
		Cursor cursor = db.rawQuery("select * from t_stock_info where _stock_code=? and _market_code=? limit 500", new String[]{
				code,
				market
		});
		// Any matching row is enough to answer true; its columns are never read.
		if (cursor.moveToNext()) {
			cursor.close();
			return true;
		}

		if (cursor != null) {
			cursor.close();
		}
		return false;
	}
	@Deprecated
	public synchronized boolean _insert(SQLiteDatabase db, UpdateCodeTableBean bean) throws SQLException, ParamterWrongException {
		// A row with this code and market already present makes the insert a no-op that returns
		// false instead of adding a duplicate.
		if (_querySensitive(db, bean.getCode(), bean.getMarket())) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("_stock_name", bean.getName());
		values.put("_market_code", bean.getMarket());
		values.put("_stock_code", bean.getCode());
		values.put("_type", bean.getType());
		values.put("_abbreviation", bean.getAbbreviation());
		db.insert("t_stock_info", null, values);
		return true;
	}
	@Deprecated
	public synchronized void _delete(SQLiteDatabase db, String market, String code) throws SQLException {
		// Argument order is market then code, but the statement binds code to parameter 1 and
		// market to parameter 2, matching the WHERE clause.
		SQLiteStatement statement = db.compileStatement("DELETE FROM t_stock_info WHERE _stock_code=? AND _market_code=?");
		try {
			statement.bindString(1, code);
			statement.bindString(2, market);
			statement.executeUpdateDelete();
		} finally {
			// Closes the compiled statement even when executing it throws, so a failed delete does
			// not leak it.
			statement.close();
		}
	}
	@Deprecated
	public synchronized void _update(SQLiteDatabase db, UpdateCodeTableBean bean) throws SQLException {
		// Only name, type and abbreviation change; code and market are the row key. If no row
		// matches, nothing is written and no error is raised.
		ContentValues values = new ContentValues();
		values.put("_stock_name", bean.getName());
		values.put("_type", bean.getType());
		values.put("_abbreviation", bean.getAbbreviation());
		db.update("t_stock_info", values, "_stock_code=? and _market_code=?", new String[]{
				bean.getCode(),
				bean.getMarket()
		});
	}
	/**
	 * 插入一条记录
	 *
	 * @param bean
	 */
	@Deprecated
	public synchronized void insert(CodeTableBean bean) throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
		VerifyUtils.isNull(bean);
		// querySensitive opens and closes its own readable handle, so the writable handle below is
		// a second, separate open; an existing row makes this return silently.
		if (querySensitive(bean.getCode(), bean.getMarket()) != null) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		try {
			ContentValues values = new ContentValues();
			values.put("_stock_name", bean.getName());
			values.put("_market_code", bean.getMarket());
			values.put("_stock_code", bean.getCode());
			values.put("_type", bean.getType());
			values.put("_abbreviation", bean.getAbbreviation());
			db.insert("t_stock_info", null, values);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 删除一条记录
	 *
	 * @param market
	 * @param code
	 */
	@Deprecated
	public synchronized void delete(String market, String code) throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
		if (VerifyUtils.isEmptyStr(market) || VerifyUtils.isEmptyStr(code)) {
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		try {
			// Deleting a code and market that are absent removes zero rows without error.
			db.delete("t_stock_info", "_stock_code=? and _market_code=?", new String[]{
					code,
					market
			});

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 更新一条记录
	 *
	 * @param bean
	 */
	@Deprecated
	public synchronized void update(CodeTableBean bean) throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
		if (VerifyUtils.isNull(bean)) {
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		try {
			ContentValues values = new ContentValues();
			values.put("_stock_name", bean.getName());
			values.put("_type", bean.getType());
			values.put("_abbreviation", bean.getAbbreviation());
			// Same column set and key as _update, but on a handle opened and closed by this call.
			db.update("t_stock_info", values, "_stock_code=? and _market_code=?", new String[]{
					bean.getCode(),
					bean.getMarket()
			});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 根据输入字符对 名称 代码简称  进行模糊查询
	 *
	 * @param serachStr
	 * @return
	 */
	@Deprecated
	public synchronized ArrayList<CodeTableBean> fuzzyQuery(String serachStr) throws ParamterWrongException, DataBaseNullPointerException {
		// Rejects null or empty input before the database is opened.
		if (VerifyUtils.isEmptyStr(serachStr)) {
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = helper.getReadableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		ArrayList<CodeTableBean> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			// The term is wrapped as %term% for all three columns, so it matches anywhere in code,
			// name or abbreviation, and at most 500 rows come back in no set order.
			cursor = db.rawQuery("select * from t_stock_info where _stock_code like ? or _stock_name like ? or _abbreviation like ? limit 500", new String[]{
					"%" + serachStr + "%",
					"%" + serachStr + "%",
					"%" + serachStr + "%"
			});
			while (cursor.moveToNext()) {
				list.add(makeBean(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	/**
	 * 根据输入字符对 名称 代码简称  进行模糊查询 分页
	 *
	 * @param serachStr
	 * @param page
	 * @param rows
	 * @return
	 */
	@Deprecated
	public synchronized ArrayList<CodeTableBean> fuzzyQuery(String serachStr, int page, int rows) throws ParamterWrongException, DataBaseNullPointerException {
		// page is 1-based; page 0 or a non-positive row count throws instead of building a
		// negative LIMIT.
		if (VerifyUtils.isEmptyStr(serachStr) || page < 1 || rows < 1) {
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = helper.getReadableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		ArrayList<CodeTableBean> list = new ArrayList<>();
		// The config value changes only the WHERE clause: when it is exactly "true" every type is
		// searched; otherwise rows whose _type equals the bound "-2" are left out.
		String configValue = QuotationConfigUtils.getConfigValue("IS_NEED_GG_SEARCH");
		String sql = "";
		if("true".equals(configValue)){
			// Rows are ranked by the first CASE branch they meet. With term 600, code 600519
			// matches 600% and ranks 0, code SH6001 fails that but matches %600% and ranks 1, a
			// row matched only by abbreviation ranks 3, and a row matched only by name ranks 4.
			// LIMIT takes offset then count, so page 3 with 20 rows gives limit 40,20.
			sql = "select * from t_stock_info where _stock_code like ? or _stock_name like ? or _abbreviation like ? order by case" +
					" when _stock_code like ? then 0" +
					" when _stock_code like ? then 1" +
					" when _stock_code like ? then 2" +
					" when _abbreviation like ? then 3" +
					" else 4" +
					" end limit " + ((page - 1) * rows) + "," + rows;
		} else {
			sql = "select * from t_stock_info where (_stock_code like ? or _stock_name like ? or _abbreviation like ?) and _type<>? order by case" +
					" when _stock_code like ? then 0" +
					" when _stock_code like ? then 1" +
					" when _stock_code like ? then 2" +
					" when _abbreviation like ? then 3" +
					" else 4" +
					" end limit " + ((page - 1) * rows) + "," + rows;
		}
		Cursor cursor = null;
		try {
			if("true".equals(configValue)) {
				// Seven arguments for seven placeholders: three WHERE patterns, then the ORDER BY
				// patterns for 600%, %600%, %600 and the abbreviation %600%.
				cursor = db.rawQuery(sql, new String[]{
						"%" + serachStr + "%",
						"%" + serachStr + "%",
						"%" + serachStr + "%",
						serachStr + "%",
						"%" + serachStr + "%",
						"%" + serachStr,
						"%" + serachStr + "%"
				});
			} else {
				// Eight arguments here: the fourth, "-2", fills the _type<>? placeholder, which
				// shifts the four ORDER BY patterns one position later.
				cursor = db.rawQuery(sql, new String[]{
						"%" + serachStr + "%",
						"%" + serachStr + "%",
						"%" + serachStr + "%",
						"-2",
						serachStr + "%",
						"%" + serachStr + "%",
						"%" + serachStr,
						"%" + serachStr + "%"
				});
			}
			while (cursor.moveToNext()) {
				list.add(makeBean(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	/**
	 * 根据 代码 市场code 查询
	 *
	 * @param stockCode
	 * @param marketCode
	 * @return
	 */
	@Deprecated
	public synchronized CodeTableBean querySensitive(String stockCode, String marketCode) throws ParamterWrongException, DataBaseNullPointerException {
		// Both keys must be non-empty; an empty one throws before the database is opened.
		if (VerifyUtils.isEmptyStr(stockCode) || VerifyUtils.isEmptyStr(marketCode)) {
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = helper.getReadableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		Cursor cursor = null;
		CodeTableBean result = null;
		try {
			cursor = db.rawQuery("select * from t_stock_info where _stock_code=? and _market_code=? limit 500", new String[]{
					stockCode,
					marketCode
			});
			// Only the first matching row is mapped. null means no match, and also results when
			// the query threw, because that exception is only logged.
			if (cursor.moveToNext()) {
				result = makeBean(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	/**
	 * 保存数据库更新日期
	 *
	 * @param updateDate
	 */
	@Deprecated
	public synchronized void saveDataBaseUpDateDate(String updateDate) throws ParamterWrongException, DataBaseNullPointerException {
		if (VerifyUtils.isEmptyStr(updateDate)) {
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		try {
			ContentValues values = new ContentValues();
			values.put("_update_date", updateDate);
			// A null WHERE clause updates every row of t_update_date; update never inserts, so if
			// the table is empty no date is stored.
			db.update("t_update_date", values, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
	/**
	 * 查询数据库更新日期
	 *
	 * @return
	 */
	@Deprecated
	public synchronized String queryDataBaseUpdateDate() throws DataBaseNullPointerException {
		SQLiteDatabase db = helper.getReadableDatabase();
		String result = "";
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		Cursor cursor = null;
		try {
			// Reads only the first row. The result stays "" when the table is empty or the query
			// fails.
			cursor = db.rawQuery("select * from t_update_date", null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					result = cursor.getString(cursor.getColumnIndex("_update_date"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return result;
	}
	@Deprecated
	private CodeTableBean makeBean(Cursor cursor) {
		CodeTableBean bean = new CodeTableBean();
		bean.setName(cursor.getString(cursor.getColumnIndex("_stock_name")));
		bean.setCode(cursor.getString(cursor.getColumnIndex("_stock_code")));
		bean.setMarket(cursor.getString(cursor.getColumnIndex("_market_code")));
		bean.setAbbreviation(cursor.getString(cursor.getColumnIndex("_abbreviation")));
		bean.setType(cursor.getInt(cursor.getColumnIndex("_type")));
		return bean;
	}

	private CodeTableDBManager(Context context) {
		// Keeps only the DAO from the StockDbManager session; helper stays null on this instance.
		mDao = StockDbManager.getDaoSession(context).getStockDbInfoDao();
	}

	public static CodeTableDBManager getInstance3(Context context) {
		if (mThis == null) {// 一次判断，是否需要加锁
			synchronized (CodeTableDBManager.class) {// 加锁
				if (mThis == null) {// 第二次判断，才真正决定是否创建对象
					// Passes the application context, so the singleton does not hold on to the
					// caller's Activity or other short-lived context.
					mThis = new CodeTableDBManager(context.getApplicationContext());
				}
			}
		}
		return mThis;
	}

	/**
	 * The two where calls combine with AND. When several rows share a code and market, the first
	 * one returned is used; no match gives null.
	 */
	private StockDbInfo findOne3(String stockCode, String marketCode) {

		QueryBuilder<StockDbInfo> qb = mDao.queryBuilder();
		qb.where(StockDbInfoDao.Properties._stock_code.eq(stockCode))
				.where(StockDbInfoDao.Properties._market_code.eq(marketCode));
		List<StockDbInfo> result = qb.list();
		if (result != null && result.size() > 0) {
			return result.get(0);
		}
		return null;
	}
	/**
	 * Acts as an upsert: an existing row keyed by code and market takes the new bean's values and
	 * is updated in place, keeping its own identity; otherwise the bean is inserted as new.
	 */
	public synchronized void insert3(StockDbInfo bean){

		if (VerifyUtils.isNull(bean)) {
			throw new ParamterWrongException();
		}
		StockDbInfo oldBean = findOne3(bean.get_stock_code(), bean.get_market_code());
		if (oldBean != null) {
			oldBean.copyFrom(bean);
			mDao.update(oldBean);
		} else {
			mDao.insert(bean);
		}
	}

	/**
	 * Parameters come market first, but findOne3 takes stock code first, hence the swapped order
	 * in the call below. A missing row is a silent no-op.
	 */
	public synchronized void delete3(String marketCode, String stockCode){
		if (VerifyUtils.isEmptyStr(marketCode) || VerifyUtils.isEmptyStr(stockCode)) {
			throw new ParamterWrongException();
		}
		StockDbInfo oldBean = findOne3(stockCode, marketCode);
		if (oldBean != null) {
			mDao.delete(oldBean);
		}
	}

	/**
	 * Unlike insert3, a bean with no matching row is dropped rather than inserted.
	 */
	public synchronized void update3(StockDbInfo bean){
		if (VerifyUtils.isNull(bean)) {
			throw new ParamterWrongException();
		}
		StockDbInfo oldBean = findOne3(bean.get_stock_code(), bean.get_market_code());
		if (oldBean != null) {
			oldBean.copyFrom(bean);
			mDao.update(oldBean);
		}
	}

	public synchronized List<StockDbInfo> fuzzyQuery3(String serachStr){
		if (VerifyUtils.isEmptyStr(serachStr)) {
			throw new ParamterWrongException();
		}
		String str = "%"+serachStr+"%";
		QueryBuilder<StockDbInfo> qb = mDao.queryBuilder();
		// This variant matches _stock_code together with name and abbreviation,
		// capped at 500 rows.
		qb.where(qb.or(StockDbInfoDao.Properties._stock_code.like(str), StockDbInfoDao.Properties._stock_name.like(str), StockDbInfoDao.Properties._abbreviation.like(str)))
				.limit(500);
		// Results come back in the DAO's default order, since no orderBy is set.
		return qb.list();
	}

	/**
	 * Ranking and paging follow the legacy paged fuzzyQuery when its config value is "true"; there
	 * is no _type filter and no config lookup here.
	 */
	public synchronized List<StockDbInfo> fuzzyQuery3(String serachStr, int page, int rows){
		if (VerifyUtils.isEmptyStr(serachStr) || page < 1 || rows < 1) {
			throw new ParamterWrongException();
		}
		// greenDAO's queryRawCreate adds this clause after its own select, which names the table
		// T, hence the T. prefix. The offset is the same as the legacy query, (page - 1) * rows.
		String sql = " WHERE T.'_stock_code' like ? or T.'_stock_name' like ? or T.'_abbreviation' like ?" +
				" order by case" +
				" when T.'_stock_code' like ? then 0" +
				" when T.'_stock_code' like ? then 1" +
				" when T.'_stock_code' like ? then 2" +
				" when T.'_abbreviation' like ? then 3" +
				" else 4" +
				" end limit " + ((page - 1) * rows) + "," + rows;
		// The seven arguments fill the seven placeholders in order: three WHERE patterns, then four
		// ORDER BY patterns.
		Query<StockDbInfo> q = mDao.queryRawCreate(sql,
				"%"+serachStr+"%","%"+serachStr+"%","%"+serachStr+"%", serachStr+"%",
				"%"+serachStr+"%","%"+serachStr,"%"+serachStr+"%");
		return q.list();
	}

	/**
	 * Checks both keys here because findOne3 itself does no validation; returns null when no row
	 * matches.
	 */
	public synchronized StockDbInfo querySensitive3(String stockCode, String marketCode){
		if (VerifyUtils.isEmptyStr(stockCode) || VerifyUtils.isEmptyStr(marketCode)) {
			throw new ParamterWrongException();
		}

		return findOne3(stockCode, marketCode);
	}

	public synchronized void saveDataBaseUpDateDate3(String updateDate) throws ParamterWrongException, DataBaseNullPointerException {
		if (VerifyUtils.isEmptyStr(updateDate)) {
			throw new ParamterWrongException();
		}
	}

	public synchronized String queryDataBaseUpdateDate3() throws DataBaseNullPointerException {
		return "";
	}
}
