/*
 * Base class for DAOs: it returns Sessions from SessionFactory and new JdbcTemplate objects, for
 * the default data source or a named one, and builds the bracketed list text used in SQL IN
 * clauses from an int array.
 */
package com.jalvirex.base.dao;

import com.jalvirex.base.jdbc.JdbcTemplate;
import com.jalvirex.base.jdbc.session.Session;
import com.jalvirex.base.jdbc.session.SessionFactory;

/**
 * Dao数据库的公共操作类
 */

public class BaseDao{

	/**
	 * 获取缺省数据源的Session
	 * 
	 * @return Session
	 */
	public Session getSession() {
		return SessionFactory.getSession();
	}

	/**
	 * 获取Session
	 * @param name 数据源名称
	 * @return Session对象
	 * */
	public Session getSession(String name) {
		return SessionFactory.getSession(name);
	}

	/**
	 * 获取缺省数据源的JdbcTemplate
	 * 
	 * @return JdbcTemplate
	 */
	public JdbcTemplate getJdbcTemplate() {
		// A new template is created on every call; nothing is shared between callers.
		return new JdbcTemplate();
	}
	
	/**
	 * 获取JDBCTemplate
	 * @param datasourceName 数据源名称
	 * */
	public JdbcTemplate getJdbcTemplate(String datasourceName) {
		return new JdbcTemplate(datasourceName);
	}
	
	/**
	 * 根据传递的int数组转换成sql语句，例如:new int[]{1000,1001,1002}，
	 * 返回字符串的结果是:"(1000,1001,1002)"
	 * */
	public String getBracketSqlStr(int[] strs){
		// An empty array returns "" rather than "()"; a null array throws at strs.length.
		String result = "";
		int size = strs.length;
		if(size != 0){
			StringBuffer sqlStr = new StringBuffer("(");
			for(int i=0; i<strs.length; i++){
				if(i == size -1){
					sqlStr.append(String.valueOf(strs[i]));
				}else{
					// strs[i]+"," joins the int and the comma as a string, for example 1000 gives
					// "1000,"; the last element gets no comma, so {7} gives "(7)".
					sqlStr.append(String.valueOf(strs[i]+","));
				}
			}
			return sqlStr.append(")").toString();
		}
		return result;
	}
}
