/*
 * Every accessor checks the index and width against this view's own bounds, then works at
 * idx(index) in the shared buffer. Single values go through the Raw accessors, and bulk copies go
 * straight to the underlying buffer's own methods. Views never nest: slicing a slice builds a new
 * view of the same underlying buffer with the two offsets added. A write through any view changes
 * the shared bytes, so every other view over them sees it. The view's capacity cannot change.
 */
package com.evtanix.lib.connection.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A fixed-size view of part of another buffer: index i of the view is index i + start of the
 * buffer; the two share their bytes. Subclasses route the storage access to the buffer.
 */
public abstract class AbstractUnpooledSlicedByteBuf extends AbstractByteBuf {

    /**
     * The shared storage. Every access through this view lands here, shifted by adjustment.
     */
    private final AbstractByteBuf buffer;
    /**
     * Offset in buffer of view index 0. It is fixed for the life of the view.
     */
    private final int adjustment;

    /**
     * Builds a view of length bytes starting at index. Nothing is copied.
     */
    protected AbstractUnpooledSlicedByteBuf(AbstractByteBuf buffer, int index, int length) {
        super(length);
        // The test is written as index > capacity - length rather than index + length > capacity,
        // so a large index cannot overflow int. Example: with capacity 10 and length 6, index 4 is
        // accepted (buffer bytes 4..9) but index 5 is refused.
        if (index < 0 || length < 0 || index > buffer.capacity() - length) {
            throw new IndexOutOfBoundsException("slice(" + index + ", " + length + ") of " + buffer);
        }
        this.buffer = buffer;
        this.adjustment = index;
        // The whole window starts out readable, with reader index 0 and writer index length.
        setIndex(0, length);
    }

    /** The index in the underlying buffer. */
    protected final int idx(int index) {
        // There is no range check here. The methods of this class run checkIndex first, and the
        // constructor's bound keeps index + adjustment inside the buffer.
        return index + adjustment;
    }

    @Override
    public ByteBuf unwrap() {
        return buffer;
    }

    @Override
    public ByteBuf capacity(int newCapacity) {
        // Refused because the view's size is fixed by its window on the shared bytes.
        throw new UnsupportedOperationException("sliced buffer");
    }

    @Override
    public boolean hasArray() {
        return buffer.hasArray();
    }

    @Override
    public byte[] array() {
        return buffer.array();
    }

    @Override
    public int arrayOffset() {
        // Shifts the parent's offset by this view's start, so array()[arrayOffset() + i] is view
        // byte i. Example: parent offset 0 and start 4 give 4.
        return idx(buffer.arrayOffset());
    }

    @Override
    public ByteBuf slice(int index, int length) {
        // The new view is built on the same underlying buffer with its start translated. Example:
        // a view starting at 4 given slice(2, 3) yields a view of buffer bytes 6..8, not a view of
        // a view.
        checkIndex(index, length);
        return new UnpooledSlicedByteBuf(buffer, idx(index), length);
    }

    @Override
    public byte getByte(int index) {
        // Each single-value getter and setter checks the value's width against this view's bounds,
        // then calls its Raw form with the view index.
        checkIndex(index, 1);
        return getByteRaw(index);
    }

    @Override
    public int getUnsignedByte(int index) {
        checkIndex(index, 1);
        return getUnsignedByteRaw(index);
    }

    @Override
    public short getShort(int index) {
        checkIndex(index, 2);
        return getShortRaw(index);
    }

    @Override
    public short getShortLE(int index) {
        checkIndex(index, 2);
        return getShortLERaw(index);
    }

    @Override
    public int getUnsignedShort(int index) {
        checkIndex(index, 2);
        return getUnsignedShortRaw(index);
    }

    @Override
    public int getUnsignedMedium(int index) {
        // A medium is three bytes, so the check covers index through index + 2.
        checkIndex(index, 3);
        return getUnsignedMediumRaw(index);
    }

    @Override
    public int getUnsignedMediumLE(int index) {
        checkIndex(index, 3);
        return getUnsignedMediumLERaw(index);
    }

    @Override
    public long getLong(int index) {
        checkIndex(index, 8);
        return getLongRaw(index);
    }

    @Override
    public long getLongLE(int index) {
        checkIndex(index, 8);
        return getLongLERaw(index);
    }

    @Override
    public ByteBuf setByte(int index, int value) {
        // Setters return this view rather than the underlying buffer, so chained calls keep using
        // view indexes.
        checkIndex(index, 1);
        setByteRaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setShort(int index, int value) {
        checkIndex(index, 2);
        setShortRaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setShortLE(int index, int value) {
        checkIndex(index, 2);
        setShortLERaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setMedium(int index, int value) {
        checkIndex(index, 3);
        setMediumRaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setMediumLE(int index, int value) {
        checkIndex(index, 3);
        setMediumLERaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setInt(int index, int value) {
        checkIndex(index, 4);
        setIntRaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setIntLE(int index, int value) {
        checkIndex(index, 4);
        setIntLERaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setLong(int index, long value) {
        checkIndex(index, 8);
        setLongRaw(index, value);
        return this;
    }

    @Override
    public ByteBuf setLongLE(int index, long value) {
        checkIndex(index, 8);
        setLongLERaw(index, value);
        return this;
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf dst, int dstIndex, int length) {
        checkIndex(index, length);
        // Only this view's range is checked here; dst and dstIndex are passed on unchecked. The
        // copy itself is done by the underlying buffer at the translated index.
        buffer.getBytes(idx(index), dst, dstIndex, length);
        return this;
    }

    @Override
    public ByteBuf getBytes(int index, byte[] dst, int dstIndex, int length) {
        checkIndex(index, length);
        buffer.getBytes(idx(index), dst, dstIndex, length);
        return this;
    }

    @Override
    public ByteBuf getBytes(int index, OutputStream out, int length) throws IOException {
        checkIndex(index, length);
        buffer.getBytes(idx(index), out, length);
        return this;
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf src, int srcIndex, int length) {
        checkIndex(index, length);
        buffer.setBytes(idx(index), src, srcIndex, length);
        return this;
    }

    @Override
    public ByteBuf setBytes(int index, byte[] src, int srcIndex, int length) {
        checkIndex(index, length);
        buffer.setBytes(idx(index), src, srcIndex, length);
        return this;
    }

    @Override
    public int setBytes(int index, InputStream in, int length) throws IOException {
        checkIndex(index, length);
        // Returns the byte count that the underlying buffer reports for the stream read.
        return buffer.setBytes(idx(index), in, length);
    }
}
