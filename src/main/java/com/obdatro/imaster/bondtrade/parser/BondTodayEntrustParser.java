/*
 * Parses a bond today's-orders response the same way as the deals parser. It checks error_no,
 * turns the results array into TodayEntrustBean objects through Gson, and sets each one's
 * expandedFlag to 1.
 */
package com.obdatro.imaster.bondtrade.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;

import java.util.List;

import org.json.JSONArray;

public class BondTodayEntrustParser extends BaseParser {

    /**
     * Null until a response with code 0 and a results key is parsed.
     */
    private List<TodayEntrustBean> dataList=null;

    @Override
    public void parse(String result) {
        super.parse(result);
        errorCode = data.optInt("error_no");
        errorInfo = data.optString("error_info");

        if (errorCode == 0 && data.has("results")) {
            JSONArray jsonArray = data.optJSONArray("results");
            Gson gson = new Gson();
            String json = jsonArray.toString();
            // Without the TypeToken carrying the generic type, Gson would not know to build
            // TodayEntrustBean elements.
            dataList = gson.fromJson(json, new TypeToken<List<TodayEntrustBean>>() {
            }.getType());
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    TodayEntrustBean bean = dataList.get(i);
                    if (bean != null) {
                        // Every non-null bean is flagged 1; null rows are left untouched in the
                        // list.
                        bean.expandedFlag = 1;
                        dataList.set(i, bean);
                    }
                }
            }
        }
    }

    public List<TodayEntrustBean> getDataList() {
        return dataList;
    }
}
