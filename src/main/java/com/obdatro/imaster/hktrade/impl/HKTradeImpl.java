/*
 * Opens the trade page for a stock. A user with a capital-account login gets an HKTradeFragment
 * whose arguments hold market, code, name and tab index, posted on the default EventBus inside a
 * StartMarketBrotherEvent. Any other user is sent through AccountUtils.loginJumpPage with an
 * Intent for StockTradeActivity.
 */
package com.obdatro.imaster.hktrade.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.IHKTrade;
import com.obdatro.imaster.hktrade.HKTradeFragment;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.trade.StockTradeActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

public class HKTradeImpl implements IHKTrade {
    @Override
    public void goTradePage(Context mContext, int index, String stockName, String stockCode, String exchangeType) {
        if(AccountInfoUtil.isCapitalLogin(mContext)){
            Bundle bundle = new Bundle();
            bundle.putString("market", exchangeType);
            bundle.putString("code", stockCode);
            bundle.putString("name", stockName);
            HKTradeFragment fragment = new HKTradeFragment();
            bundle.putInt("key_index", index);
            fragment.setArguments(bundle);
            // The fragment isn't shown here; the subscriber that handles this event decides how it
            // is displayed.
            EventBus.getDefault().post(new StartMarketBrotherEvent(fragment));
        }else{
            Intent intent = new Intent(mContext, StockTradeActivity.class);
            AccountUtils.loginJumpPage(mContext, intent, true);
        }
    }
}
