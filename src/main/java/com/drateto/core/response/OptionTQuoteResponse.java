package com.drateto.core.response;

import com.drateto.core.QuoteItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * Option T-quote reply: the quote items, the underlying's quote and, per strike, a map holding
 * "call", "put" and "exePrice".
 */
public class OptionTQuoteResponse extends Response {
    public ArrayList<QuoteItem> list;
    public QuoteItem stockQuote;
    public ArrayList<Map<String, Object>> TQuoteList;
}
