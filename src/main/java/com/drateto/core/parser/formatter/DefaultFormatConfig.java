package com.drateto.core.parser.formatter;

/**
 * The default way quote items are formatted for display: each item formats its own columns
 * (prices and volumes by market and subtype) as QuoteItem.formatColumnValue does.
 */
public class DefaultFormatConfig {
}
