package com.evtanix.lib.communication.util;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

/**
 * Writes multi-byte values low byte first and keeps count as the number of bytes handed to out;
 * every write path adds to count exactly once.
 */
public class HXDataOutputStream extends OutputStream implements DataOutput {

    public static final int MAX_CHUNK_SIZE = 8192;
    public OutputStream out;
    public int count = 0;

    public HXDataOutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * 分割成字符串字节，简单处理，只做单个字符的转化
     *
     * @param string
     * @throws IOException
     */
    public final void writeAsciiBytes(String string) throws IOException {
        // Each char keeps only its low 8 bits, one byte per char: 'A' gives 0x41 and U+4E2D gives
        // 0x2D.
        byte[] data = new byte[string.length()];
        for (int i = 0; i < string.length(); i++) {
            data[i] = (byte) string.charAt(i);
        }
        out.write(data);
        count += data.length;
    }

    @Override
    public void close() throws IOException {
        try {
            // A failing flush is ignored so that out.close still runs.
            flush();
        } catch (IOException ignored) {
        }
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Writes {@code buffer.length} bytes from the specified byte array
     * to this stream starting at offset {@code 0}.
     *
     * @param buffer the buffer to write to the stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     * @see #write(byte[], int, int)
     */
    @Override
    public void write(byte[] buffer) throws IOException {
        if (buffer == null) throw new NullPointerException();
        write(buffer, 0, buffer.length);
    }

    /**
     * Writes a {@code boolean} to the target stream.
     * A value of {@code true} results in the value {@code 1} written to the
     * stream, a value of {@code false} results in the value {@code 0} being
     * written.
     *
     * @param v the value to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeBoolean(boolean v) throws IOException {
        out.write(v ? 1 : 0);
        count++;
    }

    /**
     * Writes the eight low-order bits of {@code b} to the target stream. The
     * 24 high-order bits of {@code b} are ignored.
     *
     * @param b the byte to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeByte(int b) throws IOException {
        out.write(b);
        count++;
    }

    /**
     * Writes all bytes in the specified string to the target stream.
     * The high order byte of each character in the string is ignored.
     *
     * @param str the string containing the bytes to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeBytes(String str) throws IOException {
        // An empty string writes nothing; a null string throws from length().
        if (str.length() == 0) return;
        writeAsciiBytes(str);
    }

    /**
     * Writes the specified 16-bit character to the target stream. Only the
     * two low-order bytes of the integer {@code c} are written, the lower
     * one first.
     *
     * @param c the character to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeChar(int c) throws IOException {
        // OutputStream.write(int) keeps only the low 8 bits, so the shift alone selects the high
        // byte: 0x1234 writes 34 12.
        out.write(c);
        out.write(c >> 8);
        count += 2;
    }

    /**
     * Writes the specified 16-bit characters contained in {@code str} to the
     * target stream, low byte of each character first.
     *
     * @param str the string containing the characters to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeChars(String str) throws IOException {
        byte[] newBytes = new byte[str.length() * 2];
        for (int index = 0; index < str.length(); index++) {
            // Same as index * 2 for every index; each char takes two slots, so "AB" becomes 41 00
            // 42 00.
            int newIndex = index == 0 ? index : index * 2;
            newBytes[newIndex] = (byte) str.charAt(index);
            newBytes[newIndex + 1] = (byte) (str.charAt(index) >> 8);
        }
        out.write(newBytes);
        count += newBytes.length;
    }

    /**
     * Writes the specified 64-bit double to the target stream. The double is
     * converted to a long in exactly the same manner as the
     * {@code doubleToLongBits} method in class Double and written with
     * {@link #writeLong(long)}.
     *
     * @param v the double to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     * @see Double#doubleToLongBits(double)
     */
    @Override
    public final void writeDouble(double v) throws IOException {
        writeLong(Double.doubleToLongBits(v));
    }

    /**
     * Writes the specified 32-bit float to the target stream. The float is
     * converted to an int in exactly the same manner as the
     * {@code floatToIntBits} method in class Float and written with
     * {@link #writeInt(int)}.
     *
     * @param v the float to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     * @see Float#floatToIntBits(float)
     */
    @Override
    public final void writeFloat(float v) throws IOException {
        writeInt(Float.floatToIntBits(v));
    }

    /**
     * Writes the specified 32-bit integer to the target stream, low byte first.
     *
     * @param v the integer to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeInt(int v) throws IOException {
        // 0x12345678 is written as 78 56 34 12.
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
        count += 4;
    }

    /**
     * Writes the specified 64-bit long to the target stream as two 32-bit
     * integers, the low half first.
     *
     * @param v the long to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeLong(long v) throws IOException {
        // Writing the low word first makes the whole long little-endian: 1L writes 01 followed by
        // seven zero bytes.
        writeInt((int) v);
        writeInt((int) (v >> 32));
    }

    /**
     * Writes the specified 16-bit short to the target stream. Only the two
     * low-order bytes of {@code v} are written, the low-order byte
     * first.
     *
     * @param v the short to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeShort(int v) throws IOException {
        writeChar(v);
    }

    /**
     * Writes the encoded length as a short, followed by the encoded string.
     * Long strings are written in chunks; an UTFDataFormatException is thrown
     * when the string or its encoded length exceeds 65535.
     *
     * @param str The string to write to the target stream.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public final void writeUTF(String str) throws IOException {
        int stringLength = str.length();

        // Up to 2730 characters are encoded into one array of at most 2730 * 3 = 8190 bytes, below
        // MAX_CHUNK_SIZE; longer strings go through writeUtfChunks.
        if (stringLength > 2730) {
            // The character count is checked first because every character takes at least one
            // byte, so over 65535 characters can never fit; utfLength is only computed when it
            // might.
            if (stringLength <= 65535) {
                long minLength = utfLength(str);
                if (minLength <= 65535) {
                    writeShort((int) minLength);
                    writeUtfChunks(str, minLength);
                    return;
                }
            }
            throw new UTFDataFormatException();
        }

        // Short strings fit into a single buffer of at most three bytes per character
        byte[] utfBytes = new byte[stringLength * 3];
        int utfCount = 0;
        for (int index = 0; index < stringLength; index++) {
            char currentChar = str.charAt(index);
            // Character 0 fails the first test and takes the two-byte form, matching utfLength, so
            // it is never written as a zero byte.
            if ((currentChar) > 0x0000 && currentChar <= 0x007F) {
                utfBytes[utfCount++] = (byte) currentChar;
            } else if (currentChar <= 0x07FF) {
                utfBytes[utfCount++] = (byte) (0x80 | ((currentChar) & 0x3F));
                utfBytes[utfCount++] = (byte) (0xC0 | ((currentChar >> 6) & 0x1F));
            } else {
                utfBytes[utfCount++] = (byte) (0x80 | ((currentChar) & 0x3F));
                utfBytes[utfCount++] = (byte) (0x80 | ((currentChar >> 6) & 0x3F));
                utfBytes[utfCount++] = (byte) (0xE0 | ((currentChar >> 12) & 0x0F));
            }
        }
        // The length prefix counts encoded bytes, not characters: U+00E9 alone writes a length of
        // 2.
        writeShort(utfCount);
        write(utfBytes, 0, utfCount);
    }

    /**
     * Writes {@code count} number of bytes from the specified byte array
     * {@code b} starting at position {@code offset}.
     *
     * @param buffer the buffer to write to the stream.
     * @param offset the index of the first byte in buffer to write.
     * @param count  the number of bytes in buffer to write.
     * @throws IOException if an {@code IOException} occurs in the
     *                     target stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        if (buffer == null) throw new NullPointerException();
        out.write(buffer, offset, count);
        // The parameter shadows the field, hence this.count.
        this.count += count;
    }

    /**
     * Calculates the encoded length of a string, counting one, two or three
     * bytes per character.
     *
     * @param str The string for which the length should be calculated
     * @return The encoded length of str
     */
    public long utfLength(String str) {
        // Must match exactly the byte count the encoders produce, since writeUtfChunks sizes its
        // buffer and writeUTF writes its prefix from it: 'A' counts 1, U+00E9 counts 2, U+4E2D
        // counts 3, U+0000 counts 2.
        long strLength = str.length();
        long utflen = 0;
        for (int i = 0; i < strLength; i++) {
            int c = str.charAt(i);
            if ((c >= 0x0001) && (c <= 0x007F)) {
                utflen++;
            } else if (c > 0x07FF) {
                utflen += 3;
            } else {
                utflen += 2;
            }
        }
        return utflen;
    }

    /*
    * Writes the encoded string. When the encoded length fits into
    * MAX_CHUNK_SIZE a single buffer of that length is written at once;
    * otherwise a buffer of MAX_CHUNK_SIZE is filled and flushed repeatedly.
    */
    public void writeUtfChunks(String str, long utfLength) throws IOException {
        boolean smallLength = true;
        byte[] newBuffer;
        if (utfLength > MAX_CHUNK_SIZE) {
            newBuffer = new byte[MAX_CHUNK_SIZE];
            smallLength = false;
        } else {
            newBuffer = new byte[(int) utfLength];
        }

        int strLength = str.length();
        int newBufLength = 0;
        int nextChar = 0;
        while (nextChar < strLength) {
            if (!smallLength) {
                // Each char takes at most 3 bytes, so encoding only free space / 3 more characters
                // can never overrun the buffer. From an empty 8192-byte buffer that is 2730
                // characters.
                int maxSize = (newBuffer.length - newBufLength) / 3 + nextChar;
                if (maxSize > strLength) {
                    //rest of the string
                    maxSize = strLength;
                }
                for (; nextChar < maxSize; nextChar++) {
                    char currentChar = str.charAt(nextChar);
                    if ((currentChar) > 0x0000 && currentChar <= 0x007F) {
                        newBuffer[newBufLength++] = (byte) currentChar;
                    } else if (currentChar <= 0x07FF) {
                        newBuffer[newBufLength++] = (byte) (0x80 | ((currentChar) & 0x3F));
                        newBuffer[newBufLength++] = (byte) (0xC0 | ((currentChar >> 6) & 0x1F));
                    } else {
                        newBuffer[newBufLength++] = (byte) (0x80 | ((currentChar) & 0x3F));
                        newBuffer[newBufLength++] = (byte) (0x80 | ((currentChar >> 6) & 0x3F));
                        newBuffer[newBufLength++] = (byte) (0xE0 | ((currentChar >> 12) & 0x0F));
                    }
                }
            } else {
                nextChar = strLength;
                for (int index = 0; index < nextChar; index++) {
                    char currentChar = str.charAt(index);
                    if ((currentChar) > 0x0000 && currentChar <= 0x007F) {
                        newBuffer[newBufLength++] = (byte) currentChar;
                    } else if (currentChar <= 0x07FF) {
                        newBuffer[newBufLength++] = (byte) (0x80 | ((currentChar) & 0x3F));
                        newBuffer[newBufLength++] = (byte) (0xC0 | ((currentChar >> 6) & 0x1F));
                    } else {
                        newBuffer[newBufLength++] = (byte) (0x80 | ((currentChar) & 0x3F));
                        newBuffer[newBufLength++] = (byte) (0x80 | ((currentChar >> 6) & 0x3F));
                        newBuffer[newBufLength++] = (byte) (0xE0 | ((currentChar >> 12) & 0x0F));
                    }
                }
            }


            //Write current buffer to target stream
            //In case string is too long leave some space for multi byte characters
            if (smallLength || newBufLength > newBuffer.length - 300) {
                // Reached at once in the single-buffer case, otherwise only when fewer than 300
                // bytes are free. With 2730 ASCII characters, 5462 bytes stay free and the next
                // pass adds 1820 more before writing.
                write(newBuffer, 0, newBufLength);
                if (smallLength) {
                    return;
                }
                newBufLength = 0;
            }
        }

        // Writes the last partial buffer when the string ends with 300 or more bytes still free.
        if (newBufLength > 0) {
            write(newBuffer, 0, newBufLength);
        }

    }

    /**
     * Writes the specified byte (the low eight bits of the argument
     * b) to the underlying output stream and increments the byte counter
     * by <code>1</code>.
     *
     * @param b the <code>byte</code> to be written.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count++;
    }

    /**
     * Returns the number of bytes written to this data output stream so far.
     * If the counter overflows, it will be wrapped to Integer.MAX_VALUE.
     *
     * @return the value of the byte counter.
     */
    public final int getWrittenCount() {
        if (count < 0) {
            count = Integer.MAX_VALUE;
        }
        return count;
    }
}
