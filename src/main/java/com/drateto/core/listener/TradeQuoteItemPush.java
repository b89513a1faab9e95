package com.drateto.core.listener;

import com.drateto.core.TradeQuoteItem;

/**
 * Receives pushed trade quotes of "_trade" subscriptions.
 */
public interface TradeQuoteItemPush extends BaseTcpIPush {

    void pushTradeQuoteItem(TradeQuoteItem item);
}
