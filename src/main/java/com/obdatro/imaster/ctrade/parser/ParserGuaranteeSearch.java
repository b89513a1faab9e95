/*
 * Turns the top-level "data" array of a reply into GuranteeSearchBean rows holding five text
 * values each, and keeps "errorCode" and "error_info" in fields inherited from MarginBaseParser.
 * Callers run parse before getCode, getMsg and getDataList.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.ctrade.bean.GuranteeSearchBean;
import com.obdatro.imaster.net.MarginBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserGuaranteeSearch extends MarginBaseParser {

    /**
     * Null until a non-empty "data" array is parsed; each such reply replaces it with a new list.
     */
    private List<GuranteeSearchBean> list;

    @Override
    public void parse(String json) {

        // Empty input returns without touching any field.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            data = new JSONObject(json);
            if (data != null) {
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                if (data.has("data")) {
                    // A "data" value that is not an array gives null here, and no rows are built.
                    JSONArray jsonArray = data.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        list = new ArrayList<>();

                        int length = jsonArray.length();

                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Non-object entries are skipped, so the list can be shorter than the
                            // array.
                            if (jsonObject != null) {
                                GuranteeSearchBean bean = new GuranteeSearchBean();
                                // Missing keys become "" because optString falls back to an empty
                                // string.
                                bean.stockCode = jsonObject.optString("stock_code");
                                bean.stockName = jsonObject.optString("stock_name");
                                bean.type = jsonObject.optString("type");
                                bean.market = jsonObject.optString("market");
                                bean.discountRat = jsonObject.optString("discount_rat");
                                list.add(bean);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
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

    /**
     * Returns the live list, or null when nothing was parsed.
     */
    public List<GuranteeSearchBean> getDataList() {
        return list;
    }
}
