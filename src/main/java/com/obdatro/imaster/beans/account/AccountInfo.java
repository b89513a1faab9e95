/*
 * Groups one account's serializable session data: a money summary, a user profile, and stock
 * accounts keyed by a type string. The three nested data classes are non-static, so instances are
 * made through an AccountInfo, as account.new MoneyInfo(). Each instance keeps a reference to that
 * enclosing object, which Java serialization writes along with it. Callers fill the map through
 * addStockInfo and set the other two parts with their setters.
 */
package com.obdatro.imaster.beans.account;

import java.io.Serializable;
import java.util.HashMap;

public class AccountInfo implements Serializable{
	private static final long serialVersionUID = 3148059957932543104L;
	 
	/**
	 * Final, so the map object itself is never replaced; entries are only added and read by their
	 * type string.
	 */
	private final HashMap<String,StockInfo> stockInfos = new HashMap<String,StockInfo>();
	
	private MoneyInfo moneyInfo;
	private String jsessionid;
	private UserInfo userInfo;
	
	public class UserInfo implements Serializable {
		public String phonecode;
		public String occtype;
		public String e_mail;
		public String address;
		public String mobile;
		public String client_name;
		public String orgn_name;
		public String zipcode;
		public String full_name;
		public String id_kind;
		public String id_no;
		public String fax;
		public String open_date;
		public String id_begindate;
		public String id_enddate;
		public String mail_name;
		public String id_address;
		public String education;
		public int sex;
		/**
		 * 客户来源
		 */
		public String organ_prop;
	}
	
	public class MoneyInfo implements Serializable {
		public double frozen_balance;
		public double current_balance;
		public double enable_balance;
		public double fetch_balance;
		public String assert_val ;
		public String market_val;
		public int money_type;
		public String money_type_name;
	}
	
	
	public class StockInfo implements Serializable {
		public String risk_level;
		public String risk_flag;
		public String stock_account;
		public String asset_prop;
		public String fund_account;
		public String fundidtype;//对应资金账号类型，即股票id_type
		public String client_rights;
		public String seat_no;
		public String secuidtype;//对应股东帐号的类型，即股票type
		public String branch_no;//营业部编号
		public String client_name;
		public String cust_code;
		public String session_id;
		public String exchange_type;
		public String holder_rights;
		public String holder_kind;
		public String holder_status;
		public String main_flag;//是否主股东
		public String last_login_time;//上次登录时间
	}

	public AccountInfo(){
	}
	
	public String getSessionId(){
		return jsessionid;
	}

	/**
	 * Returns null when no entry was added for this type, so callers must check before using the
	 * result.
	 */
	public StockInfo getStockInfoByType(String type) {
		return stockInfos.get(type);
	}
	
	/**
	 * A second call with the same type replaces the earlier entry, as HashMap.put does.
	 */
	public void addStockInfo(String type,StockInfo info) {
		stockInfos.put(type, info);
	}
	
	public MoneyInfo getMoneyInfo() {
		return moneyInfo;
	}
	/**
	 * Returns the live map rather than a copy, so changes made through it show up in
	 * getStockInfoByType.
	 */
	public HashMap<String, StockInfo> getStockInfo() {
		return stockInfos;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setMoneyInfo(MoneyInfo moneyInfo) {
		this.moneyInfo = moneyInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
