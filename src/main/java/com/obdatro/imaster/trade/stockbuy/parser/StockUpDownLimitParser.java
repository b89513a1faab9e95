/*
 * Builds a StockUpDownLimitBean from seven-element rows of the trade response, with positions 0 to
 * 6 filling now, type, name, market, code and the two limits.
 */
package com.obdatro.imaster.trade.stockbuy.parser;

import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.stockbuy.beans.StockUpDownLimitBean;

import org.json.JSONArray;

public class StockUpDownLimitParser extends BaseTradeParser {
	private StockUpDownLimitBean bean;

	@Override
	public void parse(String result) {
		super.parse(result);
		if (null != results && results.length() > 0) {
			for (int i = 0; i < results.length(); i++) {
				JSONArray item = results.optJSONArray(i);
				// Each matching row replaces the bean, so only the last seven-element row is kept;
				// if no row matches, the previous value remains, which is null at first.
				if (item != null && item.length() == 7) {
					bean = new StockUpDownLimitBean();
					bean.now = item.optString(0);
					bean.stkType = item.optString(1);
					bean.stkName = item.optString(2);
					bean.stkMarket = item.optString(3);
					bean.stkCode = item.optString(4);
					bean.upLimit = item.optString(5);
					bean.downLimit = item.optString(6);
				}
			}
		}
	}

	public StockUpDownLimitBean getResult() {
		return bean;
	}
}
