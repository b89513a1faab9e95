/*
 * Handles the "portfolio_openDetail" web bridge message. It parses the message JSON, reads
 * params.symbol, and asks the IPortfolioFragment service, when one is registered, to open a detail
 * screen for that code from the WebView's context.
 */
package com.obdatro.business.browser.action.portfolio;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.quotation_interface.IPortfolioFragment;

import org.json.JSONObject;

public class PortfolioOpenDetailAction implements IWebAction {

    @Override
    public void handleAction(WebView webView, String html) {
        try {
            JSONObject json = new JSONObject(html);
            // A message without "params" gives null here, so the next line throws; the catch below
            // prints the error and no screen opens.
            JSONObject params = json.optJSONObject("params");

            // optString yields "" for a missing symbol, so the service then gets an empty code,
            // not null.
            String code = params.optString("symbol");

            IPortfolioFragment fragment = AutoServiceUtil.getServiceImpl(IPortfolioFragment.class);
            if (fragment != null) {
                fragment.openDetailActivity(webView.getContext(),code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "portfolio_openDetail";
    }
}
