package com.evtanix.lib.connection.io;

/**
 * Socket I/O manager interface
 * <p>
 * The I/O manager receives data and sends messages
 */
public interface IIOManager {
    void start();

    /**
     * The exception is handed to the closing threads as the cause.
     */
    void closeOnError(Exception e);

    void shutdown();

    void write(byte[] bytes);
}
