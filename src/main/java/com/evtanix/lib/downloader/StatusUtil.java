package com.evtanix.lib.downloader;

import java.io.File;

/** Status questions about a task. */
public final class StatusUtil {

    public enum Status { PENDING_OR_RUNNING, COMPLETED, UNKNOWN }

    private StatusUtil() {
    }

    public static boolean isSameTaskPendingOrRunning(DownloadTask task) {
        return task != null && Downloader.getInstance().getDispatcher().isPendingOrRunning(task);
    }

    /** The target file is there and the task is not (any more) running. */
    public static boolean isCompleted(DownloadTask task) {
        if (task == null || isSameTaskPendingOrRunning(task)) {
            return false;
        }
        File f = task.getFile();
        return f.isFile() && f.length() > 0;
    }

    public static Status getStatus(DownloadTask task) {
        if (isSameTaskPendingOrRunning(task)) {
            return Status.PENDING_OR_RUNNING;
        }
        return isCompleted(task) ? Status.COMPLETED : Status.UNKNOWN;
    }
}
