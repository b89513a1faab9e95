/*
 * Classifies instruments from trimmed, lower-cased ids or market names, testing the suffix after
 * the dot, the digit shape of the code before the first dot, and the subtype. The overloads taking
 * an item add a subtype test to the id test, so an item counts as a Shanghai index or option when
 * either its id or its subtype matches. Futures and Hong Kong checks pass straight to
 * ExchangeUtil.
 */
package com.drateto.core.util;

import com.drateto.core.bean.BaseQuoteItem;

/**
 * Instrument categories of the quote SDK, from ids ("600000.sh") or market names ("shopt",
 * "szopt", "shindex") and subtypes ("1400" index, "3002" option).
 */
public class StockCatagoryUtil {

    public static final String SUBTYPE_INDEX = "1400";
    public static final String SUBTYPE_OPTION = "3002";

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase().trim();
    }

    /**
     * Splits at the first dot, unlike ExchangeUtil, which splits at the last; "600000.sh" gives
     * "600000", and text without a dot is returned whole.
     */
    private static String codePart(String id) {
        String c = lower(id);
        int dot = c.indexOf('.');
        return dot >= 0 ? c.substring(0, dot) : c;
    }

    /**
     * True only for exactly len characters that are all digits; "10000001" passes for 8, "1000001"
     * fails.
     */
    private static boolean digits(String s, int len) {
        if (s.length() != len) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isShSz(String id) {
        String c = lower(id);
        return c.endsWith(".sh") || c.endsWith(".sz");
    }

    /** Shanghai or Shenzhen instrument that is not an index. */
    public static boolean isShSzWithoutIndex(BaseQuoteItem item) {
        // An id is left out as an index when its subtype is the index subtype or its code looks
        // like 000xxx.sh or 399xxx.sz.
        return item != null && isShSz(item.id) && !isIndex(item.subtype) && !isShIndex(item.id)
                && !isSzIndex(item.id);
    }

    /** Index subtype. */
    public static boolean isIndex(String subtype) {
        return SUBTYPE_INDEX.equals(subtype);
    }

    /** Shanghai index: market "shindex" or a 000xxx.sh id. */
    public static boolean isShIndex(String idOrMarket) {
        String c = lower(idOrMarket);
        // endsWith matches both the bare market name and any id ending in it.
        if (c.endsWith("shindex")) {
            return true;
        }
        String code = codePart(c);
        // Example: "000001.sh" gives code "000001", six digits starting 000, so true; "600000.sh"
        // fails on the prefix.
        return c.endsWith(".sh") && digits(code, 6) && code.startsWith("000");
    }

    public static boolean isShIndex(BaseQuoteItem item) {
        return item != null && (isShIndex(item.id) || (lower(item.id).endsWith(".sh") && isIndex(item.subtype)));
    }

    private static boolean isSzIndex(String id) {
        String c = lower(id);
        // Unlike the Shanghai test there is no digit or length check, so any .sz code starting 399
        // matches.
        return c.endsWith(".sz") && codePart(c).startsWith("399");
    }

    /** Shanghai option: market "shopt" or an 8-digit 1xxxxxxx.sh id. */
    public static boolean isHandleShOption(String idOrMarket) {
        String c = lower(idOrMarket);
        if (c.endsWith("shopt")) {
            return true;
        }
        String code = codePart(c);
        // Example: "10004567.sh" is eight digits starting 1 and counts; the six-digit "110000.sh"
        // fails on length.
        return c.endsWith(".sh") && digits(code, 8) && code.startsWith("1");
    }

    public static boolean isHandleShOption(BaseQuoteItem item) {
        return item != null && (isHandleShOption(item.id)
                || (lower(item.id).endsWith(".sh") && SUBTYPE_OPTION.equals(item.subtype)));
    }

    /** Shenzhen option: market "szopt" or an 8-digit 9xxxxxxx.sz id. */
    public static boolean isHandleSzOption(String idOrMarket) {
        String c = lower(idOrMarket);
        if (c.endsWith("szopt")) {
            return true;
        }
        String code = codePart(c);
        return c.endsWith(".sz") && digits(code, 8) && code.startsWith("9");
    }

    public static boolean isHandleSzOption(BaseQuoteItem item) {
        return item != null && (isHandleSzOption(item.id)
                || (lower(item.id).endsWith(".sz") && SUBTYPE_OPTION.equals(item.subtype)));
    }

    /** Option of any market. */
    public static boolean isOptionStock(String id, String subtype) {
        return SUBTYPE_OPTION.equals(subtype) || isHandleShOption(id) || isHandleSzOption(id);
    }

    public static boolean futuresCode(String id) {
        return ExchangeUtil.futuresCode(id);
    }

    public static boolean hkCode(String id) {
        return ExchangeUtil.hkCode(id);
    }

    /** Plate (sector) index, market "bk". */
    public static boolean isPlateCode(String id) {
        // Matches any text ending in bk, with or without a dot, so both "bk" and "x.bk" pass.
        return lower(id).endsWith("bk");
    }

    /** Instruments with an after-hours fixed-price session: Shanghai/Shenzhen stocks and funds. */
    public static boolean isSupportAfterHours(String subtype) {
        // Only a prefix test on the subtype: "1001" and "1101" qualify, null does not.
        return subtype != null && (subtype.startsWith("10") || subtype.startsWith("11"));
    }
}
