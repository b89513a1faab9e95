package com.evtanix.lib.downloader.core.file;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.Downloader;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.breakpoint.IDownloadStore;

import java.io.File;
import java.io.IOException;

/** How a task's file is written: the stream, the file lock, discarding and completing. */
public class ProcessFileStrategy {

    private final FileLock fileLock = new FileLock();

    @NonNull
    public MultiPointOutputStream createProcessStream(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                                      @NonNull IDownloadStore store) {
        return new MultiPointOutputStream(task, info, store, this);
    }

    /** The stream writes the target file in place, so nothing is left to move once it completes. */
    public void completeProcessStream(@NonNull MultiPointOutputStream processOutputStream, @NonNull DownloadTask task) {
    }

    /** Deletes what was downloaded so far, so the task starts from the beginning. */
    public void discardProcess(@NonNull DownloadTask task) throws IOException {
        final File file = task.getFile();
        if (file != null && file.exists() && !file.delete()) {
            throw new IOException("Delete file failed!");
        }
    }

    @NonNull
    public FileLock getFileLock() {
        return fileLock;
    }

    /** The file gets its full length before writing when the output stream can seek. */
    public boolean isPreAllocateLength(@NonNull DownloadTask task) {
        return Downloader.instance().getOutputStreamFactory().supportSeek();
    }
}
