/*
 * Opens the certification page through INormalTrade, but only for a user already logged into the
 * capital account. Otherwise it starts capital login and returns, so the page is not opened by
 * this call even after login succeeds. The message body is not read.
 */
package com.obdatro.business.browser.action.am;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.utils.AccountInfoUtil;

public class OpenCertificationPageAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        // Returning here means the page must be requested again once login completes.
        if (!AccountInfoUtil.isCapitalLogin(webView.getContext())) {
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                iAccount.loginCapital(webView.getContext(), null);
            }
            return;
        }
        // Reached only when capital login is active; a missing INormalTrade implementation
        // silently does nothing.
        INormalTrade iNormalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
        if (iNormalTrade != null) {
            iNormalTrade.openAMCertification(webView.getContext());
        }
    }

    @Override
    public String getName() {
        return "am_openCertificationPage";
    }

}
