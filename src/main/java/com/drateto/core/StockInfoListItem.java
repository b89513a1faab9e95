package com.drateto.core;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Extra information of one stock: its blocks, its HK-connect flags, margin-trading flags
 * (融資 qFinancing, 融券 qMargin) and the ac and hs columns, as sent.
 */
public class StockInfoListItem implements SseSerializable {
    public ArrayList<StockInfoItemBlock> qBlockInfo;
    public StockInfoItemHKI qHKTFlag;
    public String qFinancing;
    public String qMargin;
    public String ac;
    public String hs;
}
