/*
 * Records a protocol-signing result reported by the page. Only the risk_eval protocol type is
 * acted on; it is passed with a signed flag to the account-opening service resolved at run time.
 */
package com.obdatro.business.browser.action.opening;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.opening_interface.IOpeningAccount;

import org.json.JSONObject;

/**
 * @desc :签署协议
 */
public class SignProtocolAction implements IWebAction {

    @Override
    public void handleAction(WebView view, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.optJSONObject("params");
            if (params != null) {
                String type = params.optString("protocolType");
                // Only the value 1 counts as signed; 0, a missing field or any other number gives
                // false.
                int isSign = params.optInt("isSign");
                // Other protocol types are ignored, and the page gets no reply in any case.
                if ("risk_eval".equals(type)) {
                    IOpeningAccount opening = AutoServiceUtil.getServiceImpl(IOpeningAccount.class);
                    if (opening != null) {
                        opening.signProtocol(type, isSign == 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "opening_signProtocol";
    }
}
