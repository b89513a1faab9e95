/*
 * Column-name strings for stock history rows; apart from ID, each value begins with _stock_.
 */
package com.jalvirex.aqf.constants;

public interface HistoryDBCol {
	public static final String ID = "id";
	public static final String STOCK_CODE = "_stock_code";
	public static final String STOCK_MARKET = "_stock_market";
	public static final String STOCK_TYPE = "_stock_type";
	public static final String STOCK_NAME = "_stock_name";
	public static final String STOCK_KCB_FLAG = "_stock_kcb_flag";//科创板标识
}
