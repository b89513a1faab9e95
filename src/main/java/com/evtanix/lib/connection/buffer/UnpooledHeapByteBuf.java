/*
 * Keeps a growable byte buffer on the Java heap, backed by one plain array whose data starts at
 * offset zero. Each public typed getter and setter forwards to its Raw twin, and each Raw method
 * reads or writes the array through HeapByteBufUtil. Bulk copies use System.arraycopy, or hand off
 * to the other buffer when that buffer exposes no array. Resizing through capacity(int) takes a
 * new array from newArray and passes the old one to releaseArray, two hooks a subclass can
 * override.
 */
package com.evtanix.lib.connection.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UnpooledHeapByteBuf extends AbstractByteBuf {
    /**
     * The live backing array. capacity(int) replaces it, so a reference taken earlier from array()
     * goes stale after a resize.
     */
    public byte[] array;

    public UnpooledHeapByteBuf(int initialCapacity, int maxCapacity) {
        super(maxCapacity);
        // Rejects a start size above the limit before allocating anything; the new buffer starts
        // empty, with both indices at zero.
        if(initialCapacity > maxCapacity) {
            throw new IllegalArgumentException(String.format("initialCapacity(%d) > maxCapacity(%d)", initialCapacity, maxCapacity));
        }
        setArray(newArray(initialCapacity));
        setIndex(0, 0);
    }

    public UnpooledHeapByteBuf(byte[] initialArray, int maxCapacity) {
        super(maxCapacity);
        ObjectUtil.checkNotNull(initialArray, "initialArray");
        if(initialArray.length > maxCapacity) {
            throw new IllegalArgumentException(String.format("initialCapacity(%d) > maxCapacity(%d)", initialArray.length, maxCapacity));
        }
        // The caller's array is stored by reference, not copied, so writes through the buffer show
        // up in that array and the other way round; the whole array starts readable, with
        // writerIndex at its length.
        setArray(initialArray);
        setIndex(0, initialArray.length);
    }

    /**
     * Allocation hook used by the first constructor and by capacity(int); overriding it changes
     * where every backing array comes from.
     */
    public byte[] newArray(int initialCapacity) {
        return new byte[initialCapacity];
    }

    // Hook for subclasses that recycle the replaced backing array.
    public void releaseArray(byte[] array) {
    }

    public final void setArray(byte[] initialArray) {
        this.array = initialArray;
    }

    @Override
    public boolean hasArray() {
        return true;
    }

    @Override
    public byte[] array() {
        return array;
    }

    /**
     * Data starts at index 0 of array(), so the offset added when another buffer copies straight
     * into this array is zero.
     */
    @Override
    public int arrayOffset() {
        return 0;
    }

    /**
     * Capacity is exactly the array length, so it changes only when capacity(int) installs a new
     * array.
     */
    @Override
    public int capacity() {
        return array.length;
    }

    @Override
    public ByteBuf capacity(int newCapacity) {
        checkNewCapacity(newCapacity);
        int oldCapacity = array.length;
        byte[] oldArray = array;
        // Growing keeps both indices and copies the whole old array, including bytes outside the
        // readable range.
        if(newCapacity > oldCapacity) {
            byte[] newArray = newArray(newCapacity);
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
            setArray(newArray);
            // The old array goes to the hook only after the new one is installed, so the buffer
            // never points at an array it has handed back.
            releaseArray(oldArray);
        } else if (newCapacity < oldCapacity) {
            // Shrinking: keep only the readable bytes that still fit.
            byte[] newArray = newArray(newCapacity);
            int readerIndex = readerIndex();
            // Example: capacity 16, readerIndex 4, writerIndex 12, shrink to 8. writerIndex drops
            // to 8 and bytes 4..7 are copied to the same positions; bytes before readerIndex are
            // not carried over and read as zero.
            if(readerIndex < newCapacity) {
                int writerIndex = writerIndex();
                if(writerIndex > newCapacity) {
                    writerIndex(writerIndex = newCapacity);
                }
                System.arraycopy(oldArray, readerIndex, newArray, readerIndex, writerIndex - readerIndex);
            } else {
                // All readable bytes lie past the new end, e.g. readerIndex 10 with new capacity
                // 8. Nothing is copied and both indices become 8, which leaves the buffer empty.
                setIndex(newCapacity, newCapacity);
            }
            setArray(newArray);
            releaseArray(oldArray);
        }
        return this;
    }

    @Override
    public ByteBuf slice(int index, int length) {
        // Returns an independent copy of the range, not a view: writes to the result never reach
        // this buffer, and the whole copied length is readable.
        checkIndex(index, length);
        byte[] copy = new byte[length];
        System.arraycopy(array, index, copy, 0, length);
        return new UnpooledHeapByteBuf(copy, maxCapacity());
    }

    @Override
    public byte getByte(int index) {
        return getByteRaw(index);
    }

    @Override
    public byte getByteRaw(int index) {
        return HeapByteBufUtil.getByte(array, index);
    }

    @Override
    public int getUnsignedByte(int index) {
        return getUnsignedByteRaw(index);
    }

    @Override
    public int getUnsignedByteRaw(int index) {
        return HeapByteBufUtil.getUnsignedByte(array, index);
    }

    @Override
    public int getUnsignedShort(int index) {
        return getUnsignedShortRaw(index);
    }

    @Override
    public int getUnsignedShortRaw(int index) {
        return HeapByteBufUtil.getUnsignedShort(array, index);
    }

    @Override
    public short getShort(int index) {
        return getShortRaw(index);
    }

    @Override
    public short getShortRaw(int index) {
        return HeapByteBufUtil.getShort(array, index);
    }

    @Override
    public short getShortLE(int index) {
        return getShortLERaw(index);
    }

    @Override
    public short getShortLERaw(int index) {
        return HeapByteBufUtil.getShortLE(array, index);
    }

    @Override
    public int getUnsignedMedium(int index) {
        return getUnsignedMediumRaw(index);
    }

    @Override
    public int getUnsignedMediumRaw(int index) {
        return HeapByteBufUtil.getUnsignedMedium(array, index);
    }

    @Override
    public int getUnsignedMediumLE(int index) {
        return getUnsignedMediumLERaw(index);
    }

    @Override
    public int getUnsignedMediumLERaw(int index) {
        return HeapByteBufUtil.getUnsignedMediumLE(array, index);
    }

    @Override
    public long getLong(int index) {
        return getLongRaw(index);
    }

    @Override
    public long getLongRaw(int index) {
        return HeapByteBufUtil.getLong(array, index);
    }

    @Override
    public long getLongLE(int index) {
        return getLongLERaw(index);
    }

    @Override
    public long getLongLERaw(int index) {
        return HeapByteBufUtil.getLongLE(array, index);
    }

    @Override
    public ByteBuf setByte(int index, int value) {
        setByteRaw(index, value);
        return this;
    }

    @Override
    public void setByteRaw(int index, int value) {
        HeapByteBufUtil.setByte(array, index, value);
    }

    @Override
    public ByteBuf setShort(int index, int value) {
        setShortRaw(index, value);
        return this;
    }

    @Override
    public void setShortRaw(int index, int value) {
        HeapByteBufUtil.setShort(array, index, value);
    }

    @Override
    public ByteBuf setShortLE(int index, int value) {
        setShortLERaw(index, value);
        return this;
    }

    @Override
    public void setShortLERaw(int index, int value) {
        HeapByteBufUtil.setShortLE(array, index, value);
    }

    @Override
    public ByteBuf setMedium(int index, int value) {
        setMediumRaw(index, value);
        return this;
    }

    @Override
    public void setMediumRaw(int index, int value) {
        HeapByteBufUtil.setMedium(array, index, value);
    }

    @Override
    public ByteBuf setMediumLE(int index, int value) {
        setMediumLERaw(index, value);
        return this;
    }

    @Override
    public void setMediumLERaw(int index, int value) {
        HeapByteBufUtil.setMediumLE(array, index, value);
    }

    @Override
    public ByteBuf setInt(int index, int value) {
        setIntRaw(index, value);
        return this;
    }

    @Override
    public void setIntRaw(int index, int value) {
        HeapByteBufUtil.setInt(array, index, value);
    }

    @Override
    public ByteBuf setLong(int index, long value) {
        setLongRaw(index, value);
        return this;
    }

    @Override
    public void setLongRaw(int index, long value) {
        HeapByteBufUtil.setLong(array, index, value);
    }

    @Override
    public ByteBuf setIntLE(int index, int value) {
        setIntLERaw(index, value);
        return this;
    }

    @Override
    public void setIntLERaw(int index, int value) {
        HeapByteBufUtil.setIntLE(array, index, value);
    }

    @Override
    public void setLongLERaw(int index, long value) {
        HeapByteBufUtil.setLongLE(array, index, value);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf dst, int dstIndex, int length) {
        // Bounds are checked against the destination's capacity first. An array-backed destination
        // gets a direct copy, shifted by its arrayOffset; any other destination pulls the bytes
        // from this array through its own setBytes.
        checkDstIndex(index, length, dstIndex, dst.capacity());
        if(dst.hasArray()) {
            getBytes(index, dst.array(), dst.arrayOffset() + dstIndex, length);
        } else {
            dst.setBytes(dstIndex, array, index, length);
        }
        return this;
    }

    @Override
    public ByteBuf getBytes(int index, byte[] dst, int dstIndex, int length) {
        checkDstIndex(index, length, dstIndex, dst.length);
        System.arraycopy(array, index, dst, dstIndex, length);
        return this;
    }

    @Override
    public ByteBuf getBytes(int index, OutputStream out, int length) throws IOException {
        // Writes straight from the backing array; handling of the range is left to the stream's
        // write.
        out.write(array, index, length);
        return this;
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf src, int srcIndex, int length) {
        // Mirror of getBytes: an array-backed source is copied directly, and any other source
        // pushes its bytes into this array through its own getBytes.
        checkSrcIndex(index, length, srcIndex, src.capacity());
        if(src.hasArray()) {
            setBytes(index, src.array(), src.arrayOffset() + srcIndex, length);
        } else {
            src.getBytes(srcIndex, array, index, length);
        }
        return this;
    }

    @Override
    public ByteBuf setBytes(int index, byte[] src, int srcIndex, int length) {
        checkSrcIndex(index, length, srcIndex, src.length);
        System.arraycopy(src, srcIndex, array, index, length);
        return this;
    }

    @Override
    public int setBytes(int index, InputStream in, int length) throws IOException {
        // Returns the count from a single read. That count can be less than length, or -1 at end
        // of stream, and neither index moves here.
        return in.read(array, index, length);
    }

    @Override
    public ByteBuf setLongLE(int index, long value) {
        setLongLERaw(index, value);
        return this;
    }

    @Override
    public ByteBuf unwrap() {
        // Returns null because this buffer holds its own bytes and wraps no other buffer.
        return null;
    }
}
