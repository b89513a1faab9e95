/*
 * Parses the collateral in/out response by hand rather than through Gson. The error fields come
 * from the top level, and each object in results is copied key by key into a CollateralInOutBean,
 * stored in a list typed as BaseBean. Callers check getCode and getMsg, then read getDataList and
 * cast its items back.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.net.interfaces.IParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser303003 implements IParser {
    protected JSONObject data = null;
    /**
     * Null until a results array with at least one element is parsed; it is never set to an empty
     * list. A later parse that finds no entries keeps the earlier list.
     */
    private List<BaseBean> dataList;
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";

    private String postStr = "";


    @Override
    public void parse(String result) {
        // Empty or null input leaves errorCode at -1 and the list null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            data = new JSONObject(result);
            // This reads the "errorCode" key, falling back to "error_no" when that key is absent.
            // getCode returns this value.
            errorCode = data.optInt("errorCode", data.optInt("error_no"));
            // A missing error_info gives an empty string.
            errorInfo = data.optString("error_info");
            // error_no is stored separately here, but getCode reports errorCode.
            errorNo = data.optInt("error_no");
            // A response without results sets only the error fields.
            if(data.has("results")){
                try {
                    // getJSONArray throws when results is not an array. The inner catch then
                    // leaves the list unset and keeps the error fields already read.
                    JSONArray dataArray = data.getJSONArray("results");
                    int length = dataArray.length();
                    if(length > 0){
                        dataList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            // Entries that are not JSON objects come back null and are skipped, so
                            // the list can be shorter than the array.
                            JSONObject object = dataArray.optJSONObject(i);
                            if(object != null){
                                CollateralInOutBean collateralInOutBean = new CollateralInOutBean();
                                // Every field is read as a string with an empty fallback, so a
                                // bean never holds null. An entry
                                // {"stock_code":"X","enable_amount":100} yields stock_code X,
                                // enable_amount "100" and empty strings everywhere else.
                                collateralInOutBean.stock_code = object.optString("stock_code", "");
                                collateralInOutBean.stock_name = object.optString("stock_name", "");
                                collateralInOutBean.exchange_type = object.optString("exchange_type", "");
                                collateralInOutBean.exchange_type_name = object.optString("exchange_type_name", "");
                                collateralInOutBean.stock_account = object.optString("stock_account", "");
                                collateralInOutBean.enable_amount = object.optString("enable_amount", "");
                                collateralInOutBean.last_price = object.optString("last_price", "");
                                collateralInOutBean.cost_price = object.optString("cost_price", "");
                                collateralInOutBean.market_value = object.optString("market_value", "");
                                collateralInOutBean.float_yk = object.optString("float_yk", "");
                                collateralInOutBean.float_yk_per = object.optString("float_yk_per", "");
                                collateralInOutBean.cost_balance = object.optString("cost_balance", "");
                                collateralInOutBean.share_otd = object.optString("share_otd", "");
                                collateralInOutBean.cost_amount = object.optString("cost_amount", "");
                                collateralInOutBean.fin_income = object.optString("fin_income", "");
                                collateralInOutBean.slo_income = object.optString("slo_income", "");
                                collateralInOutBean.real_compact_balance = object.optString("real_compact_balance", "");
                                collateralInOutBean.real_compact_amount = object.optString("real_compact_amount", "");
                                collateralInOutBean.real_compact_interest = object.optString("real_compact_interest", "");
                                dataList.add(collateralInOutBean);
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can land here, when the text is not a JSON object;
            // all fields keep their defaults.
            e.printStackTrace();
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

    public List<BaseBean> getDataList() {
        return dataList;
    }
}
