package com.evtanix.lib.connection;

/**
 * Told the socket error number (errno) the native secure-socket layer reports.
 */
public interface ISocketErrnoListener {

    void onSocketErrno(int socketErrno);
}
