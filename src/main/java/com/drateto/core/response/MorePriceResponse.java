package com.drateto.core.response;

/**
 * Volume-by-price reply: one row per price (price, volume ... as display text).
 */
public class MorePriceResponse extends Response {
    public String[][] strs;
}
