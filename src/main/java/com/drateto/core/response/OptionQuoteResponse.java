package com.drateto.core.response;

import com.drateto.core.QuoteItem;

import java.util.ArrayList;

/**
 * Option quote reply: the quote items, the first carrying the trade ticks, counts and contract.
 */
public class OptionQuoteResponse extends Response {
    public ArrayList<QuoteItem> list;
}
