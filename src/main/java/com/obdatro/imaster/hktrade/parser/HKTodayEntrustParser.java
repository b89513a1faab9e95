/*
 * Parses today's orders. After BaseParser.parse, it resets errorCode and errorInfo from error_no
 * and error_info. On code 0, Gson maps the results array into TodayEntrustBean objects.
 */
package com.obdatro.imaster.hktrade.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;

import java.util.List;

import org.json.JSONArray;

public class HKTodayEntrustParser extends BaseParser {
    /**
     * Stays null on error or when results is absent.
     */
    private List<TodayEntrustBean> dataList = null;

    @Override
    public void parse(String response) {
        super.parse(response);

        errorCode = data.optInt("error_no");
        errorInfo = data.optString("error_info");

        if (errorCode == 0) {
            if (data.has("results")) {
                JSONArray array = data.optJSONArray("results");
                dataList = new Gson().fromJson(array.toString(), new TypeToken<List<TodayEntrustBean>>() {
                }.getType());

                // Each non-null bean gets expandedFlag 1; set writes the same object back at its
                // index.
                if (dataList != null && dataList.size() > 0) {
                    TodayEntrustBean b = null;
                    for (int i = 0; i < dataList.size(); i++) {
                        b = dataList.get(i);
                        if (b != null) {
                            b.expandedFlag = 1;
                            dataList.set(i, b);
                        }
                    }

                }
            }
        }
    }


    public List<TodayEntrustBean> getDataList() {
        return this.dataList;
    }
}
