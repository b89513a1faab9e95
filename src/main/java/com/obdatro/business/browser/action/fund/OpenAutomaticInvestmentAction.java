/*
 * Opens the fund automatic-investment screen for the fund named in a page request, but only once a
 * capital account is logged in. handleAction parses "params", checks
 * AccountInfoUtil.isCapitalLogin, and then passes fundCode and fundName in a Bundle to the
 * IFundTrade service obtained from AutoServiceUtil.
 */
package com.obdatro.business.browser.action.fund;

import android.os.Bundle;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.fund_interface.IFundTrade;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.json.JSONObject;

/**
 * Description:打开定投页面
 **/
public class OpenAutomaticInvestmentAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String param) {
        try {
            // Parsing comes before the login check, so malformed JSON is printed and skips the
            // login prompt as well.
            JSONObject obj = new JSONObject(param);
            JSONObject paramObj = obj.optJSONObject("params");
            // When not logged in, only the login flow is started (if an IAccount service exists)
            // and the call returns, so this request never opens the page.
            if (!AccountInfoUtil.isCapitalLogin(view.getContext())) {
                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                if(iAccount!=null){
                    iAccount.loginCapital(view.getContext(),null);
                }
                return;
            }
            if (paramObj!=null){
                IFundTrade iFundTrade = AutoServiceUtil.getServiceImpl(IFundTrade.class);
                if (iFundTrade!=null){
                    Bundle bundle = new Bundle();
                    // Missing fields are stored as empty strings, since optString defaults to "".
                    bundle.putString("fundCode", paramObj.optString("fundCode"));
                    bundle.putString("fundName", paramObj.optString("fundName"));
                    iFundTrade.openAutomaticInvestment(view.getContext(),  bundle);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "fund_openAutomaticInvestment";
    }
}
