package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Pushed trades (ticks) of one code.
 */
public class TickData implements SseSerializable {
    public String code;
    public ArrayList<TickItem> tickItems;
}
