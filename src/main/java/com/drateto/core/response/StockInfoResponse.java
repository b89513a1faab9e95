package com.drateto.core.response;

import com.drateto.core.StockInfoListItem;

import java.util.ArrayList;

/**
 * Extra stock information reply: one item per row.
 */
public class StockInfoResponse extends Response {
    public ArrayList<StockInfoListItem> list;
}
