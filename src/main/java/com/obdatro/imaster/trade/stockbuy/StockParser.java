/*
 * Converts the rows of a trade response into StockBean objects. After the base parse, each row
 * that is a six-element array is copied position by position into the bean's fields, and getResult
 * returns the collected list.
 */
package com.obdatro.imaster.trade.stockbuy;

import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.trade.BaseTradeParser;

import java.util.ArrayList;

import org.json.JSONArray;

public class StockParser extends BaseTradeParser {
	private ArrayList<StockBean> stockBeans = new ArrayList<>(20);

	@Override
	public void parse(String result) {
		super.parse(result);
		if (null != results && results.length() > 0) {
			for (int i = 0; i < results.length(); i++) {
				JSONArray item = results.optJSONArray(i);
				// Rows that are not arrays, or that have any other length, are skipped without
				// error.
				if (item != null && item.length() == 6) {
					StockBean bean = new StockBean();
					bean.stkType = item.optString(0);
					bean.stkName = item.optString(1);
					bean.stkMarket = item.optString(2);
					bean.stkCode = item.optString(3);
					bean.stkPyName = item.optString(4);
					bean.cha4SubType = item.optString(5);
					// The list is never cleared, so a second parse on the same instance adds to
					// the beans from earlier calls.
					stockBeans.add(bean);
				}
			}
		}
	}

	public ArrayList<StockBean> getResult() {
		return stockBeans;
	}
}
