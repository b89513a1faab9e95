/*
 * Maps the first object of the trade response onto StockEntrust with Gson, matching keys to field
 * names. Extra keys are ignored, absent ones stay null, and getResult is null when no object comes
 * first.
 */
package com.obdatro.imaster.trade.stockbuy.parser;

import com.google.gson.Gson;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.stockbuy.beans.StockEntrust;

import org.json.JSONObject;

public class StockEntrustParser extends BaseTradeParser {
	StockEntrust bean;

	@Override
	public void parse(String json) {
		super.parse(json);
		if (null != results && results.length() > 0) {
			JSONObject jb = results.optJSONObject(0);
			if (jb != null) {
				Gson gson = new Gson();
				bean = gson.fromJson(jb.toString(),StockEntrust.class);
			}
		}
	}

	public StockEntrust getResult() {
		return bean;
	}
}
