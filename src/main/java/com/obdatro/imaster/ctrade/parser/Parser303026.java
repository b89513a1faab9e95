/*
 * Reads the credit account's asset and debt summary. After the top-level error fields, only the
 * first object in results is copied key by key into one AssetDebtBean, and getCode reports
 * error_no. Callers check getCode, then getBean, which is null whenever no usable first entry was
 * found.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser303026 implements IParser { // 信用资产信息
    protected JSONObject data = null;
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";

    private AssetDebtBean bean;

    /**
     * Null until parse finds an object at index 0 of results. A later parse that finds none keeps
     * the earlier bean.
     */
    public AssetDebtBean getBean() {
        return bean;
    }

    @Override
    public void parse(String result) {
        // On a fresh instance, null or empty input returns before anything is set, leaving errorNo
        // at -1 and the bean null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            data = new JSONObject(result);
            // errorCode is stored, but getCode returns errorNo instead.
            errorCode = data.optInt("errorCode");
            // A missing error_info leaves the message as an empty string.
            errorInfo = data.optString("error_info", "");
            // optInt yields 0 when error_no is absent, which getCode then reports as 0.
            errorNo = data.optInt("error_no");
            if(data.has("results")){
                // Logs the full response whenever results is present.
                Logger.info("---303026:"+data.toString());
                try {
                    // If results is not an array, getJSONArray throws and the inner catch swallows
                    // it; the bean stays unset while the error fields keep their values.
                    JSONArray dataArray = data.getJSONArray("results");
                    int length = dataArray.length();
                    // Entries after the first are ignored, and an empty array leaves the bean
                    // unset.
                    if(length > 0){
                        JSONObject object = dataArray.optJSONObject(0);
                        // A first entry that is not a JSON object comes back null from
                        // optJSONObject, so no bean is built.
                        if(object!= null) {
                            bean = new AssetDebtBean();
                            // Every value is taken as a string, so numbers arrive as their text: a
                            // fin_enable_balance of 1000.5 becomes "1000.5". Formatting and
                            // arithmetic are left to whoever uses the bean.
                            bean.finEnableBalance = object.optString("fin_enable_balance", "");//可融资金
                            // The key assert_val is read as written into assertVal.
                            bean.assertVal = object.optString("assert_val", "");//总资产
                            // todayProfit is filled from the key today_net_profit, not from a key
                            // of its own name.
                            bean.todayProfit = object.optString("today_net_profit", "");
                            bean.finInterestRate = object.optString("fin_interest_rate", "");//融资利率
                            // Keys such as fcreditavl, dcreditbal and acreditavl are copied
                            // unchanged into fields of the same name.
                            bean.fcreditavl = object.optString("fcreditavl", "");
                            bean.moneyType = object.optString("money_type", "");//币种
                            bean.currentBalance = object.optString("current_balance", "");//当前余额
                            bean.finDebit = object.optString("fin_debit", "");
                            bean.finUnbusiBalance = object.optString("fin_unbusi_balance", "");
                            bean.finCompactInterest = object.optString("fin_compact_interest", ""); //融资应计息利息额
                            bean.marketValue = object.optString("market_value", "");
                            bean.sloCompactInterest = object.optString("slo_compact_interest", "");//融券应计息利息额
                            bean.enableOutAsset = object.optString("enable_out_asset", "");
                            bean.enableBalance = object.optString("enable_balance", "");
                            bean.usedBailBalance = object.optString("used_bail_balance", "");
                            bean.sloMaxQuota = object.optString("slo_max_quota", "");
                            bean.finIncome = object.optString("fin_income", "");
                            bean.sloEnrepaidBalance = object.optString("slo_enrepaid_balance", "");
                            bean.finUsedQuota = object.optString("fin_used_quota", "");
                            bean.dcreditbal = object.optString("dcreditbal", "");
                            bean.crdtLevel = object.optString("crdt_level", "");
                            bean.sloMarketValue = object.optString("slo_market_value", "");//融券 已借证券市值
                            bean.moneyTypeName = object.optString("money_type_name", "");//币种
                            bean.sloEnableMarketValue = object.optString("slo_enable_market_value", "");//融券 可卖证券市值
                            bean.finEnrepaidBalance = object.optString("fin_enrepaid_balance", "");//融资待还款金额
                            bean.fetchBalance = object.optString("fetch_balance", "");
                            bean.fcreditbal = object.optString("fcreditbal", "");
                            bean.finCompactBalance = object.optString("fin_compact_balance", ""); //融资已借款金额
                            bean.assureEnbuyBalance = object.optString("assure_enbuy_balance", "");
                            bean.frozenBalance = object.optString("frozen_balance", "");
                            bean.sloCompactFare = object.optString("slo_compact_fare", "");
                            bean.acreditavl = object.optString("acreditavl", "");
                            bean.guaranteeout = object.optString("guaranteeout", "");
                            bean.finMaxBalance = object.optString("fin_max_balance", "");
                            bean.sumCompactInterest = object.optString("sum_compact_interest", "");//应计息利息总额
                            bean.sloInterestRate = object.optString("slo_interest_rate", "");//融券利率
                            bean.finEnableQuota = object.optString("fin_enable_quota", "");//融资可用额度
                            bean.finMaxQuota = object.optString("fin_max_quota", "");//融资限额
                            bean.sloEnableQuota = object.optString("slo_enable_quota", "");//融券可用额度
                            bean.sloSellBalance = object.optString("slo_sell_balance", "");
                            bean.dcreditavl = object.optString("dcreditavl", "");
                            bean.fundavl = object.optString("fundavl", "");//可用资金
                            bean.sloIncome = object.optString("slo_income", "");
                            bean.finMarketValue = object.optString("fin_market_value", "");
                            bean.sloCompactBalance = object.optString("slo_compact_balance", "");
                            bean.enableBailBalance = object.optString("enable_bail_balance", "");
                            bean.finRatio = object.optString("fin_ratio", "");//融资比例
                            bean.assureAsset = object.optString("assure_asset", "");
                            bean.underlyMarketValue = object.optString("underly_market_value", "");
                            bean.perAssurescaleValue = object.optString("per_assurescale_value", "");
                            bean.sloUnbusiBalance = object.optString("slo_unbusi_balance", "");
                            bean.sloUsedBail = object.optString("slo_used_bail", "");
                            bean.assureSecudisBalance = object.optString("assure_secudis_balance", "");
                            bean.totalDebit = object.optString("total_debit", "");
                            // From here on, the one-argument optString is used. It also returns an
                            // empty string for a missing key, so these fields, like the ones
                            // above, are never null.
                            bean.fundAsset = object.optString("fund_asset");
                            bean.finUsedBail = object.optString("fin_used_bail");
                            bean.sloUsedQuota = object.optString("slo_used_quota");//融券已用额度
                            bean.sloDebit = object.optString("slo_debit");
                            bean.dfee = object.optString("dfee");
                            bean.sloRatio = object.optString("slo_ratio");//融券保证金比例
                            bean.ffee = object.optString("ffee");
                            bean.netAsset = object.optString("net_asset");//净资产
                            bean.finCompactFare = object.optString("fin_compact_fare");
                            bean.otherFare = object.optString("other_fare");
                        }
                    }
                } catch (Exception e) {
                }

            }
        } catch (JSONException e) {
            // Reached only when the whole text is not a JSON object; the error fields then keep
            // their defaults.
            e.printStackTrace();
        }
    }

    @Override
    public int getCode() {
        // Returns error_no rather than errorCode; -1 means parse never read a JSON object on this
        // instance.
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }
}
