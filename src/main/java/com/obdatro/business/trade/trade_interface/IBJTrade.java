/*
 * Adds to ITrade one call that opens a trade page for a stock and account kind.
 */
package com.obdatro.business.trade.trade_interface;

import android.content.Context;

/**
 * 北交所
 */
public interface IBJTrade extends ITrade {

    void goTradePage(Context context,int type, String stockCode, String marketCode, String accountKind);
}
