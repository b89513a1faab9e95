/*
 * Adapts one OkHttp request to the connection interface: headers collect in a Request.Builder
 * until execute builds the request, runs it synchronously and keeps the response, after which the
 * same object answers as the Connected result. Before execute the response getters throw or return
 * null, and release either closes the response or cancels a call still in flight. The Factory
 * hands every connection the one client it was given.
 */
package com.evtanix.lib.downloader.core.connection;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** {@link IDownloadConnection} over an OkHttp client. */
public class DownloadOkHttpConnection implements IDownloadConnection, IDownloadConnection.Connected {

    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    private Request request;
    private Call call;
    private Response response;

    public DownloadOkHttpConnection(OkHttpClient client, String url) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    /**
     * Before execute the builder is built on each call just to read its headers; afterwards the
     * headers of the request actually sent are returned.
     */
    @Override
    public Map<String, List<String>> getRequestProperties() {
        if (request != null) {
            return request.headers().toMultimap();
        }
        return requestBuilder.build().headers().toMultimap();
    }

    @Override
    public Connected execute() throws IOException {
        request = requestBuilder.build();
        call = client.newCall(request);
        // Blocks this thread until the response headers arrive; an IOException propagates with
        // response still null and call still set, so release can cancel it.
        response = call.execute();
        return this;
    }

    @Override
    public void release() {
        // Closing the response frees its connection; with no response, cancelling the call stops a
        // request still being made. call is cleared either way, so a second release does nothing.
        if (response != null) {
            response.close();
            response = null;
        } else if (call != null) {
            call.cancel();
        }
        call = null;
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) throw new IOException("Please invoke execute first!");
        return response.code();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) throw new IOException("Please invoke execute first!");
        ResponseBody body = response.body();
        if (body == null) throw new IOException("no body found on response!");
        return body.byteStream();
    }

    @Nullable
    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Nullable
    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    /** Makes OkHttp connections on one shared client. */
    public static class Factory implements IDownloadConnection.Factory {
        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public IDownloadConnection create(String url) {
            return new DownloadOkHttpConnection(client, url);
        }
    }
}
