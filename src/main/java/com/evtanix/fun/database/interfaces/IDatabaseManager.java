/*
 * Single access point for the repository, handler, socket and HTTP requests, progress dialog and
 * username.
 */
package com.evtanix.fun.database.interfaces;

public interface IDatabaseManager {
    IDataRepository getDataRepository();

    IDatabaseHandler getDatabaseHandler();

    ISocketRequest getSocketRequest();

    String getUsername();

    IHttpRequest getHttpRequest();

    IProgressDialog getProgressDialog();
}
