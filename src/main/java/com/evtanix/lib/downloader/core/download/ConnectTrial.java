/*
 * Runs one request against the task's url before the download and keeps what the answer tells
 * about the resource. The request may carry Range bytes=0-0 and, when the breakpoint has an etag,
 * If-Match. It reports the request and response headers to the listener, then fills the response
 * fields, which the getters return. Before executeTrial runs, the getters give defaults (false, 0,
 * null). The connection is released in every case, including when execute or header parsing
 * throws.
 */
package com.evtanix.lib.downloader.core.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.Downloader;
import com.evtanix.lib.downloader.IDownloadListener;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.util.Log;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A first request before the download: with range checking it asks for byte 0 only, and reads
 * from the answer the code, the whole length, whether ranges and chunks are used, the etag and the
 * file name the server gives.
 */
public class ConnectTrial {

    /**
     * The quoted form is tried first so the quotes are stripped, e.g. attachment; filename="a
     * b.zip" gives a b.zip.
     */
    private static final Pattern CONTENT_DISPOSITION_QUOTED =
            Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");
    /**
     * Fallback that takes everything after the equals sign to the end of the header, e.g.
     * attachment; filename=a.zip gives a.zip.
     */
    private static final Pattern CONTENT_DISPOSITION_NON_QUOTED =
            Pattern.compile("attachment;\\s*filename\\s*=\\s*(.*)");
    /**
     * Captures the total after the slash, e.g. "bytes 0-0/1234" gives 1234. A total of "*" does
     * not match, so the length then comes from Content-Length.
     */
    private static final Pattern CONTENT_RANGE_TOTAL = Pattern.compile(".*\\d+ *- *\\d+ */ *(\\d+)");

    @NonNull private final DownloadTask task;
    @NonNull private final BreakpointInfo info;
    /**
     * When true, only byte 0 is asked for, so a server that supports ranges sends a one-byte body.
     */
    private final boolean checkSupportRange;

    /**
     * Set only by executeTrial; the response fields below follow the same rule.
     */
    private boolean acceptRange;
    private long instanceLength;
    @Nullable private String responseEtag;
    @Nullable private String responseFilename;
    private int responseCode;
    private boolean chunked;

    public ConnectTrial(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean checkSupportRange) {
        this.task = task;
        this.info = info;
        this.checkSupportRange = checkSupportRange;
    }

    public void executeTrial() throws IOException {
        final IDownloadConnection connection = Downloader.instance().connectionFactory().create(task.getUrl());
        final IDownloadListener listener = Downloader.instance().getCallbackDispatcher().getListener();
        try {
            if (checkSupportRange) {
                // A server that supports ranges answers this with 206 and a Content-Range whose
                // total is the full length.
                connection.addHeader("Range", "bytes=0-0");
            }
            // If the resource changed, the server can answer 412. That code is kept in
            // responseCode for the caller to judge.
            if (!TextUtils.isEmpty(info.getEtag())) {
                connection.addHeader("If-Match", info.getEtag());
            }
            // The listener sees the request headers before the request is sent.
            listener.onRequestHeaders(task, connection.getRequestProperties());

            final IDownloadConnection.Connected connected = connection.execute();
            responseCode = connected.getResponseCode();
            listener.onResponseHeaders(task, responseCode, connected.getResponseHeaderFields());

            // Either a 206 or Accept-Ranges: bytes (in any case) counts as range support.
            acceptRange = responseCode == 206 || "bytes".equalsIgnoreCase(connected.getResponseHeaderField("Accept-Ranges"));
            responseEtag = connected.getResponseHeaderField("ETag");
            responseFilename = parseContentDisposition(connected.getResponseHeaderField("Content-Disposition"));
            // Must follow the assignment of responseCode, because findInstanceLength reads it to
            // decide whether Content-Length can be trusted.
            instanceLength = findInstanceLength(connected);
            // Only a response with no known length and Transfer-Encoding chunked counts as
            // chunked.
            chunked = instanceLength < 0
                    && "chunked".equalsIgnoreCase(connected.getResponseHeaderField("Transfer-Encoding"));
            Log.debug("Trial of task " + task.getId() + ": code " + responseCode + " length " + instanceLength
                    + " acceptRange " + acceptRange + " chunked " + chunked);
        } finally {
            // In finally, so the connection is freed even when execute or parsing throws.
            connection.release();
        }
    }

    /** From Content-Range ("bytes 0-0/1234") when present, else from Content-Length; -1 when unknown. */
    private long findInstanceLength(IDownloadConnection.Connected connected) {
        // Content-Range comes first. For a 206 answer to bytes=0-0, Content-Length would be 1, the
        // length of the part and not of the whole.
        final String contentRange = connected.getResponseHeaderField("Content-Range");
        if (!TextUtils.isEmpty(contentRange)) {
            final Matcher m = CONTENT_RANGE_TOTAL.matcher(contentRange);
            if (m.find()) {
                return Long.parseLong(m.group(1));
            }
        }
        final String contentLength = connected.getResponseHeaderField("Content-Length");
        // Content-Length is skipped for 206 because it gives only the part's size. A value that
        // does not parse is logged and ends as -1.
        if (!TextUtils.isEmpty(contentLength) && responseCode != 206) {
            try {
                return Long.parseLong(contentLength.trim());
            } catch (NumberFormatException e) {
                Log.debug("parse content-length failed: " + contentLength);
            }
        }
        // -1 means the length is unknown, which is the condition for counting the response as
        // chunked.
        return -1;
    }

    @Nullable
    private static String parseContentDisposition(@Nullable String contentDisposition) {
        // No header gives no file name.
        if (contentDisposition == null) return null;
        Matcher m = CONTENT_DISPOSITION_QUOTED.matcher(contentDisposition);
        if (m.find()) return m.group(1);
        m = CONTENT_DISPOSITION_NON_QUOTED.matcher(contentDisposition);
        if (m.find()) return m.group(1);
        return null;
    }

    public boolean isAcceptRange() {
        return acceptRange;
    }

    public boolean isChunked() {
        return chunked;
    }

    public long getInstanceLength() {
        return instanceLength;
    }

    @Nullable
    public String getResponseEtag() {
        return responseEtag;
    }

    @Nullable
    public String getResponseFilename() {
        return responseFilename;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
