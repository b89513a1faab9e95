/*
 * Holds one collateral shift record, with the same order fields as the other order record types.
 * The nested parser extends the plain BaseParser and reads error_no and error_info itself. It
 * decodes records with Gson only when the error code is 0 and a results key is present.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.net.BaseParser;

import java.util.List;

import org.json.JSONArray;

public class CollateralShiftRecordBean extends BaseBean {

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
    public String cancel_amount;// 0
    public String entrust_state;// 8
    public String entrust_state_name;// 已成
    public String trade_name;// 融资买入
    public String exchange_type_name;// 上海A股
    public String entrust_type;// 21
    public String entrust_type_name;// 限价委托
    public String report_no;// 2068
    public String entrust_date;// 20150107
    public String entrust_time;// 135007

    public static class ShiftRecordParser extends BaseParser {
        private List<CollateralShiftRecordBean> dataList = null;

        @Override
        public void parse(String source) {
            super.parse(source);
            // data is read only after the base parse. optInt gives 0 when error_no is absent, so a
            // response without that key counts as success.
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            if (errorCode == 0) {
                // When there is no results key, dataList stays null even on success, so null here
                // means no rows, not a failed request.
                if (data.has("results")) {
                    JSONArray array = data.optJSONArray("results");
                    // The array is turned back into JSON text so Gson can decode it with the
                    // TypeToken's List type and build typed records.
                    dataList = sGson.fromJson(array.toString(), new TypeToken<List<CollateralShiftRecordBean>>() {
                    }.getType());
                }
            }
        }

        public List<CollateralShiftRecordBean> getDataList() {
            return dataList;
        }
    }
}
