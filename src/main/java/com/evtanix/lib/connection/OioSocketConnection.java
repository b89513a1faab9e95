/*
 * Implements a blocking-socket connection. ConnectionUnsafe.connect2 records the target and starts
 * a daemon ConnectThread, which opens and configures a java.net.Socket, takes its streams and
 * starts an IO manager. Failures on that thread go through onError, which posts a state event and
 * then a ConnectionFailedException on the pipeline. Teardown runs on a daemon DisconnectThread: it
 * waits for any live connect thread, closes the IO manager and then the socket, and reports the
 * outcome to the pipeline. The inherited idle and connectPending flags keep connect and disconnect
 * requests from overlapping.
 */
package com.evtanix.lib.connection;

import com.evtanix.lib.connection.exception.ConnectionFailedException;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;
import com.evtanix.lib.connection.io.IIOManager;
import com.evtanix.lib.connection.io.IOManagerImpl;
import com.evtanix.lib.connection.util.ConnectionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * 功能: 使用OIO进行Socket连接
 */
public final class OioSocketConnection extends BaseSocketConnection implements IConnectionIO {
    /**
     * Volatile because the connect thread assigns it, the disconnect thread clears it and callers
     * on any thread read it; methods copy it to a local before the null check so a concurrent
     * reset cannot land between check and use.
     */
    public volatile Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Only created once the socket has connected, so it stays null after a failed connect, and
     * write3 checks for that before writing.
     */
    public IIOManager ioManager;

    public OioSocketConnection() {
        this.unsafe = new ConnectionUnsafe();
        this.pipeline = new DefaultConnectionPipeline(this);
        this.connectionSpec = ConnectionSpec.combine(1, 1073741824);
    }

    public final void onError(Exception error) {
        ConnectionFailedException exception = new ConnectionFailedException(error);
        // The state event goes out before the exception, so handlers see the state change first.
        pipeline.fireChannelRead(ConnectionUtil.createStateEvent(this, 3));
        pipeline.fireExceptionCaught(exception);
    }

    public final void initIoManager() throws IOException {
        // Called by ConnectThread only after both streams are set; the manager receives this
        // connection, whose read and write2 dereference those streams.
        ioManager = new IOManagerImpl(this);
        ioManager.start();
    }

    @Override
    public void flush() throws IOException {
        // Half-closes the socket's sending side and closes the output stream; resetting the field
        // to null makes any later call do nothing.
        if (outputStream != null) {
            Socket currentSocket = socket;
            if (currentSocket != null) {
                currentSocket.shutdownOutput();
            }
            outputStream.close();
            outputStream = null;
        }
    }

    @Override
    public void shutdownOutput() throws IOException {
        // Same pattern for the receiving side: it shuts down socket input and closes the input
        // stream once only.
        if (inputStream != null) {
            Socket currentSocket = socket;
            if (currentSocket != null) {
                currentSocket.shutdownInput();
            }
            inputStream.close();
            inputStream = null;
        }
    }

    @Override
    public boolean isShutdown() {
        Socket currentSocket = socket;
        if (currentSocket == null) {
            return true;
        }
        // Counts as shut down when both directions are half-closed, or when the socket is no
        // longer active even if neither side was shut.
        return currentSocket.isInputShutdown() && currentSocket.isOutputShutdown() || !isActive();
    }

    @Override
    public boolean isActive() {
        Socket currentSocket = socket;
        if (currentSocket == null) {
            return false;
        }
        // A socket that connected and was later closed still reports isConnected true, so isClosed
        // must be checked as well.
        return !currentSocket.isClosed() && currentSocket.isConnected();
    }

    @Override
    public int read(byte[] readBytes) throws Exception {
        // Returns -1 at end of stream, as InputStream does; inputStream must be set, which holds
        // only between a successful connect and shutdownOutput.
        return inputStream.read(readBytes);
    }

    @Override
    public void write2(byte[] data) throws Exception {
        outputStream.write(data, 0, data.length);
        // Flushed after each write, so every call pushes its bytes to the socket at once.
        outputStream.flush();
    }

    public class ConnectionUnsafe implements IConnection.IUnsafe {
        @Override
        public void connect2(ConnectionInfo remoteAddress) {
            // idle guards against overlapping attempts: it is set false here and set back to true
            // by the empty-address path, ConnectThread's finally block or DisconnectThread, so a
            // second connect2 made during an attempt is ignored.
            if (!idle) {
                Log4Lib.verboseWithTag("AM_CONNECTION_INIT", "can not connect because isConnectionPermitted = false");
                return;
            }
            idle = false;
            if (isActive()) {
                return;
            }
            // Clears the disconnect guard so that a later disconnect can start a DisconnectThread
            // again.
            connectPending = false;
            connectionInfo = remoteAddress;
            if (connectionInfo == null || connectionInfo.getRemoteAddress() == null) {
                idle = true;
                pipeline.fireExceptionCaught(new ConnectionFailedException("远程地址为空, 请检查连接信息"));
                return;
            }
            pipeline.fireChannelRead(ConnectionUtil.createStateEvent(OioSocketConnection.this, 1));
            // Kept in connectionThread so DisconnectThread can interrupt and join it.
            connectionThread = new ConnectThread(buildThreadName("ConnectThread"));
            //不能阻止JVM退出
            connectionThread.setDaemon(true);
            connectionThread.start();
        }

        @Override
        public void close() {
            // ManuallyDisconnectException marks a close the caller asked for; DisconnectThread
            // turns it into a null error, so no exception reaches the pipeline.
            disconnect(new ManuallyDisconnectException());
        }

        @Override
        public void write3(Object data) {
            // A write on an inactive socket posts a state event and drops the data instead of
            // throwing.
            if (!isActive()) {
                pipeline.fireChannelRead(ConnectionUtil.createStateEvent(OioSocketConnection.this, 24));
                Log4Lib.error("write failed because socket state is inactive");
                return;
            }
            if (ioManager != null && data != null) {
                // data must be a byte array, because any other type throws ClassCastException
                // here; null data or a missing IO manager is skipped silently.
                ioManager.write((byte[]) data);
            }
        }

        @Override
        public void disconnect(Exception error) {
            synchronized (this) {
                // The check and the set share one synchronized block, so only one caller passes
                // until DisconnectThread's finally block resets the flag.
                if (connectPending) {
                    return;
                }
                connectPending = true;
            }
            synchronized (this) {
                // Teardown runs on its own thread so the caller is not blocked while it joins the
                // connect thread.
                Thread disconnectThread = new DisconnectThread(error, buildThreadName(" DisconnectThread"));
                //不能阻止JVM退出
                disconnectThread.setDaemon(true);
                disconnectThread.start();
            }
        }
    }

    public class ConnectThread extends Thread {
        public ConnectThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                Log4Lib.debugWithTag("AM_CONNECTION_INIT", "start connect socket server...");
                socket = new Socket();
                SocketAddress localAddress = connectionInfo.getLocalAddress();
                if (localAddress != null) {
                    Log4Lib.debugWithTag("AM_CONNECTION_INIT", "try bind: %s", localAddress.toString());
                    // Binding must come before connect; with no local address, the system chooses
                    // one.
                    socket.bind(localAddress);
                }
                // Blocks until connected or the timeout elapses; per Socket.connect, a timeout of
                // zero waits without limit.
                socket.connect(connectionInfo.getRemoteAddress(), options.getConnectTimeout());
                socket.setTcpNoDelay(options.isTcpNoDelay());
                socket.setSendBufferSize(options.getSendBuffLen());
                socket.setReceiveBufferSize(options.getRevBuffLen());
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                // Reached only when every step above succeeded; any exception skips it and goes to
                // onError instead.
                initIoManager();

                Log4Lib.debugWithTag("AM_CONNECTION_INIT", "socket server connect successful!");
            } catch (UnknownHostException e) {
                Log4Lib.errorWithTag("AM_CONNECTION_INIT", "Socket connect error because UnknownHostException");
                onError(e);
            } catch (IOException e) {
                Log4Lib.errorWithTag("AM_CONNECTION_INIT", "Socket connect error because IOException");
                onError(e);
            } catch (Exception e) {
                Log4Lib.errorWithTag("AM_CONNECTION_INIT", "Socket connect error because Exception");
                onError(e);
            } finally {
                // Reset in every outcome, so connect2 is allowed again.
                idle = true;
            }
        }
    }

    public class DisconnectThread extends Thread {
        public Exception error;

        public DisconnectThread(Exception error, String threadName) {
            super(threadName);
            this.error = error;
        }

        @Override
        public void run() {
            try {
                // 关闭连接线程
                if (connectionThread != null && connectionThread.isAlive()) {
                    // Interrupts the connect thread and then waits for it, so it cannot assign
                    // socket or streams after teardown has started.
                    connectionThread.interrupt();
                    try {
                        Log4Lib.debug("disconnect thread need waiting for connection thread done.");
                        connectionThread.join();
                    } catch (InterruptedException e) {
                        // ignored
                    }
                    Log4Lib.debug("connection thread is done. disconnection thread going on");
                    connectionThread = null;
                }
                // 关闭ioManager
                if (ioManager != null) {
                    // The IO manager is closed before the socket so that no reads or writes
                    // continue on the socket while it is being torn down.
                    ioManager.closeOnError(error);
                }
                // 关闭socket
                if (socket != null) {
                    try {
                        // Close errors are dropped so teardown still continues.
                        socket.close();
                    } catch (Exception ignore) {
                    }
                }
            } finally {
                // Both guards are released in finally, so connect and disconnect work again even
                // if teardown threw.
                connectPending = false;
                idle = true;
                // 需要区分是主动断开还是被动断开，主动断开不需要回调异常
                if (!(error instanceof ConnectionFailedException) && socket != null) {
                    // Example: close() passes ManuallyDisconnectException, which becomes null, so
                    // only the state event fires; an IOException error fires both the event and
                    // the exception; a ConnectionFailedException, already reported by onError,
                    // fires neither.
                    if (error instanceof ManuallyDisconnectException) {
                        error = null;
                    }
                    pipeline.fireChannelRead(ConnectionUtil.createStateEvent(OioSocketConnection.this, 5));
                    if (error != null) {
                        pipeline.fireExceptionCaught(error);
                    }
                }
                // Cleared only after the check above, which needs the old value to tell whether a
                // socket ever existed.
                socket = null;
                if (error != null) {
                    Log4Lib.errorWithThrowable(error, "socket is disconnecting");
                }
            }

        }
    }
}
