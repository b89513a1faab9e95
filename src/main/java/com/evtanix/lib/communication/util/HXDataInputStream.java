package com.evtanix.lib.communication.util;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Multi-byte values are read low byte first, so this pairs with the writeInt, writeShort and
 * writeChar of HXDataOutputStream rather than with a standard DataOutputStream.
 */
public class HXDataInputStream extends InputStream implements DataInput {

    /**
     * The input stream.
     */
    public volatile InputStream in;

    /**
     * Scratch space shared by fillBuffer and the numeric reads. Its 8 bytes bound the size
     * fillBuffer may take, and concurrent reads on one instance would overwrite each other's
     * bytes.
     */
    public byte[] buffer;

    /**
     * Constructs a new {@code HXDataInputStream} on the {@link InputStream}
     * {@code in}. All reads are then passed through to this stream.
     *
     * @param in the input stream to read from.
     */
    public HXDataInputStream(InputStream in) {
        this.in = in;
        this.buffer = new byte[8];
    }

    /**
     * Returns the number of bytes that are available to read without blocking.
     *
     * @return the number of bytes available before this stream will block.
     * @throws IOException if a problem occurs reading the underlying stream or if
     *                     this stream has already been closed.
     */
    @Override
    public final int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        in.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }

    @Override
    public final int read() throws IOException {
        return in.read();
    }

    /**
     * Reads a {@code boolean} from this stream. This method reads a single byte
     * from the input stream and returns {@code true} if that byte is
     * non-zero, {@code false} if that byte is zero.
     *
     * @return the next {@code boolean} value from the source stream.
     * @throws EOFException if the end of the input stream is reached before the read
     *                      completes.
     * @throws IOException
     */
    @Override
    public final boolean readBoolean() throws IOException {
        int temp = in.read();
        if (temp < 0) {
            throw new EOFException();
        }
        return temp != 0;
    }

    /**
     * Reads an 8-bit byte from this stream.
     *
     * @return the next byte of data.
     * @throws EOFException if the end of the input stream is reached before the read
     *                      completes.
     * @throws IOException
     */
    @Override
    public final byte readByte() throws IOException {
        int temp = in.read();
        if (temp < 0) {
            throw new EOFException();
        }
        return (byte) temp;
    }

    /**
     * Reads a 16-bit character from this stream, low byte first.
     *
     * @return the next {@code char}
     * @throws IOException if the end of the input stream is reached before the
     *                     read completes
     */
    @Override
    public final char readChar() throws IOException {
        int ch1 = in.read();
        int ch2 = in.read();
        // -1 is the only negative value read() returns, and OR keeps its sign bit, so this catches
        // end of stream on either byte. Bytes 0x41 0x00 give 'A'.
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        return (char) ((ch2 << 8) + (ch1));
    }

    /**
     * Skips 8 bytes of this stream; the value is not decoded.
     *
     * @return always {@code 0.0}.
     * @throws IOException
     */
    @Override
    public final double readDouble() throws IOException {
        readFully(buffer, 0, 8);
        return 0.0d;
    }

    /**
     * Skips 4 bytes of this stream; the value is not decoded.
     *
     * @return always {@code 0.0f}.
     * @throws IOException
     */
    @Override
    public final float readFloat() throws IOException {
        readFully(buffer, 0, 4);
        return 0.0f;
    }

    /**
     * Reads bytes from this stream and stores them in the byte array {@code
     * buffer}. This method will block until {@code buffer.length} number of
     * bytes have been read.
     *
     * @param buffer to read bytes from a stream
     * @throws EOFException if the end of the input stream is reached before the read
     *                      completes.
     * @throws IOException
     * @see #readFully(byte[], int, int)
     */
    @Override
    public final void readFully(byte[] buffer) throws IOException {
        readFully(buffer, 0, buffer.length);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        // Only a negative length is rejected here; offset and buffer bounds are left to the
        // underlying read. A length of 0 returns without reading.
        if (length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int totalByteCount = 0;
        // read may return fewer bytes than asked, so loop until length bytes arrive or the stream
        // ends.
        while (totalByteCount < length) {
            int byteCount = in.read(buffer, offset + totalByteCount, length - totalByteCount);
            if (byteCount < 0) {
                throw new EOFException();
            }
            totalByteCount += byteCount;
        }
    }

    /**
     * Reads a 32-bit integer from this stream, low byte first.
     *
     * @return the next {@code int}
     * @throws IOException
     */
    @Override
    public final int readInt() throws IOException {
        if (fillBuffer(4) < 0) {
            throw new EOFException();
        }
        // Masking with 0xFF stops each byte from being sign-extended. Bytes 01 00 00 80 give
        // 0x80000001, a negative int.
        return ((buffer[3] & 0xFF) <<24) + ((buffer[2] & 0xFF) <<16) + ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 0);
    }

    /**
     * Skips 8 bytes of this stream; the value is not decoded.
     *
     * @return always {@code 0}.
     * @throws IOException
     */
    @Override
    public long readLong() throws IOException {
        readFully(buffer, 0, 8);
        return 0l;
    }

    /**
     * Reads a 16-bit short from this stream, low byte first.
     *
     * @return the next {@code short}
     * @throws IOException
     */
    @Override
    public final short readShort() throws IOException {
        if (fillBuffer(2) < 0) {
            throw new EOFException();
        }
        return (short) (((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 0));
    }

    /**
     * Reads an unsigned 8-bit byte from this stream.
     *
     * @return int
     */
    @Override
    public final int readUnsignedByte() throws IOException {
        int temp = in.read();
        if (temp < 0) {
            throw new EOFException();
        }
        return temp;
    }

    /**
     * Reads an unsigned 32-bit integer from this stream, low byte first.
     *
     * @return the next unsigned integer represented by a {@code long}
     * @throws IOException
     */
    public final long readUnsignedInt() throws IOException {
        if (fillBuffer(4) < 0) {
            throw new EOFException();
        }
        long int1 = buffer[0] & 0xFF;
        long int2 = buffer[1] & 0xFF;
        long int3 = buffer[2] & 0xFF;
        long int4 = buffer[3] & 0xFF;
        // Built in a long so the top bit does not make the result negative: bytes FF FF FF FF give
        // 4294967295.
        return (((int4 << 8) + int3 << 8) + int2 << 8) + int1;
    }

    /**
     * Reads a 16-bit unsigned short from this stream, low byte first.
     *
     * @return the next unsigned short converted to an {@code int}
     * @throws EOFException if the end of the input stream is reached before the read
     *                      completes.
     * @throws IOException
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        int ch1 = in.read();
        int ch2 = in.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        // Bytes 0x34 0x12 give 0x1234; the result is always in 0 to 65535.
        return (ch2 << 8) + ch1;
    }

    @Override
    public synchronized void reset() throws IOException {
        in.reset();
    }

    @Override
    public long skip(long count) throws IOException {
        return in.skip(count);
    }

    /**
     * Skips {@code count} number of bytes in this stream, stopping early when
     * the underlying stream skips nothing.
     *
     * @param count the number of bytes to skip.
     * @return the number of bytes actually skipped.
     * @throws IOException
     */
    @Override
    public final int skipBytes(int count) throws IOException {
        int totalBytesSkipped = 0;
        while (totalBytesSkipped < count) {
            int bytesSkipped = (int) in.skip(count - totalBytesSkipped);
            // A skip of zero or less ends the loop, so fewer than count bytes may be skipped; a
            // count of zero or less skips nothing.
            if (bytesSkipped <= 0) {
                break;
            }
            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }

    @Override
    public final String readLine() throws IOException {
        return null;
    }

    /**
     * Reads a string stored as an unsigned 16-bit character count followed by
     * that many 16-bit characters.
     *
     * @return the string read from this stream.
     * @throws EOFException
     * @throws IOException
     */
    @Override
    public final String readUTF() throws IOException {
        return readChars(readUnsignedShort());
    }

    public final String readChars(int length) throws IOException {
        // Zero or a negative length yields an empty string without reading; each character takes
        // two bytes, low byte first.
        if (length <= 0 ) {
            return "";
        }
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = readChar();
        }
        return new String(chars);
    }

    /**
     * Reads exactly size bytes into buffer, so size must be at most 8. Returns size on success, or
     * -1 without throwing if the stream ends first, leaving the partial bytes in buffer.
     */
    public final int fillBuffer(int size) throws IOException {
        int offset = 0;
        while (offset < size) {
            int numRead = in.read(buffer, offset, size - offset);
            if (numRead == -1) {
                return numRead;
            }
            offset += numRead;
        }
        return offset;
    }
}
