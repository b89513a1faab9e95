package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * One block (板塊) a stock belongs to: the block's id and name.
 */
public class StockInfoItemBlock implements SseSerializable {
    public String id;
    public String name;
}
