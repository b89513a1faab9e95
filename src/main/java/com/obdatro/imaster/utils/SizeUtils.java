/*
 * Byte multipliers for binary units; 1024 * 1024 * 1024 is computed in int and fits without
 * overflow.
 */
package com.obdatro.imaster.utils;

public class SizeUtils {
    public static final long KB_2_BYTE = 1024;
    public static final long MB_2_BYTE = 1024 * 1024;
    public static final long GB_2_BYTE = 1024 * 1024 * 1024;
}
