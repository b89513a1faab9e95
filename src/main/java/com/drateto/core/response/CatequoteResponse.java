package com.drateto.core.response;

import com.drateto.core.QuoteItem;

import java.util.ArrayList;

/**
 * Category quote list reply: one QuoteItem per row.
 */
public class CatequoteResponse extends Response {
    public ArrayList<QuoteItem> list;
}
