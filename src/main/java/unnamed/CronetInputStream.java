/*
 * Streams a Cronet response body through one reusable 32 KiB direct ByteBuffer, which fillBuffer
 * refills from the connection each time it is drained. setFailure records an error and drops the
 * buffer. After that, every read and available call rethrows the error, or reports no data if the
 * error was null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.chromium.net.urlconnection.CronetHttpURLConnection;

/**
 * 摘要：从Cronet连接读取响应数据的输入流
 */
public class CronetInputStream extends InputStream {
    public static final int BUFFER_SIZE = 32 * 1024;
    public final CronetHttpURLConnection connection;
    public ByteBuffer buffer;
    public IOException pendingException;
    public boolean failed;

    public CronetInputStream(CronetHttpURLConnection connection) {
        this.connection = connection;
    }

    public final boolean hasBufferedData() {
        return buffer != null && buffer.hasRemaining();
    }

    public int read() throws IOException {
        fillBuffer();
        // Masking with 0xFF turns the signed byte into 0..255, so it cannot be confused with the
        // -1 end marker.
        return hasBufferedData() ? buffer.get() & 0xFF : -1;
    }

    public int available() throws IOException {
        if (failed) {
            if (pendingException != null) {
                throw pendingException;
            }
            return 0;
        }
        return hasBufferedData() ? buffer.remaining() : 0;
    }

    public int read(byte[] dst, int offset, int byteCount) throws IOException {
        // OR-ing offset and byteCount gives a negative value if either is negative; e.g. offset 4
        // and byteCount 10 on a 12-byte array fails because 10 > 8.
        if ((offset | byteCount) < 0 || byteCount > dst.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (byteCount == 0) {
            return 0;
        }
        fillBuffer();
        if (hasBufferedData()) {
            // Returns at most what is buffered now; it does not refill to satisfy the full count.
            int length = Math.min(buffer.limit() - buffer.position(), byteCount);
            buffer.get(dst, offset, length);
            return length;
        }
        return -1;
    }

    /**
     * 1.检查之前是否失败，若失败抛出失败结果
     * 2.检查buffer是否有剩余数据，无则从连接读取更多数据
     * 3.读取失败时抛出失败结果
     */
    public final void fillBuffer() throws IOException {
        if (failed) {
            IOException exception = pendingException;
            if (exception != null) {
                throw exception;
            }
            return;
        }

        if (!hasBufferedData()) {
            if (buffer == null) {
                buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
            }
            // clear resets position and limit so getMoreData writes from the start; flip then
            // exposes just the written bytes for reading.
            buffer.clear();
            connection.getMoreData(buffer);
            IOException exception = pendingException;
            if (exception != null) {
                throw exception;
            }
            // The buffer is null here if setFailure was called during getMoreData.
            if (buffer != null) {
                buffer.flip();
            }
        }
    }

    public void setFailure(IOException e) {
        pendingException = e;
        failed = true;
        buffer = null;
    }
}
