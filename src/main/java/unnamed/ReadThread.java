/*
 * Runs the read side of a connection on its own named thread: the loop hands work to a
 * ConnectionBinder, and lifecycle callbacks report start, death and termination through the
 * connection's event handler.
 */
package unnamed;

import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.Log4Lib;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;

import java.io.IOException;

public final class ReadThread extends ConnectionThread {

    public final ConnectionBinder reader;

    public ReadThread(ConnectionBinder reader, IConnection conn) {
        super(String.format("Connection#%s# HX_READ_THREAD", conn.toString()), conn);
        this.reader = reader;
    }

    @Override
    public void readLoop() throws IOException {
        // All reading is delegated to reader.release(); any IOException it throws leaves the loop.
        reader.release();
    }

    @Override
    public void onStart() {
        connection.getEventHandler().dispatchEvent(createEvent(6));
        Log4Lib.debug("read thread start success");
    }

    @Override
    public void onDeath(Exception reason) {
        // a manual disconnect is not reported as a failure
        if (reason instanceof ManuallyDisconnectException) {
            reason = null;
        }

        if (reason != null) {
            Log4Lib.errorWithThrowable(reason, "read failed, thread is dead with exception");
        }

        // The death event goes out on every exit, the error only for failures other than a manual
        // disconnect, and event 20 only when the thread was not stopped.
        connection.getEventHandler().dispatchEvent(createEvent(8));
        if (reason != null) connection.getEventHandler().dispatchError(reason);

        if (!stopped) connection.getEventHandler().dispatchEvent(createEvent(20));
    }

    @Override
    public synchronized void onTerminate(Exception reason) {
        recordException(reason);

        // The reason is recorded and the binder shut down before the base class terminates.
        reader.shutdown();

        super.onTerminate(reason);
    }
}
