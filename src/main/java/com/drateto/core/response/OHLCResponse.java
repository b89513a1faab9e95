package com.drateto.core.response;

import com.drateto.core.OHLCItem;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * K-line reply: the bars of one code, oldest first, and the paging window.
 */
public class OHLCResponse extends Response {
    public String code;
    public int total;
    public int begin;
    public int end;
    public CopyOnWriteArrayList<OHLCItem> historyItems;
    /**
     * Adjustment factors of day bars (see OHLCSub): rows of {ex-right date yyyyMMdd, factor}; null
     * when not fetched.
     */
    public ArrayList<String[]> fq;
}
