/*
 * Keeps fixed connection limits and defaults together: retry counts, buffer sizes in bytes, a
 * connection count and a timeout in milliseconds.
 */
package com.evtanix.lib.connection.data;

public final class ConnectionConstants {

    public static final String LOG_PREFIX_FORMAT = "Connection#%s# ";

    public static final int MAX_RETRY_COUNT = 5;

    public static final int INITIAL_RETRY_COUNT = 0;

    /**
     * 10 * 1024 = 10240 bytes, ten times the 1024-byte default below.
     */
    public static final int MAX_BUFFER_SIZE = 10 * 1024;

    public static final int DEFAULT_BUFFER_SIZE = 1 * 1024;

    public static final int MAX_CONNECTIONS = 5;

    public static final int TIMEOUT_MS = 5000;

    /**
     * Any instantiation throws, so only the static fields are usable.
     */
    public ConnectionConstants() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
