/*
 * Runs each download task as one streamed GET with no Range header: register turns away a task
 * equal to one already in the map, and the rest run on a three-thread pool (enqueue) or on the
 * caller's thread (execute). run posts listener events to the main looper in order, streams the
 * body into a ".temp" file beside the target, checks the byte count and renames the temp file onto
 * the target. cancel sets a flag the copy loop polls and cancels the OkHttp call; the finally
 * block removes the task from the map, deletes the temp file unless it was renamed, and posts
 * onTaskEnd.
 */
package com.evtanix.lib.downloader.core.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.IDownloadListener;
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.download.DownloadCall;
import com.evtanix.lib.downloader.core.status.EndResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs download tasks over OkHttp, one block per task: the body goes to a ".temp" file that
 * is renamed to the target when complete. Events reach the task's listener on the main thread.
 */
public class DownloadDispatcher {

    private final OkHttpClient client;
    /**
     * At most three downloads stream at once; further enqueued tasks wait in the pool's queue
     * while already counted as pending in running.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Running or waiting tasks and their call (null until connected). */
    private final Map<DownloadTask, Running> running = new ConcurrentHashMap<>();

    /** Calls cancelled while their thread still runs; their files stay taken until they finish. */
    private final List<DownloadCall> flyingCanceledCalls = new ArrayList<>();

    /**
     * State shared by the worker thread and cancel; volatile so a cancel from another thread is
     * seen by the copy loop, and the call set by run is seen by cancel.
     */
    private static final class Running {
        volatile Call call;
        volatile boolean canceled;
    }

    public DownloadDispatcher(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Linear scan over the map keys: a task matches itself or another task with the same url and
     * target file; ids are not compared here.
     */
    private DownloadTask findSame(DownloadTask task) {
        for (DownloadTask t : running.keySet()) {
            if (t == task || t.isSameTask(task)) {
                return t;
            }
        }
        return null;
    }

    public boolean isPendingOrRunning(DownloadTask task) {
        return findSame(task) != null;
    }

    public void enqueue(final DownloadTask task) {
        final Running r = register(task);
        if (r != null) {
            executor.execute(() -> run(task, r));
        }
    }

    public void execute(DownloadTask task) {
        Running r = register(task);
        if (r != null) {
            run(task, r);
        }
    }

    /**
     * synchronized makes the find and the put one step, so two threads registering the same url
     * and file can't both get through. A duplicate is not run and only receives SAME_TASK_BUSY on
     * the main thread.
     */
    private synchronized Running register(DownloadTask task) {
        if (findSame(task) != null) {
            final IDownloadListener l = task.getListener();
            if (l != null) {
                main.post(() -> l.onTaskEnd(task, EndResult.SAME_TASK_BUSY, null));
            }
            return null;
        }
        Running r = new Running();
        running.put(task, r);
        return r;
    }

    /** Returns whether the task was running (and so is now cancelled). */
    public boolean cancel(DownloadTask task) {
        DownloadTask same = findSame(task);
        // running.get can give null when the task finished between findSame and this lookup;
        // cancel then returns false.
        Running r = same == null ? null : running.get(same);
        if (r != null) {
            r.canceled = true;
            // The flag is set before the call is cancelled, so the exception this makes a blocked
            // execute or read throw is mapped to CANCELED in run's catch.
            Call c = r.call;
            if (c != null) {
                c.cancel();
            }
            return true;
        }
        return false;
    }

    /** A cancelled call whose thread has not ended yet. */
    public synchronized void flyingCanceled(DownloadCall call) {
        flyingCanceledCalls.add(call);
    }

    /** The call's thread has ended. */
    public synchronized void finish(DownloadCall call) {
        flyingCanceledCalls.remove(call);
    }

    /** Whether another running task, or a cancelled call still running, writes the task's file. */
    public synchronized boolean isFileConflictAfterRun(DownloadTask task) {
        // A different task (by identity and by id) aimed at the same file is a conflict, and so is
        // a cancelled call in flyingCanceledCalls, whose thread may still be writing.
        File file = task.getFile();
        for (DownloadTask t : running.keySet()) {
            if (t != task && t.getId() != task.getId() && file.equals(t.getFile())) {
                return true;
            }
        }
        for (DownloadCall call : flyingCanceledCalls) {
            DownloadTask t = call.getTask();
            if (t != task && t.getId() != task.getId() && file.equals(t.getFile())) {
                return true;
            }
        }
        return false;
    }

    public void cancelAll() {
        // Iterating the ConcurrentHashMap keys tolerates tasks that finishing runs remove during
        // the loop.
        for (DownloadTask t : running.keySet()) {
            cancel(t);
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private void run(final DownloadTask task, Running r) {
        // A task started without a listener gets a no-op one, so the posts below need no null
        // checks.
        final IDownloadListener l = task.getListener() != null ? task.getListener() : new EmptyListener();
        File target = task.getFile();
        // Bytes go to target plus ".temp" first, so a cancelled or failed download never replaces
        // an existing target file.
        File temp = new File(target.getPath() + ".temp");
        EndResult result = EndResult.ERROR;
        Exception error = null;
        try {
            post(() -> l.onTaskStart(task));
            // A task cancelled while it waited in the pool stops here before connecting; finally
            // still reports CANCELED.
            if (r.canceled) {
                result = EndResult.CANCELED;
                return;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("can't create " + parent);
            }
            Request request = new Request.Builder().url(task.getUrl()).build();
            final Map<String, List<String>> reqHeaders = request.headers().toMultimap();
            post(() -> l.onRequestHeaders(task, reqHeaders));
            r.call = client.newCall(request);
            // try-with-resources closes the response on every exit, including the early returns
            // below.
            try (Response response = r.call.execute()) {
                final int code = response.code();
                final Map<String, List<String>> respHeaders = response.headers().toMultimap();
                post(() -> l.onResponseHeaders(task, code, respHeaders));
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + code);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body");
                }
                // contentLength is -1 when the server sends no length; the block then has length
                // -1, the info is marked chunked and the final byte check is skipped.
                final long total = body.contentLength();
                final BreakpointInfo info = new BreakpointInfo(task.getId(), task.getUrl(), target.getParentFile(), task.getFilename());
                info.addBlock(new BlockInfo(0, total));
                info.setChunked(total < 0);
                info.setEtag(response.header("ETag"));
                post(() -> l.onTaskStartWithInfo(task, info));
                post(() -> l.onBlockStart(task, 0, total));
                long pending = 0;
                long lastPost = 0;
                long done = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        // The flag is tested after each read returns, so the buffer read after a
                        // cancel is dropped unwritten.
                        if (r.canceled) {
                            break;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        pending += n;
                        long now = System.currentTimeMillis();
                        // Progress is batched: bytes gather in pending and are posted at most once
                        // per interval, and lastPost starting at 0 makes the first read post at
                        // once. E.g. with 100 ms and a read every 10 ms, about ten reads share one
                        // onBlockProgress.
                        if (now - lastPost >= task.getMinIntervalMillisCallbackProcess()) {
                            final long inc = pending;
                            post(() -> l.onBlockProgress(task, 0, inc));
                            pending = 0;
                            lastPost = now;
                        }
                    }
                    out.flush();
                }
                // Reached when the copy loop broke on a cancel; the streams are already closed,
                // and finally deletes the partial temp file.
                if (r.canceled) {
                    result = EndResult.CANCELED;
                    return;
                }
                // Posts the remainder the interval held back, so the reported increments add up to
                // done.
                if (pending > 0) {
                    final long inc = pending;
                    post(() -> l.onBlockProgress(task, 0, inc));
                }
                // E.g. total 1000 with the stream ending at 800 gives ERROR with "got 800 of 1000
                // bytes".
                if (total >= 0 && done != total) {
                    throw new IOException("got " + done + " of " + total + " bytes");
                }
                final long length = done;
                post(() -> l.onBlockEnd(task, 0, length));
                // An existing target that can't be deleted ends as FILE_BUSY with no exception;
                // finally then deletes temp, so the downloaded bytes are discarded.
                if (target.exists() && !target.delete()) {
                    result = EndResult.FILE_BUSY;
                    return;
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("can't move " + temp + " to " + target);
                }
                result = EndResult.COMPLETED;
            }
        } catch (Exception e) {
            // Any exception once the task is flagged counts as CANCELED, not ERROR, and the
            // listener then gets no exception.
            if (r.canceled || e instanceof InterruptedIOException && r.canceled) {
                result = EndResult.CANCELED;
            } else {
                result = EndResult.ERROR;
                error = e;
            }
        } finally {
            // Removed before onTaskEnd is posted, so a listener that enqueues the same task again
            // from onTaskEnd is not turned away as busy.
            running.remove(task);
            // A completed temp file was already renamed onto the target, so only unfinished runs
            // leave one to remove.
            if (result != EndResult.COMPLETED) {
                //noinspection ResultOfMethodCallIgnored
                temp.delete();
            }
            final EndResult end = result;
            final Exception cause = error;
            post(() -> l.onTaskEnd(task, end, cause));
        }
    }

    /** Listener for tasks started without one. */
    private static final class EmptyListener implements IDownloadListener {
        @Override public void onTaskStart(DownloadTask task) { }
        @Override public void onRequestHeaders(DownloadTask task, Map<String, List<String>> h) { }
        @Override public void onResponseHeaders(DownloadTask task, int code, Map<String, List<String>> h) { }
        @Override public void onResumeFailed(DownloadTask task, BreakpointInfo info, com.evtanix.lib.downloader.core.status.ResumeFailedCause cause) { }
        @Override public void onTaskStartWithInfo(DownloadTask task, BreakpointInfo info) { }
        @Override public void onBlockRequestHeaders(DownloadTask task, int blockIndex, Map<String, List<String>> h) { }
        @Override public void onBlockResponseHeaders(DownloadTask task, int blockIndex, int code, Map<String, List<String>> h) { }
        @Override public void onBlockStart(DownloadTask task, int blockIndex, long contentLength) { }
        @Override public void onBlockProgress(DownloadTask task, int blockIndex, long increaseBytes) { }
        @Override public void onBlockEnd(DownloadTask task, int blockIndex, long contentLength) { }
        @Override public void onTaskEnd(DownloadTask task, EndResult result, Exception e) { }
    }
}
