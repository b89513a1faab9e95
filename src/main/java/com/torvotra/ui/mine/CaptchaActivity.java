/*
 * Screen on BaseSetActivity whose three setup hooks and both code-result callbacks,
 * onGetCodeSuccess and onGetCodeFail, have empty bodies, so it adds no behaviour.
 */
package com.torvotra.ui.mine;

import android.os.Bundle;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;

public class CaptchaActivity extends BaseSetActivity{

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    public void onGetCodeSuccess(Bundle params) {
    }

    public void onGetCodeFail(Bundle params){
    }

}
