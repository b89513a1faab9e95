package com.drateto.core.response;

import java.util.ArrayList;

/**
 * Adjustment factor reply (/ohlcsub, v2): rows of {ex-right date yyyyMMdd, factor}, oldest first.
 * The factor is the ex-right reference price divided by the previous close, so a dividend gives a
 * factor below 1.
 */
public class OHLCSubResponseV2 extends Response {
    public ArrayList<String[]> fq;
}
