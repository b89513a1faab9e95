/*
 * Turns a trade query response into today's traded records and marks which of them may be expanded
 * in a list. parse reads error_no and error_info from the inherited data object. When error_no is
 * 0 and results exists, Gson maps the results array into TodayTradedBean objects, and getDataList
 * returns them.
 */
package com.obdatro.imaster.trade.query.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.torvotra.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;

public class TodayTradedParser extends BaseParser
{
    /**
     * Null until a successful parse, and not reset when a later response carries an error or no
     * results.
     */
    private List<TodayTradedBean> dataList = null;

    @Override
    public void parse(final String dataString)
    {
        // Called before anything reads data, since every check below depends on the inherited
        // object.
        super.parse(dataString);

        errorCode = data.optInt("error_no");
        errorInfo = data.optString("error_info");
        if (errorCode == 0 && data.has("results"))
        {
            JSONArray listArray = data.optJSONArray("results");
            Gson gson = new Gson();
            dataList = gson.fromJson(listArray.toString(), new TypeToken<List<TodayTradedBean>>()
            {
            }.getType());
            if (dataList != null && dataList.size() > 0)
            {
                for (int i = 0; i < dataList.size(); i++)
                {
                    TodayTradedBean bean = dataList.get(i);

                    if (bean != null)
                    {
                        // A buy or sell record ("0" or "1") is expandable when either business_no
                        // or original_entrust_no is non-empty. For example, an empty business_no
                        // with original_entrust_no "A1" still gets flag 1. Every other entrust_bs
                        // value is marked expandable unconditionally.
                        if ("0".equals(bean.entrust_bs) || "1".equals(bean.entrust_bs))
                        {
                            // 买卖成交仅在有成交编号或原委托编号时可展开
                            if (StringUtils.isNotEmpty(bean.business_no))
                            {

                                bean.expandedFlag = 1;
                                dataList.set(i, bean);

                            }
                            else if (StringUtils.isNotEmpty(bean.original_entrust_no))
                            {

                                bean.expandedFlag = 1;
                                dataList.set(i, bean);
                            }
                        }
                        else
                        { // 非买卖类成交默认可以展开。
                            bean.expandedFlag = 1;
                            dataList.set(i, bean);
                        }

                    }
                }
            }
        }
    }

    public List<TodayTradedBean> getDataList()
    {
        return dataList;
    }
}
