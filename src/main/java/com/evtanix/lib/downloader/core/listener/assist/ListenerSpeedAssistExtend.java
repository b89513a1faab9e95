/*
 * Adds speed figures to the per-task model: taskStart stamps the start time and offset, each
 * fetchProgress measures bytes per second since the previous timed step, and taskEnd reports the
 * average since start. These hooks act only on ListenerSpeedModel instances, so the handler's
 * creator must make those. ListenerAssistImpl calls them after it has updated currentOffset.
 */
package com.evtanix.lib.downloader.core.listener.assist;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.core.status.EndResult;

/** Adds the download speed (bytes per second) to the progress a listener hears. */
public class ListenerSpeedAssistExtend {

    /** Per-task progress with the speed. */
    public static class ListenerSpeedModel extends ListenerAssistImpl.ListenerModel {
        long startMillis;
        long lastMillis;
        long lastOffset;
        long startOffset;
        long speed;

        public ListenerSpeedModel(int id) {
            super(id);
        }

        /** Bytes per second over the last progress step. */
        public long getSpeed() {
            return speed;
        }

        /** Bytes per second since the start. */
        public long getAverageSpeed() {
            // Ends at lastMillis, so the window stops at the last progress step in which time
            // advanced; 0 before any such step.
            long ms = lastMillis - startMillis;
            return ms <= 0 ? 0 : (currentOffset - startOffset) * 1000L / ms;
        }
    }

    /** What the speed assist reports. */
    public interface ListenerSpeedCallback {
        void progressWithSpeed(DownloadTask task, long currentOffset, long speedBytesPerSecond);

        void taskEndWithSpeed(DownloadTask task, EndResult result, Exception e, long averageSpeedBytesPerSecond);
    }

    private ListenerSpeedCallback callback;

    public void setCallback(ListenerSpeedCallback callback) {
        this.callback = callback;
    }

    void taskStart(DownloadTask task, ListenerAssistImpl.ListenerModel model) {
        if (model instanceof ListenerSpeedModel) {
            ListenerSpeedModel m = (ListenerSpeedModel) model;
            // Start and last stamps begin equal, so the first step measures from the start offset,
            // which for a resumed task is the saved total, not zero.
            m.startMillis = m.lastMillis = System.currentTimeMillis();
            m.startOffset = m.lastOffset = m.currentOffset;
        }
    }

    void fetchProgress(DownloadTask task, long increase, ListenerAssistImpl.ListenerModel model) {
        if (!(model instanceof ListenerSpeedModel)) {
            return;
        }
        ListenerSpeedModel m = (ListenerSpeedModel) model;
        long now = System.currentTimeMillis();
        long ms = now - m.lastMillis;
        // Within the same millisecond the old speed is kept and the last stamps stay, so those
        // bytes count in the next step. Example: last 1000 bytes, now 6000, 500 ms later gives
        // 5000 * 1000 / 500 = 10000 bytes per second.
        if (ms > 0) {
            m.speed = (m.currentOffset - m.lastOffset) * 1000L / ms;
            m.lastMillis = now;
            m.lastOffset = m.currentOffset;
        }
        if (callback != null) {
            callback.progressWithSpeed(task, m.currentOffset, m.speed);
        }
    }

    void taskEnd(DownloadTask task, EndResult result, Exception e, ListenerAssistImpl.ListenerModel model) {
        if (callback != null) {
            long avg = model instanceof ListenerSpeedModel ? ((ListenerSpeedModel) model).getAverageSpeed() : 0;
            callback.taskEndWithSpeed(task, result, e, avg);
        }
    }
}
