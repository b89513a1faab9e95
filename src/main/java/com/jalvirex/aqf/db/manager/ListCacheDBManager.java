/*
 * Keeps cached list rows in the t_cache table, each row tagged with a selectType and groupIndex,
 * and reads them back one page at a time. update replaces a group by deleting its rows and then
 * inserting a new list; each step runs its own checks, and no transaction spans the two. Two page
 * readers share the same LIMIT arithmetic. The instance one builds each row into any class through
 * BeanUtils.createBean and a column map, while the static one opens its own helper, fills
 * ListCacheBean fields directly and closes that helper at the end.
 */
package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.db.helper.ListCacheDBHelper;
import com.jalvirex.aqf.exceptions.DataBaseNullPointerException;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Caches list rows in t_cache, grouped by the pair selectType and groupIndex. Unlike
 * HistoryDBManager, the instance methods do not close the database.
 */
public class ListCacheDBManager{
	/**
	 * Single shared instance, built from the Context of the first getInstance call.
	 */
	private static ListCacheDBManager mManager;
	/**
	 * Reused by every instance method for the life of the singleton.
	 */
	private ListCacheDBHelper dbhelper = null;
	
	private ListCacheDBManager(Context context){
		dbhelper = new ListCacheDBHelper(context);
	}
	
	public static ListCacheDBManager getInstance(Context context){
		if(mManager == null){
			synchronized(ListCacheDBManager.class){
				if(mManager == null){
					mManager = new ListCacheDBManager(context);
				}
			}
		}
		return mManager;
	}

	/**
	 * 根据传进来的list更新数据
	 * @param list
	 * @param selectType
	 * @param groupIndex
	 */
	public synchronized void update(List list, String selectType, String groupIndex){
		// Deleting first leaves the group holding exactly the rows of list. The steps are
		// separate, so the delete stays in effect if insert then throws or stops part way.
		delete(selectType,groupIndex);
		insert(list,selectType,groupIndex);
	}
	
	/**
	 * 插入一条数据
	 * @param list 插入信息的bean
	 * @param selectType 插入数据归属的selectType
	 * @param groupIndex 页卡索引
	 * @throws DataBaseNullPointerException
	 * @throws ParamterWrongException
	 */
	public synchronized void insert(List<ListCacheBean> list, String selectType, String groupIndex) throws ParamterWrongException, DataBaseNullPointerException{
		// An empty list passes this check and inserts nothing; only a null list or an empty tag is
		// rejected.
		if(VerifyUtils.isNull(list) || VerifyUtils.isEmptyStr(selectType) || VerifyUtils.isEmptyStr(groupIndex)){
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		try {
			// Each bean becomes one row stamped with the given selectType and groupIndex, whatever
			// the bean itself holds. Each insert commits on its own, so if an exception, such as a
			// null element, ends the loop, the rows already written remain.
			for (ListCacheBean bean : list) {
				ContentValues values = new ContentValues();
				values.put("_name", bean.getName());
				values.put("_code", bean.getCode());
				values.put("_market", bean.getMarket());
				values.put("_type", bean.getType());
				values.put("_cache1", bean.getCacheCol1());
				values.put("_cache2", bean.getCacheCol2());
				values.put("_cache3", bean.getCacheCol3());
				values.put("_cache4", bean.getCacheCol4());
				values.put("_updatedate", bean.getUpdateDate());
				values.put("_updatetime", bean.getUpdateTime());
				values.put("_selecttype", selectType);
				values.put("_groupindex", groupIndex);
				
				db.insert("t_cache", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除这个selectType下的所有数据
	 * @param selectType
	 * @param groupIndex
	 * @throws ParamterWrongException
	 * @throws DataBaseNullPointerException
	 */
	public synchronized void delete(String selectType, String groupIndex) throws ParamterWrongException, DataBaseNullPointerException{
		if(VerifyUtils.isEmptyStr(selectType) || VerifyUtils.isEmptyStr(groupIndex)){
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		try{
			// Removes every row whose two tags both match; matching no rows is not an error.
			db.delete("t_cache","_selecttype" + "=? and " + "_groupindex" + "=?",new String[]{selectType,groupIndex});
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据selectType/pageNo/pageSize取一页的数据
	 * @param selectType 点进详情页传进来的selectType
	 * @param groupIndex 页卡索引
	 * @param pageNo 页码
	 * @param pageSize 每一页的条数
	 * @param mCols 列明与字段的映射关系
	 * @param clazz 返回的bean的类型
	 * @throws DataBaseNullPointerException
	 * @throws ParamterWrongException
	 */
	public synchronized <T> ArrayList<T> query(String selectType, String groupIndex, String pageNo, String pageSize, Map mCols, Class<T> clazz) throws ParamterWrongException, DataBaseNullPointerException{
		if(VerifyUtils.isEmptyStr(selectType) || VerifyUtils.isEmptyStr(groupIndex) || VerifyUtils.isNull(mCols) || VerifyUtils.isNull(clazz)){
			throw new ParamterWrongException();
		}
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		ArrayList<T> res = new ArrayList<T>();
        /**变成字符串,再做拼接**/
        String limit0 = "0";
		String limit1 = "5";
		try{
			// The offset is (pageNo - 1) * pageSize: pageNo "3" and pageSize "20" give limit
			// 40,20, which is rows 41 to 60. If either string is null or not a number, both
			// defaults stay and the first five rows come back. pageSize reaches the SQL only after
			// it has parsed as an integer.
			limit0 = String.valueOf((Integer.parseInt(pageNo)-1)*Integer.parseInt(pageSize));
			limit1 = pageSize;
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		// Only the two numbers are joined into the SQL text; the tags go in as bound arguments.
		String sql = "select * from " + "t_cache" + " where " + "_selecttype" + "=? and " + "_groupindex" +
						"=? limit " + limit0 + "," + limit1;
		String[] selectArgs = {selectType,groupIndex};
		Cursor cur = null;
		try{
			cur = db.rawQuery(sql, selectArgs);			
			while(cur.moveToNext()){
				// createBean reads the row under the cursor, guided by mCols and clazz. Any
				// exception, including one from createBean, ends the loop, and the beans built so
				// far are returned.
				res.add(BeanUtils.createBean(mCols, clazz, cur));
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (cur != null) {
				cur.close();
			}
		}
		return res;
	}
	
	/**
	 * Works without the singleton: it builds a separate ListCacheDBHelper from the given context
	 * and reads one page with the same offset arithmetic as the instance query.
	 */
	public static ArrayList<ListCacheBean> query(Context context, String selectType, String groupIndex, String pageNo, String pageSize) throws ParamterWrongException, DataBaseNullPointerException{
		long start = System.currentTimeMillis();
		if(VerifyUtils.isEmptyStr(selectType) || VerifyUtils.isEmptyStr(groupIndex)){
			throw new ParamterWrongException();
		}
		ListCacheDBHelper helper = new ListCacheDBHelper(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		if (VerifyUtils.isNull(db)) {
			throw new DataBaseNullPointerException();
		}
		ArrayList<ListCacheBean> res = new ArrayList<ListCacheBean>();
        /**变成字符串,再做拼接**/
        String limit0 = "0";
		String limit1 = "5";
		try{
			// As in the instance query, a pageNo or pageSize that does not parse leaves offset 0
			// and a page of five rows.
			limit0 = String.valueOf((Integer.parseInt(pageNo)-1)*Integer.parseInt(pageSize));
			limit1 = pageSize;
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		String sql = "select * from " + "t_cache" + " where " + "_selecttype" + "=? and " + "_groupindex" +
						"=? limit " + limit0 + "," + limit1;
		String[] selectArgs = {selectType,groupIndex};
		Cursor cur = null;
		try{
			cur = db.rawQuery(sql, selectArgs);			
			while(cur.moveToNext()){ 
				// Every column is copied into the bean, including the stored selectType and
				// groupIndex tags.
				ListCacheBean bean = new ListCacheBean();
				bean.setName(cur.getString(cur.getColumnIndex("_name")));
				bean.setCode(cur.getString(cur.getColumnIndex("_code")));
				bean.setMarket(cur.getString(cur.getColumnIndex("_market")));
				bean.setType(cur.getInt(cur.getColumnIndex("_type")));
				bean.setSelectType(cur.getString(cur.getColumnIndex("_selecttype")));
				bean.setGroupIndex(cur.getString(cur.getColumnIndex("_groupindex")));
				bean.setCacheCol1(cur.getString(cur.getColumnIndex("_cache1")));
				bean.setCacheCol2(cur.getString(cur.getColumnIndex("_cache2")));
				bean.setCacheCol3(cur.getString(cur.getColumnIndex("_cache3")));
				bean.setCacheCol4(cur.getString(cur.getColumnIndex("_cache4")));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex("_updatedate")));
				bean.setUpdateTime(cur.getString(cur.getColumnIndex("_updatetime")));
				res.add(bean);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (cur != null) {
				cur.close();
			}
			// Closing this helper closes the database it opened above; the singleton's own helper
			// is not affected.
			helper.close();
		}
		return res;
	}
}
