/*
 * Application subclass that configures the environment before the base context is used, and then
 * sets up URLs, a stored flag and quote settings at startup. attachBaseContext marks the app as a
 * non-debuggable release build and initialises EfficiencyKit, so this runs before onCreate. After
 * the parent's setup, onCreate passes the NetUtils index values to the URL setters.
 */
package com.obdatro.imaster;

import android.content.Context;

import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EfficiencyKit;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.jiuzhou_invest.utils.FilterOptimizeUrl;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class ImasterApplication extends QuotationApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //EnvironmentInit
        AppInfo.setDebuggable(false);
        AppInfo.setBuildType("release");
        EfficiencyKit.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FilterOptimizeUrl.setTradeUrl(NetUtils.getTradeUrlIndex());
        NetUtils.setMarginUrl(NetUtils.getMarginUrlIndex());
        FilterOptimizeUrl.setHQUrl(NetUtils.getHQUrlIndex());
        // This is reset to false on every launch, whatever the previous run stored.
        PreferencesUtils.putBoolean(this, "sp_key_con_inited", false);
        // The host quote settings (res/xml/quotation_configuration.xml), which the warning receiver
        // and the other readers of getConfigValue need before any quote list has been shown.
        QuotationConfigUtils.loadQuotationConfig(this);
    }

}
