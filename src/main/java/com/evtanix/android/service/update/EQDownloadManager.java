/*
 * Tracks download tasks by weak reference in two vectors and hands them to the library's
 * dispatcher. addTask records a task in pendingTaskRefs and then calls enqueueTask. enqueueTask
 * refuses a task that isSameTask matches against an entry in taskRefs; otherwise it records the
 * task and enqueues it with the listener. restartTasks walks taskRefs and stopPendingTasks walks
 * pendingTaskRefs: both clear references to completed tasks and act on the rest. Weak references
 * let a task be collected, so every loop skips cleared entries.
 */
package com.evtanix.android.service.update;

import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.Downloader;
import com.evtanix.lib.downloader.StatusUtil;
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * 下载管理器
 *
 */
public class EQDownloadManager {
    /**
     * log tag
     */
    public final static String logTag = "EQDownloadManager";

    /**
     * getInstance creates this lazily on its first call.
     */
    public static EQDownloadManager instance;

    /**
     * 当前队列中可以执行的任务
     */
    public final Vector<WeakReference<DownloadTask>> taskRefs = new Vector<WeakReference<DownloadTask>>();

    /**
     * 所有压进来的任务
     */
    public Vector<WeakReference<DownloadTask>> pendingTaskRefs = new Vector<WeakReference<DownloadTask>>();


    /**
     * 获取downloadManager
     *
     * @return
     */
    public static EQDownloadManager getInstance() {
        if (instance == null) {
            instance = new EQDownloadManager();
        }
        return instance;
    }

    /**
     * 记录任务, 并添加到当前执行队列
     *
     * @param downloadTask
     * @param downloadListener
     * @return
     */
    public boolean addTask(DownloadTask downloadTask, SimpleDownloadListener downloadListener) {
        if (downloadTask == null) {
            return false;
        }

        // The task is recorded before the duplicate check, so a task that enqueueTask rejects
        // still gets a pending entry.
        pendingTaskRefs.add(new WeakReference<DownloadTask>(downloadTask));

        return enqueueTask(downloadTask, downloadListener);
    }

    /**
     * 添加任务到当前执行队列
     *
     * @param downloadTask
     * @param downloadListener
     * @return
     */
    public boolean enqueueTask(DownloadTask downloadTask, SimpleDownloadListener downloadListener) {
        if (downloadTask == null) {
            return false;
        }

        // 先执行查询
        if (containsTask(downloadTask)) {
            return false;
        }

        taskRefs.add(new WeakReference<DownloadTask>(downloadTask));

        // 给任务注册下监听事件，同时执行任务
        downloadTask.enqueue(downloadListener);

        return true;
    }

    /**
     * 是否包含目标任务
     *
     * @param downloadTask
     * @return
     */
    public boolean containsTask(DownloadTask downloadTask) {
        // The comparison uses isSameTask, not reference equality, so a separate task object for
        // the same download counts as contained.
        for (WeakReference<DownloadTask> ref : taskRefs) {
            if (ref == null) {
                continue;
            }

            DownloadTask task = ref.get();
            if (task == null) {
                continue;
            }

            // 执行判断
            if (task.isSameTask(downloadTask)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 停止全部下载
     */
    public static void stopAllDownloads() {
        // This acts on the library dispatcher directly and does not read or change taskRefs or
        // pendingTaskRefs.
        Downloader.getInstance().getDispatcher().cancelAll();
    }


    /**
     * 重启任务
     */
    public void restartTasks(boolean isSequentially) {
        for (WeakReference<DownloadTask> ref : taskRefs) {
            if (ref == null) {
                continue;
            }

            DownloadTask task = ref.get();
            if (task == null) {
                continue;
            }

            // 看看这个任务能不能被restart
            if (StatusUtil.isCompleted(task)) {
                // Clearing the reference leaves an empty entry in the vector, which later loops
                // skip.
                ref.clear();
                continue;
            }

            // 执行重试
            Downloader.getInstance().getDispatcher().enqueue(task);
        }
    }

    /**
     * 停止未执行的任务
     */
    public void stopPendingTasks() {
        for (WeakReference<DownloadTask> ref : pendingTaskRefs) {
            if (ref == null) {
                continue;
            }

            DownloadTask task = ref.get();
            if (task == null) {
                continue;
            }

            // 已完成的任务无需停止
            if (StatusUtil.isCompleted(task)) {
                ref.clear();
                continue;
            }

            // 执行停止
            Downloader.getInstance().getDispatcher().cancel(task);
        }
    }

    /**
     * 执行停止
     *
     * @param task
     * @return
     */
    public boolean isRunning(DownloadTask task) {
        // Returns false for null; otherwise it calls task.cancel() and returns that result, so
        // calling it stops the task.
        if (task == null) {
            return false;
        }

        return task.cancel();
    }
}
