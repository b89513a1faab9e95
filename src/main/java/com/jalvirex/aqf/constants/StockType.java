package com.jalvirex.aqf.constants;

/**
 * Codes are not grouped by value. Shanghai and Shenzhen entries are interleaved and the numbering
 * has gaps, so look a code up by its name rather than by a range check. Every value is distinct,
 * so each type maps to exactly one constant. GGT_STOCK and NDO_CONTRACT are negative, so a test
 * such as type >= 0 excludes them.
 */
public interface StockType {
	//股票
	int SZ_SHARE_WARRANT = 5; // 深圳认股权证
	int SZ_INDEX = 7; // 深圳指数
	int SZ_OTHERS = 8; // 深圳其他（基金）
	int SH_INDEX = 15; // 上海指数
	int SH_OTHERS = 16; // 上海其他（基金）
	int SH_SHARE_WARRANT = 13; // 上海权证

	int SZ_A = 0; // 深圳个股A股
	int SZ_B = 1; // 深圳B转股
	int SZ_CLOSE_END_FUNDS = 4; // 深圳封闭型基金
	int SZ_OPEN_END_FUNDS = 3; // 深圳开放式基金
	int SZ_BOND = 6; // 深圳债券
	int SZ_NATIONAL_DEBT = 21; // 深圳国债
	int SZ_BUSINESS_DEBT = 22; // 深圳企债
	int SZ_CONVERTIBLE_DEBT = 23; // 深圳可转债
	int SZ_BUY_BACK = 24; // 深圳回购
	// 9 上海A股 10 上海B转股 11上海开放式基金  12上海封闭型基金（保本基金）
	int SZ_LOF_FUNDS = 19; // LOF基金
	int SH_A = 9; // 9 上海A股
	int SH_B = 10; // 上海B转股 
	int SH_OPEN_END_FUNDS = 11; //上海开放式基金 
	int SH_CLOSE_END_FUNDS = 12; // 上海封闭型基金（保本基金）
	int SH_BOND = 14; // 上海债券
	int SH_NATIONAL_DEBT = 25; // 上海国债
	int SH_BUSINESS_DEBT = 26; // 上海企债
	int SH_CONVERTIBLE_DEBT = 27; // 上海可转债
	int SH_BUY_BACK = 30; // 上海回购
	
	int BASIC_XYZY = 33; // 主板协议转让
	int BASIC_ZSZR = 34; // 主板增发转让
	int OTHER_XYZY = 35; // 其他协议转让
	int OTHER_ZSZR = 36; // 其他增发转让
	int AUCTION_TRANSFER = 37; // 拍卖
	int OTHER_TRANSFER = 38; // 其他股权转让
	int PREFERRED_STOCK = 39; // 优先股
	int LW_DELISTED_A = 40; // 老三板终止挂牌(A)
	int LW_DELISTED_B = 41; // 老三板终止挂牌(B)
	int THREE_MARKET_INDEX = 42; // 老三板指数
	int THREE_BOARD_MARKET = 17; // 三板市场
	 
	int MIDDLE_SMALL_BOARD_MARKET = 2;// 中小企业板
	int SECOND_BOARD_MARKET = 18;// 二板（创业扳）
	
	//操盘必修课
	int SH_ALERT = 66;//沪股预警
	int SZ_DELISTING = 64;//终止上市 深交所
	int SH_DELISTING = 65;//终止上市 上交所
	int INNOVATE_XYZY = 31;//创新层协议转让
	int INNOVATE_ZSZR = 32;//创新层增发转让
	int SZ_CX = 45;//封闭式非公开发行基金
	int SH_CX = 46;//撤销股走势
	
	int OTC_FUND = 80;// 代销三板基金
	
	//港股通
	int GGT_STOCK = -2;// 沪港深通标示
	int GGT_STOCK_HGT = 99;// 沪股通
	int GGT_STOCK_SGT = 98;// 深股通
	
	//新代码
	int PLATE               = 71;//板块
	int FUTURES_ZJS         = 67;//中金所
	int FUTURES_SH          = 68;//上期所
	int FUTURES_DL          = 69;//大连所
	int FUTURES_ZZ          = 70;//郑州所
	int SH_TRANSACTIONAL_FUNDS = 20; // 沪市交易型开放式指数基金
	
	int NDO_CONTRACT = -3; // 联动优势合约
	
	
	int NDO_TARGET_STOCK = 60;//联动-标的股票（港股，A股，美股）
	int NDO_TARGET_ETF = 61;//联动-标的etf
	

}
