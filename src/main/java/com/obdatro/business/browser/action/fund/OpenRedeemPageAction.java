/*
 * Opens the fund redemption screen for the fund in a page request, after requiring a
 * capital-account login. fundCode, fundName and fundShares from "params" are packed into a Bundle
 * and passed to IFundTrade.openFundRedeem, with the service resolved through AutoServiceUtil.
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
 * Description:打开赎回页面
 **/
public class OpenRedeemPageAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String param) {
        try {
            // The login check comes before parsing here, so a logged-out user is always sent to
            // login, even when the JSON is malformed.
            if (!AccountInfoUtil.isCapitalLogin(view.getContext())) {
                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                if(iAccount!=null){
                    iAccount.loginCapital(view.getContext(),null);
                }
                return;
            }
            JSONObject obj = new JSONObject(param);
            JSONObject paramObj = obj.optJSONObject("params");
            if (paramObj!=null){
                IFundTrade iFundTrade = AutoServiceUtil.getServiceImpl(IFundTrade.class);
                if (iFundTrade!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("fundCode", paramObj.optString("fundCode"));
                    bundle.putString("fundName", paramObj.optString("fundName"));
                    // optDouble falls back to 0 when the key is missing or its value is not
                    // numeric; a numeric string such as "12.5" is parsed to 12.5.
                    bundle.putDouble("fundShares", paramObj.optDouble("fundShares",0));
                    iFundTrade.openFundRedeem(view.getContext(),  bundle);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "fund_openRedeemPage";
    }
}
