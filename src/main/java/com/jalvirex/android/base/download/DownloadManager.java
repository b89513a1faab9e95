package com.jalvirex.android.base.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs download tasks: each task's URL is fetched over HTTP into the configured save folder
 * under the task's name, on a background thread; the listener hears of start, progress, success,
 * failure and cancel on the main thread.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DownloadConfig mConfig = new DownloadConfig();

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public DownloadConfig getConfig() {
        return mConfig;
    }

    /** Starts the task; a malformed URL throws here, before anything runs. */
    public void addDownloadTask(final DownloadTask task, final DownloadListener listener) throws Exception {
        final URL url = new URL(task.getUrl());
        task.canceled = false;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, url, listener);
            }
        });
    }

    /** Stops the task; its listener hears onDownloadCanceled. A null task is ignored. */
    public void cancelDownload(DownloadTask task) {
        if (task != null) {
            task.canceled = true;
        }
    }

    private void download(final DownloadTask task, URL url, final DownloadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadStart(task);
            }
        });
        File folder = new File(mConfig.getDownloadSavePath());
        folder.mkdirs();
        File file = new File(folder, task.getName());
        HttpURLConnection connection = null;
        boolean success = false;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            task.setDownloadTotalSize(connection.getContentLength());
            task.setDownloadFinishedSize(0);
            long start = System.currentTimeMillis();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while (!task.canceled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.setDownloadFinishedSize(task.getDownloadFinishedSize() + read);
                    final long finished = task.getDownloadFinishedSize();
                    long elapsed = System.currentTimeMillis() - start;
                    final long speed = elapsed > 0 ? finished * 1000 / elapsed : 0;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadUpdated(task, finished, speed);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            success = !task.canceled;
        } catch (Exception e) {
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!success) {
            // A partial file would pass for a finished one on the next start.
            file.delete();
        }
        final boolean done = success;
        post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    listener.onDownloadSuccess(task);
                } else if (task.canceled) {
                    listener.onDownloadCanceled(task);
                } else {
                    listener.onDownloadFailed(task);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Where downloads are saved: the "jalvirex" folder on external storage unless set otherwise.
     */
    public static class DownloadConfig {

        private String downloadSavePath = Environment.getExternalStorageDirectory() + File.separator + "jalvirex";

        public String getDownloadSavePath() {
            return downloadSavePath;
        }

        public void setDownloadSavePath(String downloadSavePath) {
            this.downloadSavePath = downloadSavePath;
        }
    }
}
