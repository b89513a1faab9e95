/*
 * Carries the outcome of a pledge request: a result message and status, plus the stock name, share
 * count and order status, through plain getters and setters.
 */
package com.torvotra.ui.loan.bean;

/**
 * 质押结果model
 * 
 */
public class PledgeResultBean {
	
	private String dealmsg;
	/**
	 * Starts at -1, so a result whose status was never set reads as -1 rather than 0 until
	 * setDealstatus is called.
	 */
	private int dealstatus = -1;
	
	private String stkname; /*股票名称*/
	private int orderqty; /*股票个数*/
	private String orderstatus; /*委托状态：参见合约历史的委托状态说明*/
	
	public String getDealmsg() {
		return dealmsg;
	}
	public int getDealstatus() {
		return dealstatus;
	}
	public int getOrderqty() {
		return orderqty;
	}
	public String getOrderstatus() {
		return orderstatus;
	}
	public String getStkname() {
		return stkname;
	}
	public void setDealmsg(String dealmsg) {
		this.dealmsg = dealmsg;
	}
	public void setDealstatus(int dealstatus) {
		this.dealstatus = dealstatus;
	}
	public void setOrderqty(int orderqty) {
		this.orderqty = orderqty;
	}
	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}
	
	public void setStkname(String stkname) {
		this.stkname = stkname;
	}

}
