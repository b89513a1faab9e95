/*
 * Writes primitive values and strings to a wrapped OutputStream in little-endian order, lowest
 * byte first, the same layout EQDataInputStream uses for ints, shorts and chars. Each write method
 * passes its bytes to out and adds the count sent to the written counter that size reports.
 * Composite writes are built from simpler ones: longs as two ints, doubles and floats via their
 * raw bit patterns, and shorts via writeChar. writeUTF emits a two-byte length and then a
 * variable-length per-character encoding. It uses one exact buffer for short strings and the
 * chunked writeUtfBody for longer ones.
 */
package com.evtanix.lib.communication.protocol.io;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

public class EQDataOutputStream extends OutputStream implements DataOutput {

    public  OutputStream out;
    public int written;    //已经写入的字节
    /**
     * Capacity of the chunk buffer that writeUtfBody reuses when the encoded string is larger than
     * it.
     */
    public static final int BUFFER_SIZE = 8192;

    public EQDataOutputStream(OutputStream out){
        this.out = out;
    }

    @Override
    public void close() throws IOException {
        // A flush failure is swallowed so that the underlying stream is still closed.
        try{
            flush();
        }catch (IOException ignored){

        }
        out.close();
    }

    public final int size(){
        // After more than Integer.MAX_VALUE bytes the int counter wraps negative, and size then
        // reports Integer.MAX_VALUE instead.
        if(written < 0){
            written =Integer.MAX_VALUE;
        }
        return written;
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void write(byte[] buffer,int offset,int len) throws IOException {
        if (buffer == null) {
            throw new NullPointerException();
        }
        // written grows only after the write returns, so a write that throws leaves the count
        // unchanged.
        out.write(buffer, offset, len);
        written += len;
    }

    @Override
    public final void writeBoolean(boolean value) throws IOException {
        out.write(value ? 1 : 0);
        written++;
    }

    @Override
    public final void writeByte(int value) throws IOException {
        out.write(value);
        written++;
    }

    @Override
    public final void writeBytes(String value) throws IOException {
        if (value.length() == 0) {
            return;
        }
        byte[] newBytes = new byte[value.length()];
        int byteArrayLength = 0;
        int x = 0;
        for (int i = 0; i < value.length() ; i++) {
            // Keeps only the low eight bits of each char, so 'é' (0x00E9) becomes byte 0xE9 and
            // chars above 0xFF lose their upper byte.
            newBytes[x] = (byte) value.charAt(i);
            x++;
            byteArrayLength = i;
        }
        out.write(newBytes);
        // byteArrayLength ends at the last index, so adding one counts value.length() bytes.
        written += byteArrayLength + 1;
    }

    @Override   //两字节
    public final void writeChar(int value) throws IOException {
        // OutputStream.write(int) keeps the low eight bits, so value 0x1234 goes out as 0x34 and
        // then 0x12.
        out.write(value );
        out.write(value >> 8 );
        written += 2;
    }

    @Override    //每个字符占两字节
    public final void writeChars(String value) throws IOException {
        // Uses the same two-byte, low-first layout as writeChar, gathered into one array for a
        // single write; "AB" becomes 41 00 42 00.
        byte[] newBytes = new byte[value.length() * 2];
        for (int i = 0; i < value.length() ; i++ ) {
            if (i == 0) {
                newBytes[i] = (byte) value.charAt(i);
                newBytes[i + 1] = (byte) (value.charAt(i) >> 8);
            } else {
                newBytes[i * 2] = (byte) value.charAt(i);
                newBytes[(i * 2) + 1] = (byte) (value.charAt(i) >> 8);
            }
        }
        out.write(newBytes);
        written += newBytes.length;
    }

    @Override
    public final void writeDouble(double value) throws IOException {
        writeLong(Double.doubleToLongBits(value));
    }

    @Override
    public final void writeFloat(float value) throws IOException {
        writeInt(Float.floatToIntBits(value));
    }

    @Override
    public final void writeInt(int value) throws IOException {
        // 0x12345678 goes out as 78 56 34 12.
        out.write(value );
        out.write(value >> 8 );
        out.write(value >> 16 );
        out.write(value >> 24 );
        written += 4;
    }

    @Override
    public final void writeLong(long value) throws IOException {
        // Low 32 bits first, then high 32 bits, each little-endian; written rises by 8 through the
        // two writeInt calls.
        writeInt((int) value);
        writeInt((int) (value >> 32));
    }

    @Override
    public final void writeShort(int value) throws IOException {
        writeChar(value);
    }

    @Override
    public final void writeUTF(String value) throws IOException {
        int stringLength = value.length();
        // 65535 / 24 is 2730 in integer math; at most three bytes per char, such strings need at
        // most 8190 bytes, so one buffer of 3 × length always holds them.
        if (stringLength <= 65535 / 24) {
            byte[] newbyte = new byte[stringLength * 3];
            int a = 0;
            for (int i = 0; i < stringLength ; i++) {
                char valueChar = value.charAt(i);
                // Char 0 falls outside the single-byte range and takes the two-byte branch.
                if (valueChar > 0 && valueChar <= 127) {
                    newbyte[a++] = (byte) valueChar;
                } else if (valueChar <= 2047) {
                    // Two-byte form: the low six bits go first under a 10 prefix, then the upper
                    // five bits under 110, so 'é' (0xE9) gives 0xA9 then 0xC3.
                    newbyte[a++] = (byte) (0x80 | 0x3f & valueChar);
                    newbyte[a++] = (byte) (0xc0 | 0x1f & (valueChar >> 6));
                } else {
                    // The three-byte form keeps the same low-first order: six bits, six bits, then
                    // four bits under the 1110 prefix.
                    newbyte[a++] = (byte) (0x80 | 0x3f & valueChar);
                    newbyte[a++] = (byte) (0x80 | 0x3f & (valueChar >> 6));
                    newbyte[a++] = (byte) (0xe0 | 0x0f & (valueChar >> 12));
                }
            }
            // The prefix counts encoded bytes a, not chars, and goes out as a little-endian short.
            writeShort(a);
            write(newbyte, 0, a);
            return;
        }

        // Longer strings are sized exactly first; if the encoding would not fit a 16-bit length
        // prefix, UTFDataFormatException is thrown before anything is written.
        if (stringLength <= 65535) {
            long utfLength = utfLength(value);
            if (utfLength <= 65535) {
                writeShort((int) utfLength);
                writeUtfBody(value, utfLength);
                return;
            }
        }
        throw new UTFDataFormatException();
    }

    public long  utfLength(String str){
        // Counts bytes with the same three ranges writeUTF encodes: 1 for chars 1..127, 2 up to
        // 2047 (char 0 included), 3 above; "aé€" gives 1 + 2 + 3 = 6.
        int length = 0;
        int num = str.length();
        for (int i = 0; i < num ; i++) {
            char singleChar = str.charAt(i);
            if (singleChar > 0 && singleChar <= 127) {
                length++;
            } else if (singleChar <= 2047) {
                length += 2;
            } else {
                length += 3;
            }
        }
        return length;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        written++;
    }

    // Encodes the string in chunks of at most BUFFER_SIZE bytes
    public void writeUtfBody(String str,long utfLength)throws IOException{
        // When the whole encoding fits in BUFFER_SIZE, the buffer is sized exactly and one pass
        // writes everything and returns; otherwise an 8192-byte buffer is reused across chunks.
        boolean allAscii = true;
        int utfLengthInt = (int) utfLength;
        if (utfLength > BUFFER_SIZE) {
            allAscii = false;
            utfLengthInt = BUFFER_SIZE;
        }

        byte[] utfBytes = new byte[utfLengthInt];
        int utfIndex = 0;
        int length = str.length();
        int end = length;
        for (int strIndex = 0; strIndex < length;) {
            if (!allAscii) {
                // Limits the pass to as many chars as the free space can hold at three bytes each,
                // so no char can overrun the buffer; an empty buffer allows 8192 / 3 = 2730 chars.
                end = (utfBytes.length - utfIndex) / 3 + strIndex;
                if (end > length) {
                    end = length;
                }
            }
            while (strIndex < end) {
                char ch = str.charAt(strIndex);
                if (ch > 0 && ch <= 127) {
                    utfBytes[utfIndex++] = (byte) ch;
                } else if (ch <= 2047) {
                    utfBytes[utfIndex++] = (byte) (0x80 | 0x3f & ch);
                    utfBytes[utfIndex++] = (byte) (0xc0 | 0x1f & (ch >> 6));
                } else {
                    utfBytes[utfIndex++] = (byte) (0x80 | 0x3f & ch);
                    utfBytes[utfIndex++] = (byte) (0x80 | 0x3f & (ch >> 6));
                    utfBytes[utfIndex++] = (byte) (0xe0 | 0x0f & (ch >> 12));
                }
                strIndex++;
            }
            // In chunked mode the buffer is only written out once fewer than 300 free bytes
            // remain; after 2730 ASCII bytes, 5462 remain, so the next pass takes 1820 more chars.
            if (allAscii || utfIndex > utfBytes.length - 300) {
                write(utfBytes, 0, utfIndex);
                if (allAscii) {
                    return;
                }
                utfIndex = 0;//the buffer was flushed, so we start writing from the beginning of the buffer again
            }
        }

        // Sends whatever the last chunked pass left in the buffer.
        if (utfIndex > 0) {
            write(utfBytes, 0, utfIndex);
        }

    }



}
