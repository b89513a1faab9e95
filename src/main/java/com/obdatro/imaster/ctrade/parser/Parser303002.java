/*
 * Reads the collateral stock list. After the MarginBaseParser parse, each entry of results becomes
 * a CollateralStockBean via Gson, and the poststr of the last item read is kept.
 */
package com.obdatro.imaster.ctrade.parser;

import com.google.gson.Gson;
import com.obdatro.imaster.ctrade.fragment.CollateralStockListFragment;
import com.obdatro.imaster.net.MarginBaseParser;
import com.obdatro.imaster.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class Parser303002 extends MarginBaseParser {
    ArrayList<CollateralStockListFragment.CollateralStockBean> stocks;

    private String postStr = "";

    @Override
    public void parse(String result) {
        super.parse(result);
        // With no results, stocks stays null rather than becoming an empty list.
        if(results == null || results.length() <= 0) return;
        int length = results.length();
        stocks = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // An item that throws is dropped silently and the loop continues with the next one.
            try {
                JSONObject object = results.optJSONObject(i);
                Gson gson = new Gson();
                CollateralStockListFragment.CollateralStockBean collateralStock = gson.fromJson(object.toString(), CollateralStockListFragment.CollateralStockBean.class);
                stocks.add(collateralStock);

                // This is overwritten on every item, so it ends as the poststr of the last item
                // that parsed.
                postStr = collateralStock.poststr;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public String getPostStr() {
        // A null or empty poststr is reported as an empty string.
        return StringUtils.isEmpty(postStr) ? "" : postStr;
    }

    public ArrayList<CollateralStockListFragment.CollateralStockBean> getStocks() {
        return stocks;
    }
}
