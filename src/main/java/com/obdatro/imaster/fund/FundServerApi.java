/*
 * Wraps the fund-related server calls in a lazily created singleton that reports each outcome
 * through a NetRequestCallback. Most methods build parameters, call onBefore, send the request and
 * then call onSuccess or onError. There are two request styles. JSON-body calls go to base-URL
 * paths, and their listener receives an error code plus the reply object. Trade calls go to the
 * trade URL with a funcNo in a string map, and an IParser decodes the reply so that its code
 * decides the outcome. The list from the latest successful holdings query is kept in
 * mFundHoldingList.
 */
package com.obdatro.imaster.fund;

import android.text.TextUtils;

import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.RiskLevelParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundServerApi {

    public static FundServerApi getInstance() {
        return Holder.sInstance;
    }

    private FundServerApi() {
    }

    /**
     * Holder pattern: the instance is created on the first getInstance call, and the JVM
     * initializes the class once, so concurrent first calls share one instance.
     */
    private static class Holder {
        private static final FundServerApi sInstance = new FundServerApi();
    }

    /**
     * Each successful getHoldingsList call replaces this list; entries are never merged across
     * calls.
     */
    private ArrayList<FundInfoBean> mFundHoldingList;

    /**
     * Re-queries all holdings and passes callback only the first entry that isAvailFund accepts
     * and whose fund code equals fundInfo's. callback never receives onBefore or onError. If the
     * list is empty, nothing matches, or the request fails, callback gets no call at all.
     */
    public void refreshHoldingFund(FundInfoBean fundInfo, NetRequestCallback<FundInfoBean> callback) {
        getHoldingsList(new NetRequestCallback<ArrayList<FundInfoBean>>() {
            @Override
            public void onBefore(String msg) {
            }

            @Override
            public void onSuccess(ArrayList<FundInfoBean> data) {
                if (data == null || data.isEmpty()) return;
                for (FundInfoBean item : data) {
                    //只取可用的数据
                    if (item.isAvailFund()) {
                        String fundCode = item.getFund_code();
                        if (fundCode.equals(fundInfo.getFund_code())) {
                            callback.onSuccess(item);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 基金持仓查询
     *
     * @param callback
     */
    public void getHoldingsList(final NetRequestCallback<ArrayList<FundInfoBean>> callback) {
        JSONObject param = new JSONObject();
        NetUtil.addToken(param);
        NetUtil.addLoanAgreementParam(param);
        String url = NetUtils.getBaseUrl() + "fund/holdings";
        // onBefore runs synchronously, before the request is queued.
        callback.onBefore("");
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int i, String s, JSONObject jsonObject) {
                // A zero code means success; any other code forwards the server message s to
                // onError.
                if (i == 0) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    // optJSONArray gives null when "data" is missing or is not an array, and that
                    // null goes to the formatter. The cast assumes the formatter returns an
                    // ArrayList.
                    mFundHoldingList = (ArrayList<FundInfoBean>) FundInfoBean.formatByHoldingListData(data);
                    callback.onSuccess(mFundHoldingList);
                } else {
                    callback.onError(s);
                }
            }

            @Override
            public void onRequestFail(String s) {
                callback.onError(s);
            }
        });
    }

    /**
     * 基金信息查询
     *
     * @param callback
     */
    public void getFundInfo(String fundCode, final NetRequestCallback<JSONObject> callback) {
        // A null, empty or whitespace-only code fails at once with an empty message, and no
        // request is sent. This method never calls onBefore.
        if(StringUtil.isTrimEmpty(fundCode)) {
            callback.onError("");
            return;
        }

        JSONObject param = new JSONObject();
        // If building the parameters throws, the exception is only logged, and the request is
        // still sent with whatever was added before the failure.
        try {
            param.put("ofcode", fundCode);
            NetUtil.addToken(param);
            NetUtil.addLoanAgreementParam(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String url = NetUtils.getBaseUrl() + "otc-fund/info";

        BaseRequestListener bdExamPassMsgListener = new BaseRequestListener() {

            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject dataJsonObj) {
                // Success needs both a zero code and an object under "data". A zero code without
                // that object goes to onError with the server message.
                if (errorCode == 0) {
                    JSONObject rpcResult = dataJsonObj.optJSONObject("data");
                    if(rpcResult != null){
                        callback.onSuccess(rpcResult);
                    }else{
                        callback.onError(message);
                    }
                } else {
                    callback.onError(message);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // Transport failures report a fixed text instead of errorMsg.
                callback.onError("获取基金信息失败");
            }
        };
        QuotationApplication.doVolleyRequest(url, param, bdExamPassMsgListener);
    }


    /**
     * 赎回
     *
     * @param fundInfo
     * @param calback
     */
    public void redeemFund(FundInfoBean fundInfo, String exceedFlag, final NetRequestCallback<Void> calback) {
        String url = NetUtils.getTradeUrl();
        HashMap<String, String> param = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        calback.onBefore("");
        param.put("funcNo", "302008");
        param.put("amount", fundInfo.redeemShare + "");
        param.put("fund_code", fundInfo.fund_code);
        param.put("fund_company", fundInfo.fund_company);
        param.put("exceedflag", StringUtils.isEmpty(exceedFlag) ? "" : exceedFlag);

        NetUtils.doVolleyRequest(url, param, new INetCallback<RedeemParser>() {
            @Override
            public void onOk(RedeemParser data) {
                // RedeemParser.getCode returns the reply's error_no, so zero here means error_no
                // was 0.
                if (data.getCode() == 0) {
                    calback.onSuccess(null);
                } else {
                    calback.onError(data.getMsg());
                }
            }

            @Override
            public void onFail(RedeemParser data) {
                calback.onError(data.getMsg());
            }

        }, new RedeemParser());
    }

    /**
     * 基金开户
     *
     * @param fundCompany
     * @param callback
     */
    public void openAccount(String fundCompany, final NetRequestCallback<Boolean> callback) {
        // Unlike redeemFund and getRiskLeveL, this method adds the token and loan token to the
        // trade parameters explicitly. entrust_way is always "G".
        HashMap<String, String> param = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        NetUtils.addToken(param, QuotationApplication.getApp());
        NetUtils.addLoanToken(param, QuotationApplication.getApp());
        param.put("entrust_way", "G");
        param.put("fund_company", fundCompany);
        param.put("funcNo", "302030");
        String url = NetUtils.getTradeUrl();
        callback.onBefore("");
        NetUtils.doVolleyRequest(url, param, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser data) {
                if (data.getCode() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(data.getMsg());
                }
            }

            @Override
            public void onFail(Parser data) {
                callback.onError(data.getMsg());
            }
        }, new Parser());
    }


    /**
     * 获取清估后总资产风险等级信息
     *
     * @param callback
     */
    public void getRiskLeveL2(final NetRequestCallback<JSONObject> callback) {

        // The customer id comes from the stored "capital_cust_code" preference. On success, the
        // whole reply object is passed on, not its "data" field.
        String url = NetUtils.getBaseUrl() + "loan/f99000120";
        callback.onBefore("");

        JSONObject param = new JSONObject();
        try {
            param.put("custid", PreferencesUtils.getString(QuotationApplication.getApp(),
                    "capital_cust_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtil.addToken(param);

        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject dataJsonObj) {
                if (errorCode == 0) {
                    callback.onSuccess(dataJsonObj);
                } else {
                    callback.onError(message);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * 获取用户风险等级
     *
     * @param callback
     */
    public void getRiskLeveL(final NetRequestCallback<RiskLevelParser> callback) {
        // Asks the trade gateway (funcNo 300104, risk_kind "1") for the risk level and hands the
        // parser itself to onSuccess when its code is zero.
        String url = NetUtils.getTradeUrl();
        HashMap<String, String> param = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        param.put("funcNo", "300104");
        param.put("risk_kind", "1");
        callback.onBefore("");
        NetUtils.doVolleyRequest(url, param, new INetCallback<RiskLevelParser>() {
            @Override
            public void onOk(RiskLevelParser data) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(data.getMsg());
                }
            }

            @Override
            public void onFail(RiskLevelParser data) {
                callback.onError(data.getMsg());
            }
        }, new RiskLevelParser());
    }

    /**
     * 查询资金账户账号和用户可用金
     *
     * @param callback
     */
    public void getUserAvailMoney(String moneyType, final NetRequestCallback<List<TradeFundAccountBean>> callback) {
        // moneyType is passed through unchanged as money_type. On a zero code, the caller receives
        // whatever account list MoneyParser built.
        String url = NetUtils.getTradeUrl();
        HashMap<String, String> param = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        param.put("funcNo", "301504");
        param.put("money_type", moneyType);
        callback.onBefore("");
        NetUtils.doVolleyRequest(url, param, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser data) {
                if (data.getCode() == 0) {
                    List<TradeFundAccountBean> accList = data.getFundAccountList();
                    callback.onSuccess(accList);
                } else {
                    callback.onError(data.getMsg());
                }
            }

            @Override
            public void onFail(MoneyParser data) {
                callback.onError(data.getMsg());
            }
        }, new MoneyParser());
    }

    /**
     * 获取广告资源信息
     *
     * @param callback
     */
    public void getAdvertisementInfo(final NetRequestCallback<JSONObject> callback) {
        // Unlike getFundInfo, a zero code with no "data" object calls onSuccess with null.
        String url = NetUtils.getBaseUrl() + "misc/fundbanner";
        callback.onBefore("");
        JSONObject param = new JSONObject();
        NetUtil.addToken(param);
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject dataJsonObj) {
                if (errorCode == 0) {
                    JSONObject obj = dataJsonObj.optJSONObject("data");
                    callback.onSuccess(obj);
                } else {
                    callback.onError(message);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                callback.onError(errorMsg);
            }
        });

    }

    /**
     * Each method calls onBefore before sending. Afterwards it normally calls onSuccess or
     * onError; refreshHoldingFund is the exception noted there.
     */
    public interface NetRequestCallback<T> {
        void onBefore(String msg);

        void onSuccess(T result);

        void onError(String msg);
    }


    /**
     * getCode returns error_no, not errorCode. The -1 defaults stay when the text is empty or is
     * not JSON. A JSON reply that lacks error_no gets 0 from optInt and so counts as success.
     */
    public static class RedeemParser implements IParser {
        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }


        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        /**
         * Holds the parsed reply object after a successful parse, and stays null otherwise.
         */
        protected JSONObject data = null;

        @Override
        public void parse(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    this.data = new JSONObject(data);
                    errorCode = this.data.optInt("errorCode");
                    errorInfo = this.data.optString("error_info");
                    errorNo = this.data.optInt("error_no");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * errCode starts at 0, and errMsg is read only when error_no is nonzero. Any parse exception,
     * including null input, sets errCode to -1 and leaves errMsg empty.
     */
    class Parser implements IParser {
        int errCode;
        String errMsg = "";

        @Override
        public void parse(String data) {
            try {
                JSONObject obj = new JSONObject(data);
                //{"error_info":"该用户风险测评等级过低","error_no":-1}
                errCode = obj.optInt("error_no");
                // A zero error_no returns early, so errMsg keeps its initial "".
                if (errCode == 0)
                    return;
                errMsg = obj.optString("error_info");
            } catch (Exception e) {
                errCode = -1;
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return errCode;
        }

        @Override
        public String getMsg() {
            return errMsg;
        }
    }


}
