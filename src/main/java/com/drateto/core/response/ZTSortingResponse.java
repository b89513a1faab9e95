package com.drateto.core.response;

import com.drateto.core.bean.ZTSortingItem;

import java.util.ArrayList;

/**
 * Limit-up sorting reply: one ZTSortingItem per stock, in reply order.
 */
public class ZTSortingResponse extends Response {
    public ArrayList<ZTSortingItem> ztSortingItems;
}
