package com.evtanix.lib.downloader.core.interceptor;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.download.DownloadChain;

import java.io.IOException;

/** Steps of a download chain: Connect ones set up the connection, Fetch ones read the body. */
public interface IInterceptor {

    interface Connect {
        @NonNull
        IDownloadConnection.Connected interceptConnect(@NonNull DownloadChain chain) throws IOException;
    }

    interface Fetch {
        /** Bytes fetched by this step, -1 when the body has ended. */
        long interceptFetch(@NonNull DownloadChain chain) throws IOException;
    }
}
