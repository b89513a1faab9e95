/*
 * Reads one JSON reply string into error fields and into NoRepayBean rows, one row for each object
 * in the "results" array. Callers run parse first, then read the outcome through getCode, getMsg
 * and the two list getters, which return whatever parse last stored. Each row copies several dozen
 * values as text from snake_case or lower-case keys, and a missing key becomes an empty string.
 * The same bean objects go into both lists, so one list serves code that wants NoRepayBean and the
 * other serves code that wants BaseBean.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.bean.NoRepayBean;
import com.obdatro.imaster.net.interfaces.IParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息查询-待还合约
 */
@SuppressWarnings("unused")
public class Parser303035 implements IParser {

    /**
     * Holds the same bean objects as beanList, typed as BaseBean; null until a parse meets a
     * non-empty "results" array.
     */
    private List<BaseBean> baseBeanList;
    /**
     * Built in step with baseBeanList; stays null when "results" is absent, empty or not an array.
     */
    private List<NoRepayBean> beanList;

    /**
     * The whole parsed reply, kept after parse; null while no valid JSON has been parsed.
     */
    protected JSONObject data = null;
    /**
     * Filled from the "errorCode" key, but getCode reports errorNo, not this field; -1 before
     * parsing, and 0 if the reply lacks the key, because optInt falls back to 0.
     */
    private int errorCode = -1;
    /**
     * Value of "error_no" and the result of getCode; it stays -1 for empty or non-JSON input and
     * becomes 0 when the reply parses but lacks the key, so -1 and 0 tell those two cases apart.
     */
    private int errorNo = -1;
    /**
     * Text of "error_info"; empty both before parsing and when the key is missing.
     */
    private String errorInfo = "";

    /**
     * Fills the fields above from one reply. Null or empty input returns at once, so values from
     * an earlier call survive. A malformed top-level object throws before data is assigned; the
     * JSONException is printed and every field keeps its previous value.
     */
    @Override
    public void parse(String jsonMessage) {
        if (TextUtils.isEmpty(jsonMessage)) {
            return;
        }
        try {
            data = new JSONObject(jsonMessage);
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            // Row parsing has its own try so that the error fields read above are kept if it
            // fails; for example, a string in "results" makes getJSONArray throw, the exception is
            // dropped, and the lists are not touched.
            if (data.has("results")) {
                try {
                    JSONArray jsonArray = data.getJSONArray("results");
                    int length = jsonArray.length();
                    // Lists are created only for a non-empty array, so an empty "results" leaves
                    // both lists as they were, which on a fresh parser means null rather than an
                    // empty list.
                    if (length > 0) {
                        beanList = new ArrayList<>();
                        baseBeanList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Array elements that are not objects (numbers, strings, JSON null)
                            // come back null from optJSONObject and are skipped, so the lists can
                            // be shorter than the array.
                            if (jsonObject != null) {
                                NoRepayBean bean = new NoRepayBean();
                                // Every value is copied as text with an empty-string fallback, so
                                // amounts, rates and dates are stored as strings in the bean.
                                bean.overduerightsqty = jsonObject.optString("overduerightsqty", "");
                                bean.overduefee = jsonObject.optString("overduefee", "");
                                bean.realCompactAmount = jsonObject.optString("real_compact_amount", "");
                                bean.stkrepayunfrz = jsonObject.optString("stkrepayunfrz", "");
                                bean.compactType = jsonObject.optString("compact_type", "");
                                bean.moneyType = jsonObject.optString("money_type", "");
                                bean.rights = jsonObject.optString("rights", "");
                                bean.type = jsonObject.optString("type", "");
                                bean.serialNo = jsonObject.optString("serial_no", "");
                                bean.amount = jsonObject.optString("amount", "");
                                bean.usedBailBalance = jsonObject.optString("used_bail_balance", "");
                                bean.finIncome = jsonObject.optString("fin_income", "");
                                bean.compactInterest = jsonObject.optString("compact_interest", "");
                                bean.equityNot = jsonObject.optString("equity_not", "");
                                bean.equityHas = jsonObject.optString("equity_has", "");
                                bean.realCompactFare = jsonObject.optString("real_compact_fare", "");
                                bean.punifeeunfrz = jsonObject.optString("punifeeunfrz", "");
                                bean.punidebts = jsonObject.optString("punidebts", "");
                                // This key is camelCase, unlike its neighbours, and it must match
                                // the reply's spelling exactly.
                                bean.contractProfit = jsonObject.optString("contractProfit", "");
                                bean.status = jsonObject.optString("status", "");
                                bean.moneyTypeName = jsonObject.optString("money_type_name", "");
                                bean.overduerights = jsonObject.optString("overduerights", "");
                                bean.businessAmount = jsonObject.optString("business_amount", "");
                                bean.yearRate = jsonObject.optString("year_rate", "");
                                bean.compactId = jsonObject.optString("compact_id", "");
                                bean.fee = jsonObject.optString("fee", "");
                                bean.repaidBalance = jsonObject.optString("repaid_balance", "");
                                bean.businessMoney = jsonObject.optString("business_money", "");
                                bean.exchangeTypeName = jsonObject.optString("exchange_type_name", "");
                                bean.price = jsonObject.optString("price", "");
                                bean.debitType = jsonObject.optString("debit_type", "");
                                bean.realCompactInterest = jsonObject.optString("real_compact_interest", "");
                                bean.dateClear = jsonObject.optString("date_clear", "");
                                bean.realCompactBalance = jsonObject.optString("real_compact_balance", "");
                                bean.compactStatus = jsonObject.optString("compact_status", "");
                                bean.businessPrice = jsonObject.optString("business_price", "");
                                bean.businessFare = jsonObject.optString("business_fare", "");
                                bean.sno = jsonObject.optString("sno", "");
                                bean.openDate = jsonObject.optString("open_date", "");
                                bean.exchangeType = jsonObject.optString("exchange_type", "");
                                bean.stockCode = jsonObject.optString("stock_code", "");
                                bean.beginCompactAmount = jsonObject.optString("begin_compact_amount", "");
                                bean.repaidInterest = jsonObject.optString("repaid_interest", "");
                                bean.clearingMoney = jsonObject.optString("clearing_money", "");
                                bean.entrustAmount = jsonObject.optString("entrust_amount", "");
                                bean.endDate = jsonObject.optString("end_date", "");
                                bean.initDate = jsonObject.optString("init_date", "");
                                bean.fundremain = jsonObject.optString("fundremain", "");
                                bean.retEndDate = jsonObject.optString("ret_end_date", "");
                                bean.sloIncome = jsonObject.optString("slo_income", "");
                                bean.fundAccount = jsonObject.optString("fund_account", "");
                                bean.stockAccount = jsonObject.optString("stock_account", "");
                                bean.beginCompactFare = jsonObject.optString("begin_compact_fare", "");
                                bean.stockName = jsonObject.optString("stock_name", "");
                                bean.crdtRatio = jsonObject.optString("crdt_ratio", "");
                                bean.poststr = jsonObject.optString("poststr", "");
                                // The second defertimes read further down replaces this value, so
                                // this empty-string fallback never reaches the finished bean.
                                bean.defertimes = jsonObject.optString("defertimes", "");
                                bean.repaidAmount = jsonObject.optString("repaid_amount", "");
                                bean.creditrepayunfrz = jsonObject.optString("creditrepayunfrz", "");
                                bean.postpone_end_date = jsonObject.optString("postpone_end_date", "");
                                bean.totalDebit = jsonObject.optString("total_debit", "");
                                bean.entrustPrice = jsonObject.optString("entrust_price", "");
                                bean.punifeeRepay = jsonObject.optString("punifee_repay", "");
                                bean.businessBalance = jsonObject.optString("business_balance", "");
                                bean.entrustNo = jsonObject.optString("entrust_no", "");
                                bean.rightsqty = jsonObject.optString("rightsqty", "");
                                bean.punifee = jsonObject.optString("punifee", "");
                                bean.beginCompactBalance = jsonObject.optString("begin_compact_balance", "");
                                // Runs after the earlier defertimes read, so a missing key leaves
                                // "--" in the bean; e.g. {"compact_id":"1"} gives defertimes "--"
                                // while the other absent fields are "".
                                bean.defertimes = jsonObject.optString("defertimes", "--");

                                // Both lists receive the same instance, so a change to a bean made
                                // through one list shows through the other.
                                beanList.add(bean);
                                baseBeanList.add(bean);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "error_no" value, not "errorCode".
     */
    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the parser's state;
     * null when no rows were parsed.
     */
    public List<BaseBean> getBaseBeanList() {
        return baseBeanList;
    }

    /**
     * Returns the live list itself; null when no non-empty "results" array has been parsed.
     */
    public List<NoRepayBean> getBeanList() {
        return beanList;
    }
}
