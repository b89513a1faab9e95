/*
 * Static settings for the quote head: an item limit, a 5000 ms timeout, a lookup key, three type
 * codes and two mode values.
 */
package com.evtanix.quotes.core.templatemodule.price;

/**
 * 行情头部配置参数
 */
public class QuoteHeadConstant {

    public static final int maxItems = 15;

    public static final int timeoutMillis = 5000;


    public static final String lookupKey = "hqjianbaojia";

    public static final String[] typeCodes = new String[]{"17", "22", "33"};

    public static final int modeFirst = 1;
    public static final int modeSecond = 2;
}
