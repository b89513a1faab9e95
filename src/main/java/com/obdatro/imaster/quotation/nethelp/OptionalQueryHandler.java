/*
 * Parses the saved-stock query reply. The base parse fills data; this class then copies code and
 * msg into errorCode and errorInfo. On code 0 it adds each returned stock to the local service and
 * exposes the service's full list through the public fields that the caller reads.
 */
package com.obdatro.imaster.quotation.nethelp;

import com.obdatro.imaster.net.BaseParser;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionalQueryHandler extends BaseParser{
    public List<OptionalBean> optionalBeans ;
    public boolean hasAdded = false;
    public int dataSize = 0;
    public BaseOptionalServiceImpl mOptionalService;
    public OptionalQueryHandler(BaseOptionalServiceImpl baseOptionalService){
        mOptionalService = baseOptionalService;
    }

    @Override
    public void parse(String json) {
        super.parse(json);
        // With no parsed data nothing is set, and errorCode keeps its earlier value.
        if (data == null) {
            return;
        }

        errorCode = data.optInt("code");
        errorInfo = data.optString("msg");

        if (errorCode == 0) {
            JSONObject dataJson = data.optJSONObject("data");
            if (dataJson == null)
                return;

            // hasAdded is true only when the value is exactly 1; a missing key counts as 0.
            hasAdded = dataJson.optInt("hasAdded", 0) == 1;
            JSONArray stocksJson = dataJson.optJSONArray("stocks");
            if (stocksJson == null)
                return;
            // dataSize stays 0 when "data" or "stocks" is missing.
            dataSize = stocksJson.length();
            // A non-empty stock list makes optionalBeans the whole local list after merging. An
            // empty list gives the local list only when hasAdded is set, and null otherwise.
            if (dataSize > 0) {
                for (int i = 0; i < dataSize; i++) {
                    JSONObject objectJson = stocksJson.optJSONObject(i);
                    if (objectJson == null) {
                        continue;
                    }

                    mOptionalService.addOptionalFromServer(objectJson.optString("name"), objectJson.optString("market"), objectJson.optString("code"), objectJson.optInt("type"), objectJson.optInt("clickedCount"));
                }
                //服务器自选添加到本地
                optionalBeans = mOptionalService.getDataList();
            } else {
                optionalBeans = hasAdded ? mOptionalService.getDataList() : null;
            }
        }
    }
}
