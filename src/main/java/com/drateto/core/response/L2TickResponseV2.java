package com.drateto.core.response;

import com.drateto.core.bean.TickItem;

import java.util.ArrayList;

/**
 * Level-2 tick reply: one TickItem per trade.
 */
public class L2TickResponseV2 extends Response {
    public ArrayList<TickItem> tickItems;
}
