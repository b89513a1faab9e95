package com.evtanix.lib.downloader;

import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One file to download: url, target folder and file name. Built with {@link Builder}; started
 * with {@link #enqueue} (background) or {@link #execute} (this thread), stopped with
 * {@link #cancel}. The listener hears about it on the main thread.
 */
public class DownloadTask {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id;
    private final String url;
    private final File parentFile;
    private final String filename;
    private final int minIntervalMillisCallbackProcess;
    private volatile IDownloadListener listener;
    private volatile Object tag;
    private volatile long lastCallbackProgressTimestamp;
    private volatile BreakpointInfo info;

    DownloadTask(Builder b) {
        this.url = b.url;
        this.parentFile = new File(b.parentPath);
        this.filename = TextUtils.isEmpty(b.filename) ? nameFromUrl(b.url) : b.filename;
        this.minIntervalMillisCallbackProcess = b.minIntervalMillisCallbackProcess;
        this.id = NEXT_ID.getAndIncrement();
    }

    private static String nameFromUrl(String url) {
        String last = url == null ? null : Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(last) ? String.valueOf(url == null ? 0 : url.hashCode()) : last;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public File getParentFile() {
        return parentFile;
    }

    public String getFilename() {
        return filename;
    }

    /** The target file. */
    public File getFile() {
        return new File(parentFile, filename);
    }

    /** The target file as a uri. */
    public Uri getUri() {
        return Uri.fromFile(getFile());
    }

    /** Downloads continue from their breakpoint (see DownloadCall). */
    public boolean isBreakpointEnabled() {
        return true;
    }

    /** All tasks have the same priority. */
    public int getPriority() {
        return 0;
    }

    /** The breakpoint info of the running download; null before it starts. */
    public BreakpointInfo getInfo() {
        return info;
    }

    public void setInfo(BreakpointInfo info) {
        this.info = info;
    }

    public int getMinIntervalMillisCallbackProcess() {
        return minIntervalMillisCallbackProcess;
    }

    /** Callbacks of a task are always delivered on the main thread (see the class comment). */
    public boolean isAutoCallbackToUIThread() {
        return true;
    }

    /** SystemClock.uptimeMillis() of the last progress callback; 0 before the first one. */
    public long getLastCallbackProgressTimestamp() {
        return lastCallbackProgressTimestamp;
    }

    public IDownloadListener getListener() {
        return listener;
    }

    void setListener(IDownloadListener listener) {
        this.listener = listener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Same url to the same file. */
    public boolean isSameTask(DownloadTask other) {
        return other != null && TextUtils.equals(url, other.url) && getFile().equals(other.getFile());
    }

    /** Starts the download in the background. */
    public void enqueue(IDownloadListener listener) {
        this.listener = listener;
        Downloader.getInstance().getDispatcher().enqueue(this);
    }

    /** Downloads on the calling thread. */
    public void execute(IDownloadListener listener) {
        this.listener = listener;
        Downloader.getInstance().getDispatcher().execute(this);
    }

    /** Returns whether the task was running. */
    public boolean cancel() {
        return Downloader.getInstance().getDispatcher().cancel(this);
    }

    @Override
    public String toString() {
        return "DownloadTask{" + id + ", " + url + " -> " + getFile() + '}';
    }

    /** Builds a task from url, target folder and file name. */
    public static class Builder {
        final String url;
        final String parentPath;
        final String filename;
        int minIntervalMillisCallbackProcess = 100;

        public Builder(String url, String parentPath, String filename) {
            this.url = url;
            this.parentPath = parentPath;
            this.filename = filename;
        }

        public Builder(String url, File parentFile) {
            this(url, parentFile.getPath(), null);
        }

        /** Least time between two progress reports. */
        public Builder setMinIntervalMillisCallbackProcess(int millis) {
            this.minIntervalMillisCallbackProcess = Math.max(0, millis);
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
