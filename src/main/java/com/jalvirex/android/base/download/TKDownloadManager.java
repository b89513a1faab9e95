/*
 * Drives a single file download from a storage check through to a finished file path.
 * startDownloadTask checks storage and the URL, and finishes at once when the target file already
 * exists. Otherwise it builds a DownloadTask, hands it with a listener to the shared
 * DownloadManager, and shows the dialog. The listener updates the dialog's text and progress bar,
 * records the outcome in mIsDownloadSuccess, and tracks active tasks in mDownloadingTask.
 * onDoneClick passes the saved path to the registered OnDownloadListener only after success, and
 * start, cancel and onComplete route to these same methods.
 */
package com.jalvirex.android.base.download;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.FileUtils;
import com.obdatro.imaster.utils.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 下载组件的管理类，同一时间只持有一个下载任务
 */
public class TKDownloadManager implements IDownload{
    private static final String DOWNLOAD_FOLDER_NAME = "jalvirex";
    private static final int MSG_DOWNLOAD_PROGRESS_CHANGE = 1;
    /**
     * Formats sizes with at most two fraction digits and no trailing zeros, so 1.50 prints as 1.5
     * and 2.00 as 2.
     */
    private static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");

    private DownloadDialog mDownloadDialog;
    private String mDownloadUrl;
    private OnDownloadListener mDownloadListener;
    private Context mContext;
    /**
     * Holds the task most recently created by startDownloadTask; cancelDownload acts on this one,
     * so starting again changes which task a cancel targets.
     */
    private DownloadTask mDownloadTask;
    /**
     * Set true on success or when the file already exists, and false on failure or cancel;
     * onDoneClick checks it.
     */
    private boolean mIsDownloadSuccess = false;
    /**
     * Tasks are added when their download starts and removed on success, failure or cancel;
     * isDownloading scans this list by URL.
     */
    private ArrayList<DownloadTask> mDownloadingTask;

    public TKDownloadManager(Context context) {
        // Delegates with an empty URL, so startDownloadTask() alone returns at the blank-URL check
        // until a URL is supplied through startDownloadTask(String).
        this(context,"");
    }

    public TKDownloadManager(Context context, String url) {
        mContext = context;
        mDownloadUrl = url;
        // The dialog receives this manager and is built once here, then reused for every later
        // start.
        mDownloadDialog = new DownloadDialog(context, this);
        mDownloadingTask = new ArrayList<>();
    }

    /**
     * 开始下载任务
     */
    public void startDownloadTask() {

        //检查SD卡是否挂载
        if (!Environment.MEDIA_MOUNTED.
                equals(Environment.getExternalStorageState())) {
            Logger.info(getClass(), "未检测到SD卡，取消下载");
            Toast.makeText(mContext, "未检测到SD卡，下载任务已经取消", Toast.LENGTH_SHORT).show();
            return;
        }

        //创建下载文件夹
        File path = new File(getDownloadFolder());
        // mkdir creates only the last path element, and its result is not checked.
        if (!path.exists()) {
            path.mkdir();
        }

        // The storage check and folder creation run before this check, so a blank URL still
        // creates the folder.
        if(StringUtils.isBlank(mDownloadUrl)) {
            Logger.info(getClass(), "启动下载任务失败，原因为下载地址为空");
            return;
        }

        //判断下载的文件是否存在
        if (isDownloadFileExist()) {
            mIsDownloadSuccess = true;
            onDoneClick();
            return;
        }

        String name = FileUtils.getFileName(mDownloadUrl);

        mDownloadTask = new DownloadTask();
        mDownloadTask.setUrl(mDownloadUrl);
        mDownloadTask.setName(name);

        try {
            // Any exception from registering the task is reported as a bad address, and the dialog
            // is then not shown.
            DownloadManager.getInstance().addDownloadTask(mDownloadTask, mDownloadingListener);
            Logger.info(getClass(), "启动下载任务成功");
            mDownloadDialog.show();
        }catch (Exception e) {
            Toast.makeText(mContext, "地址错误或者文件不存在", Toast.LENGTH_SHORT).show();
        }

    }

    public void startDownloadTask(String url){
        // Replacing the stored URL also changes what getDownloadFilePath and isDownloadFileExist
        // resolve.
        mDownloadUrl = url;
        startDownloadTask();
    }

    private boolean isDownloadFileExist() {
        File file = new File(getDownloadFilePath());
        return file.exists();
    }

    private DownloadListener mDownloadingListener = new DownloadListener() {

        @Override
        public void onDownloadStart(DownloadTask task) {
            // Keeps the list free of duplicates if the start callback fires more than once for a
            // task.
            if (!mDownloadingTask.contains(task)) {
                mDownloadingTask.add(task);
            }
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {

        }

        @Override
        public void onDownloadResumed(DownloadTask task) {

        }

        @Override
        public void onDownloadRetry(DownloadTask task) {

        }

        @Override
        public void onDownloadUpdated(DownloadTask task, long downloadBytes,
                                      long downloadSpeed) {
            // Updates only while the dialog is visible, and reads sizes from the task rather than
            // from the callback's downloadBytes.
            if (mDownloadDialog != null && mDownloadDialog.isShowing()
                    && task != null) {
                long totalSize = task.getDownloadTotalSize();
                long finishSize = task.getDownloadFinishedSize();
                // With nothing finished, only the size text is reset; the percent text and the bar
                // keep their last values.
                if (finishSize <= 0) {
                    mDownloadDialog.getProgressText().setText("已完成：0M/0M");
                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append("已完成：");
                    sb.append(getAppSize(finishSize)).append("/").append(getAppSize(totalSize));
                    mDownloadDialog.getProgressText().setText(sb.toString());
                    mDownloadDialog.getPercentProgress().setText(getPercent(finishSize, totalSize));
                    mDownloadDialog.getProgressBar().setMax(100);
                    // Integer math: 524288 of 1048576 bytes gives 524288*100/1048576 = 50, and a
                    // zero total yields 0 instead of dividing by zero.
                    mDownloadDialog.getProgressBar().setProgress(totalSize > 0 ? (int) (task.getDownloadFinishedSize() * 100 / totalSize) : 0);
                }
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTask task) {
            // Sets the flag and the done-button text, then forces the display to full using the
            // total size on both sides of the slash.
            onSuccess();
            long totalSize = task.getDownloadTotalSize();
            StringBuffer sb = new StringBuffer();
            sb.append("已完成：");
            sb.append(getAppSize(totalSize)).append("/").append(getAppSize(totalSize));
            mDownloadDialog.getProgressText().setText(sb.toString());
            mDownloadDialog.getPercentProgress().setText("100%");
            mDownloadDialog.getProgressBar().setMax(100);
            mDownloadDialog.getProgressBar().setProgress(100);
            if (mDownloadingTask.contains(task)) {
                mDownloadingTask.remove(task);
            }
        }

        @Override
        public void onDownloadFailed(DownloadTask task) {
            // Failure and cancel share one path: the flag is cleared, the dialog shows retry text,
            // the task is cancelled and it leaves the tracking list.
            onFailed(task);
        }

        @Override
        public void onDownloadCanceled(DownloadTask task) {
            onFailed(task);
        }
    };

    protected void cancelDownload() {
        DownloadManager.getInstance().cancelDownload(mDownloadTask);
    }

    private String getDownloadFolder() {
        // The folder comes from the shared DownloadManager's config, so the existence check and
        // the saved path both follow it.
        return DownloadManager.getInstance().getConfig().getDownloadSavePath();
    }

    /**
     * 获取下载文件的保存路径
     *
     * @return 文件路径
     */
    public String getDownloadFilePath() {
        // Folder, separator, then the file name from the current URL; the existing-file check
        // relies on this same path.
        StringBuffer path = new StringBuffer();
        path.append(getDownloadFolder()).append(File.separator);
        path.append(FileUtils.getFileName(mDownloadUrl));

        return path.toString();
    }

    protected void onDoneClick() {
        // A done tap does nothing without a listener or before success.
        if (mDownloadListener != null && mIsDownloadSuccess) {
            mDownloadListener.onDoneClick(getDownloadFilePath());
        }
    }

    private void onSuccess() {
        mIsDownloadSuccess = true;
        mDownloadDialog.getDownloadDone().setText("完成");
    }

    private void onFailed(DownloadTask task) {
        mIsDownloadSuccess = false;
        mDownloadDialog.getProgressText().setText("下载失败");
        mDownloadDialog.getDownloadDone().setText("重新下载");
        cancelDownload();
        if (mDownloadingTask.contains(task)) {
            mDownloadingTask.remove(task);
        }
    }

    public static CharSequence getAppSize(long sizeBytes) {
        // Zero or negative sizes print as 0M.
        if (sizeBytes <= 0) {
            return "0M";
        }

        // For example, 1572864 bytes divided by 1048576 is 1.5 and prints 1.5M; 2048 bytes reaches
        // the next branch as 2K; 500 bytes prints 500B.
        if (sizeBytes >= 1024 * 1024) {
            StringBuilder sb = new StringBuilder(16);
            sb.append(DOUBLE_DECIMAL_FORMAT.format((double) sizeBytes
                    / (1024 * 1024)));
            sb.append("M");
            return sb;
        }

        if (sizeBytes >= 1024) {
            StringBuilder sb = new StringBuilder(16);
            sb.append(DOUBLE_DECIMAL_FORMAT.format((double) sizeBytes / 1024));
            sb.append("K");
            return sb;
        }

        return sizeBytes + "B";
    }

    /**
     * 下载进度转百分比
     */
    public static String getPercent(long finishSize, long totalSize) {
        int percent = 0;
        if (finishSize > 0 && totalSize > 0) {
            // A finished count above the total is clamped to 100%.
            if (finishSize > totalSize) {
                percent = 100;
            } else {
                double ff = (double) finishSize / totalSize * 100;
                // Truncates rather than rounds: 1 of 3 gives 33.33 and prints 33%, and 999 of 1000
                // prints 99%.
                percent = (int) ff;
            }
        }
        StringBuilder sb = new StringBuilder(16);
        sb.append(percent);
        sb.append("%");
        return sb.toString();
    }

    public boolean isDownloading(String url) {
        for (DownloadTask task : mDownloadingTask) {
            // Matches the task URL by exact string equality.
            if (task.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDownloadSuccess() {
        return mIsDownloadSuccess;
    }

    public void onResume() {

    }

    @Override
    public void start() {
        startDownloadTask();
    }

    @Override
    public void cancel() {
        cancelDownload();
    }

    @Override
    public void onComplete() {
        onDoneClick();
    }

    public void setDownloadListener(OnDownloadListener listener) {
        mDownloadListener = listener;
    }

    /**
     * Receives the saved file path when done is confirmed after a successful or already existing
     * download.
     */
    public interface OnDownloadListener {
        public void onDoneClick(String path);
    }
}
