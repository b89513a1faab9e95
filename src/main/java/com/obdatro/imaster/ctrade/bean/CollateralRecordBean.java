/*
 * Represents one collateral order record: contract and order identifiers, side, prices, requested
 * and filled amounts, cancel flag, state and raw date and time strings. getEntrustDate turns the
 * raw date and time into a display string. The nested parser Gson-decodes a valid credit response
 * into a list of records.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.torvotra.utils.DateUtil;

import java.util.List;

public class CollateralRecordBean extends BaseBean {

    public String compact_id;// 2015010635453
    public String exchange_type;// 2
    public String stock_account;
    public String entrust_no;// 1853
    public String entrust_bs;// 2
    public String entrust_name;
    public String stock_code;// 600030
    public String stock_name;// 中信证券
    public String entrust_price;// 14.3000
    public String entrust_amount;// 200
    public String business_price;// 14.3000
    public String business_amount;// 200
    public String business_balance;// 2860
    public String business_date;
    public String business_time;
    public String cancel_amount;// 0
    public String cancel_flag;// 1
    public String entrust_state;// 8
    public String entrust_state_name;// 已成
    public String trade_name;// 融资买入
    public String exchange_type_name;// 上海A股
    public String entrust_type;// 21
    public String entrust_type_name;// 限价委托
    public String report_no;// 2068
    public String entrust_date;// 20150107
    public String entrust_time;// 135007

    /**
     * Converts entrust_date to the MM_DD style and entrust_time to the HH_MM_SS style through
     * DateUtil, then joins the two with a space. The raw samples 20150107 and 135007 go in, and
     * each half comes back in its display style. The result depends on both raw fields being
     * present.
     */
    public String getEntrustDate() {// 委托日期需转换格式
        String dfrom = DateUtil.StringToString(entrust_date, DateUtil.DateStyle.MM_DD);
        String tfrom = DateUtil.StringToString(entrust_time, DateUtil.DateStyle.HH_MM_SS);
        return dfrom + " " + tfrom;
    }

    public static class CollateralRevocableParser extends BaseCreditParser {
        private List<CollateralRecordBean> dataList = null;

        @Override
        public void parse(String source) {
            super.parse(source);
            // Only a response the base parser marks valid fills dataList. An invalid one leaves it
            // null, or leaves the list from a previous parse on the same instance.
            if (this.isValid()) {
                // The TypeToken is needed because a plain List class literal would lose the
                // element type, and Gson would not know to build CollateralRecordBean objects.
                dataList = sGson.fromJson(getSrcData(), new TypeToken<List<CollateralRecordBean>>() {
                }.getType());
            }
        }

        public List<CollateralRecordBean> getDataList() {
            return dataList;
        }
    }
}
