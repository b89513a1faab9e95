package com.drateto.core.response;

import com.drateto.core.bean.TickItem;

import java.util.ArrayList;

/**
 * Tick list of one stock, the page range ("begin,end") and the code.
 */
public class TickResponse extends Response {
    public String code;
    public String headerParams;
    public ArrayList<TickItem> tickItems;
}
