package com.drateto.core.response;

import com.drateto.core.bean.TickDetailItem;

import java.util.ArrayList;

/**
 * Level-2 trade-by-trade reply: the trades of one page.
 */
public class L2TickDetailResponseV2 extends Response {
    public String code;
    public ArrayList<TickDetailItem> tickDetailItems;
}
