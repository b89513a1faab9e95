package com.drateto.core.parser;

import com.drateto.core.network.Ds2;

/**
 * Separators of the quote site's delimited replies (the same control characters the push line
 * uses): rows are split by SPLIT_KEY1, columns by SPLIT_KEY2.
 */
public class ParserConstants {
    public static final String ROW_SEPARATOR = String.valueOf(Ds2.SPLIT_KEY1);
    public static final String COLUMN_SEPARATOR = String.valueOf(Ds2.SPLIT_KEY2);
}
