/*
 * Shows an app-upgrade prompt, downloads the new package with FileDownloader and hands the
 * finished file to the system installer. open() packs the URL, force flag, notes and version into
 * the launch Intent, and onCreate reads them back and mirrors them into QuotationApplication
 * statics. The download listener runs on the download side and reports to the UI only through the
 * Handler, which updates the button text and the notification and starts the install step. A
 * connectivity receiver restarts a download that is still pending in downloadUrls. On Android O
 * and later, notifications go through a channel; on older releases they go through one
 * NotificationCompat builder that notifyUpdate must create first.
 */
package com.torvotra.upgrade;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.avoscloud.leanchatlib.event.UpgradeAfterPopEvent;
import com.avoscloud.leanchatlib.model.MasterNotifyChannel;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class UpdateAppActivity extends SupportActivity {

    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_FORCE_UPDATE = "KEY_FORCE_UPDATE";
    public static final String KEY_UPDATE_INFO = "KEY_UPDATE_INFO";
    public static final String KEY_UPDATE_VERSION = "KEY_UPDATE_VERSION";
    /**
     * The Handler message codes are ERROR 0, OK 1, CANCEL_NOTIFICATION 3, UPDATE_CANCEL 4 and
     * ACTION_PROGRESS 5; they only need to differ from each other.
     */
    private static final int OK = 1;
    private static final int REQUEST_CODE_UNKNOWN_APP = 1000;
    private static final int ERROR = 0;
    private static final int CANCEL_NOTIFICATION = 3;
    private static final int UPDATE_CANCEL = 4;
    public static final int ACTION_PROGRESS = 5;

    private Intent updateIntent;
    private PendingIntent pendingIntent;
    @Deprecated
    private Notification.Builder builder;
    private NotificationCompat.Builder mBuilder;
    @Deprecated
    private Notification notification;
    private NotificationManager notificationManager;
    @Deprecated
    RemoteViews contentView;
    /**
     * Id for every notification posted on the pre-O path, and the id that CANCEL_NOTIFICATION
     * removes.
     */
    private int notificationId = 0;

    TextView tvUpdateInfo;
    TextView tvDelayUpdate;
    TextView tvUpdateVersion;
    TextView tvImmediatelyUpdate;
    LinearLayout immediatelyUpdate;
    ProgressBar pgUpdating;
    private BaseDownloadTask downloadTask;
    private ConnectionChangeReceiver mNetworkStateReceiver;
    /**
     * Holds the URL while its download has started but not completed: startUpdate adds it,
     * completed() removes it, and an error leaves it so the network receiver can start it again.
     */
    private List<String> downloadUrls = new ArrayList<>(1);
    /**
     * Starts as null, then holds the download directory from getSaveFilePath, and after completion
     * holds the full path of the downloaded file that installAPK reads.
     */
    private String saveFilePath = null;
    private String updateInfo;
    private boolean forceUpdate;
    private String url;
    private String updateVersion;

    public UpdateAppActivity() {

    }

    /**
     * Every extra that onCreate reads is always set here, so onCreate can call getExtras() without
     * a null check when launched this way. NEW_TASK lets a non-Activity context start it, and
     * SINGLE_TOP keeps a second call from stacking a second prompt on top of a running one.
     */
    public static void open(Context context, boolean forceUpdate, String url, String updateInfo, String updateVersion) {
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_FORCE_UPDATE, forceUpdate);
        intent.putExtra(KEY_UPDATE_INFO, updateInfo);
        intent.putExtra(KEY_UPDATE_VERSION, updateVersion);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView; the framework rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DeviceIdUtils.deviceCodePermission(this);
        setContentView(R.layout.act_update_app);
        tvUpdateInfo = findViewById(R.id.tv_update_info);
        tvDelayUpdate = findViewById(R.id.tv_delay_update);
        tvImmediatelyUpdate = findViewById(R.id.tv_immediately_update);
        tvUpdateVersion = findViewById(R.id.tv_update_version);
        immediatelyUpdate = findViewById(R.id.layout_immediately_update);
        pgUpdating = findViewById(R.id.pg_updating);
        pgUpdating.setVisibility(View.GONE);

        // A non-empty extra replaces the application-wide value; an empty one keeps whatever an
        // earlier launch stored there.
        url = this.getIntent().getExtras().getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            QuotationApplication.UPDATE_KEY_URL = url;
        }
        // The task is created even for an empty URL; it is only started from startUpdate, which
        // the click handler reaches only for a usable URL.
        downloadTask = FileDownloader.getImpl().create(url);

        updateInfo = this.getIntent().getExtras().getString(KEY_UPDATE_INFO);
        if (!TextUtils.isEmpty(updateInfo)) {
            QuotationApplication.UPDATE_KEY_INFOLIST = updateInfo;
        }
        // The text shown comes from the static, so a launch without notes still shows the notes
        // from an earlier launch.
        if (!TextUtils.isEmpty(QuotationApplication.UPDATE_KEY_INFOLIST)) {
            tvUpdateInfo.setText(QuotationApplication.UPDATE_KEY_INFOLIST);
        }

        // Defaults to false when absent, giving the user the postpone button and a working back
        // key.
        forceUpdate = this.getIntent().getExtras().getBoolean(KEY_FORCE_UPDATE, false);
        if (forceUpdate) {//强制更新
            tvDelayUpdate.setVisibility(View.GONE);
        } else {//不强制更新
            tvDelayUpdate.setVisibility(View.VISIBLE);
        }
        updateVersion = this.getIntent().getExtras().getString(KEY_UPDATE_VERSION);
        tvUpdateVersion.setText("v" + updateVersion);
        if (!TextUtils.isEmpty(updateVersion)) {
            QuotationApplication.UPDATE_VER_NAME = updateVersion;
        }
        // Postponing posts UpgradeAfterPopEvent(0) before closing, so subscribers learn the prompt
        // was dismissed without an update.
        tvDelayUpdate.setOnClickListener(v -> {
            EventBus.getDefault().post(new UpgradeAfterPopEvent(0));
            finish();
        });
        immediatelyUpdate.setOnClickListener(v -> {
            // The literal string "null" is treated like an empty URL, and both cases fall back to
            // the app store page instead of downloading.
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                String[] checkGroup = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionsCheckUtil.checkPermission(UpdateAppActivity.this, "授权我们访问存储卡权限以更新APP", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean value) {
                        // Only a granted storage permission leads to the download; otherwise a
                        // toast asks the user to enable it, and a failing toast is ignored.
                        if (value) {
                            startUpdate();
                        } else {
                            try {
                                Toast.makeText(UpdateAppActivity.this, "请打开存储卡权限", Toast.LENGTH_SHORT).show();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }, checkGroup);
            } else {
                ToastUtils.Toast(this, "更新链接地址为空,请去应用商店更新App");
                toMarket();
            }
        });
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNetworkStateReceiver = new ConnectionChangeReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(mNetworkStateReceiver, mFilter);

    }

    @Override
    public void onBackPressed() {
        // In forced mode the back key is swallowed, so the prompt can only be left through the
        // update path.
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mNetworkStateReceiver);
    }

    public void toMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            ToastUtils.Toast(this, "您还没有安装应用市场软件");
        }
    }

    /**
     * notifyUpdate must run before the download starts, because on pre-O devices it creates the
     * builder that the progress and failure updates reuse. The button is disabled so a second tap
     * cannot start another download, and " 0%" uses the same padded width as the progress updates.
     */
    private void startUpdate() {
        tvDelayUpdate.setText("后台更新");
        pgUpdating.setVisibility(View.VISIBLE);
        immediatelyUpdate.setEnabled(false);
        tvImmediatelyUpdate.setText(" 0%");
        notifyUpdate();
        downloadUrls.add(url);
        downloadFile(url, getSaveFilePath(this), true);
    }


    /**
     * From Android O on, installing a downloaded package needs the per-app unknown-sources right;
     * without it the settings page opens and the result comes back in onActivityResult. Older
     * releases install directly.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断有没有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                //打开允许安装来自此来源的应用权限页
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            } else {
                installAPK();
            }
        } else {
            installAPK();
        }
    }


    /**
     * The authority getPackageName() + ".provider" must match a FileProvider declared in the
     * manifest whose paths cover the download directory, or getUriForFile throws. The read grant
     * lets the installer open the content URI. After launching the installer it shows the
     * installing notification, schedules the upgrade_data flag after 500 ms and the notification
     * cancel after 3000 ms, then closes; the Handler still delivers those delayed messages after
     * finish().
     */
    private void installAPK() {
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(saveFilePath));
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        getApplicationContext().startActivity(install);
        setUpdateSuccess();
        handler.sendEmptyMessageDelayed(CANCEL_NOTIFICATION, 3000);
        handler.sendEmptyMessageDelayed(UPDATE_CANCEL, 500);
        PreferencesUtils.putString(this, "boot_screen_show_guide_one", "");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unknown-sources settings request is handled here; the right is checked again
        // because the result code from that page is not relied on.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
                installAPK();
            } else {
                // Without the right the prompt stays, and its button asks for the right again.
                pgUpdating.setVisibility(View.GONE);
                // The button now installs the already downloaded file through checkPermission,
                // instead of downloading it again.
                tvImmediatelyUpdate.setText("立即安装");
                immediatelyUpdate.setEnabled(true);
                immediatelyUpdate.setOnClickListener(v -> checkPermission());
            }
        }
    }

    /**
     * With state true the progress bar has maximum 100 and shows progressValue; with state false
     * the maximum is 0, which removes the bar so only title and text remain. Channel group and
     * channel share one id and are created again on every call; for an existing id Android keeps
     * the channel and only updates its name and description.
     */
    private void showNotificationApi26(boolean state, int progressValue, MasterNotifyChannel channel, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // 获取渠道组对象
            NotificationChannelGroup group = new NotificationChannelGroup(channel.getChannelId(), channel.getDescription());
            // 创建渠道组
            notificationManager.createNotificationChannelGroup(group);

            // 创建渠道组下的通道
            NotificationChannel notificationChannel = new NotificationChannel(channel.getChannelId(), channel.getDescription(), channel.getLevel());
            notificationChannel.setDescription(channel.getDescription());
            notificationChannel.setGroup(group.getId());
            // 创建通道
            notificationManager.createNotificationChannel(notificationChannel);

            // 构造通知栏消息
            Notification.Builder builder = new Notification.Builder(this, channel.getChannelId());
            if (state) {
                builder.setProgress(100, progressValue, false);
            } else {
                builder.setProgress(0, progressValue, false);
            }
            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.icon_notification_small)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_imaster))
                    .setContentText(content)
                    .setAutoCancel(true);//点击后自动取消

            Notification notification = builder.build();
            // 显示通知栏消息
            notificationManager.notify(channel.getId(), notification);
        }
    }

    /**
     * Called for every progress message; the percentage also goes into the text, so a value of 42
     * reads "... 42%".
     */
    private void setNotifyProgress(int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(true, value, MasterNotifyChannel.IMASTER_INSTALL, "示例应用下载", "示例应用正在下载 " + value + "%");
        } else {
            mBuilder.setProgress(100, value, false);//更新进度条
            mBuilder.setContentTitle("示例应用下载");
            mBuilder.setContentText("示例应用正在下载 " + value + "%");
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    private void setUpdateSuccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(false, 0, MasterNotifyChannel.IMASTER_INSTALL, "示例应用安装", "示例应用安装中...");
        } else {
            // On the pre-O path the bar becomes indeterminate while the installer runs, since no
            // progress is reported after the download.
            mBuilder.setContentTitle("示例应用安装");
            mBuilder.setContentText("示例应用安装中...");
            mBuilder.setProgress(0, 0, true);
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    private void setUpdateFailed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(false, 0, MasterNotifyChannel.IMASTER_INSTALL, "示例应用下载失败", "示例应用下载失败");
        } else {
            mBuilder.setContentTitle("示例应用下载失败");
            mBuilder.setContentText("示例应用下载失败");
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    /**
     * On pre-O devices the first notification is posted without a bar; setProgress is applied to
     * the builder afterwards and appears with the first setNotifyProgress call.
     */
    private void notifyUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(true, 0, MasterNotifyChannel.IMASTER_INSTALL, "示例应用下载", "示例应用正在下载");
        } else {
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(this.getApplicationInfo().icon);
            mBuilder.setContentTitle("示例应用下载");
            mBuilder.setContentText("示例应用正在下载");
            notificationManager.notify(notificationId, mBuilder.build());
            mBuilder.setProgress(100, 0, false);
        }
    }

    /**
     * Builds a custom RemoteViews notification with title, percentage text and a 0–100 bar;
     * FLAG_NO_CLEAR keeps the user from swiping it away. The PendingIntent wraps an Intent limited
     * to this package.
     */
    @Deprecated
    public void createNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new Notification.Builder(this)
                .setTicker("示例应用开始下载")
                .setSmallIcon(getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis());
        contentView = new RemoteViews(getPackageName(), R.layout.item_notification_upgrade);
        contentView.setTextViewText(R.id.notificationTitle, "示例应用正在下载");
        contentView.setTextViewText(R.id.notificationPercent, "" + 0 + "%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        updateIntent = new Intent();
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        updateIntent.setPackage(getPackageName());
        pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
        builder.setContent(contentView);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Runs on the main thread, so the download callbacks send messages here instead of touching
     * views themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case OK:
                    // OK means the file is complete, so the install step starts with the
                    // unknown-sources check.
                    checkPermission();
                    break;
                case ERROR:
                    setUpdateFailed();
                    break;
                case CANCEL_NOTIFICATION:
                    notificationManager.cancel(notificationId);
                    break;
                case UPDATE_CANCEL:
                    // The upgrade_data flag is written through the application context, so the
                    // write does not depend on this activity, which has finished by then.
                    PreferencesUtils.putBoolean(QuotationApplication.getApp(), "upgrade_data", true);
                    break;
                case ACTION_PROGRESS: {
                    //更新按钮上的进度
                    if (msg.arg1 <= 9) {
                        tvImmediatelyUpdate.setText(" " + msg.arg1 + "%");
                    } else {
                        tvImmediatelyUpdate.setText("" + msg.arg1 + "%");
                    }
                    //更新通知栏进度
                    setNotifyProgress(msg.arg1);
                    break;
                }
            }
        }
    };


    /**
     * refresh is true for the first start from startUpdate, which configures listener and path and
     * starts the task. The network receiver passes false, which reuses the configured task and
     * restarts it.
     */
    private void downloadFile(String url, String saveFilePath, boolean refresh) {
        if (refresh || downloadTask == null) {
            // Up to 5 automatic retries are allowed before error() fires.
            downloadTask.setAutoRetryTimes(5);
            // setForceReDownload(false) lets an existing complete file be reused, and the second
            // setPath argument marks the path as a directory, so FileDownloader chooses the file
            // name inside it.
            downloadTask.setForceReDownload(false)
                    .setPath(saveFilePath, true)
                    .setAutoRetryTimes(5)
                    .setListener(new FileDownloadListener() {

                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Without a known total size no percentage can be computed, so such
                            // updates are dropped.
                            if (totalBytes <= 0) {
                                return;
                            }
                            Message message = new Message();
                            message.what = ACTION_PROGRESS;
                            // Divides by one percent of the total: for 512 of 2048 bytes, 2048/100
                            // is 20.48, and 512/20.48 gives 25.
                            message.arg1 = (int) ((float) soFarBytes / ((float) totalBytes / 100));
                            handler.sendMessage(message);
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                        }

                        @Override
                        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Emptying the list tells the network receiver there is nothing left
                            // to resume.
                            if (downloadUrls.size() > 0) {
                                downloadUrls.remove(downloadUrls.size() - 1);
                            }
                            handler.sendEmptyMessage(OK);
                            // Replaces the stored directory with the actual file path, which
                            // installAPK needs and which later getSaveFilePath calls return.
                            UpdateAppActivity.this.saveFilePath = task.getTargetFilePath();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            e.printStackTrace();
                            // Only the notification reports the failure; downloadUrls keeps the
                            // URL, so a later connectivity change can restart the download.
                            handler.sendEmptyMessage(ERROR);
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } else {
            downloadTask.reuse();
            downloadTask.start();
        }

    }

    /**
     * Resumes a pending download when Wi-Fi or mobile data becomes connected. Registering for
     * CONNECTIVITY_ACTION also delivers a broadcast right away, which does nothing while
     * downloadUrls is empty.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state = wifiInfo == null ? null : wifiInfo.getState();
            // Without any Wi-Fi state the method returns here, before mobile data is checked.
            if (state == null)
                return;
            boolean flag = false;
            if (NetworkInfo.State.CONNECTED == state) {
                flag = true;
            }
            // getNetworkInfo can return null on devices without mobile data; the resulting
            // exception is caught and the Wi-Fi result stands.
            try {
                state = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (flag) {
                if (downloadUrls.size() > 0) {
                    // A running task is left alone, so repeated broadcasts do not start it twice.
                    if (!downloadTask.isRunning()) {
                        downloadFile(downloadUrls.get(0), getSaveFilePath(UpdateAppActivity.this), false);
                    }
                }
            }
        }
    }

    /**
     * Returns the cached path once set; otherwise it uses an "imaster" folder in the app's
     * external downloads directory when both storage permissions are granted and external storage
     * is mounted, else an "imaster" folder in the internal cache directory.
     */
    private String getSaveFilePath(Context context) {
        if (!TextUtils.isEmpty(saveFilePath)) {
            return saveFilePath;
        }
        String directoryPath = "";
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            //外置存储的应用下载目录，随APP卸载删除
            directoryPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "imaster";
        } else {
            //应用内部缓存目录
            directoryPath = context.getCacheDir() + File.separator + "imaster";
        }
        saveFilePath = directoryPath;
        return saveFilePath;
    }
}
