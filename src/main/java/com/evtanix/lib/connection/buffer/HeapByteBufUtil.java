/*
 * Static helpers that build and split multi-byte values at an offset of a raw array. They do no
 * bounds check of their own, so an index past the end throws ArrayIndexOutOfBoundsException from
 * the array access.
 */
package com.evtanix.lib.connection.buffer;

/** Reads and writes numbers in a byte array, big-endian unless the name ends in LE. */
final class HeapByteBufUtil {

    private HeapByteBufUtil() {
    }

    static byte getByte(byte[] a, int i) {
        return a[i];
    }

    static int getUnsignedByte(byte[] a, int i) {
        return a[i] & 0xff;
    }

    static short getShort(byte[] a, int i) {
        // The high byte is left signed because the short cast drops the sign bits above 16. The
        // low byte is masked so its sign bits cannot overwrite the high byte. Example: bytes 0x12,
        // 0x34 give 0x1234.
        return (short) (a[i] << 8 | a[i + 1] & 0xff);
    }

    static short getShortLE(byte[] a, int i) {
        return (short) (a[i] & 0xff | a[i + 1] << 8);
    }

    static int getUnsignedShort(byte[] a, int i) {
        // Bytes 0xff, 0xff give short -1, which the mask turns into 65535.
        return getShort(a, i) & 0xffff;
    }

    static int getUnsignedMedium(byte[] a, int i) {
        return (a[i] & 0xff) << 16 | (a[i + 1] & 0xff) << 8 | a[i + 2] & 0xff;
    }

    static int getUnsignedMediumLE(byte[] a, int i) {
        return a[i] & 0xff | (a[i + 1] & 0xff) << 8 | (a[i + 2] & 0xff) << 16;
    }

    static int getInt(byte[] a, int i) {
        return (a[i] & 0xff) << 24 | (a[i + 1] & 0xff) << 16 | (a[i + 2] & 0xff) << 8 | a[i + 3] & 0xff;
    }

    static int getIntLE(byte[] a, int i) {
        return a[i] & 0xff | (a[i + 1] & 0xff) << 8 | (a[i + 2] & 0xff) << 16 | (a[i + 3] & 0xff) << 24;
    }

    static long getLong(byte[] a, int i) {
        // The low half is masked to 32 bits. Without the mask, a negative low int would
        // sign-extend and set every bit of the high half.
        return ((long) getInt(a, i) << 32) | (getInt(a, i + 4) & 0xffffffffL);
    }

    static long getLongLE(byte[] a, int i) {
        return (getIntLE(a, i) & 0xffffffffL) | ((long) getIntLE(a, i + 4) << 32);
    }

    static void setByte(byte[] a, int i, int v) {
        a[i] = (byte) v;
    }

    static void setShort(byte[] a, int i, int v) {
        // Big-endian puts the most significant byte first. Each (byte) cast keeps only the low
        // eight bits of its shift.
        a[i] = (byte) (v >>> 8);
        a[i + 1] = (byte) v;
    }

    static void setShortLE(byte[] a, int i, int v) {
        a[i] = (byte) v;
        a[i + 1] = (byte) (v >>> 8);
    }

    static void setMedium(byte[] a, int i, int v) {
        // Only the low 24 bits of v are stored; its top byte is ignored.
        a[i] = (byte) (v >>> 16);
        a[i + 1] = (byte) (v >>> 8);
        a[i + 2] = (byte) v;
    }

    static void setMediumLE(byte[] a, int i, int v) {
        a[i] = (byte) v;
        a[i + 1] = (byte) (v >>> 8);
        a[i + 2] = (byte) (v >>> 16);
    }

    static void setInt(byte[] a, int i, int v) {
        a[i] = (byte) (v >>> 24);
        a[i + 1] = (byte) (v >>> 16);
        a[i + 2] = (byte) (v >>> 8);
        a[i + 3] = (byte) v;
    }

    static void setIntLE(byte[] a, int i, int v) {
        a[i] = (byte) v;
        a[i + 1] = (byte) (v >>> 8);
        a[i + 2] = (byte) (v >>> 16);
        a[i + 3] = (byte) (v >>> 24);
    }

    static void setLong(byte[] a, int i, long v) {
        setInt(a, i, (int) (v >>> 32));
        setInt(a, i + 4, (int) v);
    }

    static void setLongLE(byte[] a, int i, long v) {
        setIntLE(a, i, (int) v);
        setIntLE(a, i + 4, (int) (v >>> 32));
    }
}
