package com.drateto.core.response;

/**
 * Trade detail of one stock: rows of seven display columns, the page range ("begin,end") and the
 * code.
 */
public class QuoteDetailResponse extends Response {
    public String code;
    public String headerParams;
    public String[][] tickItems;
}
