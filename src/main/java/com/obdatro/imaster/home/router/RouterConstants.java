/*
 * Holds route path strings used to address app features, one constant per destination. Each value
 * is a slash-prefixed literal. Only the strings matter at runtime, and the constant names do not
 * always share their words or casing. For example, PATH_LOADING_INFORMATION holds
 * "/landingInformation" and HK_STOCK_TRADING holds "/hktStockTrading".
 */
package com.obdatro.imaster.home.router;

public class RouterConstants {
	/**
	 * Not every constant carries the PATH_ prefix (for example CHANGE_PASSWORD, TENDER_OFFER,
	 * MORE), so search by value as well as by name.
	 */
	public static final String PATH_GREATMASTER = "/greatMaster";

	public static final String PATH_STOCK_PICKER = "/stockpicker";

	public static final String PATH_MAIN_CONSTRUCTION = "/mainconstruction";

	public static final String PATH_FUND_PICKER = "/fundPicker";

	public static final String PATH_INVEST_CONSULTANT = "/investconsultant";

	public static final String PATH_BULK_TRADE = "/bulktrade";

	public static final String PATH_ACHIEVE_ANNOUNCE = "/achieveannounce";

	public static final String PATH_INVESTOR_CERTIFICATION = "/investorCertification";


	public static final String PATH_STEADY_FINANCING = "/steadyfinancing";

	public static final String PATH_HIGH_END_WEALTH = "/highEndWealth";

	public static final String PATH_CONSULTING_SERVICE = "/consultingService";

	public static final String PATH_NEW_SHARE = "/newshare";

	public static final String PATH_BANK_TRANSFER = "/bankTransfer";

	public static final String PATH_CONVERTIBLE_BOND = "/convertibleBond";

	public static final String PATH_DRAGON_TIGER = "/dragontiger";

	public static final String PATH_SHORT_LINE = "/shortLine";

	/**
	 * The value spells landingInformation, so copy the string from here rather than building it
	 * from the constant name.
	 */
	public static final String PATH_LOADING_INFORMATION = "/landingInformation";

	public static final String PATH_OPENING = "/opening";

	public static final String PATH_OBDATRO_WEB = "/obdatroWeb";

	public static final String CHANGE_PASSWORD = "/changePassword";

	public static final String INCOME_CERTIFICATE = "/incomeCertificate";

	public static final String PATH_HONG_KONG_STOCK = "/hongKongStock";

	public static final String TENDER_OFFER = "/tenderOffer";

	public static final String NEW_THIRD_TRADING = "/newThirdTrading";

	public static final String PATH_POSITION_INQUIRY = "/positionInquiry";//持仓查询

	public static final String PATH_REVERSE_REPO = "/reverseRepo";//逆回购

	/**
	 * Values mix camelCase and lowercase and keep odd capitals such as the J here. Reuse the
	 * constant instead of retyping the string, since two strings that differ only in case are not
	 * equal in Java.
	 */
	public static final String BJ_STOCK_TRADING = "/bJStockTrading";//北京股票交易

	public static final String HK_STOCK_TRADING = "/hktStockTrading";//沪港通

	public static final String STOCK_PICKING_MASTER = "/stockPickingMaster";//选股大师

	public static final String BJS_IPO = "/bjsIPO";//北交所IPO

	public static final String HOT_STOCK_TRACKING = "/hotStockTracking";//热点追踪

	public static final String GAO_FEN_SHENG_LONG = "/gaofenShenglong";//高分生龙

	public static final String LADDER_LEADER_BOARD = "/ladderLeaderboard";//梯队龙头

	public static final String TREASURY_BOUND = "/treasuryBound";//国债逆回购

	public static final String BOND_SUB_SCRIPTION = "/bondSubscription";//债券申购

	public static final String HS_NEW_SUBSCRIPTION = "/hSNewSubscription";//沪市新股申购

	public static final String FUND_ACCOUNT_OPENING = "/fundAccountOpening";//基金开户

	public static final String BOND_TRADE_TRADING = "/bondTradeTrading";//债券交易

	public static final String MORE = "/more";//更多

	public static final String ZYTZZ = "/zytzz";

}
