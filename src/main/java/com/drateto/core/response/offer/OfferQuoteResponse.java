package com.drateto.core.response.offer;

import com.drateto.core.response.Response;

import java.util.ArrayList;

/**
 * Offer quote reply (/offerquotelist, /offerquote): one field array per row, in reply order.
 */
public class OfferQuoteResponse extends Response {
    public ArrayList<String[]> list;
}
