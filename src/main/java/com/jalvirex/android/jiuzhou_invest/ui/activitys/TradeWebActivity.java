/*
 * Trade web screen that, when onLoadH5WithUrl runs, loads the trade page bundled in the app's
 * assets through loadUrl. Its remaining setup hooks and both logout callbacks have empty bodies,
 * so all other behaviour comes from BaseTKWebActivity.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IModule;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 交易接口 Activity
 */
public class TradeWebActivity extends BaseTKWebActivity implements IModule {
    private static final String url = "file:///android_asset/www/m/trade/index.html";

    public static final int REQ_CODE_LOGIN = 0x0001;
    public static final int REQ_CODE_LOGOUT = 0x0004;
    public static final int RES_CODE_LOGOUT = 0x0005;
    private String topage, param;
    private boolean isFirstPageLoaded = false;

    private List<AppMsg> msgList = new ArrayList<AppMsg>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initViews() {

    }

    protected void findViews() {

    }

    protected void initData() {

    }

    protected void onLoadH5WithUrl() {
        loadUrl(url);

    }

    protected void setListeners() {

    }

    public void onLogoutSuccess(Bundle params) {

    }

    public void onLogoutFail(Bundle params) {

    }

}
