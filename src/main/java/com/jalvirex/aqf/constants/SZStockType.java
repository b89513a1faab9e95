/*
 * Integer category codes, one constant per name, all between 1000 and 1400 except OPTION at 3002.
 */
package com.jalvirex.aqf.constants;

public interface SZStockType {
	int THREE = 1000;
	int A = 1001;
	int B = 1002;
	int ZX = 1003;
	int CY = 1004;
	int OPTION = 3002;
	int FUND = 1100;
	int LOF = 1110;
	int ETF = 1120;
	int CEF = 1140;
	int FUND_A = 1131;
	int FUND_B = 1132;
	int BOND = 1300;
	int BOND_BACK = 1311;
	int ZS = 1400;
}
