/*
 * Bond trading entry points: open a buy screen for one stock, or the national trade screen from a
 * Bundle.
 */
package com.obdatro.business.trade.trade_interface;

import android.content.Context;
import android.os.Bundle;

public interface IBondTrade {

    void openBuy(Context context, String stockNum, String stockMarket, String stockName);

    void openNationalTrade(Context context, Bundle bundle);
}
