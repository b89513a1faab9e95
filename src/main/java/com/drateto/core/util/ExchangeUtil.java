package com.drateto.core.util;

import com.drateto.core.bean.BaseQuoteItem;

/**
 * Tells the exchange kind of an instrument from its id suffix ("600000.sh", "00700.hk",
 * "rb2405.shfe", "usdcny.fe").
 */
public class ExchangeUtil {

    /** commodity and financial futures exchanges */
    private static final String[] FUTURES = {"cff", "shfe", "dce", "czce", "ine", "gfex"};

    private static String suffix(String code) {
        if (code == null) {
            return "";
        }
        String c = code.toLowerCase().trim();
        int dot = c.lastIndexOf('.');
        return dot >= 0 ? c.substring(dot + 1) : c;
    }

    /** Foreign exchange. */
    public static boolean exchangeCode(String code) {
        return "fe".equals(suffix(code));
    }

    /** Futures of a mainland futures exchange. */
    public static boolean futuresCode(String code) {
        String s = suffix(code);
        for (String f : FUTURES) {
            if (f.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean futuresCode(BaseQuoteItem item) {
        return item != null && futuresCode(item.id);
    }

    public static boolean hkCode(String code) {
        return suffix(code).endsWith("hk");
    }
}
