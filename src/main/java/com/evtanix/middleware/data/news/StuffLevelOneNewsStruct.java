/*
 * Holds one table of news rows: columns maps a column name to an array with one slot per row, so
 * every array is rowCount long and slot i belongs to row i. NewsDataProcessor fills these fields
 * directly.
 */
package com.evtanix.middleware.data.news;

import java.util.Hashtable;

/**
 * <b>二级新闻数据的结构</b>
 * 
 */
public class StuffLevelOneNewsStruct extends StuffBaseNewsStruct {

	/**
	 * 包含列以及列所对应数值的哈希表。<br>
	 * - 第一列为0，以此类推。
	 */
	public Hashtable<String, String[]> columns;

	/**
	 * 列的数量
	 */
	public int columnCount;

	public StuffLevelOneNewsStruct() {
		super();
	}

	/**
	 * <p>通过指定列名返回当前二级结构的具体数值。</p>
	 * 
	 * @param name -列的名称
	 * @return 指定列名的具体数值。
	 */
	public String[] getColumn(String name) {
		String[] values = null;

		if ( columns != null && columns.size() > 0 ) {

			Object value =  columns.get(name);

			// The instanceof test also gives null for a name that is absent.
			if( value instanceof String[]){
				values = (String[]) value;
			}
		}
		return values;
	}

	/**
	 * 获得列的数量
	 * @return 列的数量
	 */
	public int getColumnCount() {
		return columnCount;
	}


	/**
	 * 记录数
	 */
	public int rowCount;

	/**
	 * @return 记录数
	 */
	public int getRowCount() {
		return rowCount;
	}


}
