/*
 * Builds the block's request headers before passing on to the next connect step. It reports both
 * header sets to the listener and stores the parsed Content-Length in the chain for the fetch
 * stage's length check.
 */
package com.evtanix.lib.downloader.core.interceptor.connect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.Downloader;
import com.evtanix.lib.downloader.IDownloadListener;
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.download.DownloadChain;
import com.evtanix.lib.downloader.core.interceptor.IInterceptor;
import com.evtanix.lib.downloader.core.util.Log;

import java.io.IOException;

/**
 * Adds the block's Range (and the breakpoint's etag as If-Match) to the request, reports the
 * request and response headers and takes the response's content length into the chain.
 */
public class HeaderInterceptor implements IInterceptor.Connect {

    @NonNull
    @Override
    public IDownloadConnection.Connected interceptConnect(@NonNull DownloadChain chain) throws IOException {
        final BreakpointInfo info = chain.getInfo();
        final DownloadTask task = chain.getTask();
        final int blockIndex = chain.getBlockIndex();
        final IDownloadConnection connection = chain.getOrCreateConnection();

        final BlockInfo blockInfo = info.getBlock(blockIndex);
        // The range is open-ended by default. The right end is added only for a non-chunked
        // breakpoint with rangeRight at least 0, e.g. left 100 and right 199 give bytes=100-199,
        // while chunked gives bytes=100-.
        String range = "bytes=" + blockInfo.getRangeLeft() + "-";
        if (!info.isChunked() && blockInfo.getRangeRight() >= 0) {
            range += blockInfo.getRangeRight();
        }
        connection.addHeader("Range", range);
        final String etag = info.getEtag();
        if (!TextUtils.isEmpty(etag)) {
            // With the stored etag as If-Match, the server can refuse a changed resource instead
            // of sending different bytes.
            connection.addHeader("If-Match", etag);
        }

        final IDownloadListener listener = Downloader.instance().getCallbackDispatcher().getListener();
        // Reported before processConnect, so the listener sees the headers before the request is
        // sent.
        listener.onBlockRequestHeaders(task, blockIndex, connection.getRequestProperties());

        final IDownloadConnection.Connected connected = chain.processConnect();
        listener.onBlockResponseHeaders(task, blockIndex, connected.getResponseCode(),
                connected.getResponseHeaderFields());

        // Stays -1 when the header is missing or does not parse, which makes BreakpointInterceptor
        // skip its length check.
        long contentLength = -1;
        final String contentLengthField = connected.getResponseHeaderField("Content-Length");
        if (!TextUtils.isEmpty(contentLengthField)) {
            try {
                // Trimmed so spaces around the number still parse.
                contentLength = Long.parseLong(contentLengthField.trim());
            } catch (NumberFormatException e) {
                Log.debug("parse content-length failed: " + contentLengthField);
            }
        }
        chain.setContentLength(contentLength);
        return connected;
    }
}
