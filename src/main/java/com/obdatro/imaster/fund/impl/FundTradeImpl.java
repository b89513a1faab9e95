/*
 * Implements the IFundTrade entry points by turning a Bundle or plain arguments into what each
 * fund screen expects. The buy, redeem and fixed-investment pages get beans or codes built from
 * Bundle keys. The fund and manager detail pages open as web pages through an IBrowserPage service
 * that is looked up at run time.
 */
package com.obdatro.imaster.fund.impl;

import android.content.Context;
import android.os.Bundle;

import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.ui.FundIndexDetailActivity;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.fund_interface.IFundTrade;
import com.obdatro.imaster.fund.FundInvestCycleActivity;
import com.obdatro.imaster.fund.FundMyInvestActivity;
import com.obdatro.imaster.fund.FundPlaceOrderActivity;
import com.obdatro.imaster.fund.FundRedeemActivity;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.InvestListBean;

public class FundTradeImpl implements IFundTrade {

    /**
     * Only fundCode reaches the order page. A missing key gives null, since Bundle.getString
     * returns null for absent keys.
     */
    @Override
    public void openBuy(Context context, Bundle bundle) {
        FundInfoBean result = new FundInfoBean();
        result.fund_code = bundle.getString("fundCode");
        result.fund_name = bundle.getString("fundName");
        FundPlaceOrderActivity.open(context, result.fund_code);
    }

    /**
     * Copies five string keys into an InvestListBean, each null when absent, and hands the bean to
     * the cycle page's confirm step.
     */
    @Override
    public void openAutomaticInvestment(Context context, Bundle bundle) {
        InvestListBean bean = new InvestListBean();
        bean.setOfCode(bundle.getString("fundCode"));
        bean.setOfName(bundle.getString("fundName"));
        bean.setIsFrontText(bundle.getString("isFrontText"));
        bean.setRiskLvText(bundle.getString("riskLvText"));
        bean.setStatusText(bundle.getString("statusText"));

        FundInvestCycleActivity.openConfirmPage(context, bean);
    }

    @Override
    public void openMyFixedInvestment(Context context) {
        FundMyInvestActivity.open(context);
    }

    /**
     * enable_shares comes from the double key fundShares, which Bundle.getDouble reads as 0.0 when
     * the key is absent.
     */
    @Override
    public void openFundRedeem(Context context, Bundle bundle) {
        FundInfoBean infoBean = new FundInfoBean();
        infoBean.fund_code = bundle.getString("fundCode");
        infoBean.fund_name = bundle.getString("fundName");
        infoBean.enable_shares = bundle.getDouble("fundShares");
        FundRedeemActivity.open(context, infoBean);
    }

    /**
     * When AutoServiceUtil finds no IBrowserPage implementation, the call does nothing. Otherwise
     * the fund code is put into the detail URL format and the page opens under a fixed title.
     */
    @Override
    public void openFundDetail(Context context, String fundCode) {
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        if (browserPage != null) {
            browserPage.start(context, String.format(Constants.FUND_WEB_DETAIL_URL, fundCode), "基金详情");
        }
    }

    @Override
    public void openIndexFundDetail(Context context, String fundCode, String fundName) {
        // The companion open takes the name before the code, so the argument order differs from
        // this method's.
        FundIndexDetailActivity.Companion.open(context, fundName, fundCode);
    }

    /**
     * Unlike fund detail, the manager code is appended as a fundManagerCode query parameter and
     * the page gets an empty title.
     */
    @Override
    public void openFundManagerDetail(Context context, String managerCode) {
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        if (browserPage != null) {
            String FUND_WEB_MANAGER_DETAIL_URL = Constants.FUND_WEB_FUND_MANAGER_URL + "?fundManagerCode=" + managerCode;
            browserPage.start(context, String.format(FUND_WEB_MANAGER_DETAIL_URL), "");
        }
    }

}
