package com.obdatro.imaster.trade;

/**
 * The stock trading screen opened once the user has logged in from a quote or the trade entry:
 * the trade page (TradeFragment) with the extras of the intent (market, code, name, key_index).
 */
public class StockTradeActivity extends TradeActivity {
}
