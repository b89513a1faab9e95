/*
 * Presents a window onto another AbstractByteBuf without copying, so reads and writes reach the
 * wrapped buffer's storage. Each Raw getter and setter passes its index through idx and calls the
 * same Raw method on the unwrapped buffer. Index bookkeeping comes from
 * AbstractUnpooledSlicedByteBuf.
 */
package com.evtanix.lib.connection.buffer;

public class UnpooledSlicedByteBuf extends AbstractUnpooledSlicedByteBuf {
    public UnpooledSlicedByteBuf(AbstractByteBuf buffer, int index, int length) {
        super(buffer, index, length);
    }

    @Override
    public byte getByteRaw(int index) {
        return unwrap().getByteRaw(idx(index));
    }

    @Override
    public int getUnsignedByteRaw(int index) {
        return unwrap().getUnsignedByteRaw(idx(index));
    }

    @Override
    public int getUnsignedShortRaw(int index) {
        return unwrap().getUnsignedShortRaw(idx(index));
    }

    @Override
    public long getLongRaw(int index) {
        return unwrap().getLongRaw(idx(index));
    }

    @Override
    public short getShortRaw(int index) {
        return unwrap().getShortRaw(idx(index));
    }

    @Override
    public short getShortLERaw(int index) {
        return unwrap().getShortLERaw(idx(index));
    }

    @Override
    public int getUnsignedMediumRaw(int index) {
        return unwrap().getUnsignedMediumRaw(idx(index));
    }

    @Override
    public int getUnsignedMediumLERaw(int index) {
        return unwrap().getUnsignedMediumLERaw(idx(index));
    }

    @Override
    public long getLongLERaw(int index) {
        return unwrap().getLongLERaw(idx(index));
    }

    @Override
    public void setByteRaw(int index, int value) {
        // Writes land in the wrapped buffer, so they are visible to it and to anything else that
        // reads it.
        unwrap().setByteRaw(idx(index), value);
    }

    @Override
    public void setShortRaw(int index, int value) {
        unwrap().setShortRaw(idx(index), value);
    }

    @Override
    public void setShortLERaw(int index, int value) {
        unwrap().setShortLERaw(idx(index), value);
    }

    @Override
    public void setMediumRaw(int index, int value) {
        unwrap().setMediumRaw(idx(index), value);
    }

    @Override
    public void setMediumLERaw(int index, int value) {
        unwrap().setMediumLERaw(idx(index), value);
    }

    @Override
    public void setIntRaw(int index, int value) {
        unwrap().setIntRaw(idx(index), value);
    }

    @Override
    public void setIntLERaw(int index, int value) {
        unwrap().setIntLERaw(idx(index), value);
    }

    @Override
    public void setLongRaw(int index, long value) {
        unwrap().setLongRaw(idx(index), value);
    }

    @Override
    public void setLongLERaw(int index, long value) {
        unwrap().setLongLERaw(idx(index), value);
    }

    @Override
    public int capacity() {
        // Capacity is reported as maxCapacity(), so for this buffer the two values never differ.
        return maxCapacity();
    }

    @Override
    public AbstractByteBuf unwrap() {
        // Narrows the parent's result to AbstractByteBuf so the Raw methods can be called on it;
        // if the wrapped buffer is of another type, the cast throws ClassCastException.
        return (AbstractByteBuf) super.unwrap();
    }
}
