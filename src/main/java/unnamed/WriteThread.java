/*
 * Sends outgoing data for one connection. readLoop makes one writeNext call on the
 * SocketOutputHandler with a 500 ms limit, onStart announces readiness with event 2, and onDeath
 * reports an unexpected failure and, unless the thread was stopped, event 20.
 */
package unnamed;

import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.Log4Lib;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Connection thread that writes the queued outgoing bytes of its writer to the socket. Its start
 * reports the connection as ready (state 2); an unexpected end reports state 20.
 */
public final class WriteThread extends ConnectionThread {

    private static final long POLL_MILLIS = 500;

    public final ConnectionHandler writer;

    public WriteThread(ConnectionHandler writer, IConnection conn) {
        super(String.format("Connection#%s# HX_WRITE_THREAD", conn.toString()), conn);
        this.writer = writer;
    }

    @Override
    public void readLoop() throws IOException {
        // Only a SocketOutputHandler can be drained; any other writer ends the loop with an
        // IOException.
        if (!(writer instanceof SocketOutputHandler)) {
            throw new IOException("writer cannot be drained: " + writer);
        }
        try {
            ((SocketOutputHandler) writer).writeNext(POLL_MILLIS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting to an IOException, so callers further
            // up still see the thread as interrupted.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("write thread interrupted");
        }
    }

    @Override
    public void onStart() {
        connection.getEventHandler().dispatchEvent(createEvent(2));
        Log4Lib.debug("write thread start success");
    }

    @Override
    public void onDeath(Exception reason) {
        // A manual disconnect counts as a normal end, so no error is logged or dispatched for it.
        if (reason instanceof ManuallyDisconnectException) {
            reason = null;
        }
        if (reason != null) {
            Log4Lib.errorWithThrowable(reason, "write failed, thread is dead with exception");
            connection.getEventHandler().dispatchError(reason);
        }
        if (!stopped) connection.getEventHandler().dispatchEvent(createEvent(20));
    }

    @Override
    public synchronized void onTerminate(Exception reason) {
        // Records the reason and shuts the writer down before the superclass terminates the
        // thread.
        recordException(reason);
        writer.shutdown();
        super.onTerminate(reason);
    }
}
