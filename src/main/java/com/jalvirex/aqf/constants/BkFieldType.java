/*
 * Two integer field codes; BK_CODE shares the value 23 with FieldType.MARKET.
 */
package com.jalvirex.aqf.constants;

public interface BkFieldType {

	public static final int BK_CODE = 23; // 板块代码
	
	public static final int MONEY_FLOW = 56 ; // 板块资金流向
	
}
