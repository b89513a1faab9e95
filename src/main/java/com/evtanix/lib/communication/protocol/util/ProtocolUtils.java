/*
 * Holds static lookup data and helpers for protocol fields. These are a table of colors picked by
 * index, a map from unit codes to display suffixes, a placeholder string and a little-endian
 * byte-to-int conversion. All members are static, and the class cannot be instantiated.
 */
package com.evtanix.lib.communication.protocol.util;

import android.util.SparseArray;

/**
 * Protocol工具类
 */

public final class ProtocolUtils {

    public static final String PLACEHOLDER = "--";
    public static final String EMPTY = "";

    /**
     * Sixteen entries, selected by indices 0 through 15, each with 0xff in its top byte.
     */
    public static final int[] colors = {
            0xff000000,
            0xff00a8a8,
            0xff00ff00,
            0xff00ffff,
            0xff5454ff,
            0xff54ff54,
            0xff54ffff,
            0xffa80000,
            0xffa8a8a8,
            0xffc8c8c8,
            0xffff0000,
            0xffff5454,
            0xffff54ff,
            0xffffff00,
            0xffffff54,
            0xffffffff
    };

    /**
     * Codes not put here are absent, so getUnitName returns null for them, unlike code 0, which
     * maps to the empty string.
     */
    public static final SparseArray<String> unitNames = new SparseArray<>();

    static {

        unitNames.put(0x0010, "万手");
        unitNames.put(0x0020, "%");
        unitNames.put(0x0030, "亿");
        unitNames.put(0x0040, "万");
        unitNames.put(0x0050, "万亿");
        unitNames.put(0x0000, EMPTY);


    }


    public ProtocolUtils() {
        // Calling the public constructor always throws, so the class is used only through its
        // static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取颜色
     *
     * @param index 颜色下标
     * @return 颜色
     */
    public static int getColor(int index) {
        // Out-of-range indices, negatives included, give 0 instead of throwing.
        if (index >= 0 && index < colors.length) {
            return colors[index];
        }
        return 0;
    }

    public static String getUnitName(int index) {
        return unitNames.get(index);
    }

    /**
     * 分隔符
     */
    public static String getSeparator() {
        return PLACEHOLDER;
    }

    /**
     * bytes 转 数字
     *
     * @param buffers 缓冲区
     * @param offset  偏移量
     * @return 数字
     */
    public static int bytesToInt(byte[] buffers, int offset) {
        // Requires offset + 3 < buffers.length, or ArrayIndexOutOfBoundsException is thrown; bytes
        // 01 02 00 00 give 0x0201 = 513.
        int ch1 = buffers[offset] & 0xFF;
        int ch2 = buffers[offset + 1] & 0xFF;
        int ch3 = buffers[offset + 2] & 0xFF;
        int ch4 = buffers[offset + 3] & 0xFF;
        return ch1 + (ch2 << 8) + (ch3 << 16) + (ch4 << 24);
    }


}
