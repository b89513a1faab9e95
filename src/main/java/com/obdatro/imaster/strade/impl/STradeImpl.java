/*
 * Opens the trade page for a given security when a capital account is logged in; otherwise it
 * sends the user to the login page. The STradeFragment is not started directly. It is posted on
 * the default EventBus inside a StartMarketBrotherEvent, so it only appears if a subscriber
 * handles that event.
 */
package com.obdatro.imaster.strade.impl;

import android.content.Context;
import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.ISTrade;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.strade.STradeFragment;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

public class STradeImpl implements ISTrade {


    @Override
    public void goTradePage(Context context, int position, String name, String code, String market) {
        if (AccountInfoUtil.isCapitalLogin(context)) {
            Bundle bundle = new Bundle();
            // position is passed under "key_index", alongside name, code and market, as the
            // fragment's arguments.
            bundle.putInt("key_index", position);
            bundle.putString("name", name);
            bundle.putString("code", code);
            bundle.putString("market", market);
            BaseTradeFragment tf = new STradeFragment();
            tf.setArguments(bundle);
            EventBus.getDefault().post(
                    new StartMarketBrotherEvent(tf));
        } else {
            AccountUtils.loginJumpPage(context, null, true);
        }
    }

}
