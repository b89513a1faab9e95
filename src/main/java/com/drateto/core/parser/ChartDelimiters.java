package com.drateto.core.parser;

import com.drateto.core.network.Ds2;

/**
 * Separators of the quote site's delimited replies. Rows and columns use the same control
 * characters as the push line (Ds2.SPLIT_KEY1 for rows, Ds2.SPLIT_KEY2 for columns, as in
 * ParserConstants); sections, which hold several row blocks, use the next control character 0x04.
 */
public class ChartDelimiters {
    public static final String COLUMN = String.valueOf(Ds2.SPLIT_KEY2);
    public static final String ROW = String.valueOf(Ds2.SPLIT_KEY1);
    public static final String SECTION = String.valueOf((char) 0x04);

    public static final String FIELD_SEPARATOR = COLUMN;
    public static final String ITEM_SEPARATOR = ROW;
    public static final String ROW_SEPARATOR = ROW;
    public static final String ENTRY_SEPARATOR = ROW;
    public static final String SECTION_SEPARATOR = SECTION;

    /**
     * Bounds of a reference (REF_PREFIX + keyword block index + REF_SUFFIX) inside a search reply:
     * the control characters 0x05 and 0x06 (no regex meaning, as SearchParser puts them into a
     * pattern unescaped).
     */
    public static final String REF_PREFIX = String.valueOf((char) 0x05);
    public static final String REF_SUFFIX = String.valueOf((char) 0x06);
}
