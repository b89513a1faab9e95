/*
 * Holds request values for a service call on top of BasicServiceParameter: a catalog id, an id, a
 * market, a stock code, a type and a service type, along with paging values (current page, page
 * size, rows per page), a query flag and a cache switch. Each field has a plain getter and setter
 * with no checks. Unset ints read as 0, strings as null, and the cache switch as false.
 */
package com.jalvirex.aqf.info.beans.parameter;

public class InfoParam extends BasicServiceParameter {
	private String catalogId ;
	private int curPage ;
	private String id;
	private boolean isNeedCach ;
	private String market;
	/**
	 * 每页条数
	 */
	private int pageSize;
	/**
	 * 查询前还是后n条数据
	 */
	private int queryFlag ;
	/**
	 * This is separate from pageSize. Nothing here links the two, so setting one leaves the other
	 * unchanged.
	 */
	private int rowOfPage;
	private int serviceType;
	private String stockCode;
	private String type ;
		
	public String getCatalogId() {
		return catalogId;
	}

	public int getCurPage() {
		return curPage;
	}
	
	public String getId(){
		return id;
	}
		
	public String getMarket() {
		return market;
	}
	

	public int getPageSize() {
		return pageSize;
	}
	

	public int getQueryFlag() {
		return queryFlag;
	}
	

	public int getRowOfPage() {
		return rowOfPage;
	}
	

	public int getServiceType() {
		return serviceType;
	}

	public String getStockCode() {
		return stockCode;
	}
	

	public String getType() {
		return type;
	}
	
	public boolean isNeedCach(){
		return isNeedCach;
	}
	

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}
	

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
	

	public void setId(String id) {
		this.id=id;
	}
	
	public void setIsNeedCach(boolean isNeedCach){
		this.isNeedCach=isNeedCach;
	}
		
	public void setMarket(String market) {
		this.market = market;
	}
	
	
	/**
	 * 设置页面包含的数据数
	 * @param pageSize 数据数
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 设置数据提取标志
	 * @param queryFlag 请求数据方式
	 */
	public void setQueryFlag(int queryFlag) {
		// The value is stored as given, with no range check.
		this.queryFlag = queryFlag;
	}
	

	public void setRowOfPage(int rowOfPage) {
		this.rowOfPage = rowOfPage;
	}
	

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
	
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	

	public void setType(String type) {
		this.type = type;
	}
	
	
}
