package unnamed;

import com.evtanix.lib.connection.OioSocketConnection;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Queues the bytes to send on a socket connection; the write thread takes them off the queue
 * and writes them in order, so callers never block on the socket.
 */
public final class SocketOutputHandler implements ConnectionHandler {

    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile OioSocketConnection connection;
    private volatile boolean shutdown;

    @Override
    public void setConnection(OioSocketConnection connection) {
        this.connection = connection;
        this.shutdown = false;
    }

    @Override
    public void send(byte[] msg) {
        if (msg != null && !shutdown) {
            queue.offer(msg);
        }
    }

    @Override
    public boolean isConnected() throws RuntimeException {
        OioSocketConnection conn = connection;
        return !shutdown && conn != null && conn.isActive();
    }

    /**
     * Writes the next queued message, waiting up to timeoutMs for one.
     *
     * @return true when a message was written
     */
    public boolean writeNext(long timeoutMs) throws IOException, InterruptedException {
        byte[] msg = queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        if (msg == null) {
            return false;
        }
        OioSocketConnection conn = connection;
        if (conn == null || shutdown) {
            throw new IOException("output handler is shut down");
        }
        try {
            conn.write2(msg);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        return true;
    }

    public int pendingCount() {
        return queue.size();
    }

    @Override
    public void shutdown() {
        shutdown = true;
        queue.clear();
    }
}
