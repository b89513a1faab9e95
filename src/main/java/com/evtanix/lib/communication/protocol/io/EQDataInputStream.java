/*
 * Reads primitive values from a wrapped InputStream in little-endian order, lowest byte first, and
 * exposes them through the DataInput interface. Stream operations such as available, mark, reset,
 * skip and close go straight to the source field, so position and state are shared with whatever
 * else holds that stream. Multi-byte reads work in one of two ways. Some call source.read() once
 * per byte and test the OR of the results for a negative end-of-stream marker. Others loop over
 * source.read(buffer, ...) until enough bytes arrive, throwing EOFException if the stream ends
 * first. String reads are built on the fixed-width char reader.
 */
package com.evtanix.lib.communication.protocol.io;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class EQDataInputStream extends InputStream implements DataInput {

    /**
     * Public and volatile, so other code can swap the stream being read; every method reads the
     * field afresh on each call.
     */
    public volatile InputStream source;

    public EQDataInputStream(InputStream in) {
        source = in;
    }

    @Override
    public final int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        source.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    @Override
    public final int read() throws IOException {
        return source.read();
    }

    @Override
    public final boolean readBoolean() throws IOException {
        int temp = source.read();
        if (temp < 0) {
            throw new EOFException();
        }
        // Any nonzero byte counts as true.
        return temp != 0;
    }

    @Override
    public final byte readByte() throws IOException {
        int temp = source.read();
        if (temp < 0) {
            throw new EOFException();
        }
        return (byte) temp;
    }

    @Override
    public final char readChar() throws IOException {
        int temp1 = source.read();
        int temp2 = source.read();
        // read() returns -1 at end of stream, so OR-ing the two results is negative if either byte
        // is missing.
        if ((temp1 | temp2) < 0) {
            throw new EOFException();
        }
        // The first byte is the low half, so bytes 0x41, 0x00 give 'A' (0x0041).
        return (char) ((temp1 << 0) + (temp2 << 8));
    }

    // Consumes four bytes; the value itself is not decoded
    @Override
    public final float readFloat() throws IOException {
        readInt();
        return 0.0F;
    }

    @Override
    public final void readFully(byte[] buffer) throws IOException {
        readFully(buffer, 0, buffer.length);
    }

    @Override
    public long readLong() throws IOException {

        // The first four bytes, read as a little-endian int, become the upper 32 bits, and the
        // next four, lowest first, become the lower 32 bits.
        int high = readInt();

        int temp1 = source.read();
        int temp2 = source.read();
        int temp3 = source.read();
        int temp4 = source.read();

        if ((temp1 | temp2 | temp3 | temp4) < 0) {
            throw new EOFException();
        }
        return ((long) (high) << 32) + ((long) temp4 << 24) + (temp3 << 16)
                + (temp2 << 8) + (temp1 << 0);
    }

    @Override
    public final String readUTF() throws IOException {
        // The length prefix is a little-endian unsigned short counted in two-byte chars, so a
        // prefix of 3 consumes 6 more bytes.
        int size = readUnsignedShort();
        String result = readString(size);
        return result;
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        int temp = source.read();
        if (temp < 0) {
            throw new EOFException();
        }
        return temp;
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        int temp1 = source.read();
        int temp2 = source.read();
        if ((temp1 | temp2) < 0) {
            throw new EOFException();
        }
        // Bytes 0xFF, 0x01 give 0x01FF = 511, and the result always stays within 0..65535.
        return (temp1 << 0) + (temp2 << 8);
    }

    @Override
    public synchronized void reset() throws IOException {
        source.reset();
    }

    @Override
    public long skip(long num) throws IOException {
        return source.skip(num);
    }

    @Override
    public final int skipBytes(int num) throws IOException {
        // Stops early when skip reports zero or fewer bytes, so the return value can be less than
        // num; a num of zero or less returns 0 without touching the stream.
        int skipped = 0;
        while (skipped < num) {
            int temp = (int) source.skip(num - skipped);
            if (temp <= 0) {
                break;
            }
            skipped += temp;
        }
        return skipped;
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length)
            throws IOException {
        // Only a negative length is rejected here; offset and buffer bounds are left to the
        // source's read.
        if (length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int sofar = 0;
        while (sofar < length) {
            int count = source.read(buffer, offset + sofar, length
                    - sofar);
            // A count of zero keeps the loop going; only a negative count ends it with
            // EOFException.
            if (count < 0) {
                throw new EOFException();
            }
            sofar += count;
        }
    }

    /**
     * Same little-endian layout as readInt, but the top byte is widened to long before shifting,
     * so four 0xFF bytes give 4294967295 rather than -1.
     */
    public final long readUnsignedInt() throws IOException {
        int have = 0;
        int toread = 4;
        byte[] buffer = new byte[4];
        while (have < toread) {
            int count = source.read(buffer, have, toread - have);
            if (count == -1) {
                throw new EOFException();
            }
            have += count;
        }
        int ch1 = buffer[0] & 0xff;
        int ch2 = buffer[1] & 0xff;
        int ch3 = buffer[2] & 0xff;
        int ch4 = buffer[3] & 0xff;
        return (((long) ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
    }

    // Consumes eight bytes; the value itself is not decoded
    @Override
    public final double readDouble() throws IOException {
        int have = 0;
        int toread = 8;
        byte[] buffer = new byte[8];
        while (have < toread) {
            int count = source.read(buffer, have, toread - have);
            if (count == -1) {
                throw new EOFException();
            }
            have += count;
        }
        return 0.0;
    }

    @Override
    public final int readInt() throws IOException {
        int have = 0;
        int toread = 4;
        byte[] buffer = new byte[4];
        while (have < toread) {
            int count = source.read(buffer, have, toread - have);
            if (count == -1) {
                throw new EOFException();
            }
            have += count;
        }
        // Masking with 0xff strips sign extension from each byte; bytes 0x01, 0x00, 0x00, 0x80
        // assemble to 0x80000001, a negative int.
        int result = (buffer[3] & 0xff) << 24;
        result += (buffer[2] & 0xff) << 16;
        result += (buffer[1] & 0xff) << 8;
        result += (buffer[0] & 0xff);
        return result;
    }

    // Not supported
    @Override
    public final String readLine() throws IOException {
        return null;
    }

    @Override
    public final short readShort() throws IOException {
        int have = 0;
        int toread = 2;
        byte[] buffer = new byte[2];
        while (have < toread) {
            int count = source.read(buffer, have, toread - have);
            if (count == -1) {
                throw new EOFException();
            }
            have += count;
        }
        // Low byte first; bytes 0xFF, 0xFF give 0xFFFF, which the cast narrows to -1.
        int result = (buffer[1] & 0xff) << 8;
        result += (buffer[0] & 0xff);
        return (short) result;
    }

    public final String readString(int length) throws IOException {
        // Zero or negative lengths yield null rather than an empty string.
        if (length <= 0)
            return null;
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // Each character costs two bytes via readChar, so an early end of stream surfaces as
            // EOFException partway through the loop.
            result[i] = readChar();
        }
        return new String(result);
    }

}
