/*
 * Turns a trade query response into today's entrust records and marks which of them may be
 * expanded in a list. parse reads error_no and error_info from the inherited data object. Only
 * when error_no is 0 and a results key exists does Gson map the results array into
 * TodayEntrustBean objects, which getDataList then returns.
 */
package com.obdatro.imaster.trade.query.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.torvotra.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;

public class TodayEntrustParser extends BaseParser
{

    /**
     * Null until a successful parse. A later failed or result-less parse does not reset it, so the
     * list from an earlier call stays.
     */
    private List<TodayEntrustBean> dataList = null;

    @Override
    public void parse(final String dataString)
    {
        // The base parse is called first because every line below reads the inherited data object.
        super.parse(dataString);

        errorCode = data.optInt("error_no");
        errorInfo = data.optString("error_info");
        if (errorCode == 0 && data.has("results"))
        {
            JSONArray listArray = data.optJSONArray("results");
            Gson gson = new Gson();
            dataList = gson.fromJson(listArray.toString(), new TypeToken<List<TodayEntrustBean>>()
            {
            }.getType());
            if (dataList != null && dataList.size() > 0)
            {
                for (int i = 0; i < dataList.size(); i++)
                {
                    TodayEntrustBean bean = dataList.get(i);

                    if (bean != null)
                    {
                        // Example: entrust_bs "0" with an empty entrust_no leaves expandedFlag
                        // untouched, while entrust_bs "2" is set to 1 whatever its entrust_no
                        // holds.
                        if ("0".equals(bean.entrust_bs) || "1".equals(bean.entrust_bs))
                        {
                            // 买卖委托仅在有委托编号时可展开
                            if (StringUtils.isNotEmpty(bean.entrust_no))
                            {
                                bean.expandedFlag = 1;
                                dataList.set(i, bean);
                            }
                        }
                        else
                        { // 非买卖类委托默认可以展开。
                            bean.expandedFlag = 1;
                            dataList.set(i, bean);
                        }
                    }
                }
            }
        }
    }

    public List<TodayEntrustBean> getDataList()
    {
        return dataList;
    }

}
