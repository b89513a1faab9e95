/*
 * Contract for holding a socket connection, sending byte messages, reporting connection state and
 * shutting down.
 */
package unnamed;

import com.evtanix.lib.connection.OioSocketConnection;

public interface ConnectionHandler {

    void setConnection(OioSocketConnection connection);

    void send(byte[] msg);

    boolean isConnected() throws RuntimeException;

    void shutdown();

}
