package com.drateto.core;

import com.drateto.core.bean.BaseQuoteItem;

/**
 * Quote item subscribed for trade pushes ("_trade" subscriptions): the base quote fields only.
 */
public class TradeQuoteItem extends BaseQuoteItem {

    public TradeQuoteItem() {
    }

    public TradeQuoteItem(String id, String market, String subtype) {
        this.id = id;
        this.market = market;
        this.subtype = subtype;
    }
}
