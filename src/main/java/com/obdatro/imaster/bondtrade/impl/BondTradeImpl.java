/*
 * Implements IBondTrade by opening NationDebtTradeActivity with the caller's context and bundle
 * when a national-debt trade is requested.
 */
package com.obdatro.imaster.bondtrade.impl;

import android.content.Context;
import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.IBondTrade;
import com.obdatro.imaster.bond.NationDebtTradeActivity;

public class BondTradeImpl implements IBondTrade {


    @Override
    public void openNationalTrade(Context context, Bundle bundle) {
        NationDebtTradeActivity.open(context, bundle);
    }

    @Override
    public void openBuy(Context mContext, String stockcode, String stockname, String stock_type) {

    }
}
