package com.drateto.core.parser.formatter;

import com.drateto.core.QuoteItem;

/**
 * Formats a parsed quote item's display columns after its raw fields have been set or changed.
 */
public class QuoteItemFormatter {
    private final DefaultFormatConfig config;

    public QuoteItemFormatter(DefaultFormatConfig config) {
        this.config = config;
    }

    /**
     * A null item is returned as is.
     */
    public QuoteItem format(QuoteItem item) {
        if (item != null) {
            item.formatColumnValue();
        }
        return item;
    }
}
