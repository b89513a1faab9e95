package com.drateto.core.response;

import com.drateto.core.QuoteItem;

import java.util.ArrayList;

/**
 * Category ranking reply: one QuoteItem per row, in ranking order.
 */
public class CateRankingResponse extends Response {
    public ArrayList<QuoteItem> list;
}
