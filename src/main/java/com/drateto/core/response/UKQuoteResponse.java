package com.drateto.core.response;

import com.drateto.core.bean.UKQuoteItem;

import java.util.ArrayList;

/**
 * UK quote reply: one UKQuoteItem per entry, in reply order.
 */
public class UKQuoteResponse extends Response {
    public ArrayList<UKQuoteItem> ukQuoteItems;
}
