/*
 * Describes one credit fund-flow entry: the change in amount and balance, the balances after the
 * change, fare and interest, and the related contract id and type. The nested parser extends the
 * plain BaseParser and checks error_no and error_info itself before Gson-decoding the results
 * array.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.net.BaseParser;

import java.util.List;

import org.json.JSONArray;

/**
 * 两融资金流水数据实体
 */
public class FundDayBookBean extends BaseBean {

    public String init_date;// 发生日期20150107
    public String exchange_type;// A02
    public String exchange_type_name;// 上海A股
    public String stock_account;// 股票账号
    public String stock_code;// 代码
    public String stock_name;// 名称
    public String occur_amount;// 变动数量
    public String occur_balance;// 变动金额
    public String business_price;// 业务价格
    public String business_name;// 业务名称
    public String post_amount;// 变动后股票余额
    public String post_balance;// 本金 变动后余额
    public String post_balance_format;// 本金 变动后余额(带千分位)
    public String init_time;// 时间151900
    public String money_type;// 货币类型
    public String entrust_no;// 委托编号
    public String money_type_name;// 人民币
    public String occur_fare;// 变动费用
    public String occur_interest;//变动利息
    public String post_fare;//变动后费用
    public String post_interest;//变动后利息

    public String compact_id;//合约序号
    public String compact_type;//合约类型


    public static class FundDayBookParser extends BaseParser {
        private List<FundDayBookBean> dataList = null;

        @Override
        public void parse(String source) {
            super.parse(source);
            // data is read only after the base parse. A missing error_no reads as 0 through
            // optInt, so such a response is handled as a success.
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            if (errorCode == 0) {
                // A success without a results key leaves dataList null, not an empty list, so
                // callers must handle null.
                if (data.has("results")) {
                    JSONArray array = data.optJSONArray("results");
                    // The array is converted back to JSON text so Gson can map each element to a
                    // FundDayBookBean through the TypeToken's List type.
                    dataList = sGson.fromJson(array.toString(), new TypeToken<List<FundDayBookBean>>() {
                    }.getType());
                }
            }
        }

        public List<FundDayBookBean> getDataList() {
            return dataList;
        }
    }
}
