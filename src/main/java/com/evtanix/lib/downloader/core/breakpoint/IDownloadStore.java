package com.evtanix.lib.downloader.core.breakpoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.core.status.EndResult;

import java.io.IOException;

/** Keeps the breakpoint info of the tasks and whether their files are dirty. */
public interface IDownloadStore {

    @Nullable
    BreakpointInfo get(int id);

    @NonNull
    BreakpointInfo createAndInsert(@NonNull DownloadTask task) throws IOException;

    /** The task with this id starts running. */
    void onTaskStart(int id);

    /** The task with this id ended with the result (and cause, for errors). */
    void onTaskEnd(int id, @NonNull EndResult result, @Nullable Exception cause);

    /** Progress was written to the file: the stored info is brought up to date. */
    void onSyncToFilesystemSuccess(@NonNull BreakpointInfo info, int blockIndex, long increaseLength) throws IOException;

    /** The task's file is being written, so its content may not match the info. */
    boolean markFileDirty(int id);

    /** The task's file matches its info again. */
    boolean markFileClear(int id);

    void remove(int id);
}
