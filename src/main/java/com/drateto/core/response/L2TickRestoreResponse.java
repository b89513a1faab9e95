package com.drateto.core.response;

import com.drateto.core.bean.TickDetailItem;

import java.util.ArrayList;

/**
 * Level-2 restored trades: one TickDetailItem per trade, with the buy and sell order numbers.
 */
public class L2TickRestoreResponse extends Response {
    public ArrayList<TickDetailItem> tickDetailItems;
}
