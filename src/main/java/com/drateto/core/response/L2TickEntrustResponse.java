package com.drateto.core.response;

import com.drateto.core.bean.TickEntrustItem;

import java.util.ArrayList;

/**
 * Level-2 single orders (逐筆委託): one TickEntrustItem per order.
 */
public class L2TickEntrustResponse extends Response {
    public ArrayList<TickEntrustItem> tickEntrustItems;
}
