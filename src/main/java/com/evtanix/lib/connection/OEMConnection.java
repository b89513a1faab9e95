/*
 * A native-SSL connection that always uses hcoord and runs connect and disconnect work on separate
 * daemon threads. connect2 calls prepareConnect and, unless that returns true, starts a
 * ConnectThread that runs doConnect. write3 sends byte arrays to the native session. disconnect
 * uses the connectPending flag so that a call made while the flag is set returns at once. The
 * DisconnectThread interrupts and waits for any live connect thread before handleDisconnect runs.
 * Received bytes reach the pipeline as a ByteBuf user event.
 */
package com.evtanix.lib.connection;

import com.evtanix.lib.connection.buffer.ByteBuf;
import com.evtanix.lib.connection.buffer.ByteBufs;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;

public class OEMConnection extends BaseSSLNativeConnection {

    public Thread connectThread;

    public OEMConnection() {
        this.connectionSpec = BaseSocketConnection.ConnectionSpec.combine(2, Integer.MIN_VALUE);
    }

    @Override
    public IConnection.IUnsafe createUnsafe(){
        return new UnsafeImpl();
    }

    @Override
    public boolean useHcoord() {
        return true;
    }

    public class UnsafeImpl implements IConnection.IUnsafe{

        @Override
        public void connect2(ConnectionInfo connectionInfo) {
            if (prepareConnect(connectionInfo)) {
                return;
            }
            connectThread = new ConnectThread(buildThreadName("ConnectThread"));
            // Daemon thread, so a connect that is still running does not keep the process alive.
            connectThread.setDaemon(true);
            connectThread.start();
        }

        @Override
        public void close() {
            // Close takes the same threaded disconnect path, with a ManuallyDisconnectException as
            // the cause.
            disconnect(new ManuallyDisconnectException());
        }


        @Override
        public void write3(Object obj) {
            // Only byte arrays are sent; any other object is dropped without an error.
            if(obj instanceof byte[]){
                byte[] data = (byte[]) obj;
                HSSLLib.sendRequest(sessionHandle, data, data.length);
            }
        }

        @Override
        public void disconnect(Exception cause) {
            // Locks the UnsafeImpl object, not the connection. Checking and setting connectPending
            // in one block means two racing calls cannot both start a DisconnectThread.
            synchronized (this) {
                if (connectPending) {
                    return;
                }
                connectPending = true;
            }
            synchronized (this) {
                Thread thread = new DisconnectThread(cause, buildThreadName(" DisconnectThread"));
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    private void onDataReceived(byte[] result) {
        // Null or empty results are dropped before wrapping, so handlers never receive an empty
        // buffer from here.
        if (result == null || result.length <= 0) {
            return;
        }
        ByteBuf byteBuf = ByteBufs.wrappedBuffer(result, 0, result.length);
        Log4Lib.dumpBytes(byteBuf.array());
        // Sent as a user event, so inbound handlers get the ByteBuf in userEventTriggered rather
        // than in channelRead.
        pipeline.fireUserEventTriggered(byteBuf);
    }

    public class ConnectThread extends Thread {

        public ConnectThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            doConnect();
        }
    }

    public class DisconnectThread extends Thread {
        public Exception cause;

        public DisconnectThread(Exception cause, String name) {
            super(name);
            this.cause = cause;
        }

        @Override
        public void run() {
            // Reads the field once into a local, so the alive check, interrupt and join all act on
            // the same thread object.
            Thread thread = connectThread;
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
                try {
                    // Waits until doConnect has returned, so handleDisconnect never overlaps a
                    // connect in progress; if this thread is interrupted, the wait ends early and
                    // the exception is ignored.
                    thread.join();
                } catch (InterruptedException e) {
                }
                // Cleared only when a live connect thread was found; otherwise a finished thread
                // object stays in the field.
                connectThread = null;
            }
            handleDisconnect(cause);
        }
    }
}
