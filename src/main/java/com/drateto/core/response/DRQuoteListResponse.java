package com.drateto.core.response;

import java.util.ArrayList;

/**
 * Depositary receipt quote reply (/cdrquotelist, /cdrquote): one field array per row, and for the
 * paged list the "pages" and "totalcount" reply headers.
 */
public class DRQuoteListResponse extends Response {
    public ArrayList<String[]> list;
    public String totalPage;
    public String totalNumber;
}
