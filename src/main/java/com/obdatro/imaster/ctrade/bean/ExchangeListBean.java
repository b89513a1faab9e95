/*
 * Describes one trade settlement row: business type, prices, occurring and post-change amounts and
 * balances, fund effect, fees and order details, all as strings. A nested parser Gson-decodes a
 * valid credit response into a list of these rows.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;

import java.util.List;

public class ExchangeListBean extends BaseBean {

    public String init_date;// 发生日期
    public String business_name;// 融资卖券还款
    public String entrust_bs;
    public String entrust_bs_name;
    public String business_no;// 2730
    public String business_price;// 36.7700
    public String business_balance;
    /**
     * Several fields have a _format twin: business_balance, post_balance, fundeffect and
     * post_amount. The samples of each raw field and its twin differ (108230 against 2.75, 0
     * against 2.94), so the two cannot stand in for each other.
     */
    public String business_balance_format;
    public String business_time;
    public String occur_amount;// 2000
    public String occur_balance;// 73540
    public String post_amount;// 0
    public String post_balance;// 108230
    public String stock_code;
    public String stock_name;
    public String stock_account;
    public String exchange_type;// 1
    public String exchange_type_name;
    public String report_no;// 8354
    public String report_time;// 10:20:36
    public String remark;
    public String fundeffect;// 2028775.61
    public String post_balance_format;// 2.75
    public String seat_no;
    public String fee_sxf;// 0.00
    public String entrust_date;// 20141230
    public String entrust_no;// 2730
    public String fundeffect_format;
    /**
     * The fee and fare fields are kept as separate strings; none of them is computed from the
     * others here.
     */
    public String fee_jygf;// 7.36
    public String fee_qsf;// 0.00
    public String fare1;// 0.00
    public String fare0;// 7.56
    public String fare2;// 0.00
    public String other_fare;// 0.20
    public String post_amount_format;// 2.94

    public static class ExchangeListParser extends BaseCreditParser {
        private List<ExchangeListBean> dataList = null;

        @Override
        public void parse(String json) {
            super.parse(json);
            // dataList changes only for a response the base parser reports valid. Otherwise it
            // stays null, or keeps an earlier result on the same instance.
            if (this.isValid()) {
                // The TypeToken carries the List element type to Gson, which a plain class literal
                // would lose.
                dataList = sGson.fromJson(getSrcData(), new TypeToken<List<ExchangeListBean>>() {
                }.getType());
            }
        }

        public List<ExchangeListBean> getDataList() {
            return dataList;
        }

    }

}
