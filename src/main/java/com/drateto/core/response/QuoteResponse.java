package com.drateto.core.response;

import com.drateto.core.AddValueModel;
import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;

import java.util.ArrayList;

/**
 * Quote reply: one QuoteItem per instrument and, at the same positions, its extra values.
 */
public class QuoteResponse extends Response {
    public ArrayList<QuoteItem> quoteItems;
    public ArrayList<AddValueModel> addValueModel;
    /** Order queue levels (sell side, both sides, buy side). */
    public ArrayList<OrderQuantityItem> OrderQuantitySellList;
    public ArrayList<OrderQuantityItem> OrderQuantityList;
    public ArrayList<OrderQuantityItem> OrderQuantityBuyList;
    /** HK broker queues, one entry per broker. */
    public ArrayList<String> BrokerInfoListSell;
    public ArrayList<String> BrokerInfoListBuy;
}
