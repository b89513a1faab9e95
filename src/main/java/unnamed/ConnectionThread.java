package unnamed;

import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.util.ConnectionUtil;

import java.io.IOException;

/**
 * A socket I/O thread of a connection: runs {@link #readLoop()} until closed or failed, and tells
 * the connection's pipeline about its start, death and errors.
 */
public abstract class ConnectionThread {

    /** Sends a connection's state events and errors down its pipeline. */
    public static final class EventHandler {
        private final IConnection connection;

        EventHandler(IConnection connection) {
            this.connection = connection;
        }

        public void dispatchEvent(ConnectionState state) {
            if (connection.getPipeline() != null && state != null) {
                connection.getPipeline().fireChannelRead(state);
            }
        }

        public void dispatchError(Exception error) {
            if (connection.getPipeline() != null && error != null) {
                connection.getPipeline().fireExceptionCaught(error);
            }
        }
    }

    /** The connection this thread serves, with its event handler. */
    public static final class ConnectionRef {
        public final IConnection target;
        private final EventHandler eventHandler;

        ConnectionRef(IConnection target) {
            this.target = target;
            this.eventHandler = new EventHandler(target);
        }

        public EventHandler getEventHandler() {
            return eventHandler;
        }

        @Override
        public String toString() {
            return String.valueOf(target);
        }
    }

    public final ConnectionRef connection;
    public final String name;
    /** Set once the thread was asked to stop (close), as opposed to failing by itself. */
    public volatile boolean stopped;
    private Exception terminateReason;
    private Thread thread;

    protected ConnectionThread(String name, IConnection conn) {
        this.name = name;
        this.connection = new ConnectionRef(conn);
    }

    /** One round of the thread's work; throws when the socket fails. */
    public abstract void readLoop() throws IOException;

    public void onStart() {
    }

    /** Called once when the thread ends; reason is null after a normal close. */
    public void onDeath(Exception reason) {
    }

    /** Stops the loop; the thread then ends with the recorded reason. */
    public synchronized void onTerminate(Exception reason) {
        recordException(reason);
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    protected final synchronized void recordException(Exception reason) {
        if (terminateReason == null) {
            terminateReason = reason;
        }
    }

    protected final ConnectionState createEvent(int code) {
        return ConnectionUtil.createStateEvent(connection.target, code);
    }

    public synchronized void launch() {
        if (thread != null) {
            return;
        }
        thread = new Thread(this::runLoop, name);
        // must not keep the process alive
        thread.setDaemon(true);
        thread.start();
    }

    public void close(Exception reason) {
        onTerminate(reason);
    }

    public boolean isAlive() {
        Thread t = thread;
        return t != null && t.isAlive();
    }

    private void runLoop() {
        Exception failure = null;
        try {
            onStart();
            while (!stopped && !Thread.currentThread().isInterrupted()) {
                readLoop();
            }
        } catch (Exception e) {
            failure = e;
        }
        Exception reason;
        synchronized (this) {
            // a failure caused by closing the socket is reported with the close reason
            reason = stopped ? terminateReason : failure;
        }
        onDeath(reason);
    }
}
