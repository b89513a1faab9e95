package unnamed;

import com.evtanix.lib.connection.OioSocketConnection;
import com.evtanix.lib.connection.buffer.ByteBufs;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads what arrives on a socket connection and passes each chunk (as a ByteBuf) into the
 * connection's pipeline, where the package decoders take it apart.
 */
public final class SocketInputHandler implements ConnectionBinder {

    private static final int BUFFER_SIZE = 8192;

    private final byte[] buffer = new byte[BUFFER_SIZE];
    private volatile OioSocketConnection connection;
    private volatile boolean shutdown;

    @Override
    public void bind(OioSocketConnection connection) {
        this.connection = connection;
        this.shutdown = false;
    }

    /** Blocks for the next chunk and hands it on; fails when the stream ends or breaks. */
    @Override
    public void release() throws RuntimeException {
        OioSocketConnection conn = connection;
        if (conn == null || shutdown) {
            throw new UncheckedIOException(new IOException("input handler is not bound"));
        }
        int count;
        try {
            count = conn.read(buffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new UncheckedIOException(new IOException(e));
        }
        if (count < 0) {
            throw new UncheckedIOException(new EOFException("socket input closed"));
        }
        if (count > 0) {
            byte[] chunk = new byte[count];
            System.arraycopy(buffer, 0, chunk, 0, count);
            conn.getPipeline().fireChannelRead(ByteBufs.wrappedBuffer(chunk));
        }
    }

    @Override
    public void shutdown() {
        shutdown = true;
        OioSocketConnection conn = connection;
        if (conn != null) {
            try {
                conn.shutdownOutput();
            } catch (IOException ignored) {
                // the stream is going away anyway
            }
        }
    }
}
