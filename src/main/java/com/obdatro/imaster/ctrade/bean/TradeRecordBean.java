/*
 * Holds one credit trade record as public string fields covering entrust and business values,
 * fares, status names and the contract id. The nested parser lets the base credit parser check the
 * response first, then uses Gson to map the source data by field name into a list of these
 * records.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;

import java.lang.reflect.Type;
import java.util.List;

public class TradeRecordBean extends BaseBean {

    public String entrust_no;
    public String stock_account;
    public String stock_name;
    public String exchange_type_name;
    public String entrust_bs;
    public String entrust_type;
    public String business_amount;
    public String business_balance;
    public String business_price;
    public String other_fare;
    public String fare0;
    public String fare1;
    public String fare2;
    public String real_status;
    public String real_status_name;
    public String stock_code;
    public String entrust_amount;
    public String entrust_price;
    public String entrust_date;
    public String entrust_time;
    public String trade_name;
    public String exchange_type;
    public String report_no;
    public String entrust_state;
    public String entrust_state_name;
    public String cancel_info;
    public String entrust_name;
    public String compact_id;

    public String remark;
    public String entrust_type_name;
    public String business_date;
    public String business_time;

    public static class TradeRecordParser extends BaseCreditParser {

        private List<TradeRecordBean> dataList = null;

        /**
         * getDataList stays null until a response passes isValid, and a later invalid response
         * leaves an earlier list untouched.
         */
        @Override
        public void parse(String response) {
            super.parse(response);
            if (isValid()) {
                Type type = new TypeToken<List<TradeRecordBean>>() {

                }.getType();
                dataList = sGson.fromJson(getSrcData(), type);
            }
        }

        public List<TradeRecordBean> getDataList() {
            return dataList;
        }
    }
}
