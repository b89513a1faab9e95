/*
 * Handles "trade_openBankingTransferPage". Without a capital login it asks IAccount to start that
 * login and stops. Once logged in, it opens the banking transfer page through INormalTrade.
 */
package com.obdatro.business.browser.action.trade;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.utils.AccountInfoUtil;

public class OpenBankingTransferPageAction implements IWebAction {
    @Override
    public void handleAction(WebView webView, String html) {
        if (!AccountInfoUtil.isCapitalLogin(webView.getContext())){
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account!=null){
                account.loginCapital(webView.getContext(),null);
            }
            // The return means a call that triggers login never opens the transfer page; nothing
            // here reopens it after login.
            return;
        }
        INormalTrade iNormalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
        // If no INormalTrade is registered, the call ends silently.
        if (iNormalTrade != null) {
            iNormalTrade.openBankingTransfer(webView.getContext());
        }
    }

    @Override
    public String getName() {
        return "trade_openBankingTransferPage";
    }
}
