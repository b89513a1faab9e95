package com.evtanix.lib.connection.buffer;

/** Makes heap buffers. */
public final class ByteBufs {

    private static final int MAX = Integer.MAX_VALUE;

    private ByteBufs() {
    }

    /** An empty buffer that starts with that capacity and grows as needed. */
    public static ByteBuf buffer(int initialCapacity) {
        return new UnpooledHeapByteBuf(initialCapacity, MAX);
    }

    /** A buffer over the array itself (no copy), all of it readable. */
    public static ByteBuf wrappedBuffer(byte[] array) {
        return new UnpooledHeapByteBuf(array, MAX);
    }

    /** A buffer over part of the array, that part readable. */
    public static ByteBuf wrappedBuffer(byte[] array, int offset, int length) {
        if (offset == 0 && length == array.length) {
            return wrappedBuffer(array);
        }
        return new UnpooledSlicedByteBuf(new UnpooledHeapByteBuf(array, MAX), offset, length);
    }

    /** A new buffer holding a copy of the readable bytes. */
    public static ByteBuf copy(ByteBuf src) {
        int n = src.readableBytes();
        byte[] bytes = new byte[n];
        src.getBytes(src.readerIndex(), bytes, 0, n);
        return new UnpooledHeapByteBuf(bytes, MAX);
    }
}
