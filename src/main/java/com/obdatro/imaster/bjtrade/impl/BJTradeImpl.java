/*
 * Opens the trading page for a given security when a capital account is logged in, and otherwise
 * sends the user to the login page. The page is opened by posting an event carrying a new
 * BjTradeFragment, not by starting it directly.
 */
package com.obdatro.imaster.bjtrade.impl;

import android.content.Context;
import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.IBJTrade;
import com.obdatro.imaster.bjtrade.BjTradeFragment;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

public class BJTradeImpl implements IBJTrade {
    @Override
    public void goTradePage(Context context, int type, String name, String code, String market) {
        if (AccountInfoUtil.isCapitalLogin(context)) {
            Bundle bundle = new Bundle();
            // The type is stored under key_index, alongside the name, code and market of the
            // security.
            bundle.putInt("key_index", type);
            bundle.putString("name",name);
            bundle.putString("code",code);
            bundle.putString("market",market);
            BaseTradeFragment fragment = new BjTradeFragment();
            fragment.setArguments(bundle);
            // The fragment is shown by whoever handles StartMarketBrotherEvent on the default
            // EventBus.
            EventBus.getDefault().post(new StartMarketBrotherEvent(fragment));
        }else{
            AccountUtils.loginJumpPage(context, null, true);
        }

    }
}
