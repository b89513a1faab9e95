/*
 * Keeps, per block index, an open output stream and a count of bytes written but not yet synced.
 * write opens the block's stream lazily, appends and syncs once the count reaches the threshold. A
 * sync forces the bytes to storage and only then advances the block's current offset and tells the
 * store. done and cancel close streams, which syncs what remains and lowers the file lock raised
 * at open. Every public method synchronizes on this object, so callers may share one instance.
 * After cancel, further writes and done calls do nothing.
 */
package com.evtanix.lib.downloader.core.file;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.Downloader;
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.breakpoint.IDownloadStore;
import com.evtanix.lib.downloader.core.exception.PreAllocateException;
import com.evtanix.lib.downloader.core.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the blocks of one task into its file, each block through its own stream positioned at
 * the block's range. Written bytes count as progress (block offset, store) once they are synced:
 * every {@link #SYNC_BUFFER_SIZE} bytes, when a block is done and on cancel.
 */
public class MultiPointOutputStream {

    /**
     * With full 8192-byte reads from FetchDataInterceptor, every 8th write reaches 65536 bytes and
     * triggers a sync.
     */
    static final int SYNC_BUFFER_SIZE = 64 * 1024;

    private final DownloadTask task;
    private final BreakpointInfo info;
    private final IDownloadStore store;
    private final ProcessFileStrategy strategy;
    /**
     * Open streams by block index; entries are removed when closed.
     */
    private final Map<Integer, DownloadOutputStream> outputStreams = new HashMap<>();
    /**
     * Bytes written but not yet counted as progress; the entry is removed on each sync.
     */
    private final Map<Integer, Long> unsyncedLengths = new HashMap<>();
    /**
     * cancel closes only the indices in this list.
     */
    private List<Integer> requireStreamBlocks = new ArrayList<>();
    /**
     * Pre-allocation is tried only on the first successful open of this instance.
     */
    private boolean firstOutputStream = true;
    /**
     * Volatile, but every read and write of it happens under the object lock as well.
     */
    private volatile boolean canceled;

    public MultiPointOutputStream(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                  @NonNull IDownloadStore store, @NonNull ProcessFileStrategy strategy) {
        this.task = task;
        this.info = info;
        this.store = store;
        this.strategy = strategy;
    }

    /** The blocks this stream is to write (those not completed yet). */
    public synchronized void setRequireStreamBlocks(List<Integer> requireStreamBlocks) {
        this.requireStreamBlocks = requireStreamBlocks;
    }

    public synchronized void write(int blockIndex, byte[] bytes, int length) throws IOException {
        // Dropping writes after cancel keeps a closed block's stream from being reopened.
        if (canceled) return;
        outputStream(blockIndex).write(bytes, 0, length);
        Long unsynced = unsyncedLengths.get(blockIndex);
        long total = (unsynced == null ? 0 : unsynced) + length;
        unsyncedLengths.put(blockIndex, total);
        // E.g. 60000 unsynced plus 8192 gives 68192, which syncs. The count then starts again from
        // 0.
        if (total >= SYNC_BUFFER_SIZE) {
            sync(blockIndex);
        }
    }

    /** The block is fully fetched: its bytes are synced and its stream closed. */
    public synchronized void done(int blockIndex) throws IOException {
        if (canceled) return;
        close(blockIndex);
    }

    /** Syncs and closes the streams still open, so the progress made so far is kept. */
    public synchronized void cancel() {
        if (canceled) return;
        canceled = true;
        // Iterates a copy. A failing close is only logged, so the remaining blocks still get
        // closed.
        for (Integer blockIndex : new ArrayList<>(requireStreamBlocks)) {
            try {
                close(blockIndex);
            } catch (IOException e) {
                Log.debug("OutputStream close failed task[" + task.getId() + "] block[" + blockIndex + "] " + e);
            }
        }
    }

    private void close(int blockIndex) throws IOException {
        // Removing first makes a second close of the same block do nothing.
        DownloadOutputStream outputStream = outputStreams.remove(blockIndex);
        if (outputStream == null) return;
        try {
            // In finally, the stream is closed and the lock lowered even if the sync throws. The
            // lock is lowered once for each stream opened, matching the increase in outputStream.
            sync(blockIndex, outputStream);
        } finally {
            outputStream.close();
            strategy.getFileLock().decreaseLock(task.getFile().getAbsolutePath());
        }
    }

    private void sync(int blockIndex) throws IOException {
        DownloadOutputStream outputStream = outputStreams.get(blockIndex);
        if (outputStream != null) {
            sync(blockIndex, outputStream);
        }
    }

    private void sync(int blockIndex, DownloadOutputStream outputStream) throws IOException {
        Long unsynced = unsyncedLengths.remove(blockIndex);
        // A block with nothing written since the last sync needs no disk sync and no progress
        // update.
        if (unsynced == null || unsynced == 0) return;
        // Data reaches storage before the offset and the store move, so recorded progress never
        // exceeds bytes on disk.
        outputStream.flushAndSync();
        info.getBlock(blockIndex).increaseCurrentOffset(unsynced);
        store.onSyncToFilesystemSuccess(info, blockIndex, unsynced);
    }

    private DownloadOutputStream outputStream(int blockIndex) throws IOException {
        DownloadOutputStream outputStream = outputStreams.get(blockIndex);
        if (outputStream != null) return outputStream;

        final File file = task.getFile();
        final File parent = file.getParentFile();
        // The parent folder is created if missing; a failed mkdirs stops the write with an
        // IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Create parent folder failed!");
        }
        final DownloadOutputStream.Factory factory = Downloader.instance().getOutputStreamFactory();
        outputStream = factory.create(file);
        if (firstOutputStream) {
            final long totalLength = info.getTotalLength();
            // Pre-allocation runs only when the total is known (above 0) and the file is not
            // already that size, so a resumed full-size file is not resized.
            if (strategy.isPreAllocateLength(task) && totalLength > 0 && file.length() != totalLength) {
                try {
                    outputStream.setLength(totalLength);
                } catch (IOException e) {
                    // The stream is closed before throwing. The lock has not been raised yet, so
                    // there is nothing to lower.
                    outputStream.close();
                    throw new PreAllocateException("Pre-allocate " + totalLength + " failed: " + e.getMessage());
                }
            }
            // Cleared only after success, so a failed pre-allocation is tried again on the next
            // open.
            firstOutputStream = false;
        }
        if (factory.supportSeek()) {
            final BlockInfo blockInfo = info.getBlock(blockIndex);
            // HeaderInterceptor requests bytes from the same rangeLeft, so received bytes land at
            // their own offset in the file.
            outputStream.seek(blockInfo.getRangeLeft());
        }
        // One lock increase per opened stream, undone in close.
        strategy.getFileLock().increaseLock(file.getAbsolutePath());
        outputStreams.put(blockIndex, outputStream);
        return outputStream;
    }
}
