/*
 * Fast-trade entry points: supply the main fast-trade fragment, or open a trade from a Bundle of
 * arguments.
 */
package com.obdatro.business.trade.trade_interface;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public interface IFastTrade {

    /**
     * 获取快速交易主页面
     */
    SupportFragment getMainFastTradeFragment();

    void openTrade(Bundle bundle);
}
