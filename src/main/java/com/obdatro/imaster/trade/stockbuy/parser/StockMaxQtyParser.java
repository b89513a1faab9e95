/*
 * Extracts maxstkqty from the first object of the trade response, using -1 to mean not yet parsed.
 */
package com.obdatro.imaster.trade.stockbuy.parser;

import com.obdatro.imaster.trade.BaseTradeParser;

import org.json.JSONObject;

public class StockMaxQtyParser extends BaseTradeParser {
	private long maxqty = -1;

	/**
	 * Shows -1 as "--" and any other value as digits; for example, 300 shows as "300".
	 */
	public String getStrResult(){
		if (maxqty == -1){
			return "--";
		}
		return maxqty+"";
	}

	@Override
	public void parse(String result) {
		super.parse(result);
		if (null != results && results.length() > 0) {
			JSONObject item = results.optJSONObject(0);
			if (item != null) {
				// optLong gives 0 for a missing key, not the -1 sentinel.
				maxqty = item.optLong("maxstkqty");
			}
		}
	}

	public long getResult() {
		return maxqty;
	}
}
