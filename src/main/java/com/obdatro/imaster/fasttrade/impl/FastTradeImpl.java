/*
 * Serves fast trading by returning a new main fragment and by opening the buy/sell dialog
 * indirectly through the default EventBus.
 */
package com.obdatro.imaster.fasttrade.impl;

import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.IFastTrade;
import com.obdatro.imaster.market.fastTrade.FastTradeMainFragment;
import com.obdatro.imaster.market.fastTrade.FastTradeNetInterface;
import com.obdatro.imaster.market.fastTrade.FastTradeOpenDlgEvent;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class FastTradeImpl implements IFastTrade {
    @Override
    public SupportFragment getMainFastTradeFragment() {
        return new FastTradeMainFragment();
    }

    /**
     * Returns at once; the dialog opens only if a subscriber on the default bus handles the event.
     */
    @Override
    public void openTrade(Bundle bundle) {
        EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.BUY_SELL, bundle));
    }
}
