/*
 * Abstract download listener that shows a modal progress dialog over an Activity and hands the
 * finished file to a subclass. startDownload registers the task with EQDownloadManager using this
 * listener, then builds and shows the dialog on the UI thread. progress writes the percentage into
 * that dialog, and completed or ended dismiss it. The Activity is held weakly, so each callback
 * reads it again and returns early when it is gone; completed and progress also stop when it is
 * finishing. Cancelling, by the close button or cancelDownload, dismisses the dialog and calls
 * EQDownloadManager.isRunning, which cancels the task. Subclasses implement onDownloadedFile.
 */
package com.evtanix.android.service.update.download;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.service.update.EQDownloadManager;
import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener;
import com.evtanix.lib.downloader.core.status.EndResult;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;

/**
 * 下载的加载对话框样式
 * <p/>
 *
 */
public abstract class EQAbstractDialogDownloadListener extends SimpleDownloadListener {

    /**
     * 持有Activity的弱引用, Activity可能被销毁
     */
    public WeakReference<Activity> activityRef;

    /**
     * 下载加载框
     */
    public Dialog progressDialog;

    public EQAbstractDialogDownloadListener(Activity activity) {
        super();

        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * 创建下载Dialog
     *
     * @return
     */
    public final Dialog createDialog(Activity activity, final DownloadTask task) {
        final Dialog dialog = new Dialog(activity, R.style.PriceDialog);
        // Touches outside do not close the dialog, but the back key can, since the dialog stays
        // cancelable. That path only dismisses the dialog and does not reach isRunning.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.alert_dialog_download_loadding, null);
        View close = contentView.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // The result is ignored; the call is made for its effect of cancelling the
                    // task.
                    EQDownloadManager.getInstance().isRunning(task);
                }
            });
        }
        ImageView progressView = (ImageView) contentView
                .findViewById(R.id.progress);
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils
                .loadAnimation(activity, R.anim.progress_rotate_download);
        progressView.startAnimation(rotateAnimation);
        // The repeat count is set on the same animation object after startAnimation, giving an
        // endless spin.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 76% of the screen width with the fraction truncated, so 1080 pixels gives
        // 820.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.76);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // A dim amount of zero keeps the content behind the dialog fully visible.
        lp.dimAmount = 0.0f;
        dialogWindow.setAttributes(lp);

        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(contentView, vlp);

        return dialog;
    }

    @Override
    public void started(DownloadTask task) {

    }

    @Override
    public void completed(DownloadTask task) {
        Activity activity = activityRef.get();
        // A finishing Activity is skipped entirely: the dialog is not dismissed and
        // onDownloadedFile is not called.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // A null file stops here, after the dialog has already been dismissed.
        File file = task.getFile();
        if (file == null) {
            return;
        }

        onDownloadedFile(file);
    }

    /**
     * 当下载完成的时候的回调
     *
     * @param targetPath
     */
    public abstract void onDownloadedFile(File targetPath);

    /**
     * 开始下载
     *
     * @param task
     */
    public void startDownload(final DownloadTask task) {
        // The enqueue result is not checked, so the dialog is shown even when a matching task was
        // already queued.
        EQDownloadManager.getInstance().enqueueTask(task, this);

        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // The dialog is created on the UI thread. progressDialog stays null until this runnable
        // has run, so progress updates that arrive before then change nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = createDialog(activity, task);
                progressDialog.show();
            }
        });
    }

    /**
     * 获取Activity的实例, 可能为空
     *
     * @return
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * 取消下载
     */
    public void cancelDownload(DownloadTask task) {
        if (progressDialog != null) {
            this.progressDialog.dismiss();
        }

        // 另外去检测是否在执行中
        EQDownloadManager.getInstance().isRunning(task);
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Multiplying by 1.0 forces floating-point division: 512 of 2048 bytes gives 0.25, which
        // the percent formatter shows as 25%. A totalLength of 0 yields Infinity or NaN instead of
        // an exception.
        double d = 1.0 * currentOffset / totalLength;
        NumberFormat format = NumberFormat.getPercentInstance();

        if (progressDialog != null && !activity.isFinishing()) {
            TextView textView = (TextView) progressDialog
                    .findViewById(R.id.progress_percent);
            if (textView != null) {
                textView.setText(format.format(d));
            }
        }
    }

    @Override
    public void ended(DownloadTask task, EndResult result, Exception exception) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Dismisses only while the dialog is showing and the Activity is not finishing.
        if (!activity.isFinishing() && progressDialog != null
                && progressDialog.isShowing()) {
            if (progressDialog != null) {
                this.progressDialog.dismiss();
            }
        }
    }
}
