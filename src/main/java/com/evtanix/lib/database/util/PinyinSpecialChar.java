/*
 * Gathers the special characters that can appear in pinyin into one sorted int array, built once
 * when the class loads. The two source arrays are copied into it with each char widened to its int
 * code, then sorted.
 */
package com.evtanix.lib.database.util;

import java.util.Arrays;

/**
 * 拼音中的特殊字符
 */
@SuppressWarnings("unused")
public class PinyinSpecialChar {
    public static final char[] CHINESE_PUNCTUATION = new char[]{
            ' ', '!', '&', ',', '/', ':', '<', '?', '@', ']', '`', '}', '~', '\u00b1', '\u00f7', '\u2018',
            '\u201c', '\u201d', '\u2026', '\u2032', '\u2197', '\u2198', '\u220f', '\u221e', '\u2225', '\u2229',
            '\u2606', '\u3001', '\u3002', '.', '\u4e2c', '\u4e36', '\u4e3f', '\u4ebb', '\u4ed2', '\u5196', '\u51ab',
            '\u6c35', '\u8fb6', '\ufe41', '\uff01', '\uff0c', '\uff1a', '\uff1c', '\uff1f', '\uff3f', '\uffe3'
    };
    public static final char[] ASCII_SYMBOLS = new char[]{
            ' ', '+', '-', '*', '.', '\uff0e', '\'', '&', '%', '(', ')', '\uff08', '\uff09', '@', '/', '*'
    };
    /**
     * Sorted ascending, so Arrays.binarySearch can find a code; duplicate characters from the two
     * lists, such as the space, each appear as their own element.
     */
    public static final int[] SORTED_SPECIAL_CODES;

    static {
        int len = CHINESE_PUNCTUATION.length + ASCII_SYMBOLS.length;
        SORTED_SPECIAL_CODES = new int[len];
        for (int i = 0; i < CHINESE_PUNCTUATION.length; i++) {
            SORTED_SPECIAL_CODES[i] = CHINESE_PUNCTUATION[i];
        }
        for (int i = CHINESE_PUNCTUATION.length; i < len; i++) {
            SORTED_SPECIAL_CODES[i] = ASCII_SYMBOLS[i - CHINESE_PUNCTUATION.length];
        }
        // Sorting must follow filling, since binary search on the unsorted merge would give wrong
        // results.
        Arrays.sort(SORTED_SPECIAL_CODES);
    }

    /**
     * Returns the shared array itself, so a caller that writes to it changes it for every other
     * caller.
     */
    public static int[] getSortedSpecialCodes() {
        return SORTED_SPECIAL_CODES;
    }
}
