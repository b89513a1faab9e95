/*
 * Wraps three loan-business requests, each posting a JSON body prepared by
 * NetUtil.addLoanAgreementParam through QuotationApplication.doVolleyRequest and reporting the
 * parsed outcome to a callback the caller supplies. getHuTransactionInterface turns a status
 * header plus a list of account flags into success, an error, or a comma-joined list of accounts
 * not yet opened. getOpenLimitInterface reads two permission levels. It records opened markets in
 * preferences and audit states in static flags, then reduces them to a numeric status for
 * LimitInterface.onSuccess. getLoanTradeDate fetches a single trading-date string, and the four
 * static flags are shared by every call of getOpenLimitInterface and reset at its start.
 */
package com.torvotra.ui.loan;

import android.content.Context;

import com.obdatro.common.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and static state; every method is void and hands its result to the
 * callback passed in.
 */
public class LoanServerInterface {

    // 一级权限是否已开通
    private static boolean isFirstOpen = false;
    // 二级权限是否已开通
    private static boolean isSecondOpen = false;

    /**
     * 获取开通融资融券某市场 相应 账户接口
     */
    public static void getHuTransactionInterface(final Context ctx, final TransactionInterface callback) {
        // Expects data[0] to be a status object whose CODE must be the string "0", and data[1] to
        // be an array of one-key objects, each mapping an account to its status.
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        QuotationApplication.doVolleyRequest(
                NetUtils.getBaseUrl() + "loan/tregstatus", object, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int tag, String msg, JSONObject jsonObject) {
                        // A non-zero tag or a missing body is treated like a failed request and
                        // reported with the listener's message.
                        if (tag != 0 || jsonObject == null) {
                            callback.onError(msg);
                            return;
                        }
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // An empty data array has no status header to check, so it is reported as
                        // an error too.
                        if (dataArray == null || dataArray.length() <= 0) {
                            callback.onError(msg);
                            return;
                        }
                        JSONObject errorJson = dataArray.optJSONObject(0);
                        if (errorJson == null) {
                            callback.onError(msg);
                            return;
                        }
                        // code = 0 才是成功
                        String CODE = errorJson.optString("CODE");
                        String MSG = errorJson.optString("MSG");
                        // Here the server's own MSG is passed on instead of the request message,
                        // so the caller sees why the status check failed.
                        if (CODE == null || !"0".equals(CODE)) {
                            callback.onError(MSG);
                            return;
                        }
                        // A missing or empty account list skips the scan and reports
                        // onUnOpenAccount with an empty string, not onSuccess.
                        JSONArray accountArray = dataArray.optJSONArray(1);
                        if (accountArray != null && accountArray.length() > 0) {
                            String accountList = "";
                            for (int i = 0; i < accountArray.length(); i++) {
                                JSONObject accountJson = accountArray.optJSONObject(i);
                                if (accountJson == null) {
                                    continue;
                                }
                                // Each entry is read by its first key only, taken as the account
                                // name, with that key's value as the account's status.
                                String key = accountJson.keys().next();
                                Logger.info("account" + i + ":" + key);
                                String value = accountJson.optString(key);
                                Logger.info("account type:" + value);
                                // Statuses "1" and "2" count as open, and any other value,
                                // including an empty string from optString, adds the key. Example:
                                // [{"A":"1"},{"B":"0"},{"C":"3"}] builds "B,C," and the caller
                                // receives "B,C".
                                if (value != null && !"1".equals(value) && !"2".equals(value)) {
                                    // 该账号未开通需要返回的值
                                    accountList += key + ",";
                                }
                            }
                            Logger.info("accountList:" + accountList);
                            // When every account is open the string stays empty and the result is
                            // onSuccess.
                            if ("".equals(accountList)) {
                                callback.onSuccess();
                            } else {
                                // 去掉末尾的分隔符","
                                callback.onUnOpenAccount(accountList.substring(
                                        0, accountList.length() - 1));
                            }
                        } else {
                            callback.onUnOpenAccount("");
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // Transport failures reach the same onError as server-side rejections, so
                        // callers cannot tell them apart by callback.
                        callback.onError(msg);
                    }
                });
    }

    /**
     * 获取开通融资融券权限接口
     */
    public static void getOpenLimitInterface(final Context context, final LimitInterface callback) {

        // The static open and audit flags are cleared before each request and filled only inside
        // the response handler, so they describe the latest response handled. The result codes at
        // the end are chosen only after both permission levels have been scanned, and context is
        // used only for the log strings.
        isFirstOpen = false;
        isSecondOpen = false;
        isShenAudit = false;
        isHuAudit = false;
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);

        // Both permission levels arrive in one response: data[0] and data[1] are each arrays whose
        // element 1 is an array, and only the first object of that inner array is examined.
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410332"), object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int tag, String msg, JSONObject jsonObject) {

                if (jsonObject != null) {
                    Logger.info("apply data:" + jsonObject.toString());
                }
                // The body is logged before the tag check, so failed replies also show up in the
                // log.
                if (tag != 0) {
                    callback.onError(msg);
                    return;
                }

                // A null body or an empty data array is reported through onError.
                if (jsonObject == null) {
                    callback.onError(msg);
                    return;
                }
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray == null || dataArray.length() <= 0) {
                    callback.onError(msg);
                    return;
                }
                // 一级权限检查
                JSONArray dataArray0 = dataArray.optJSONArray(0);
                // Length must exceed 1 because the permission row sits at index 1; a level missing
                // here leaves its flag false, and processing falls through to the next level.
                if (dataArray0 != null && dataArray0.length() > 1) {
                    JSONArray dataArray01 = dataArray0.optJSONArray(1);  // 一级权限
                    if (dataArray01 != null) {
                        JSONObject dataJson00 = dataArray01.optJSONObject(0);
                        if (dataJson00 != null) {
                            String securight = dataJson00.optString("securight");
                            String market = dataJson00.optString("market");
                            // A securight value containing "6" marks this level open, and the
                            // market value picks which preference key is set to true: "0" sets the
                            // Shen key and "1" the Hu key. This code only ever writes true to
                            // these keys.
                            if (securight != null && securight.contains("6")) {
                                isFirstOpen = true;
                                if (market != null) {
                                    if ("0".equals(market)) {
                                        PreferencesUtils.putBoolean(
                                                QuotationApplication.getApp(),
                                                "is_loan_shen_open",
                                                true);
                                    } else if ("1".equals(market)) {
                                        PreferencesUtils.putBoolean(
                                                QuotationApplication.getApp(),
                                                "is_loan_hu_open",
                                                true);
                                    }
                                }
                            } else {
                                isFirstOpen = false;
                                // A level that is not open and has RPT_STATUS "0" marks its market
                                // as under audit; the flag later chooses between the 'open' and
                                // 'auditing' result codes.
                                if ("0".equals(dataJson00.optString("RPT_STATUS"))) {
                                    // 记录正在审核中的市场（0 深市，1 沪市）
                                    if (market != null && "0".equals(market)) {
                                        isShenAudit = true;
                                    }
                                    if (market != null && "1".equals(market)) {
                                        isHuAudit = true;
                                    }
                                }
                                // Logging only: the market name comes from
                                // LoanDictionary.getMarket plus a resource string, and no callback
                                // is made here.
                                if (market != null) {
                                    Logger.info(LoanDictionary.getMarket(market) + context.getString(R.string.loan_yet_open));
                                }
                            }
                        }
                    }
                }

                // 二级权限检查
                JSONArray dataArray1 = dataArray.optJSONArray(1);
                // The second level follows the same rules as the first, so either level can mark a
                // market open or under audit; its flags are set without looking at the first
                // level's outcome.
                if (dataArray1 != null && dataArray1.length() > 1) {
                    JSONArray dataArray11 = dataArray1.optJSONArray(1);  // 二级权限
                    if (dataArray11 != null) {
                        JSONObject dataJson10 = dataArray11.optJSONObject(0);
                        if (dataJson10 != null) {
                            String secType = dataJson10.optString("securight");
                            String market = dataJson10.optString("market");
                            if (secType != null && secType.contains("6")) {
                                isSecondOpen = true;
                                if (market != null) {
                                    if ("0".equals(market)) {
                                        PreferencesUtils.putBoolean(
                                                QuotationApplication.getApp(),
                                                "is_loan_shen_open",
                                                true);
                                    } else if ("1".equals(market)) {
                                        PreferencesUtils.putBoolean(
                                                QuotationApplication.getApp(),
                                                "is_loan_hu_open",
                                                true);
                                    }
                                }
                            } else {
                                if ("0".equals(dataJson10.optString("RPT_STATUS"))) {
                                    // 记录正在审核中的市场（0 深市，1 沪市）
                                    if (market != null && "0".equals(market)) {
                                        isShenAudit = true;
                                    }
                                    if (market != null && "1".equals(market)) {
                                        isHuAudit = true;
                                    }
                                }
                                isSecondOpen = false;
                                // The literal "null" is excluded before the market name is looked
                                // up for logging.
                                if (market != null && !"null".equals(market)) {
                                    String m = LoanDictionary.getMarket(market);

                                    if (m != null || "null".equals(m)) {
                                        Logger.info(m + context.getString(R.string.loan_yet_open));
                                    }
                                }
                            }
                        }
                    }
                }

                // 已开通权限
                if (isFirstOpen || isSecondOpen) {
                    // The result comes from the stored preferences rather than from this response
                    // alone. Codes are: 0 both markets open; 1 Shen open with Hu not auditing; 2
                    // Shen open with Hu auditing; 3 Hu open with Shen not auditing; 4 Hu open with
                    // Shen auditing.
                    boolean shenOpen = PreferencesUtils.getBoolean(
                            QuotationApplication.getApp(),
                            "is_loan_shen_open",
                            false);
                    boolean huOpen = PreferencesUtils.getBoolean(
                            QuotationApplication.getApp(),
                            "is_loan_hu_open",
                            false);
                    // 沪深都已开通
                    if (shenOpen && huOpen) {
                        callback.onSuccess(0);
                    } else {
                        // 深市已开通，检查沪市是否审核中
                        if (shenOpen) {
                            // If Hu is auditing while Shen is open, is_loan_hu_opening is also
                            // stored as true before 2 is reported.
                            if (isHuAudit) {
                                PreferencesUtils.putBoolean(
                                        QuotationApplication.getApp(),
                                        "is_loan_hu_opening",
                                        true);
                                callback.onSuccess(2);
                            } else {
                                callback.onSuccess(1);
                            }
                        }
                        // 沪市已开通，检查深市是否审核中
                        if (huOpen) {
                            // Mirrors the Shen branch: if Shen is auditing while Hu is open,
                            // is_loan_shen_opening is stored and 4 is reported. Both-true was
                            // already answered with 0 above, so at most one of these two branches
                            // runs.
                            if (isShenAudit) {
                                PreferencesUtils.putBoolean(
                                        QuotationApplication.getApp(),
                                        "is_loan_shen_opening",
                                        true);
                                callback.onSuccess(4);
                            } else {
                                callback.onSuccess(3);
                            }
                        }
                    }
                } else {// 未开户
                    // No level had "6" in securight, so onUnAudit is called and the audit flags
                    // are not consulted.
                    callback.onUnAudit();
                }
            }

            @Override
            public void onRequestFail(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取交易日期
     */
    public static void getLoanTradeDate(final Context ctx, final LoanTradeInterface callback) {
        // Sends offset "0" together with the common agreement parameters and expects
        // data.trading_date in the reply.
        JSONObject object = new JSONObject();
        // JSONObject.put declares a checked JSONException; if it were thrown, the request would go
        // out without the offset field.
        try {
            object.put("offset", "0");
        } catch (Exception e) {
        }
        NetUtil.addLoanAgreementParam(object);
        QuotationApplication.doVolleyRequest(
                NetUtils.getBaseUrl() + "misc/gettradingdate", object, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int tag, String msg, JSONObject jsonObject) {

                        if (jsonObject != null) {
                            Logger.info("apply data:" + jsonObject.toString());
                        }
                        if (tag != 0) {
                            callback.onError(msg);
                            return;
                        }

                        if (jsonObject == null) {
                            callback.onError(msg);
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing data object is not an error: onSuccess receives an empty
                        // string, and a data object without trading_date also yields an empty
                        // string through optString.
                        if (data != null) {
                            String loanDate = data.optString(
                                    "trading_date");
                            callback.onSuccess(loanDate);
                        } else {
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        callback.onError(msg);
                    }
                });
    }

    // 为 true 代表深市融资融券 -> 在审核中
    // 为 true 代表沪市融资融券 -> 在审核中
    private static boolean isShenAudit = false;
    /**
     * Both audit flags are cleared at the start of getOpenLimitInterface and set only when a level
     * that is not open has RPT_STATUS "0".
     */
    private static boolean isHuAudit = false;
}
