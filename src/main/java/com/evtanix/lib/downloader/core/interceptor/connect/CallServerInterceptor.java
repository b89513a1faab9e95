/*
 * Ends the connect chain. It executes the chain's connection, carrying the headers earlier steps
 * added, and returns the answer without calling any further step.
 */
package com.evtanix.lib.downloader.core.interceptor.connect;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.download.DownloadChain;
import com.evtanix.lib.downloader.core.interceptor.IInterceptor;

import java.io.IOException;

/** Last connect step: sends the request of the chain's connection. */
public class CallServerInterceptor implements IInterceptor.Connect {

    @NonNull
    @Override
    public IDownloadConnection.Connected interceptConnect(@NonNull DownloadChain chain) throws IOException {
        return chain.getOrCreateConnection().execute();
    }
}
