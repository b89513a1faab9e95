package com.evtanix.lib.downloader.core.connection;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** One HTTP request of a download: headers are added, execute sends it, release frees it. */
public interface IDownloadConnection {

    void addHeader(String name, String value);

    Map<String, List<String>> getRequestProperties();

    Connected execute() throws IOException;

    void release();

    /** The answer of an executed connection. */
    interface Connected {

        int getResponseCode() throws IOException;

        InputStream getInputStream() throws IOException;

        @Nullable
        String getResponseHeaderField(String name);

        @Nullable
        Map<String, List<String>> getResponseHeaderFields();
    }

    /** Makes a connection to a url. */
    interface Factory {
        IDownloadConnection create(String url) throws IOException;
    }
}
