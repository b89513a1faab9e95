/*
 * Parses a paged reply: outer "code" and "msg", then a "data" object carrying "page", "pagesize"
 * and its own nested "data" array, with each row in that array turned into an
 * UnderlyingSecuritiesBean. Unlike the other MarginBaseParser subclasses in this package, it reads
 * the status from "code" and "msg", not from "errorCode" and "error_info". Callers run parse
 * before getStocks, getCode and getMsg.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.ctrade.bean.UnderlyingSecuritiesBean;
import com.obdatro.imaster.net.MarginBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserUnderlyingSecList extends MarginBaseParser {
    /**
     * Public and also returned by getStocks; null until a reply with a non-empty nested row array
     * is parsed.
     */
    public List<UnderlyingSecuritiesBean> stocks;
    /**
     * Page number and page size are kept as text; each is "" when the key is absent.
     */
    private String page = "";
    private String pagesize = "";

    @Override
    public int getCode() {
        // 0 when the reply had no "code", because optInt falls back to 0.
        return errorCode;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public List<UnderlyingSecuritiesBean> getStocks() {
        return stocks;
    }

    @Override
    public void parse(String json) {
        // The literal text "null" is rejected along with empty input.
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            return;
        }
        try {
            data = new JSONObject(json);
            if (data != null) {
                errorInfo = data.optString("msg");
                errorCode = data.optInt("code");
                if (data.has("data")) {
                    // The outer "data" must be an object; an array in that slot makes
                    // optJSONObject return null, so neither the page fields nor the rows are read.
                    JSONObject jsonObject = data.optJSONObject("data");
                    if (jsonObject != null) {
                        page = jsonObject.optString("page", "");
                        pagesize = jsonObject.optString("pagesize", "");
                        // Rows sit one level deeper, as in
                        // {"code":0,"data":{"page":"1","pagesize":"20","data":[{...}]}}.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int length = jsonArray.length();
                            // A new list is made for each non-empty page, so stocks holds only the
                            // latest page's rows and does not build up across calls.
                            stocks = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                // Entries that are not objects are skipped.
                                if (object != null) {
                                    UnderlyingSecuritiesBean bean = new UnderlyingSecuritiesBean();
                                    // Bean fields keep the snake_case key names, and each falls
                                    // back to "" when its key is missing.
                                    bean.stock_code = object.optString("stock_code", "");
                                    bean.market = object.optString("market", "");
                                    bean.stock_name = object.optString("stock_name", "");
                                    bean.stock_number = object.optString("stock_number", "");
                                    bean.stock_value = object.optString("stock_value", "");
                                    bean.guarantee_rz = object.optString("guarantee_rz", "");
                                    bean.guarantee_rq = object.optString("guarantee_rq", "");
                                    bean.securities_balances = object.optString("securities_balances", "");
                                    bean.financing_balances = object.optString("financing_balances", "");
                                    stocks.add(bean);
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {

        }
    }

}
