/*
 * Implements the credit-trade interface. Login is handed straight to AccountUtils.
 * goCancelFragment builds a cancel-hold fragment for one stock and posts it on the default
 * EventBus inside a StartMarketBrotherEvent. Whichever subscriber handles that event does the
 * navigation.
 */
package com.obdatro.imaster.credittrade.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.ICreditTrade;
import com.obdatro.imaster.ctrade.fragment.MarginCancelHoldFragment;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

/**
 * Describe: 两融模块接口实现
 */
public class CreditTradeImpl implements ICreditTrade {

    @Override
    public void loginCredit(Context context, Intent intent) {
        AccountUtils.loginCredit(context, intent);
    }

    @Override
    public void goCancelFragment(Context context, String stockName, String stockCode, String market) {
        MarginCancelHoldFragment marginCancelHoldFragment = new MarginCancelHoldFragment();
        // The arguments go under the keys name, code and market, and the receiving fragment has to
        // read them back under the same keys. They are attached before the post so the fragment
        // already carries them when it is shown.
        Bundle bundle = new Bundle();
        bundle.putString("name", stockName);
        bundle.putString("code", stockCode);
        bundle.putString("market", market);
        marginCancelHoldFragment.setArguments(bundle);
        EventBus.getDefault().post(new StartMarketBrotherEvent(marginCancelHoldFragment));
    }

}
