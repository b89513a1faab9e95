/*
 * Adds to ITrade a goTradePage call for depositary-receipt trading, with the same parameters as
 * the other ITrade sub-interfaces.
 */
package com.obdatro.business.trade.trade_interface;

import android.content.Context;

/**
 * 存托凭证 (科创板、创业板、北交所 B类账户的 个股、基金 ETF、LOF)
 */
public interface ISTrade extends ITrade {

    void goTradePage(Context context, int type, String stockCode, String marketCode, String accountKind);
}
