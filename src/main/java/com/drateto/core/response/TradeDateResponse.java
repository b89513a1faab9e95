package com.drateto.core.response;

import com.drateto.core.model.TradeDateModel;

import java.util.ArrayList;

/**
 * Trading calendars: one TradeDateModel per market.
 */
public class TradeDateResponse extends Response {
    public ArrayList<TradeDateModel> tradeDates;
}
