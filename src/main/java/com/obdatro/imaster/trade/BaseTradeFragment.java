package com.obdatro.imaster.trade;

import com.obdatro.imaster.ui.BaseLazyFragment;

/**
 * Base of the trade pages (holdings, buy/sell, cancel, queries): lazily loaded fragments that the
 * trade host switches between.
 */
public class BaseTradeFragment extends BaseLazyFragment {
}
