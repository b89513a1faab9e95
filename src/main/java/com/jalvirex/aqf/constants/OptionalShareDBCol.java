/*
 * Column-name strings for saved stock rows, covering identity, quote values, click count, sort
 * position, a user id and STOCK_KCB, each value beginning with an underscore.
 */
package com.jalvirex.aqf.constants;

public interface OptionalShareDBCol {
	public static final String ID = "_id";
	public static final String STOCK_CODE = "_stock_code";
	public static final String STOCK_TYPE = "_stock_type";
	public static final String STOCK_MARKET = "_stock_market";
	/**
	 * Referenced as STOCK_CHA_4_SUB_type with its lowercase suffix; its value reads
	 * _stock_cha_subtype, without the 4.
	 */
	public static final String STOCK_CHA_4_SUB_type = "_stock_cha_subtype";
	public static final String STOCK_NAME = "_stock_name";
	public static final String STOCK_NOW = "_stock_now";
	public static final String STOCK_YESTERDAY = "_stock_yesterday";
	public static final String STOCK_TOTAL_VALUE = "_stock_total_value";
	public static final String STOCK_CLICKED_COUNT = "_stock_clicked_count";
	public static final String STOCK_GZFC = "_stock_gzfc";
	public static final String STOCK_SUSPEND = "_stock_suspend";
	public static final String STOCK_STATUS = "_stock_status";
	public static final String STOCK_CHANGE_VALUE = "_stock_change_value";
	public static final String STOCK_CHANGE_RATIO = "_stock_change_ratio";
	public static final String STOCK_ZGB = "_stock_zgb";
	public static final String STOCK_OPEN = "_stock_open";
	/** 排序 */
	public static final String STOCK_SORT = "_stock_sort";
	/**
	 * Unlike most columns here, its value lacks the _stock_ prefix.
	 */
	public static final String USER_ID = "_user_id";
	public static final String STOCK_KCB = "_stock_kcb";
}
