/*
 * Parses a reply whose top-level "data" array holds one object per entry into FinanceSearchBean
 * rows, and stores "errorCode" and "error_info" in fields inherited from MarginBaseParser. Callers
 * run parse, then read getCode, getMsg and getDataList. Each row copies nine text values, and a
 * missing key gives an empty string.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.ctrade.bean.FinanceSearchBean;
import com.obdatro.imaster.net.MarginBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The data, errorCode and errorInfo fields used below come from MarginBaseParser.
 */
public class ParserFinanceSearch extends MarginBaseParser {

    /**
     * Null until a reply with a non-empty "data" array is parsed, and each such reply replaces it
     * with a fresh list.
     */
    private List<FinanceSearchBean> list;

    @Override
    public void parse(String json) {

        // Null or empty input returns at once, and all fields keep their earlier values.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            data = new JSONObject(json);
            if (data != null) {
                // optInt gives 0 when "errorCode" is absent, so a reply without the key reads as
                // code 0.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                if (data.has("data")) {
                    // optJSONArray returns null when "data" is an object or a string, which skips
                    // row parsing without raising an error.
                    JSONArray jsonArray = data.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        list = new ArrayList<>();
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Entries that are not objects are skipped, so the list can be shorter
                            // than the array.
                            if (jsonObject != null) {
                                FinanceSearchBean bean = new FinanceSearchBean();
                                // optString without a fallback yields "" for a missing key, so
                                // none of the bean fields is null.
                                bean.stockCode = jsonObject.optString("stock_code");
                                bean.stockName = jsonObject.optString("stock_name");
                                bean.stockValue = jsonObject.optString("stock_value");
                                bean.stockNumber = jsonObject.optString("stock_number");
                                bean.guarantee = jsonObject.optString("guarantee");
                                bean.guaranteeRz = jsonObject.optString("guarantee_rz");
                                bean.guaranteeRq = jsonObject.optString("guarantee_rq");
                                bean.securitiesBalances = jsonObject.optString("securities_balances");
                                bean.financingBalances = jsonObject.optString("financing_balances");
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
     * Returns the live list; null when no rows have been parsed.
     */
    public List<FinanceSearchBean> getDataList() {
        return list;
    }
}
