/*
 * Wraps the private-offering fund HTTP endpoints. Each public method builds a JSONObject of
 * parameters and lets NetUtil add the token and loan-agreement fields. It posts the object to a
 * path under NetUtils.getBaseUrl() through QuotationApplication.doVolleyRequest, then turns the
 * response code and its "data" payload into NetRequestCallback or NetRequestCallback1 calls. A
 * response code of 0 is treated as success everywhere. The single shared instance keeps two pieces
 * of state between requests: signParams, built by getInvestorWarningInfo and read by
 * signInvestorWarning, and mFundHoldingList, replaced by each holdings response. The
 * investor-warning flow runs in stages: show the agreement text, collect the signing info, then
 * submit the signature once the user agrees.
 */
package com.obdatro.imaster.private_fund;

import android.content.Context;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.private_fund.bean.PrivateFundInfoBean;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so every caller shares the one instance returned by getInstance,
 * together with its stored signParams and holdings list.
 */
public class PrivateFundServerApi {

    /**
     * Holds the list parsed from the last holdings response that had a data object. The same
     * reference is handed to the callback, so later responses replace the field but not lists
     * already given out.
     */
    private ArrayList<PrivateFundInfoBean> mFundHoldingList;
    /**
     * Request body for the electronicprotocolsign call. Each getInvestorWarningInfo call resets it
     * to null, and it is rebuilt only when that response has code 0 and a data object.
     */
    private JSONObject signParams;

    private PrivateFundServerApi() {

    }

    /**
     * The nested Holder class is initialized by the JVM only when sInstance is first read here, so
     * the instance is created lazily and only once.
     */
    public static PrivateFundServerApi getInstance() {
        return PrivateFundServerApi.Holder.sInstance;
    }

    private static class Holder {
        private static final PrivateFundServerApi sInstance = new PrivateFundServerApi();
    }

    /**
     * 买入处风险提示书,返回协议内容和签约信息查询
     */
    public void investorWarning(final Context context, final NetRequestCallback<Boolean> callback) {
        // The two requests are sent back to back and finish independently. Only the content
        // request drives the callback; the info request just fills signParams, which the sign step
        // reads after the user agrees in the dialog.
        getInvestorWarningContent(context, callback); //查询协议内容及判断协议是否启用
        getInvestorWarningInfo(context, callback);   //查询签约信息
    }

    /**
     * 查询协议内容及判断协议是否启用
     */
    public void getInvestorWarningContent(final Context context, final NetRequestCallback<Boolean> callback) {
        // onBefore fires once here. Every outcome below ends in onSuccess or onError.
        callback.onBefore("");
        // The same contract_cls value is sent by getInvestorWarningInfo, so both requests refer to
        // the same agreement.
        JSONObject params = new JSONObject();
        NetUtil.addToken(params);
        NetUtil.addLoanAgreementParam(params);
        try {
            params.put("contract_cls", "096");
            params.put("res_format", "json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/elecprotocol";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // With a null context the response is dropped, because the dialog and the string
                // lookups below need it.
                if (context == null) return;
                // Each failed check here (non-zero code, missing result, missing data object or
                // empty content) reports the server msg through onError. Only non-empty content
                // opens the dialog.
                if (code == 0) {
                    if (result != null) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            String content = data.optString("content");
                            if (!StringUtils.isEmpty(content)) {
                                // The fetched content becomes the dialog body. The left button
                                // carries the disagree text and the right button the agree text,
                                // which fixes which callback method below means which choice.
                                SpecialConfirmDialog alertDialog = DialogUtil.createWebDialogWithTitle(context, context.getString(R.string.private_offering_investor_warning), content, context.getString(R.string.disagree), context.getString(R.string.i_agree), true, new SpecialConfirmDialog.CustomAlertDialogCallback() {
                                    @Override
                                    public void onButtonClick() {
                                        //不做处理
                                    }

                                    // Disagreeing ends the flow with onSuccess(false) instead of
                                    // onError, so callers can tell a refusal from a failed
                                    // request.
                                    @Override
                                    public void onLeftButtonClick() {
                                        //不同意
                                        callback.onSuccess(false);
                                    }

                                    // Agreeing hands the same callback to signInvestorWarning, so
                                    // the final answer of the flow becomes onSuccess(true) or
                                    // onError from the sign request.
                                    @Override
                                    public void onRightButtonClick() {
                                        //确认
                                        signInvestorWarning(context, callback);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // Cancelling the dialog counts as a refusal, just like the
                                        // disagree button.
                                        callback.onSuccess(false);
                                    }
                                });
                                alertDialog.cancelAfterClick(true);
                                alertDialog.show();
                            } else {
                                callback.onError(msg);
                            }
                        } else {
                            callback.onError(msg);
                        }
                    } else {
                        callback.onError(msg);
                    }
                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // A network failure reports the localized network error string rather than the
                // listener's msg, and nothing is reported when context is null.
                if (context != null) {
                    callback.onError(context.getString(R.string.network_server_error));
                }
            }
        });
    }

    /**
     * 返回签约信息查询
     */
    public void getInvestorWarningInfo(final Context context, final NetRequestCallback<Boolean> callback) {
        JSONObject params = new JSONObject();
        NetUtil.addToken(params);
        NetUtil.addLoanAgreementParam(params);
        try {
            params.put("contract_cls", "096");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before the request so that, if this query fails, signInvestorWarning refuses to
        // sign instead of sending a body left from an earlier query.
        signParams = null;
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/electronicprotocol";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            // This listener never touches the callback. Its only effect is whether signParams ends
            // up set.
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                if (context == null) return;
                if (code == 0) {
                    if (result != null) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            try {
                                // Copies response fields into the sign request's key names.
                                // contract_md5 is sent as sign_text, current_date as eft_date and
                                // end_date as exp_date, and sign_type is fixed to "1". Because
                                // optString returns "" for absent keys, every key is present even
                                // when the server omits it.
                                signParams = new JSONObject();
                                String serial_no = data.optString("serial_no");
                                signParams.put("serial_no", serial_no);
                                String sign_org = data.optString("sign_org");
                                signParams.put("sign_org", sign_org);
                                String id_type = data.optString("id_type");
                                signParams.put("id_type", id_type);
                                String id_code = data.optString("id_code");
                                signParams.put("id_code", id_code);
                                String contract_cls = data.optString("contract_cls");
                                signParams.put("contract_cls", contract_cls);
                                signParams.put("sign_type", "1");
                                String contract_md5 = data.optString("contract_md5");
                                signParams.put("sign_text", contract_md5);
                                String sign_exinfo = data.optString("sign_exinfo");
                                signParams.put("sign_exinfo", sign_exinfo);
                                String version = data.optString("version");
                                signParams.put("version", version);
                                String current_date = data.optString("current_date");
                                signParams.put("eft_date", current_date);
                                String end_date = data.optString("end_date");
                                signParams.put("exp_date", end_date);
                                String remark = data.optString("remark");
                                signParams.put("remark", remark);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
            }
        });
    }

    /**
     * 签约信息
     */
    public void signInvestorWarning(final Context context, final NetRequestCallback<Boolean> callback) {
        // Null means the info query has not produced data. Signing is then refused with a fixed
        // message before onBefore is ever called.
        if (signParams == null) {
            callback.onError("信息查询失败");
            return;
        }
        // Token and loan-agreement fields are written into the shared signParams object itself, so
        // they stay on it for any later sign attempt.
        NetUtil.addToken(signParams);
        NetUtil.addLoanAgreementParam(signParams);
        callback.onBefore("");
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/electronicprotocolsign";
        QuotationApplication.doVolleyRequest(url, signParams, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // Only the response code is checked. Any body the server returns is ignored.
                if (code == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // Reports the localized network error string through the passed context rather
                // than the listener's msg.
                callback.onError(context.getString(R.string.network_server_error));
            }
        });
    }


    /**
     * 获取特定的持仓基金详情
     */
    public void refreshHoldingFund(final PrivateFundInfoBean curFundBean, final PrivateFundServerApi.NetRequestCallback<PrivateFundInfoBean> callback) {
        // Reloads the full holdings list and picks the first entry whose isAvailFund() is true and
        // whose inst_code equals curFundBean's. The inner onBefore is swallowed, so this method
        // never calls callback.onBefore.
        getHoldingsList(new NetRequestCallback1<ArrayList<PrivateFundInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<PrivateFundInfoBean> result, double fundVal, double incomeCnt) {
                if (result != null && !result.isEmpty()) {
                    for (PrivateFundInfoBean info : result) {
                        // getInst_code() on each list entry is the receiver of equals, so the
                        // comparison follows String.equals on that value.
                        if (info.isAvailFund() && info.getInst_code().equals(curFundBean.getInst_code())) {
                            callback.onSuccess(info);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onBefore(String msg) {

            }
        });
    }

    /**
     * 查询持仓
     */
    public void getHoldingsList(final NetRequestCallback1<ArrayList<PrivateFundInfoBean>> callback) {
        JSONObject params = new JSONObject();
        NetUtil.addToken(params);
        NetUtil.addLoanAgreementParam(params);
        // onBefore fires before the request is queued. Each later outcome ends in exactly one
        // onSuccess or onError.
        callback.onBefore("");
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/holdings";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // Both a zero code and a non-null result are required before the data object is
                // read.
                if (code == 0 && result != null) {
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        // The totals default to 0.0 when the count object or a field is missing.
                        // optDouble also parses numeric strings, so {"fund_val":"12.5"} yields
                        // 12.5, while a missing income_cnt stays 0.0.
                        double fundVal = 0.0;
                        double income_cnt = 0.0;
                        JSONObject count = data.optJSONObject("count");
                        if (count != null) {
                            fundVal = count.optDouble("fund_val", 0.0);
                            income_cnt = count.optDouble("income_cnt", 0.0);
                        }
                        JSONArray array = data.optJSONArray("details");
                        // The parsed details are stored on the instance, and the same list is
                        // passed on with the two totals taken from count.
                        mFundHoldingList = (ArrayList<PrivateFundInfoBean>) PrivateFundInfoBean.formatByHoldingListData(array);
                        callback.onSuccess(mFundHoldingList, fundVal, income_cnt);
                    } else {
                        callback.onError(msg);
                    }
                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // No Context is passed in, so the error text comes from the application object.
                callback.onError(QuotationApplication.getApp().getString(R.string.network_server_error));
            }
        });
    }

    /**
     * way 1.按状态查询交易记录
     */
    public void getRecordsByStatus(String type,String qText, int pageRecnum, int pageReccnt, final NetRequestCallback<JSONArray> callback) {
        // type goes into order_state_cls and qText into trade_cls. The code filter and the three
        // extra filters are sent empty.
        getPotradeRecords("", type, qText, "", "", "", pageRecnum, pageReccnt, callback);
    }

    /**
     * way 2. 按产品代码查询交易记录
     */
    public void getRecordsByCode(String code, int pageRecnum, int pageReccnt, final NetRequestCallback<JSONArray> callback) {
        // Looks up records for one product code with order_state_cls fixed to "1" and the
        // remaining filters empty.
        getPotradeRecords(code, "1", "", "", "", "", pageRecnum, pageReccnt, callback);
    }


    /**
     * 查询交易记录
     */
    private void getPotradeRecords(String code, String type, String qText, String query_date, String begin_date, String end_date, int pageRecnum, int pageReccnt, final NetRequestCallback<JSONArray> callback) {
        // Null or empty code, type and qText become "". The next three arguments are sent under
        // can_cancel, valid_order_flag and cancel_flag, despite their date-like parameter names.
        // Both public callers pass "" for all three. The page values go out as JSON numbers.
        JSONObject params = new JSONObject();
        try {
            params.put("inst_code", StringUtils.isEmpty(code) ? "" : code);
            params.put("order_state_cls", StringUtils.isEmpty(type) ? "" : type);
            params.put("trade_cls", StringUtils.isEmpty(qText) ? "" : qText);
            params.put("can_cancel", query_date);
            params.put("valid_order_flag", begin_date);
            params.put("cancel_flag", end_date);
            params.put("page_recnum", pageRecnum);
            params.put("page_reccnt", pageReccnt);
            NetUtil.addToken(params);
            NetUtil.addLoanAgreementParam(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/potraderecords";

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // Success needs code 0 and a "data" array, which is passed on raw with no parsing
                // into beans. onBefore is not called by this method.
                if (code == 0) {
                    JSONArray array = result.optJSONArray("data");
                    if (array != null) {
                        callback.onSuccess(array);
                    } else {
                        callback.onError(msg);
                    }
                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                callback.onError(QuotationApplication.getApp().getString(R.string.network_server_error));
            }
        });
    }


    /**
     * 查询产品信息
     */
    public void getFundInfo(String code, final NetRequestCallback<JSONObject> callback) {
        // A null, empty or whitespace-only code is rejected with an empty message before any
        // request is built, so no network call is made.
        if (StringUtil.isTrimEmpty(code)) {
            callback.onError("");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("inst_code", code);
            NetUtil.addToken(params);
            NetUtil.addLoanAgreementParam(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/productioninfo";

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // Only the first element of the data array is returned. A non-zero code is
                // reported through onError.
                if (code == 0) {
                    JSONArray array = result.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        JSONObject object = array.optJSONObject(0);
                        callback.onSuccess(object);
                    } else {
                        callback.onError(msg);
                    }

                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                callback.onError(QuotationApplication.getApp().getString(R.string.network_server_error));
            }
        });
    }

    /**
     * 查询基金份额信息
     */
    public void getFundShareQuery(String code, final NetRequestCallback<JSONObject> callback) {
        // Same up-front rejection as getFundInfo: a blank code ends in onError("") with no request
        // sent.
        if (StringUtil.isTrimEmpty(code)) {
            callback.onError("");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("inst_code", code);
            NetUtil.addToken(params);
            NetUtil.addLoanAgreementParam(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/fundsharequery";

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // Same as getFundInfo: only the first share record is returned, and a non-zero
                // code is reported through onError.
                if (code == 0) {
                    JSONArray array = result.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        JSONObject object = array.optJSONObject(0);
                        callback.onSuccess(object);
                    } else {
                        callback.onError(msg);
                    }

                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                callback.onError(QuotationApplication.getApp().getString(R.string.network_server_error));
            }
        });
    }

    /**
     * 赎回
     */
    public void redeemFund(String shareQty, String custid, String bankAcct, String transAcct, String bankCode, String fundCode, final NetRequestCallback<String> callback) {
        // Null or empty arguments become "". The argument names map to different keys: custid is
        // sent as ta_code, bankAcct as ta_acct and bankCode as iss_code. fundid does not come from
        // the arguments but from NetUtils.getFundid on the application's base context.
        JSONObject params = new JSONObject();
        try {
            params.put("trd_qty", StringUtils.isEmpty(shareQty) ? "" : shareQty);
            params.put("ta_code", StringUtils.isEmpty(custid) ? "" : custid);
            String fundid = NetUtils.getFundid(QuotationApplication.getApp().getBaseContext());
            params.put("fundid", StringUtils.isEmpty(fundid) ? "" : fundid);
            params.put("ta_acct", StringUtils.isEmpty(bankAcct) ? "" : bankAcct);
            params.put("trans_acct", StringUtils.isEmpty(transAcct) ? "" : transAcct);
            params.put("iss_code", StringUtils.isEmpty(bankCode) ? "" : bankCode);
            params.put("inst_code", StringUtils.isEmpty(fundCode) ? "" : fundCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The token and loan-agreement fields are added after the try block, so they are still
        // attached if one of the puts above threw.
        NetUtil.addToken(params);
        NetUtil.addLoanAgreementParam(params);
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/redemption";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                if (code == 0) {
                    // Success carries an empty string; the response body is not read. This method
                    // never calls onBefore.
                    callback.onSuccess("");
                } else {
                    callback.onError(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // Unlike the query methods, the listener's own msg is forwarded rather than the
                // localized network error string.
                callback.onError(msg);
            }
        });
    }


    /**
     * 取消赎回或取消认申购
     */
    public void cancelOrder(String custid, String fundid, String taAccount, String transAcct, String oriAppSno, String oriAppDate, final NetRequestCallback<String> callback) {
        // Null or empty arguments become "". Only the token is added here, not the loan-agreement
        // parameter the other requests carry.
        JSONObject params = new JSONObject();
        try {
            params.put("custid", StringUtils.isEmpty(custid) ? "" : custid);
            params.put("fundid", StringUtils.isEmpty(fundid) ? "" : fundid);
            params.put("ta_acct", StringUtils.isEmpty(taAccount) ? "" : taAccount);
            params.put("trans_acct", StringUtils.isEmpty(transAcct) ? "" : transAcct);
            params.put("ori_app_sno", StringUtils.isEmpty(oriAppSno) ? "" : oriAppSno);
            params.put("ori_app_date", StringUtils.isEmpty(oriAppDate) ? "" : oriAppDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addToken(params);
        callback.onBefore("");
        String url = NetUtils.getBaseUrl() + "fundprivateoffering/cancelorder";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject result) {
                // Success needs code 0 and a first data element in which appSno and appDate are
                // both empty (optString gives "" when absent). For example, data
                // [{"appSno":"","appDate":""}] reaches onSuccess(msg), while data [] or a
                // non-empty appSno falls through to onError(msg).
                if (code == 0) {
                    JSONArray array = result.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        JSONObject object = array.optJSONObject(0);
                        if (object != null) {
                            String appSno = object.optString("appSno", "");
                            String appDate = object.optString("appDate", "");
                            if (StringUtils.isEmpty(appSno) && StringUtils.isEmpty(appDate)) {
                                callback.onSuccess(msg);
                                return;
                            }
                        }
                    }
                }
                callback.onError(msg);
            }

            @Override
            public void onRequestFail(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Generic result callback. onBefore marks the start of a request only in the methods that call
     * it, and onError may receive an empty string, as with a blank product code.
     */
    public interface NetRequestCallback<RESULTDATA> {
        void onSuccess(RESULTDATA result);

        void onError(String msg);

        void onBefore(String msg);
    }

    /**
     * Variant used for holdings that carries the count totals fund_val and income_cnt alongside
     * the result list.
     */
    public interface NetRequestCallback1<RESULTDATA> {
        void onSuccess(RESULTDATA result, double fundVal, double incomeCnt);

        void onError(String msg);

        void onBefore(String msg);
    }

}
