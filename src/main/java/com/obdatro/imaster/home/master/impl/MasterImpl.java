/*
 * Implements IMaster by starting screens. Trade info, portfolio detail and message center open
 * native activities directly. Master detail instead builds a web address and opens it through the
 * browser service that AutoServiceUtil finds. No method returns a value, and each call starts
 * navigation at once.
 */
package com.obdatro.imaster.home.master.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.home.MasterTradeInfoActivity;
import com.obdatro.imaster.home.master.IMaster;
import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;

public class MasterImpl implements IMaster {

    @Override
    public void openTradeInfo(Context ctx, String masterId, String stockCode, String tradeDate) {
        MasterTradeInfoActivity.show(ctx, masterId, stockCode, tradeDate);
    }

    @Override
    public void openMasterDetail(Context ctx, String masterId, String name) {
        // The browser page implementation is looked up on every call, and its result is used
        // without a null check, so an IBrowserPage implementation must be registered.
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        // The address is the web base URL plus masterId and title as query parameters, ending in a
        // "#/" fragment. Both values are URL-encoded before they are appended.
        String path = EnvironmentConfig.getWebUrl() + 
                "school-master/masterDetails.html?" + "masterId=" + Uri.encode(masterId)+"&title="+Uri.encode(name) + "#/";
        browserPage.start(ctx, path);
    }

    @Override
    public void openPortfolioDetail(Context ctx, String id) {
        PortfolioDetailActivity.startMe(ctx, id);
    }

    @Override
    public void openMsgCenter(Context ctx) {
        // The message center gets an explicit intent with no extras, so it opens without any
        // parameters.
        Intent intent = new Intent(ctx, ImActivity.class);
        ctx.startActivity(intent);
    }

}
