/*
 * Holds the three identifiers returned for an entrust order; toString prints all three, and null
 * ones print as null.
 */
package com.obdatro.imaster.trade.stockbuy.beans;

public class StockEntrust {
	public String entrust_no;//委托单号
	public String batch_no;//委托批号
	public String report_no;//申报单号

	@Override
	public String toString() {
		return "StockEntrust{" +
				"entrust_no='" + entrust_no + '\'' +
				", batch_no='" + batch_no + '\'' +
				", report_no='" + report_no + '\'' +
				'}';
	}
}
