/*
 * Turns refresh-interval radio choices into settings: register hooks this controller to a
 * RadioGroup, and onCheckedChanged maps the group and button ids to an interval in milliseconds,
 * saving each choice under a preference key for either the mobile or the Wi-Fi group. The shared
 * QuotationConfigUtils.sPriceRefreshInterval changes only when the device's current network
 * matches the group the choice came from, so the live interval and the stored ones can differ.
 */
package com.jalvirex.android.jiuzhou_invest.controllers;

import android.view.View;
import android.widget.RadioGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RefreshIntervalSetActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class RefreshIntervalSetController extends ListenerControllerAdapter implements RadioGroup.OnCheckedChangeListener{

    private RefreshIntervalSetActivity mRefreshIntervalSetActivity;
    public RefreshIntervalSetController(RefreshIntervalSetActivity refreshIntervalSetActivity){
        mRefreshIntervalSetActivity = refreshIntervalSetActivity;
    }
    @Override
    public void register(int id, View view) {
        // listener type handled by this controller
        if (id == 7974914) {
            ((RadioGroup) view).setOnCheckedChangeListener(this);
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group id picks the network: rg_refreshInterval is the non-Wi-Fi setting and
        // rg_refreshInterval_wifi the Wi-Fi one; any other group falls to default and nothing is
        // stored.
        switch (group.getId()) {
        case R.id.rg_refreshInterval:
                switch (checkedId) {
                case R.id.rb_refresh_never:
                    // "Never" is encoded as an interval of 999999999 ms, about 11.6 days, not as a
                    // separate flag.
                    setPriceRefres(999999999,false);
                    // Stores the chosen interval, whatever the current network is.
                    PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshInterval", 999999999);
                    break;
                case R.id.rb_refresh_5_second:
                    setPriceRefres(5000,false);
                    PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshInterval", 5000);
                    break;
                case R.id.rb_refresh_15_second:
                    setPriceRefres(15000,false);
                    PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshInterval", 15000);
                    break;
                case R.id.rb_refresh_30_second:
                    setPriceRefres(30000,false);
                    PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshInterval", 30000);
                    break;
                case R.id.rb_refresh_60_second:
                    setPriceRefres(60000,false);
                    PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshInterval", 60000);
                    break;

                default:
                    break;
                }
                break;
        case R.id.rg_refreshInterval_wifi:
            // Only the never and 5-second Wi-Fi buttons are handled; any other checked id in this
            // group leaves both the preference and the live interval unchanged.
            switch (checkedId) {
            case R.id.rb_refresh_never_wifi:
                setPriceRefres(999999999,true);
                PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshIntervalWifi", 999999999);
                break;
            case R.id.rb_refresh_5_second_wifi:
                setPriceRefres(5000,true);
                PreferencesUtils.putInt(mRefreshIntervalSetActivity, "PriceRefreshIntervalWifi", 5000);
                break;


            default:
                break;
            }
        default:
            break;
        }
    }
    /**
     * Network state is read through NetUtil on every call. Example: choosing 5000 in the Wi-Fi
     * group while on mobile data stores 5000 under PriceRefreshIntervalWifi but leaves
     * sPriceRefreshInterval as it was; the same choice made on Wi-Fi applies it at once.
     */
    private void setPriceRefres(int interval,boolean isWifi){
        if (isWifi){
            if (NetUtil.isWifi(mRefreshIntervalSetActivity)){
                QuotationConfigUtils.sPriceRefreshInterval = interval;
            }
        }else {
            if (!NetUtil.isWifi(mRefreshIntervalSetActivity)){
                QuotationConfigUtils.sPriceRefreshInterval = interval;
            }
        }
    }
}
