/*
 * Keeps a reader and a writer index over storage that subclasses supply through capacity(),
 * capacity(int), getBytes, setBytes and the *Raw accessors, with 0 <= readerIndex <= writerIndex
 * <= capacity() <= maxCapacity. Relative reads check the readable bytes, fetch the value, then
 * advance readerIndex. Relative writes first call ensureWritable, which may grow the storage
 * through capacity(int), then store the value and advance writerIndex. The absolute getInt and
 * getIntLE check bounds and build the value from two 16-bit halves.
 */
package com.evtanix.lib.connection.buffer;

import java.nio.charset.Charset;

/**
 * The index bookkeeping, bounds checks and relative read/write operations of a buffer. The
 * absolute accessors check bounds and go to the unchecked *Raw forms the storage provides.
 */
public abstract class AbstractByteBuf extends ByteBuf {

    /**
     * Both indexes start at 0, and only the checked setters, clear and the relative operations
     * below move them.
     */
    private int readerIndex;
    private int writerIndex;
    private final int maxCapacity;

    /**
     * A maxCapacity of 0 is allowed and gives a buffer that can never be written.
     */
    protected AbstractByteBuf(int maxCapacity) {
        if (maxCapacity < 0) {
            throw new IllegalArgumentException("maxCapacity: " + maxCapacity + " (expected: >= 0)");
        }
        this.maxCapacity = maxCapacity;
    }

    // ---------------------------------------------------------------- storage access

    public abstract byte getByteRaw(int index);

    /**
     * The *Raw accessors make no bounds check, so every caller here runs checkIndex or
     * checkReadable first.
     */
    public abstract int getUnsignedByteRaw(int index);

    public abstract int getUnsignedShortRaw(int index);

    public abstract short getShortRaw(int index);

    public abstract short getShortLERaw(int index);

    public abstract int getUnsignedMediumRaw(int index);

    public abstract int getUnsignedMediumLERaw(int index);

    public abstract long getLongRaw(int index);

    public abstract long getLongLERaw(int index);

    public abstract void setByteRaw(int index, int value);

    public abstract void setShortRaw(int index, int value);

    public abstract void setShortLERaw(int index, int value);

    public abstract void setMediumRaw(int index, int value);

    public abstract void setMediumLERaw(int index, int value);

    public abstract void setIntRaw(int index, int value);

    public abstract void setIntLERaw(int index, int value);

    public abstract void setLongRaw(int index, long value);

    public abstract void setLongLERaw(int index, long value);

    // ---------------------------------------------------------------- indexes

    @Override
    public int maxCapacity() {
        return maxCapacity;
    }

    @Override
    public int readerIndex() {
        return readerIndex;
    }

    @Override
    public ByteBuf readerIndex(int readerIndex) {
        // readerIndex may equal writerIndex, which leaves nothing readable.
        if (readerIndex < 0 || readerIndex > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex: " + readerIndex + " (writerIndex " + writerIndex + ")");
        }
        this.readerIndex = readerIndex;
        return this;
    }

    @Override
    public int writerIndex() {
        return writerIndex;
    }

    @Override
    public ByteBuf writerIndex(int writerIndex) {
        // Setting writerIndex never grows the storage; it must already fit in capacity().
        if (writerIndex < readerIndex || writerIndex > capacity()) {
            throw new IndexOutOfBoundsException("writerIndex: " + writerIndex + " (readerIndex " + readerIndex + ", capacity " + capacity() + ")");
        }
        this.writerIndex = writerIndex;
        return this;
    }

    @Override
    public ByteBuf setIndex(int readerIndex, int writerIndex) {
        // Both indexes are checked as a pair, so with reader 0, writer 10 and capacity 40,
        // setIndex(20, 30) succeeds where readerIndex(20) alone would throw because 20 > 10.
        if (readerIndex < 0 || readerIndex > writerIndex || writerIndex > capacity()) {
            throw new IndexOutOfBoundsException("readerIndex " + readerIndex + ", writerIndex " + writerIndex + ", capacity " + capacity());
        }
        this.readerIndex = readerIndex;
        this.writerIndex = writerIndex;
        return this;
    }

    @Override
    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    @Override
    public int writableBytes() {
        return capacity() - writerIndex;
    }

    @Override
    public boolean isReadable() {
        return writerIndex > readerIndex;
    }

    @Override
    public ByteBuf clear() {
        readerIndex = 0;
        writerIndex = 0;
        return this;
    }

    @Override
    public ByteBuf ensureWritable(int minWritableBytes) {
        if (minWritableBytes <= writableBytes()) {
            return this;
        }
        // Comparing against maxCapacity - writerIndex cannot overflow, and once it passes, needed
        // on the next line is at most maxCapacity; with maxCapacity 100 and writerIndex 90, asking
        // for 20 throws because 20 > 10.
        if (minWritableBytes > maxCapacity - writerIndex) {
            throw new IndexOutOfBoundsException("writerIndex " + writerIndex + " + " + minWritableBytes + " exceeds maxCapacity " + maxCapacity);
        }
        int needed = writerIndex + minWritableBytes;
        // Growth starts from at least 64 and doubles, jumping straight to maxCapacity once half of
        // it is reached: with maxCapacity 200 and 150 bytes needed, 64 becomes 128, then 200.
        int newCapacity = Math.max(64, capacity());
        while (newCapacity < needed) {
            newCapacity = newCapacity >= maxCapacity / 2 ? maxCapacity : newCapacity << 1;
        }
        // The min keeps the starting 64 from passing a smaller maxCapacity, such as 50, when the
        // loop never ran.
        capacity(Math.min(newCapacity, maxCapacity));
        return this;
    }

    // ---------------------------------------------------------------- checks

    protected final void checkIndex(int index, int length) {
        // Subtracting length from capacity() avoids an overflowing index + length; with capacity
        // 8, getInt(5) throws because 5 > 4.
        if (length < 0 || index < 0 || index > capacity() - length) {
            throw new IndexOutOfBoundsException("index " + index + ", length " + length + " (capacity " + capacity() + ")");
        }
    }

    protected final void checkNewCapacity(int newCapacity) {
        if (newCapacity < 0 || newCapacity > maxCapacity) {
            throw new IllegalArgumentException("newCapacity: " + newCapacity + " (expected: 0-" + maxCapacity + ")");
        }
    }

    protected final void checkDstIndex(int index, int length, int dstIndex, int dstCapacity) {
        // The buffer range and the target array range are both checked before any copy.
        checkIndex(index, length);
        if (dstIndex < 0 || dstIndex > dstCapacity - length) {
            throw new IndexOutOfBoundsException("dstIndex " + dstIndex + ", length " + length + " (dst capacity " + dstCapacity + ")");
        }
    }

    protected final void checkSrcIndex(int index, int length, int srcIndex, int srcCapacity) {
        checkIndex(index, length);
        if (srcIndex < 0 || srcIndex > srcCapacity - length) {
            throw new IndexOutOfBoundsException("srcIndex " + srcIndex + ", length " + length + " (src capacity " + srcCapacity + ")");
        }
    }

    private void checkReadable(int length) {
        // A negative length is rejected, and the subtraction form avoids overflowing readerIndex +
        // length.
        if (length < 0 || readerIndex > writerIndex - length) {
            throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " + length " + length + " exceeds writerIndex " + writerIndex);
        }
    }

    // ---------------------------------------------------------------- absolute access

    @Override
    public int getInt(int index) {
        checkIndex(index, 4);
        // Big-endian: the bytes 01 02 03 04 give 0x0102 << 16 | 0x0304 = 0x01020304.
        return getUnsignedShortRaw(index) << 16 | getUnsignedShortRaw(index + 2);
    }

    @Override
    public int getIntLE(int index) {
        checkIndex(index, 4);
        // Little-endian, with the low half first. The & 0xffff drops the sign extension of each
        // short, so the bytes 04 03 02 01 give 0x0304 | 0x0102 << 16 = 0x01020304.
        return (getShortLERaw(index) & 0xffff) | (getShortLERaw(index + 2) & 0xffff) << 16;
    }

    // ---------------------------------------------------------------- relative access

    @Override
    public byte readByte() {
        checkReadable(1);
        // The post-increment reads at the old index and moves past it only after the check has
        // passed.
        return getByteRaw(readerIndex++);
    }

    @Override
    public short readUnsignedByte() {
        // The mask maps the signed byte into 0 to 255, so -1 becomes 255.
        return (short) (readByte() & 0xff);
    }

    @Override
    public short readShort() {
        checkReadable(2);
        short v = getShortRaw(readerIndex);
        readerIndex += 2;
        return v;
    }

    @Override
    public int readInt() {
        checkReadable(4);
        // readInt goes through getInt, which checks against capacity() again, and the index moves
        // only after the value is read.
        int v = getInt(readerIndex);
        readerIndex += 4;
        return v;
    }

    @Override
    public long readLong() {
        checkReadable(8);
        long v = getLongRaw(readerIndex);
        readerIndex += 8;
        return v;
    }

    @Override
    public ByteBuf readBytes(byte[] dst) {
        return readBytes(dst, 0, dst.length);
    }

    @Override
    public ByteBuf readBytes(byte[] dst, int dstIndex, int length) {
        checkReadable(length);
        getBytes(readerIndex, dst, dstIndex, length);
        // readerIndex advances only after getBytes has copied the bytes, so a failed copy leaves
        // it where it was.
        readerIndex += length;
        return this;
    }

    @Override
    public ByteBuf skipBytes(int length) {
        checkReadable(length);
        readerIndex += length;
        return this;
    }

    @Override
    public CharSequence readCharSequence(int length, Charset charset) {
        // The call consumes exactly length bytes and decodes them with the charset. With too few
        // readable bytes, checkReadable throws before readerIndex moves.
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return new String(bytes, charset);
    }

    @Override
    public ByteBuf writeByte(int value) {
        // ensureWritable runs before the raw store, because the store itself checks nothing and
        // the storage may need to grow first.
        ensureWritable(1);
        setByteRaw(writerIndex++, value);
        return this;
    }

    @Override
    public ByteBuf writeShort(int value) {
        ensureWritable(2);
        setShortRaw(writerIndex, value);
        writerIndex += 2;
        return this;
    }

    @Override
    public ByteBuf writeInt(int value) {
        ensureWritable(4);
        setIntRaw(writerIndex, value);
        writerIndex += 4;
        return this;
    }

    @Override
    public ByteBuf writeLong(long value) {
        ensureWritable(8);
        setLongRaw(writerIndex, value);
        writerIndex += 8;
        return this;
    }

    @Override
    public ByteBuf writeBytes(byte[] src) {
        return writeBytes(src, 0, src.length);
    }

    @Override
    public ByteBuf writeBytes(byte[] src, int srcIndex, int length) {
        ensureWritable(length);
        setBytes(writerIndex, src, srcIndex, length);
        writerIndex += length;
        return this;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf src, int length) {
        // The source's readable bytes are checked before this buffer grows.
        if (length > src.readableBytes()) {
            throw new IndexOutOfBoundsException("length " + length + " exceeds src readable bytes " + src.readableBytes());
        }
        ensureWritable(length);
        // The copy reads from the source's current reader index, and the next two lines advance
        // both buffers by the same length.
        setBytes(writerIndex, src, src.readerIndex(), length);
        writerIndex += length;
        src.readerIndex(src.readerIndex() + length);
        return this;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf src) {
        return writeBytes(src, src.readableBytes());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(ridx: " + readerIndex + ", widx: " + writerIndex + ", cap: " + capacity() + '/' + maxCapacity + ')';
    }
}
