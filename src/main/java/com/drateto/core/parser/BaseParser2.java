package com.drateto.core.parser;

import com.drateto.core.util.FormatUtility;

/**
 * Base of the JSON reply parsers: turns raw numbers into display text with the market's digits.
 */
public class BaseParser2 {

    /** raw price to display price of the market (subtype decides the digits of special kinds) */
    protected String formatPrice(String raw, String market, String subtype) {
        return FormatUtility.formatPrice(raw, market, subtype);
    }

    /** raw volume to lots of the market */
    protected String formatVolume(String raw, String market, String subtype) {
        return FormatUtility.formatVolumeRowData(raw, market, subtype);
    }

    /** open interest is a whole number of contracts */
    protected String formatOpenInterest(String raw) {
        return FormatUtility.couldNum(raw) ? raw.trim() : null;
    }
}
