/*
 * Forwards a page request to open stock trade info: the name, code and market from the payload's
 * params object go, with the web view's context, to the master service resolved at run time.
 */
package com.obdatro.business.browser.action.master;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.home.master.IMaster;

import org.json.JSONObject;

public class OpenTradeInfoAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Without a params object this is null, so the next line throws and the catch below
            // ends the call with nothing opened.
            JSONObject params = jsonObject.optJSONObject("params");
            String name = params.optString("stockName");
            String code = params.optString("stockCode");
            String market = params.optString("stockMarket");
            IMaster master = AutoServiceUtil.getServiceImpl(IMaster.class);
            if (master!=null){
                master.openTradeInfo(view.getContext(),name,code,market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "master_openTradeInfo";
    }
}
