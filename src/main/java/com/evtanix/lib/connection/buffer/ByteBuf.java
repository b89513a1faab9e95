/*
 * Declares the buffer operations in three groups. The first is absolute get and set accessors for
 * 1-, 2-, 3-, 4- and 8-byte values, in big-endian or LE order. The second is relative read and
 * write methods that consume or append at the two indexes. The third is bulk copies to and from
 * arrays, other buffers and streams. slice and unwrap tie a view to the buffer whose bytes it
 * shares.
 */
package com.evtanix.lib.connection.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A byte buffer with separate read and write positions (0 <= readerIndex <= writerIndex <=
 * capacity): bytes are appended at the writer index and consumed at the reader index. The
 * get/set forms work at absolute indexes and move neither.
 */
public abstract class ByteBuf {

    public abstract int capacity();

    /**
     * Resizes the buffer. The sliced view throws UnsupportedOperationException instead.
     */
    public abstract ByteBuf capacity(int newCapacity);

    public abstract int maxCapacity();

    public abstract boolean hasArray();

    public abstract byte[] array();

    /**
     * Position of index 0 inside array(). A slice reports its parent's offset plus its start.
     */
    public abstract int arrayOffset();

    /** The buffer this one is a view of, or null. */
    public abstract ByteBuf unwrap();

    /**
     * A view of length bytes from index that shares this buffer's bytes, so a write through either
     * is seen in both.
     */
    public abstract ByteBuf slice(int index, int length);

    public abstract int readerIndex();

    public abstract ByteBuf readerIndex(int readerIndex);

    public abstract int writerIndex();

    public abstract ByteBuf writerIndex(int writerIndex);

    /**
     * Sets both indexes in one call. The sliced constructor uses it to make its whole window
     * readable.
     */
    public abstract ByteBuf setIndex(int readerIndex, int writerIndex);

    public abstract int readableBytes();

    public abstract int writableBytes();

    public abstract boolean isReadable();

    public abstract ByteBuf clear();

    public abstract ByteBuf ensureWritable(int minWritableBytes);

    public abstract byte getByte(int index);

    public abstract int getUnsignedByte(int index);

    public abstract short getShort(int index);

    public abstract short getShortLE(int index);

    public abstract int getUnsignedShort(int index);

    /**
     * A medium is a three-byte value, returned in an int whose top byte is zero.
     */
    public abstract int getUnsignedMedium(int index);

    public abstract int getUnsignedMediumLE(int index);

    public abstract int getInt(int index);

    public abstract int getIntLE(int index);

    public abstract long getLong(int index);

    public abstract long getLongLE(int index);

    /**
     * Setters take an int and store only its low bytes. In the heap helpers, the higher bits are
     * dropped by the byte casts.
     */
    public abstract ByteBuf setByte(int index, int value);

    public abstract ByteBuf setShort(int index, int value);

    public abstract ByteBuf setShortLE(int index, int value);

    public abstract ByteBuf setMedium(int index, int value);

    public abstract ByteBuf setMediumLE(int index, int value);

    public abstract ByteBuf setInt(int index, int value);

    public abstract ByteBuf setIntLE(int index, int value);

    public abstract ByteBuf setLong(int index, long value);

    public abstract ByteBuf setLongLE(int index, long value);

    public abstract ByteBuf getBytes(int index, ByteBuf dst, int dstIndex, int length);

    public abstract ByteBuf getBytes(int index, byte[] dst, int dstIndex, int length);

    public abstract ByteBuf getBytes(int index, OutputStream out, int length) throws IOException;

    public abstract ByteBuf setBytes(int index, ByteBuf src, int srcIndex, int length);

    public abstract ByteBuf setBytes(int index, byte[] src, int srcIndex, int length);

    public abstract int setBytes(int index, InputStream in, int length) throws IOException;

    public abstract byte readByte();

    /**
     * Unsigned reads return the next wider type, so a byte of 0xff reads as 255 rather than -1.
     */
    public abstract short readUnsignedByte();

    public abstract short readShort();

    public abstract int readInt();

    public abstract long readLong();

    public abstract ByteBuf readBytes(byte[] dst);

    public abstract ByteBuf readBytes(byte[] dst, int dstIndex, int length);

    public abstract ByteBuf skipBytes(int length);

    public abstract CharSequence readCharSequence(int length, Charset charset);

    public abstract ByteBuf writeByte(int value);

    public abstract ByteBuf writeShort(int value);

    public abstract ByteBuf writeInt(int value);

    public abstract ByteBuf writeLong(long value);

    public abstract ByteBuf writeBytes(byte[] src);

    public abstract ByteBuf writeBytes(byte[] src, int srcIndex, int length);

    /** Moves length readable bytes of src (advancing its reader index) to this buffer. */
    public abstract ByteBuf writeBytes(ByteBuf src, int length);

    public abstract ByteBuf writeBytes(ByteBuf src);
}
