package com.drateto.core.keys;

/**
 * Marker of quote items that carry the quote columns (the column numbers of a quote row).
 */
public interface KeysQuoteItem {
}
