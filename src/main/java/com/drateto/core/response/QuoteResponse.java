package com.drateto.core.response;

import com.drateto.core.AddValueModel;
import com.drateto.core.QuoteItem;

import java.util.ArrayList;

/**
 * Quote reply: one QuoteItem per instrument and, at the same positions, its extra values.
 */
public class QuoteResponse extends Response {
    public ArrayList<QuoteItem> quoteItems;
    public ArrayList<AddValueModel> addValueModel;
}
