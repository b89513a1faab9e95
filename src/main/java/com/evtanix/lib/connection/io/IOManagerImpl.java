/*
 * Runs a socket connection's I/O on a read thread and a write thread, each built over a handler
 * that the constructor attaches to the connection. Writes go straight to the write handler.
 * Shutdown and closeOnError both end in closeThreads, which closes each live thread with the given
 * cause.
 */
package com.evtanix.lib.connection.io;

import com.evtanix.lib.connection.OioSocketConnection;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;

import java.io.IOException;

import unnamed.ConnectionBinder;
import unnamed.ConnectionHandler;
import unnamed.ReadThread;
import unnamed.SocketInputHandler;
import unnamed.SocketOutputHandler;
import unnamed.WriteThread;

/**
 * I/O operations manager.
 */
public final class IOManagerImpl implements IIOManager {

    public WriteThread writeThread;
    public ReadThread readThread;
    public OioSocketConnection connection;
    public ConnectionHandler writeHandler;
    public ConnectionBinder readHandler;


    public IOManagerImpl(OioSocketConnection connection) throws IOException {
        this.connection = connection;
        initHandlers();
    }

    @Override
    public void start() {
        // Closing first with a null cause lets start be called again without leaving earlier
        // threads running.
        closeThreads(null);
        writeThread = new WriteThread(writeHandler, connection);
        readThread = new ReadThread(readHandler, connection);
        readThread.launch();
        writeThread.launch();
    }

    @Override
    public void shutdown() {
        // Manual shutdown reuses the error path, passing ManuallyDisconnectException as the close
        // cause.
        closeOnError(new ManuallyDisconnectException());
    }

    @Override
    public void write(byte[] bytes) {
        writeHandler.send(bytes);
    }

    public final void initHandlers() throws IOException {
        readHandler = new SocketInputHandler();
        readHandler.bind(connection);

        writeHandler = new SocketOutputHandler();
        writeHandler.setConnection(connection);
    }

    @Override
    public void closeOnError(Exception e) {
        closeThreads(e);
    }

    public final void closeThreads(Exception e) {
        // Nulling each field after closing makes repeated calls, or a call before start, do
        // nothing.
        if (writeThread != null) {
            writeThread.close(e);
            writeThread = null;
        }

        if (readThread != null) {
            readThread.close(e);
            readThread = null;
        }
    }
}
