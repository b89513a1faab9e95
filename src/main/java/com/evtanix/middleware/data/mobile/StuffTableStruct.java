/*
 * Holds table data: a caption, row and column counts, column ids, header texts, column lengths,
 * and per-id tables for cell strings, types, colors and custom objects. The constructor creates
 * only typeTable. dataTable arrives through setDataTable, and colorTable and extDataTable are not
 * created here, so the put methods do nothing until a table exists. copy builds a new instance
 * that shares some references and copies others.
 */
package com.evtanix.middleware.data.mobile;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.middleware.data.StuffBaseStruct;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 表格数据
 */
public class StuffTableStruct extends StuffBaseStruct implements Serializable{
	protected boolean cacheable;
	protected byte[] cacheBuffer;
	private static final long serialVersionUID = -6404551563216029348L;
	protected String caption;
	protected int col;
	protected int row;
	protected int[] tableId;
	protected String[] tableHead;
	protected int[] colLen;
	protected Hashtable<Integer, String[]> dataTable; // 表格数据集合
	protected Hashtable<Integer, Integer> typeTable; // 表格数据类型集合
	protected Hashtable<Integer, int[]>	colorTable; //表格颜色数据集合
	 protected Hashtable<Integer,Object> extDataTable; //自定义数据集合
	 
	 protected MiniDataHead miniDataHead;
	 
	 
	 /**
	  * Only typeTable is created, so containsData and getDataType work at once, while putDataTable
	  * and putDataColorTable are ignored until their tables are assigned.
	  */
	 public StuffTableStruct(boolean cacheable) {
		 this.cacheable = cacheable;
		typeTable = new Hashtable<Integer, Integer>();	
	}
	@Override
	public StuffBaseStruct copy() {
		// caption, tableId and miniDataHead are shared by reference with the original, not
		// duplicated.
		StuffTableStruct newTableStruct = new StuffTableStruct(cacheable);
		newTableStruct.cacheBuffer = cacheBuffer;
		newTableStruct.caption = caption;
		newTableStruct.col = col;
		newTableStruct.row = row;
		newTableStruct.tableId = tableId;
		newTableStruct.miniDataHead = miniDataHead;
		copyHead(newTableStruct);

		// A null or empty source buffer leaves the copy holding the same reference assigned above.
		if (cacheBuffer != null && cacheBuffer.length > 0) {
			newTableStruct.cacheBuffer = new byte[cacheBuffer.length];
			System.arraycopy(cacheBuffer, 0, newTableStruct.cacheBuffer, 0, cacheBuffer.length);
		}

		if (tableHead != null && tableHead.length > 0) {
			newTableStruct.tableHead = new String[tableHead.length];
			System.arraycopy(tableHead, 0, newTableStruct.tableHead, 0, tableHead.length);
		}

		// putAll copies the entries into a new map, but the String[] rows are shared, so editing a
		// row array in one object changes it in the other. An empty source table leaves the copy's
		// field null.
		if (dataTable != null && dataTable.size() > 0) {
			newTableStruct.dataTable = new Hashtable<Integer, String[]>();
			newTableStruct.dataTable.putAll(dataTable);
		}

		if (colorTable != null && colorTable.size() > 0) {
			newTableStruct.colorTable = new Hashtable<Integer, int[]>();
			newTableStruct.colorTable.putAll(colorTable);
		}

		if (extDataTable != null && extDataTable.size() > 0) {
			newTableStruct.extDataTable = new Hashtable<Integer, Object>();
			newTableStruct.extDataTable.putAll(extDataTable);
		}

		// An empty source typeTable leaves the copy with the fresh empty table from its
		// constructor, not null.
		if (typeTable != null && typeTable.size() > 0) {
			newTableStruct.typeTable = new Hashtable<Integer, Integer>();
			newTableStruct.typeTable.putAll(typeTable);
		}

		return newTableStruct;
	}


	/**
	 * Returns null when dataTable is missing or empty, or the id has no row.
	 */
	public String[] getData(int type) {
		String[] dataArray = null;
		if (dataTable != null && dataTable.size() > 0) {
			Object obj = dataTable.get(type);
			if(obj instanceof String[]) {
				dataArray = (String[])obj;
			}
		}
		return dataArray;
	}

	/**
	 * 获取表格数据的颜色
	 */
	public int[] getDataColor(int type){
		int[] color = null;
		if (colorTable != null && colorTable.size() > 0) {
			Object obj = colorTable.get(type);
			if(obj instanceof int[]) {
				color = (int[])obj;
			}
		}	
		return color;
	}

	
	/**
	 * Returns 0 for a missing table or id, which looks the same as a stored type of 0.
	 */
	public int getDataType(int type) {
		int dataType = 0;
		if (typeTable != null && typeTable.size() > 0) {
			Object obj = typeTable.get(type);
			if(obj instanceof Integer) {
				dataType = (Integer)obj;
			}
		}
		return dataType;
	}
	
	public Object getExtData(int type){
		Object obj = null;
		if(extDataTable != null && extDataTable.size() > 0){
			obj = extDataTable.get(type);
		}
		return obj;
	}
	
	
	/**
	 * Checks typeTable, not dataTable, so an id counts as present once its type is recorded, even
	 * if no row exists.
	 */
	public boolean containsData(int type) {
		boolean bool = false;
		if (typeTable != null) {
			bool = typeTable.containsKey(type);
		}
		return bool;
	}




/**	 
	 * 获取所有表格数据的ID
	 */
	public int[] getTableDataIds() {
		// Returns null when dataTable is null and an empty array when it is empty. Ids come out in
		// Hashtable key order, not insertion order: keys 5 and 9 give a two-element array whose
		// order is not defined.
		int len = 0;
		int[] idArray = null;
		if (dataTable != null) {
			len = dataTable.size();
			idArray = new int[len];
			int i = 0;
			Iterator<Integer> iterator = dataTable.keySet().iterator();
			while(iterator.hasNext()){
				idArray[i++] = iterator.next();
			}
			
		}
		return idArray;
	}
	
	/**
	 * 构建表格数据的颜色Table
	 */
    public void putDataColorTable(int id,int[] d){
    	// Silently ignored while colorTable is null.
    	if (colorTable != null){
    		colorTable.put(id, d);
    	}
	} 
	/**
	 * 构建表格数据的Table
	 */
	public void putDataTable(int id,String[] d){
		// Silently ignored until setDataTable has supplied a table.
		if (dataTable != null){
			dataTable.put(id, d);
		}
	}
	
	public byte[] getCacheBuffer() {
		return cacheBuffer;
	}

	public String getCaption() {
		return caption;
	}

	public int getCol() {
		return col;
	}

	public int[] getColLens() {
		return colLen;
	}
	
	public Hashtable<Integer, int[]> getColorTable() {
		return this.colorTable;
	}

	public Hashtable<Integer, String[]> getDataTable() {
		return dataTable;
	}

	@Override
	public String getDataType() {
		return "table";
	}
	
	public Hashtable<Integer, Object> getExtDataTable(){
		return extDataTable;
	}

	public MiniDataHead getMiniDataHead() {
		return miniDataHead;
	}

	public int getRow() {
		return row;
	}

	public String[] getTableHead() {
		return tableHead;
	}
	
	public int[] getTableHeadId() {
		return tableId;
	}
	
	public Hashtable<Integer, Integer> getTypeTable() {
		return typeTable;
	}
	
	public void setCacheBuffer(byte[] cacheBuffer) {
		this.cacheBuffer = cacheBuffer;
	}

	/**
	 * Stores the caller's table by reference, so later changes on either side are shared;
	 * getTableDataIds and getData read this same object.
	 */
	public void setDataTable(Hashtable<Integer, String[]> dataTable) {
		this.dataTable = dataTable;
	}


}
