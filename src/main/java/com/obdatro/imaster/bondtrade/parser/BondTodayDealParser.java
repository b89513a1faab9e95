/*
 * Parses a bond today's-deals response. After the base parse it reads error_no and error_info.
 * When the code is 0 and results exists, Gson maps the results array to TodayTradedBean objects,
 * and each one is marked as expanded.
 */
package com.obdatro.imaster.bondtrade.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;

import java.util.List;

import org.json.JSONArray;

public class BondTodayDealParser extends BaseParser {

    /**
     * Stays null when the code is non-zero or results is absent, so callers must check for null.
     */
    private List<TodayTradedBean> dataList=null;

    @Override
    public void parse(String result) {
        super.parse(result);
        errorCode = data.optInt("error_no");
        errorInfo = data.optString("error_info");

        if (errorCode == 0 && data.has("results")) {
            JSONArray jsonArray = data.optJSONArray("results");
            Gson gson = new Gson();
            String json = jsonArray.toString();
            // The anonymous TypeToken subclass keeps the List element type, so Gson builds
            // TodayTradedBean items.
            dataList=gson.fromJson(json, new TypeToken<List<TodayTradedBean>>(){}.getType());
            if(dataList!=null&&dataList.size()>0){
                for(int i=0;i<dataList.size();i++){
                    TodayTradedBean bean=dataList.get(i);
                    if(bean!=null){
                        // Null entries are skipped; every other row starts with expandedFlag 1.
                        bean.expandedFlag=1;
                        dataList.set(i,bean);
                    }
                }
            }
        }
    }

    public List<TodayTradedBean> getDataList() {
        return dataList;
    }
}
