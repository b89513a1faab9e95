/*
 * Callbacks a download task sends to its listener. The dispatcher in this document posts each
 * event separately to the main looper through one Handler, so they run on the main thread in the
 * order they were sent.
 */
package com.evtanix.lib.downloader;

import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.status.EndResult;
import com.evtanix.lib.downloader.core.status.ResumeFailedCause;

import java.util.List;
import java.util.Map;

/** Everything a download task reports, in order, on the main thread. */
public interface IDownloadListener {

    void onTaskStart(DownloadTask task);

    void onRequestHeaders(DownloadTask task, Map<String, List<String>> requestHeaderFields);

    void onResponseHeaders(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields);

    void onResumeFailed(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause);

    void onTaskStartWithInfo(DownloadTask task, BreakpointInfo info);

    void onBlockRequestHeaders(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields);

    void onBlockResponseHeaders(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> requestHeaderFields);

    void onBlockStart(DownloadTask task, int blockIndex, long contentLength);

    /**
     * increaseBytes is the count since the previous progress report, not a running total; adding
     * up all calls gives the bytes fetched.
     */
    void onBlockProgress(DownloadTask task, int blockIndex, long increaseBytes);

    void onBlockEnd(DownloadTask task, int blockIndex, long contentLength);

    /**
     * Sent last for every registered run, and also on its own with SAME_TASK_BUSY when an equal
     * task is already waiting or running; e is set only for ERROR results and is null otherwise.
     */
    void onTaskEnd(DownloadTask task, EndResult result, Exception e);
}
