package com.drateto.core.util;

/**
 * Splits instrument codes of the form "code.market" ("600000.sh", "rb2405.shfe").
 */
public class CodeConverter {

    /** the market of a code or market name: the part after the last dot, lower case */
    public static String convert(String codeOrMarket) {
        if (codeOrMarket == null) {
            return null;
        }
        String s = codeOrMarket.trim().toLowerCase();
        int dot = s.lastIndexOf('.');
        return dot >= 0 ? s.substring(dot + 1) : s;
    }

    /** the code without its market: "rb2405.shfe" gives "rb2405" */
    public static String convertCode(String code) {
        if (code == null) {
            return null;
        }
        int dot = code.lastIndexOf('.');
        return dot >= 0 ? code.substring(0, dot) : code;
    }

    /** a comma list of symbols with blanks removed */
    public static String convertSymbol(String symbols) {
        return symbols == null ? null : symbols.replace(" ", "");
    }
}
