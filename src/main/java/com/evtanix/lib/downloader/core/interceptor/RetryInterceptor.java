/*
 * Heads the chain in both stages. It wraps the rest of the steps, passes any IOException to the
 * chain cache's handleError and rethrows it, so the failure is recorded and still reaches the
 * caller.
 */
package com.evtanix.lib.downloader.core.interceptor;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.download.DownloadCache;
import com.evtanix.lib.downloader.core.download.DownloadChain;
import com.evtanix.lib.downloader.core.exception.InterruptException;

import java.io.IOException;

/** First step of both stages: records every failure of the later steps in the chain's cache. */
public class RetryInterceptor implements IInterceptor.Connect, IInterceptor.Fetch {

    @NonNull
    @Override
    public IDownloadConnection.Connected interceptConnect(@NonNull DownloadChain chain) throws IOException {
        final DownloadCache cache = chain.getCache();
        try {
            // A cancel is checked before connecting, and the interrupt thrown here also goes
            // through handleError.
            if (cache.isUserCanceled()) {
                throw InterruptException.die;
            }
            return chain.processConnect();
        } catch (IOException e) {
            cache.handleError(e);
            throw e;
        }
    }

    @Override
    public long interceptFetch(@NonNull DownloadChain chain) throws IOException {
        try {
            // Unlike connect, there is no cancel check here; the fetch steps do their own.
            return chain.processFetch();
        } catch (IOException e) {
            chain.getCache().handleError(e);
            throw e;
        }
    }
}
