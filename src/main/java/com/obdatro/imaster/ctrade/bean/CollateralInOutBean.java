/*
 * Describes one collateral position row. Its snake_case String fields are named after the response
 * keys. A nested parser decodes a credit response into a list of these rows with Gson, and
 * getSecurityName builds a display label.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;

import java.util.List;

public class CollateralInOutBean extends BaseBean {
    public String stock_account;
    public String exchange_type;// 2
    public String exchange_type_name;// 上海
    public String stock_code;// 600030
    public String stock_name;// 中信证券
    public String share_otd;// +
    public String cost_amount;// 400
    public String cost_price;// 0
    public String cost_balance;// 0
    public String last_price;// 0.0000
    public String enable_amount;// 300
    public String market_value;// 27150
    public String real_compact_amount;// 700
    public String real_compact_balance;// 195920
    public String real_compact_interest;// 22
    public String slo_income;// 100
    public String fin_income;// 111
    public String float_yk;// 1
    public String float_yk_per;// 0.0032

    /**
     * Joins name and code with one space. A null field appears as the text "null", because Java
     * string concatenation turns null into "null".
     */
    public String getSecurityName() {
        return stock_name + " " + stock_code;
    }

    public static class CollateralInOutParser extends BaseCreditParser {
        private List<CollateralInOutBean> dataList = null;

        @Override
        public void parse(String source) {
            super.parse(source);
            // dataList is filled only when the base parser reports the response valid. Otherwise
            // it stays null, or keeps the list from an earlier parse on the same instance.
            if (this.isValid()) {
                // The anonymous TypeToken subclass keeps the List element type at runtime so Gson
                // builds CollateralInOutBean elements rather than maps.
                dataList = sGson.fromJson(getSrcData(), new TypeToken<List<CollateralInOutBean>>() {
                }.getType());
            }
        }

        public List<CollateralInOutBean> getDataList() {
            return dataList;
        }
    }
}
