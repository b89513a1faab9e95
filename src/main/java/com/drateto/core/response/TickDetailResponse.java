package com.drateto.core.response;

import com.drateto.core.request.Data;

import java.util.ArrayList;

/**
 * Trades (trdItems) and disclosures (tickItems) of one stock as display rows, and the trades as
 * Data items each holding the disclosures.
 */
public class TickDetailResponse extends Response {
    public String[][] trdItems;
    public String[][] tickItems;
    public ArrayList<Data> datas;
}
