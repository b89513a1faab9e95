/*
 * Parses the list of margin-tradable securities. The error fields come from the top level, and
 * each object in results is copied into a MarginCommonSearchBean, with snake_case keys mapped to
 * camelCase fields. The poststr of the final entry is kept for getPostStr.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.ctrade.bean.MarginCommonSearchBean;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser303005 implements IParser { // 信用可融标的证券
    protected JSONObject data = null;
    private List<MarginCommonSearchBean> dataList;
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";

    private String postStr = "";


    @Override
    public void parse(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            data = new JSONObject(result);
            // errorCode is read, but getCode returns errorNo, so error_no decides success; optInt
            // yields 0 when it is absent.
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            if(data.has("results")){
                // Logs the whole response every time results is present.
                Logger.info("---303005:"+data.toString());
                try {
                    // A results value that is not an array throws here; the inner catch leaves
                    // dataList null and postStr unchanged.
                    JSONArray dataArray = data.getJSONArray("results");
                    int length = dataArray.length();
                    if(length > 0){
                        dataList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            // Entries that are not objects are skipped without a placeholder.
                            JSONObject object = dataArray.optJSONObject(i);
                            if(object != null){
                                MarginCommonSearchBean collateralStockSearchBean = new MarginCommonSearchBean();
                                collateralStockSearchBean.bailRatio = object.optString("bail_ratio", "");
                                collateralStockSearchBean.poststr = object.optString("poststr", "");
                                collateralStockSearchBean.todayEnable = object.optString("today_enable", "");
                                collateralStockSearchBean.endDate = object.optString("end_date", "");
                                collateralStockSearchBean.exchangeTypeName = object.optString("exchange_type_name", "");
                                collateralStockSearchBean.remark = object.optString("remark", "");
                                collateralStockSearchBean.exchangeType = object.optString("exchange_type", "");
                                collateralStockSearchBean.stockCode = object.optString("stock_code", "");
                                collateralStockSearchBean.stockName = object.optString("stock_name", "");
                                collateralStockSearchBean.financeStatus = object.optString("finance_status", "");
                                // Only the last index sets postStr; with three entries, i == 2
                                // does. If that last entry is not an object, postStr keeps its
                                // earlier value, which starts as an empty string.
                                if(i == length-1){
                                    postStr = collateralStockSearchBean.poststr;
                                }
                                dataList.add(collateralStockSearchBean);
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    /**
     * Null when results is missing, empty or not an array.
     */
    public List<MarginCommonSearchBean> getDataList() {
        return dataList;
    }

    public String getPostStr() {
        return postStr;
    }
}
