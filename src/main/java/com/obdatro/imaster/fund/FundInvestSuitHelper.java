/*
 * Runs a fund-purchase suitability check as a chain of asynchronous steps, each started from the
 * previous step's server callback or from a web page reporting back. check stores the fund and
 * amount, then either asks the server whether the fund company account is open (offering to open
 * one) or goes straight to the customer profile query. The profile chooses between the risk
 * questionnaire, special-age risk pages, a product risk lookup and a customer/product match check.
 * The public on...OK methods resume the chain when pages return, and onFundInvestRevealOK ends it
 * by reporting success through Callback, after protocol and serial-number requests for
 * non-professionals. Fund code, company code, risk levels, protocolStr and the customer bean live
 * in fields shared by all steps, so one fund should be run through the chain at a time.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.adequacy.AdequacyManager;
import com.obdatro.imaster.adequacy.CheckCustomerBean;
import com.obdatro.imaster.adequacy.ProtocolInfoBean;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundInvestSuitHelper {

    /**
     * Host UI hooks; every call in this class is guarded by a null check, so a helper built with a
     * null callback runs the flow without showing anything.
     */
    interface Callback {
        /**
         * Called only at the end of the chain, with the fund code, the stored amount and the bean
         * that was passed to check.
         */
        void success(String fundCode, String amount, InvestListBean submitBean);

        void showLoading(String msg);

        void hideLoading();

        void showToastDlg(String msg);

        void showNetErrorDlg();
    }

    private Context mContext;
    private Callback callback;
    private String fundCode = "";
    private String fundName = "";
    private String buyAmount = "";
    /**
     * True once the server reports a TA account for the fund's company, or the open-account
     * request returns true; lets check skip the account lookup.
     */
    private boolean isOpen = false;
    private String companyCode = "";
    private String companyName = "";
    private String userRisklevel = "";
    private String fundRisklevel = "";
    private String riskName = "";
    private Double leastMoney = 0.0;
    /**
     * Last customer profile from queryCustomer; onFundInvestRevealOK reads its professional flag
     * to choose between finishing at once and the protocol requests.
     */
    private CheckCustomerBean checkCustomerBean = null;
    /**
     * Set to the match or unmatch protocol key by checkCustomerAndProduceAde and later sent by
     * getProtocolInfo; stays empty if the match check never ran.
     */
    private String protocolStr = "";
    private InvestListBean submitBean;

    public FundInvestSuitHelper(Context context, Callback callback) {
        this.mContext = context;
        this.callback = callback;
        // Risk name and level are fetched at construction so they are ready for the risk notice
        // page opened near the end of the chain.
        requestRiskLevel();
    }

    public void check(String fundCode, String amount, InvestListBean submitBean) {
        // The refetch is not awaited; this call continues with whatever risk values are already
        // present.
        if (TextUtils.isEmpty(riskName) || TextUtils.isEmpty(userRisklevel)) {
            requestRiskLevel();
        }

        if (TextUtils.isEmpty(fundCode)) {
            if (callback != null) {
                callback.showToastDlg("基金信息为空");
            }
            return;
        }

        this.submitBean = submitBean;

        // Only a different fund code resets the cached fund data and account status; repeated
        // checks on the same fund keep isOpen and skip the account lookup.
        if (!fundCode.equals(this.fundCode)) {
            initValue(fundCode, amount);
        }
        // An empty amount is stored as "0", so success never receives an empty amount.
        if (!TextUtils.isEmpty(amount)) {
            buyAmount = amount;
        } else {
            buyAmount = "0";
        }

        if (isOpen) {
            checkStep1();
        } else {
            checkOpenStatus(fundCode);
        }
    }

    /**
     * Reads the second element of the response's data array, itself an array, and takes that
     * array's first object; any shorter or missing structure leaves both fields unchanged, and
     * errors are ignored.
     */
    public void requestRiskLevel() {
        FundServerApi.getInstance().getRiskLeveL2(new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onSuccess(JSONObject obj) {
                // Example: data = [x, [{RATING_LVL_NAME: "A", RATING_LVL: "3"}]] sets riskName to
                // "A" and userRisklevel to "3".
                JSONArray data = obj.optJSONArray("data");
                if (data != null && data.length() > 1) {
                    JSONArray dataInfos = data.optJSONArray(1);
                    if (dataInfos != null && dataInfos.length() > 0) {
                        JSONObject object = dataInfos.optJSONObject(0);
                        if (object != null) {
                            riskName = object.optString("RATING_LVL_NAME");
                            userRisklevel = object.optString("RATING_LVL");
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
     * Clears the cached fund name, company and account status when the code changes, so the next
     * check does a fresh account lookup.
     */
    public void initValue(String fundCode, String beginInvestAmount) {
        if (!fundCode.equals(this.fundCode)) {
            this.fundCode = fundCode;
            fundName = "";
            isOpen = false;
            companyCode = "";
            companyName = "";
            leastMoney = 0.0;
        }
    }

    private void checkOpenStatus(String fundCode) {
        FundServerApi.getInstance().getFundInfo(fundCode, new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {
                if (callback != null) {
                    callback.showLoading(null);
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (callback != null) {
                    callback.hideLoading();
                }

                // The account counts as open when the taacc value is non-blank after trimming.
                isOpen = !StringUtil.isTrimEmpty(object.optString("taacc"));
                fundRisklevel = object.optString("risklevel", "");

                // The fund code from the response replaces the one given to check and is what all
                // later URLs and requests use.
                FundInvestSuitHelper.this.fundCode = object.optString("ofcode");
                fundName = object.optString("ofname");
                companyName = object.optString("taname");
                companyCode = object.optString("tacode");

                showOpenDlg(isOpen, companyName, companyCode);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.showToastDlg(msg);
                }
            }
        });
    }

    /**
     * Without an account a dialog offers to open one, its left button doing nothing; with one the
     * flow continues straight to the customer query.
     */
    private void showOpenDlg(boolean isOpen, final String companyName, final String companyCode) {
        if (!isOpen) {
            if (mContext != null) {
                FundCustomDialog.buildOpenAccountDialog(mContext, companyName, new FundCustomDialog.onDialogListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        openAccount(companyCode);
                    }
                }).show();
            }
        } else {
            checkStep1();
        }
    }

    private void openAccount(String companyCode) {
        FundServerApi.getInstance().openAccount(companyCode, new FundServerApi.NetRequestCallback<Boolean>() {
            @Override
            public void onBefore(String msg) {
                // A null context stops these callbacks from touching the UI.
                if (mContext == null) return;

                if (callback != null) {
                    callback.showLoading(msg);
                }
            }

            @Override
            public void onSuccess(Boolean obj) {
                // Success only updates isOpen and shows a message; the suitability flow is not
                // resumed here, so a later check call is needed, which goes straight to checkStep1
                // when obj was true.
                if (mContext == null) return;

                if (callback != null) {
                    callback.hideLoading();
                }
                if (callback != null) {
                    callback.showToastDlg("开户成功");
                }
                isOpen = obj;
            }

            @Override
            public void onError(String msg) {
                if (mContext == null) return;

                if (callback != null) {
                    callback.hideLoading();
                }
                if (callback != null) {
                    callback.showToastDlg(msg);
                }
            }
        });
    }

    /**
     * Loading stays shown until queryCustomer answers; the result is kept in checkCustomerBean for
     * onFundInvestRevealOK.
     */
    private void checkStep1() {
        if (callback != null) {
            callback.showLoading(null);
        }
        AdequacyManager.getInstance().queryCustomer(new AdequacyManager.CheckCallback2<CheckCustomerBean>() {
            @Override
            public void onChecked(CheckCustomerBean checkCustomerBean) {
                if (mContext == null) return;

                if (callback != null) {
                    callback.hideLoading();
                }
                FundInvestSuitHelper.this.checkCustomerBean = checkCustomerBean;
                checkProfessional(FundInvestSuitHelper.this.checkCustomerBean);
            }

            @Override
            public void onFail(String message) {
                if (callback == null) return;

                callback.hideLoading();
                // An empty message is treated as a network failure and shows the network dialog;
                // any other text is shown as it is.
                if (StringUtils.isEmpty(message)) {
                    callback.showNetErrorDlg();
                } else {
                    callback.showToastDlg(message);
                }
            }
        });
    }

    /**
     * A null bean ends the flow here with no message and no further request.
     */
    private void checkProfessional(CheckCustomerBean bean) {
        if (bean != null) {
            boolean isProfessional = bean.isProfessional;
            boolean isSpecialTradedAge = bean.isSpecialTradedAge;
            boolean isRiskEvaluated = bean.isRiskEvaluated;
            boolean isShanghai = bean.isShanghai;
            int risklevel = bean.risklevel;
            boolean lowestRiskLevel = bean.isLowestRiskLevel;
            boolean isRiskEvaluationExpired = bean.isRiskEvaluationExpired;
            boolean isNeedHintExpired = false;
            // The questionnaire is needed when there is no evaluation or it has expired;
            // professionals never reach this test because they branch off below.
            if (!isRiskEvaluated || isRiskEvaluationExpired) {
                isNeedHintExpired = true;
            }

            if (isProfessional) {
                checkProfessionAge(isSpecialTradedAge);
            } else {
                checkRiskEvaluation(isSpecialTradedAge, isNeedHintExpired, isShanghai, risklevel, lowestRiskLevel, bean);
            }
        }
    }

    /**
     * Professional investors of special age see the special risk tip page tagged fund_contract,
     * which comes back through onSpecialRiskWarnOK; other professionals go straight to the
     * prospectus.
     */
    private void checkProfessionAge(boolean isSpecialAge) {
        if (mContext == null) return;

        if (isSpecialAge) {
            WebViewActivity.startForAdequacy(mContext, getFundParams(), "", "fund_contract");
        } else {
            WebViewActivity.startForAdequacy(mContext, NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + fundCode, "", "");
        }
    }

    /**
     * Parameters come from fields filled by checkOpenStatus, so they reflect the last fund info
     * lookup for this helper.
     */
    private String getFundParams() {
        StringBuilder url = new StringBuilder(NetUtils.getBaseUrl() + "openauth/specialrisktip")
                .append("?custid=" + AccountInfoUtil.getCustId())
                .append("&userId=" + AccountInfoUtil.getCuserId(QuotationApplication.getApp().getApplicationContext()))
                .append("&fund_risk_level=" + fundRisklevel)
                .append("&ofname=" + fundName)
                .append("&ofcode=" + fundCode)
                .append("&tacode=" + companyCode);

        return url.toString();
    }

    /**
     * Order of checks: a missing or expired evaluation opens the questionnaire and ends this run;
     * otherwise special age opens the risk tip page tagged for the match check, and everyone else
     * goes to the product risk lookup.
     */
    private void checkRiskEvaluation(boolean isSpecialAge, boolean isNeedHintExpired, boolean isShanghai,
                                     int customerRiskLevel, boolean lowestRiskLevel, CheckCustomerBean bean) {
        if (isNeedHintExpired) {
            if (mContext != null) {
                WebViewActivity.start(mContext, NetUtils.getBaseUrl() + "cuser/riskevaluation?from=2", "风险承受能力测评");
            }
        } else {
            if (isSpecialAge) {
                if (bean != null) {
                    bean.isLowestRiskLevel = lowestRiskLevel;
                }
                if (mContext != null) {
                    WebViewActivity.startForAdequacy(mContext, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                }
            } else {
                checkProductHighRisk(isShanghai, lowestRiskLevel, customerRiskLevel, bean);
            }
        }
    }

    /**
     * An empty level, or a level equal to the product dictionary's maximum, shows the special risk
     * tip page first; only other levels go on to the match check. When the dictionary is not
     * loaded it is fetched and the same comparison runs inside that callback.
     */
    private void checkProductHighRisk(final boolean isShanghai, final boolean isLowestRiskLevel, final int customerRiskLevel, final CheckCustomerBean bean) {
        if (callback != null) {
            callback.showLoading(null);
        }
        AdequacyManager.getInstance().fundQuotationQuery(fundCode, companyCode, new AdequacyManager.CheckCallback2<String>() {
            @Override
            public void onChecked(String level) {
                // Loading was shown before the request, so it is hidden here before any page or
                // further request starts.
                if (mContext == null) return;

                if (callback != null) {
                    callback.hideLoading();
                }
                if (StringUtils.isEmpty(level)) {
                    if (mContext != null) {
                        WebViewActivity.startForAdequacy(mContext, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                    }
                } else {
                    boolean isDictValid = AdequacyManager.getInstance().isProduceDictionaryVaild();
                    // An unparsable level yields -1000, which is then compared with the maximum
                    // like any other value.
                    int productRiskLevel = Arith.toInteger(level, -1000);
                    if (isDictValid) {
                        if (productRiskLevel == AdequacyManager.getInstance().getProductMaxRisk()) {// 最高风险等级
                            if (mContext != null) {
                                WebViewActivity.startForAdequacy(mContext, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                            }
                        } else {// 其他等级，执行适当性规则
                            checkCustomerAndProduceAde(isShanghai, isLowestRiskLevel, customerRiskLevel);
                        }
                    } else {
                        AdequacyManager.getInstance().queryProductRiskLevels(new AdequacyManager.CheckCallback() {
                            @Override
                            public void onChecked(Object object) {
                                if (AdequacyManager.getInstance().isProduceDictionaryVaild()) {
                                    int maxRisk = AdequacyManager.getInstance().getProductMaxRisk();
                                    if (productRiskLevel == maxRisk) {// 最高风险等级
                                        if (mContext != null) {
                                            WebViewActivity.startForAdequacy(mContext, getFundParams(), "", "fund_check_customer_and_produce_adequacy", bean);
                                        }
                                    } else {// 其他等级，执行适当性规则
                                        checkCustomerAndProduceAde(isShanghai, isLowestRiskLevel, customerRiskLevel);
                                    }
                                } else {
                                    // If the dictionary is still not valid after loading, only a
                                    // String result is shown; any other object ends the flow
                                    // without a message.
                                    if (object instanceof String) {
                                        String message = (String) object;
                                        if (callback != null) {
                                            callback.showToastDlg(message);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.hideLoading();
                }
                if (StringUtils.isEmpty(message)) {
                    if (callback != null) {
                        callback.showNetErrorDlg();
                    }
                } else {
                    if (callback != null) {
                        callback.showToastDlg(message);
                    }
                }
            }
        });
    }

    /**
     * The result sets protocolStr and the next page: a match opens the risk notice with hasWarn
     * "1"; a mismatch for a lowest-risk customer, or else a Shanghai customer, shows the
     * stop-trade message; any other mismatch opens the notice with hasWarn "0".
     */
    private void checkCustomerAndProduceAde(final boolean isShanghai, final boolean isLowestRiskLevel, final int customerRiskLevel) {
        if (callback != null) {
            callback.showLoading(null);
        }
        AdequacyManager.getInstance().checkInvestCustomerSuitable(companyCode, fundCode, new AdequacyManager.CheckCallback2<Boolean>() {
            @Override
            public void onChecked(Boolean isSuit) {
                if (mContext == null) return;

                if (callback != null) {
                    callback.hideLoading();
                }
                if (isSuit) {
                    protocolStr = "fund_propriety_match";
                    openAdequacyWebPage(true);
                } else {
                    protocolStr = "fund_propriety_unmatch";
                    if (isLowestRiskLevel) {
                        checkCusDictStatus(customerRiskLevel);
                    } else {
                        if (isShanghai) {
                            checkCusDictStatus(customerRiskLevel);
                        } else {
                            openAdequacyWebPage(false);
                        }
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (callback == null) return;

                callback.hideLoading();
                if (StringUtils.isEmpty(message)) {
                    callback.showNetErrorDlg();
                } else {
                    callback.showToastDlg(message);
                }
            }
        });
    }

    /**
     * Example: isMatch true sends hasWarn "1"; the user risk level and name come from
     * requestRiskLevel, so they are empty if that request has not answered yet.
     */
    private void openAdequacyWebPage(boolean isMatch) {
        String hasWarn = isMatch ? "1" : "0";
        if (mContext != null) {
            WebViewActivity.startFundBuy(mContext,
                    NetUtils.getIMUrl() + "webclient/fundrisknotice",
                    fundName, fundCode, companyCode, " ", "", "", userRisklevel, riskName, hasWarn);
        }
    }

    /**
     * Uses the cached customer risk dictionary when valid, else loads it first; either way the
     * level name ends in showStopTradeDlg.
     */
    private void checkCusDictStatus(final int customerRiskLevel) {
        if (AdequacyManager.getInstance().isCustomerDictionaryVaild()) {
            String showResult1 = AdequacyManager.getInstance().getCustomerRiskName(customerRiskLevel);
            showStopTradeDlg(showResult1);
        } else {
            AdequacyManager.getInstance().queryInvestorRiskLevels(new AdequacyManager.CheckCallback2() {
                @Override
                public void onChecked(Object o) {
                    // The name is read even when the load left the dictionary unusable; an empty
                    // name selects the message without a level.
                    String showResult2 = AdequacyManager.getInstance().getCustomerRiskName(customerRiskLevel);
                    showStopTradeDlg(showResult2);
                }

                @Override
                public void onFail(String message) {
                    if (callback != null) {
                        callback.showToastDlg(message);
                    }
                }
            });
        }
    }

    /**
     * Both branches show a message dialog and end the flow; the first also names the customer's
     * risk level.
     */
    private void showStopTradeDlg(String customerRiskName) {
        if (!StringUtil.isEmpty(customerRiskName)) {
            if (callback != null) {
                callback.showToastDlg("您的风险等级为：" + customerRiskName +
                        "\n根据分析您的风险承受情况，您的风险承受能力过低，不满足购买此高风险产品的要求。" +
                        "\n不允许客户继续购买产品");
            }
        } else {
            if (callback != null) {
                callback.showToastDlg("根据分析您的风险承受情况，您的风险承受能力过低，不满足购买此高风险产品的要求。" +
                        "\n不允许客户继续购买产品");
            }
        }
    }

    /**
     * Resumes after the special risk tip page: the match-check tag reruns the match with the
     * bean's own flags, and fund_contract opens the prospectus; any other tag does nothing. bean
     * must be non-null for the match-check tag.
     */
    public void onSpecialRiskWarnOK(String tag, CheckCustomerBean bean) {
        if ("fund_check_customer_and_produce_adequacy".equals(tag)) {
            checkCustomerAndProduceAde(bean.isShanghai, bean.isLowestRiskLevel, bean.risklevel);
        } else if ("fund_contract".equals(tag)) {
            if (mContext != null) {
                WebViewActivity.startForAdequacy(mContext, NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + fundCode, "", "");
            }
        }
    }

    /**
     * After the fund contract page, opens the risk reveal protocol page, passing the same tag on.
     */
    public void onFundContractOK(String tag) {
        if (mContext != null) {
            WebViewActivity.startForAdequacy(mContext, NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=risk_Reveal", "", tag);
        }
    }

    /**
     * After the fund page is read, opens the fund contract page for the current fund code.
     */
    public void onReadFundOK(String tag) {
        WebViewActivity.startForAdequacy(mContext, NetUtils.getBaseUrl() + "openauth/fundcontract?fund_code=" + fundCode, "", "");
    }

    /**
     * After the risk reveal page, opens the fixed investment reveal protocol page, passing the
     * same tag on.
     */
    public void onRiskRevealOK(String tag) {
        if (mContext != null) {
            WebViewActivity.startForAdequacy(mContext, NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=fixed_Invest_Reveal", "", tag);
        }
    }

    /**
     * Final step: professionals finish at once; everyone else, and the case where no customer bean
     * was ever stored, first fetches protocol info and a serial number.
     */
    public void onFundInvestRevealOK() {
        if (checkCustomerBean != null) {
            if (checkCustomerBean.isProfessional) {
                if (callback != null) {
                    callback.success(fundCode, buyAmount, submitBean);
                }
            } else {
                getProtocolInfo();
            }
        } else {
            getProtocolInfo();
        }
    }

    /**
     * protocolStr picks the match or unmatch protocol; loading stays shown through
     * getFundSerialNumber, whose callbacks hide it.
     */
    private void getProtocolInfo() {
        if (callback != null) {
            callback.showLoading(null);
        }
        AdequacyManager.getInstance().getProtocolInfo(protocolStr, new AdequacyManager.CheckCallback2<ProtocolInfoBean>() {
            @Override
            public void onChecked(ProtocolInfoBean bean) {
                getFundSerialNumber(bean);
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.hideLoading();
                }
                if (StringUtils.isEmpty(message)) {
                    if (callback != null) {
                        callback.showNetErrorDlg();
                    }
                } else {
                    if (callback != null) {
                        callback.showToastDlg(message);
                    }
                }
            }
        });
    }

    private void getFundSerialNumber(ProtocolInfoBean bean) {
        if (bean == null) return;

        AdequacyManager.getInstance().getFundSerialNumber(
                bean.signType, bean.version, fundCode, companyCode, new AdequacyManager.CheckCallback2<String>() {
                    @Override
                    public void onChecked(String serialNo) {
                        // The serial number is not passed on; success uses fundCode, buyAmount and
                        // submitBean kept from earlier steps.
                        if (mContext == null) return;

                        if (callback != null) {
                            callback.hideLoading();
                            callback.success(fundCode, buyAmount, submitBean);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (callback == null) return;

                        callback.hideLoading();
                        if (StringUtils.isEmpty(message)) {
                            callback.showNetErrorDlg();
                        } else {
                            callback.showToastDlg(message);
                        }
                    }
                });
    }

    /**
     * After the suitability page, opens the fund prospectus for the current fund code.
     */
    public void onSuitPageOK(String tag) {
        if (mContext != null) {
            WebViewActivity.startForAdequacy(mContext, NetUtils.getBaseUrl() + "openauth/fundprospectus?fund_code=" + fundCode, "", "");
        }
    }

    public void onSignSuccess(String tag) {

    }

}
