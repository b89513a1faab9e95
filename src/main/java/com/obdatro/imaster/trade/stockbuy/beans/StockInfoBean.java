/*
 * Holds one quote-and-account record as strings; the field names match the response keys so that
 * StockInfoParser can fill it through Gson.
 */
package com.obdatro.imaster.trade.stockbuy.beans;

public class StockInfoBean {
	public String stock_account;
	public String stock_code;
	public String stock_name;
	public String exchange_type;//交易市场类别
	public String enable_balance;//可用余额
	public String price;
	public String stock_max_amount;//最大可买数量
	public String up_limit;
	public String down_limit;
	public String stock_type;
	public String buy_unit;
	public String step_price;
}
