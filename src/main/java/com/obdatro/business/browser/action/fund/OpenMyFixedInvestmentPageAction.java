/*
 * Opens the user's fixed-investment list through IFundTrade, ignoring the page's parameter string
 * entirely; a capital-account login is required first.
 */
package com.obdatro.business.browser.action.fund;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.fund_interface.IFundTrade;
import com.obdatro.imaster.utils.AccountInfoUtil;

/**
 * Description:打开我的定投页面
 **/
public class OpenMyFixedInvestmentPageAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String param) {
        // When not logged in, the login flow is started if an IAccount implementation resolves,
        // and the page is not opened by this call.
        if (!AccountInfoUtil.isCapitalLogin(view.getContext())) {
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if(iAccount!=null){
                iAccount.loginCapital(view.getContext(),null);
            }
            return;
        }
        // If no IFundTrade implementation resolves, nothing happens and the page gets no feedback.
        IFundTrade iFundTrade = AutoServiceUtil.getServiceImpl(IFundTrade.class);
        if (iFundTrade!=null){
            iFundTrade.openMyFixedInvestment(view.getContext());
        }
    }

    @Override
    public String getName() {
        return "fund_openMyFixedInvestmentPage";
    }
}
