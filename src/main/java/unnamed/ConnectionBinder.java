/*
 * Declares binding a socket connection, releasing it, and shutting down.
 */
package unnamed;

import com.evtanix.lib.connection.OioSocketConnection;

public interface ConnectionBinder {
    void bind(OioSocketConnection connection);

    void release() throws RuntimeException;

    void shutdown();
}
