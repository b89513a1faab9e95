package com.drateto.core.response;

/**
 * Level-2 tick reply: one row of display columns per trade.
 */
public class L2TickResponse extends Response {
    public String[][] tickItems;
}
