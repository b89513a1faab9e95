// Stand-in for the Android Snappy binding com.jiechic.library.android.snappy (not served by any registry): only the members this app calls, under their obfuscated names.
package com.jiechic.library.android.snappy;

import android.content.Context;

import java.io.IOException;

/**
 * Snappy (raw block format) decompression in plain Java: a varint with the uncompressed
 * length, then literals and back-references (copies with 1-, 2- or 4-byte offsets).
 */
public final class Snappy {

    private Snappy() {
    }

    /** Loads the native library in the original; nothing to load here. */
    public static void a(Context context) {
    }

    /** The uncompressed length stored at the start of the compressed block. */
    public static int h(byte[] input, int offset, int length) throws IOException {
        return (int) readLength(input, offset, offset + length)[0];
    }

    /** Uncompresses the block into output at outOffset; returns the bytes written. */
    public static int b(byte[] input, int offset, int length, byte[] output, int outOffset) throws IOException {
        int end = offset + length;
        long[] head = readLength(input, offset, end);
        int expected = (int) head[0];
        int ip = (int) head[1];
        int op = outOffset;
        int outEnd = outOffset + expected;
        if (outEnd > output.length) {
            throw new IOException("output buffer too small");
        }
        while (ip < end) {
            int tag = input[ip++] & 0xff;
            int kind = tag & 3;
            if (kind == 0) {
                int len = tag >>> 2;
                if (len >= 60) {
                    int bytes = len - 59;
                    if (ip + bytes > end) {
                        throw new IOException("truncated literal length");
                    }
                    len = 0;
                    for (int i = 0; i < bytes; i++) {
                        len |= (input[ip++] & 0xff) << (8 * i);
                    }
                }
                len += 1;
                if (len <= 0 || ip + len > end || op + len > outEnd) {
                    throw new IOException("bad literal");
                }
                System.arraycopy(input, ip, output, op, len);
                ip += len;
                op += len;
            } else {
                int len;
                int off;
                if (kind == 1) {
                    if (ip >= end) {
                        throw new IOException("truncated copy");
                    }
                    len = ((tag >>> 2) & 7) + 4;
                    off = ((tag >>> 5) << 8) | (input[ip++] & 0xff);
                } else if (kind == 2) {
                    if (ip + 2 > end) {
                        throw new IOException("truncated copy");
                    }
                    len = (tag >>> 2) + 1;
                    off = (input[ip] & 0xff) | ((input[ip + 1] & 0xff) << 8);
                    ip += 2;
                } else {
                    if (ip + 4 > end) {
                        throw new IOException("truncated copy");
                    }
                    len = (tag >>> 2) + 1;
                    off = (input[ip] & 0xff) | ((input[ip + 1] & 0xff) << 8)
                            | ((input[ip + 2] & 0xff) << 16) | ((input[ip + 3] & 0xff) << 24);
                    ip += 4;
                }
                if (off <= 0 || op - off < outOffset || op + len > outEnd) {
                    throw new IOException("bad copy");
                }
                // byte by byte: the source may overlap what is being written
                for (int i = 0; i < len; i++) {
                    output[op] = output[op - off];
                    op++;
                }
            }
        }
        if (op != outEnd) {
            throw new IOException("length mismatch");
        }
        return expected;
    }

    /** {length, position after the varint}. */
    private static long[] readLength(byte[] in, int pos, int end) throws IOException {
        long result = 0;
        int shift = 0;
        while (pos < end && shift <= 28) {
            int b = in[pos++] & 0xff;
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                if (result > Integer.MAX_VALUE) {
                    throw new IOException("length too large");
                }
                return new long[]{result, pos};
            }
            shift += 7;
        }
        throw new IOException("bad length varint");
    }
}
