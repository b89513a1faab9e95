/*
 * Handles "stock_openDetail". It reads the stock name, code and stktype from the message params,
 * converts stktype to a market value with THSMarketUtils, and opens the page behind
 * jumpToFenShiDetailPage.
 */
package com.obdatro.business.browser.action.stock;

import android.app.Activity;
import android.webkit.WebView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.THSMarketUtils;

import org.json.JSONObject;

public class OpenDetailAction implements IWebAction {
    @Override
    public void handleAction(WebView webView, String html) {
        try {
            JSONObject json = new JSONObject(html);
            // If "params" is missing, the next line throws; the catch prints the error and nothing
            // opens.
            JSONObject params = json.optJSONObject("params");
            String stockName = params.optString("stockName");
            String stockCode = params.optString("stockCode");
            String stockMarket = params.optString("stockMarket");
            String stkType = params.optString("stktype");

            //jump
            Activity activity = (Activity) webView.getContext();
            // The cast on the line above requires the WebView's context to be an Activity. Any
            // other context throws a ClassCastException, which the catch prints, and no page
            // opens.
            String market = THSMarketUtils.transferHYMarketFromType(stkType);
            HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(activity, stockCode, stockName, market);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "stock_openDetail";
    }

}
