/*
 * Tracks each task's download progress for a listener. taskStart creates or reuses the task's
 * model in the handler and seeds it from the breakpoint info. blockStart and blockProgress look
 * that model up and update the block and total offsets. taskEnd takes the model out again, or
 * keeps it when always-recover is on. Each step feeds the optional speed extension before the
 * optional callback, so the speed fields are current when the callback sees the model. blockStart
 * and blockProgress do nothing for a task with no stored model, so taskStart must come first.
 */
package com.evtanix.lib.downloader.core.listener.assist;

import android.util.SparseArray;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.status.EndResult;

/**
 * Turns the raw block events of a task into per-task progress (a model with the offsets) and
 * reports it to its {@link ListenerCallback}.
 */
public class ListenerAssistImpl<T extends ListenerAssistImpl.ListenerModel> implements ListenerAssist {

    /** Per-task progress. */
    public static class ListenerModel {
        public final int id;
        public BreakpointInfo info;
        public long currentOffset;
        /**
         * Bytes done per block index; a block with no entry counts from 0 in blockProgress.
         */
        public final SparseArray<Long> blockCurrentOffsetMap = new SparseArray<>();

        public ListenerModel(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public BreakpointInfo getInfo() {
            return info;
        }

        public long getCurrentOffset() {
            return currentOffset;
        }

        /**
         * Seeds the model so a resumed task counts on from what was already saved: the total comes
         * from the info's total offset and each block entry from that block's current offset; old
         * entries are cleared first so no block from an earlier layout remains.
         */
        public void onInfoValid(BreakpointInfo info) {
            this.info = info;
            this.currentOffset = info.getTotalOffset();
            blockCurrentOffsetMap.clear();
            for (int i = 0; i < info.getBlockCount(); i++) {
                blockCurrentOffsetMap.put(i, info.getBlock(i).getCurrentOffset());
            }
        }
    }

    /** What the assist reports. */
    public interface ListenerCallback {
        void onTaskStartModel(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, ListenerModel model);

        void onBlockPrepare(DownloadTask task, int blockIndex, BlockInfo info);

        void onBlockProgressOffset(DownloadTask task, int blockIndex, long currentOffset);

        void onFetchProgress(DownloadTask task, long currentOffset);

        void onTaskEndModel(DownloadTask task, EndResult result, Exception e, ListenerModel model);
    }

    private final ListenerModelHandler<T> handler;
    private ListenerCallback callback;
    private ListenerSpeedAssistExtend assistExtend;

    public ListenerAssistImpl(ListenerModelHandler.ModelCreator<T> creator) {
        this.handler = new ListenerModelHandler<>(creator);
    }

    public void setCallback(ListenerCallback callback) {
        this.callback = callback;
    }

    public void setAssistExtend(ListenerSpeedAssistExtend assistExtend) {
        this.assistExtend = assistExtend;
    }

    public void taskStart(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint) {
        // Reuses a model kept by always-recover, and onInfoValid then overwrites its offsets.
        T model = handler.addAndGetModel(task.getId());
        model.onInfoValid(info);
        if (assistExtend != null) {
            assistExtend.taskStart(task, model);
        }
        if (callback != null) {
            callback.onTaskStartModel(task, info, fromBreakpoint, model);
        }
    }

    public void blockStart(DownloadTask task, int blockIndex) {
        T model = handler.getOrRecoverModel(task.getId());
        // No model means taskStart never ran for this id, or the task already ended and its model
        // was removed.
        if (model == null || model.info == null) {
            return;
        }
        BlockInfo block = model.info.getBlock(blockIndex);
        if (callback != null && block != null) {
            callback.onBlockPrepare(task, blockIndex, block);
        }
    }

    public void blockProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        T model = handler.getOrRecoverModel(task.getId());
        if (model == null) {
            return;
        }
        Long old = model.blockCurrentOffsetMap.get(blockIndex);
        // Example: block 2 at 300 bytes with increaseBytes 200 becomes 500, and the task total
        // grows by the same 200.
        long blockOffset = (old == null ? 0 : old) + increaseBytes;
        model.blockCurrentOffsetMap.put(blockIndex, blockOffset);
        model.currentOffset += increaseBytes;
        // The extension runs after currentOffset has grown, since its speed step is measured
        // against that offset.
        if (assistExtend != null) {
            assistExtend.fetchProgress(task, increaseBytes, model);
        }
        if (callback != null) {
            callback.onBlockProgressOffset(task, blockIndex, blockOffset);
            callback.onFetchProgress(task, model.currentOffset);
        }
    }

    public void taskEnd(DownloadTask task, EndResult result, Exception e) {
        // Gives a fresh model when none is stored, so the end is still reported with a non-null
        // model.
        T model = handler.removeOrCreate(task.getId());
        if (assistExtend != null) {
            assistExtend.taskEnd(task, result, e, model);
        }
        if (callback != null) {
            callback.onTaskEndModel(task, result, e, model);
        }
    }

    @Override
    public boolean isAlwaysRecover() {
        return handler.isAlwaysRecover();
    }

    @Override
    public void setAlwaysRecover(boolean alwaysRecover) {
        handler.setAlwaysRecover(alwaysRecover);
    }

    @Override
    public void setAlwaysRecoverSilent(boolean alwaysRecover) {
        handler.setAlwaysRecover(alwaysRecover);
    }
}
