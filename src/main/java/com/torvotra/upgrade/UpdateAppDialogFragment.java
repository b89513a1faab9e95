/*
 * Runs an in-app upgrade as a full-screen dialog. The user starts an APK download, sees its
 * percentage on a button and in a notification, and then installs it through the system package
 * installer. Download callbacks post messages to a Handler, which moves the shared currentState
 * through 0 (idle), 1 (downloading), 2 (downloaded) and -1 (failed) and updates the views. The two
 * buttons and the back key branch on that state. A connectivity receiver lives from onCreate to
 * onDestroy and restarts an unfinished download when Wi-Fi or mobile data connects, and the
 * finished file's path is kept in preferences under a key tied to the current version code.
 */
package com.torvotra.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.thinkive.framework.util.AppUtil;
import com.avoscloud.leanchatlib.event.UpgradeAfterPopEvent;
import com.avoscloud.leanchatlib.model.MasterNotifyChannel;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Create it through open so that arguments are always set, because initView reads getArguments()
 * without a null check.
 */
public class UpdateAppDialogFragment extends DialogFragment {

    /**
     * Argument keys. getInstance writes all three only when the URL is usable, so a missing URL
     * also leaves forceUpdate false.
     */
    public static final String KEY_URL ="KEY_URL";
    public static final String KEY_FORCE_UPDATE ="KEY_FORCE_UPDATE";
    public static final String KEY_UPDATE_INFO ="KEY_UPDATE_INFO";


    /**
     * Handler message codes. ACTION_PROGRESS carries the percentage in arg1, and
     * REQUEST_CODE_UNKNOWN_APP matches the install-permission settings screen in onActivityResult.
     */
    public static final int ACTION_PROGRESS = 5;
    private static final int ERROR = 0;
    private static final int OK = 1;
    private static final int CANCEL_NOTIFICATION = 3;
    private static final int UPDATE_CANCEL = 4;
    private static final int REQUEST_CODE_UNKNOWN_APP = 1000;

    TextView tvUpdateInfo;
    LinearLayout immediatelyUpdate;
    TextView tvImmediatelyUpdate;
    TextView tvDelayUpdate;
    ProgressBar pgUpdating;

    /**
     * Id used for notifications posted and cancelled through notificationManager on the pre-O
     * path.
     */
    private int notificationId = 0;
    /**
     * Download directory, chosen once by getSaveFilePath and reused afterwards.
     */
    private String saveFilePath;
    private BaseDownloadTask downloadTask;
    private ConnectionChangeReceiver mNetworkStateReceiver;
    private String updateInfo;
    private String url;
    /**
     * Holds the URL of a download that has started but not completed. The connectivity receiver
     * restarts only while it is non-empty, and completed removes the entry.
     */
    private List<String> downloadUrls = new ArrayList(1);
    private NotificationManager notificationManager;
    /**
     * Pre-O builder created in notifyUpdate and reused by setNotifyProgress, setUpdateSuccess and
     * setUpdateFailed, so notifyUpdate must run first on that path.
     */
    private NotificationCompat.Builder mBuilder;
    private boolean forceUpdate;
    /**
     * Set once the dialog is hidden for a background download, so that onStart hides it again.
     */
    private boolean isBackgroundUpdate = false;

    /**
     *
     * @param fm FragmentManager
     * @param forceUpdate  是否强制更新
     * @param url 下载地址
     * @param updateInfo  更新信息
     */
    public static void open(FragmentManager fm, boolean forceUpdate, String url, String updateInfo) {
        // Showing a fragment after state is saved throws, so in that case, or when the manager is
        // destroyed, the dialog is silently skipped.
        if (!fm.isDestroyed() && !fm.isStateSaved()) {
            DialogFragment fragment = getInstance(forceUpdate, url, updateInfo);
            fragment.show(fm, null);
        }
    }

    /**
     * @param forceUpdate  是否强制更新
     * @return DialogFragment
     */
    private static DialogFragment getInstance(boolean forceUpdate, String url, String updateInfo) {
        DialogFragment fragment = new UpdateAppDialogFragment();
        Bundle bundle = new Bundle();
        // A blank URL or the literal text null leaves the bundle empty. The dialog then opens with
        // no URL, no update text of its own and forceUpdate false, and startUpdate does nothing.
        if(url == null|| "".equals(url.trim())||"null".equals(url.toLowerCase().trim())){

        }else{
            bundle.putString(KEY_URL, url);
            bundle.putBoolean(KEY_FORCE_UPDATE, forceUpdate);
            bundle.putString(KEY_UPDATE_INFO, updateInfo);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.full_screen_dialog);

        // Resets the background flag and state for each new instance before the receiver starts
        // listening.
        isBackgroundUpdate = false;
        currentState = 0;
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment.
        mNetworkStateReceiver = new ConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(mNetworkStateReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_update_dialog, container);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Outside touches are ignored, so the dialog closes only through the buttons or the back
        // key.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back mirrors the later-update button. With forceUpdate it is swallowed;
                // otherwise the current state is posted, then the dialog closes unless a download
                // is running, in which case it is only hidden.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(forceUpdate){
                        return true;
                    }
                    EventBus.getDefault().post(new UpgradeAfterPopEvent(currentState));
                    if (currentState != 1) {
                        dismiss();
                    } else {
                        backgroundUpdate();
                    }
                }
                return false;
            }
        });
        // The transparent background and full-width, content-height window let the inflated layout
        // draw its own frame.
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting the fragment again makes the dialog visible, so a background download hides it
        // again until the file has finished (state 2).
        if (isBackgroundUpdate && currentState != 2) {
            backgroundUpdate();
        }

        DeviceIdUtils.deviceCodePermission(this.getContext());

    }

    private void initView(View view) {
        tvUpdateInfo =  view.findViewById(R.id.tv_update_info);
        tvDelayUpdate =  view.findViewById(R.id.tv_delay_update);
        tvImmediatelyUpdate =  view.findViewById(R.id.tv_immediately_update);
        immediatelyUpdate =  view.findViewById(R.id.layout_immediately_update);
        pgUpdating =  view.findViewById(R.id.pg_updating);
        pgUpdating.setVisibility(View.GONE);

        TextView tvUpdateVersion = view.findViewById(R.id.tv_update_version);
        // The version name comes from an app-wide static, not from the arguments.
        tvUpdateVersion.setText("v" + QuotationApplication.UPDATE_VER_NAME);

        url = getArguments().getString(KEY_URL);
        // Non-empty arguments are copied to application-wide statics, and the text view then reads
        // the static. A dialog opened without update text therefore still shows the text from an
        // earlier one.
        if(!TextUtils.isEmpty(url)){
            QuotationApplication.UPDATE_KEY_URL = url;
        }
        updateInfo = getArguments().getString(KEY_UPDATE_INFO);
        if(!TextUtils.isEmpty(updateInfo)){
            QuotationApplication.UPDATE_KEY_INFOLIST = updateInfo;
        }

        if(!TextUtils.isEmpty(QuotationApplication.UPDATE_KEY_INFOLIST)){
            tvUpdateInfo.setText(QuotationApplication.UPDATE_KEY_INFOLIST);
        }
        forceUpdate = getArguments().getBoolean(KEY_FORCE_UPDATE, false);
        // A forced update hides the later button, so install is the only way forward.
        if (forceUpdate) {
            tvDelayUpdate.setVisibility(View.GONE);
        } else {
            tvDelayUpdate.setVisibility(View.VISIBLE);
        }

        tvDelayUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners receive the state at the moment of the tap; for example, 1 means a
                // running download was sent to the background.
                EventBus.getDefault().post(new UpgradeAfterPopEvent(currentState));
                if (currentState != 1) {
                    dismiss();
                } else {
                    backgroundUpdate();
                }

            }
        });


        immediatelyUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 or -1 starts a download, or restarts it after a failure, and state 2
                // goes to install. State 1 is ignored, and the button is disabled then anyway.
                if (currentState <= 0) {
                    startUpdate();
                } else {
                    if (currentState == 2) {
                        checkPermission();
                    }
                }
            }
        });
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing the download and removing queued messages keeps progress and delayed work from
        // reaching views after the fragment is gone.
        getContext().unregisterReceiver(mNetworkStateReceiver);
        if (downloadTask != null) {
            downloadTask.pause();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void startUpdate() {
        // No URL means the arguments were empty, so the dialog stays in state 0.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // State 1 makes the later button hide the dialog instead of closing it, which is why its
        // label changes to background update.
        currentState = 1;
        tvDelayUpdate.setText("后台更新");
        pgUpdating.setVisibility(View.VISIBLE);
        immediatelyUpdate.setEnabled(false);
        tvImmediatelyUpdate.setText(" 0%");
        notifyUpdate();
        // Only one URL is tracked, and clearing first keeps a retry from leaving two entries.
        downloadUrls.clear();
        downloadUrls.add(url);
        // Forces a fresh download into the chosen directory.
        downloadFile(url, getSaveFilePath(getContext()), true);
    }

    private void checkPermission() {
        // From Android O the user must allow this app to install packages. Without that permission
        // the settings page opens, and onActivityResult retries on RESULT_OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getContext().getPackageManager().canRequestPackageInstalls()) {
                installAPK();
            } else {
                Uri packageUri = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            installAPK();
        }
    }

    private void installAPK() {
        // The completed callback stored this path under the current version's key. Nothing happens
        // if the path is missing or the file is gone.
        String path = PreferencesUtils.getString(getContext(), getSpKeyForUpdateApk());
        if (!TextUtils.isEmpty(path)) {
            File mApkFile = new File(path);
            if (mApkFile.exists()) {
                startActivity(getInstallIntent(path));
                // After the installer launches, the notification switches to installing and is
                // cancelled three seconds later. The half-second UPDATE_CANCEL message has no work
                // in the handler.
                setUpdateSuccess();
                handler.sendEmptyMessageDelayed(CANCEL_NOTIFICATION, 3 * 1000);
                handler.sendEmptyMessageDelayed(UPDATE_CANCEL, 1 * 500);
            }
        }
    }

    private Intent getInstallIntent(String path) {
        // The file is exposed through the app's FileProvider, whose authority is the package name
        // plus .provider, and the read grant lets the installer open the content URI.
        Uri targetUri = FileProvider.getUriForFile(getContext(),getContext().getPackageName() + ".provider", new File(path));

        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(targetUri, "application/vnd.android.package-archive");
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the unknown-sources settings request leads to a new install
        // attempt.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
                installAPK();
            }
        }
    }

    private void showNotificationApi26(boolean isOngoing, int progress, MasterNotifyChannel channelDefine, String title, String text) {
        // Below O this returns at once, and the callers use mBuilder there instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationManager m = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The group and channel are created on each call with the same id. The platform keeps an
        // existing channel, so repeated progress updates do not add new ones.
        NotificationChannelGroup group = new NotificationChannelGroup(channelDefine.getChannelId(), channelDefine.getDescription());
        m.createNotificationChannelGroup(group);
        NotificationChannel channel = new NotificationChannel(channelDefine.getChannelId(), channelDefine.getDescription(), channelDefine.getLevel());
        channel.setDescription(channelDefine.getDescription());
        channel.setGroup(channelDefine.getChannelId());
        // Vibration and sound are turned off so that frequent progress updates stay silent.
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        m.createNotificationChannel(channel);

        Notification.Builder builder = new Notification.Builder(getContext(), channelDefine.getChannelId());
        // A max of 100 shows a determinate bar at the given percentage, and a max of 0 removes the
        // bar for the installing and failed states.
        if (isOngoing) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, progress, false);
        }
        builder.setContentTitle(title).
                setOnlyAlertOnce(true).
                setSmallIcon(R.drawable.icon_notification_small).
                setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_imaster)).
                setContentText(text).
                setAutoCancel(true);

        Notification nf = builder.build();
        // Posted under the channel definition's id, so each update replaces the previous
        // notification.
        m.notify(channelDefine.getId(),nf);
    }

    private void setNotifyProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(true, progress, MasterNotifyChannel.IMASTER_INSTALL, "示例应用下载", "示例应用正在下载 " + progress + "%");
        } else {
            mBuilder.setProgress(100, progress, false);
            mBuilder.setContentTitle("示例应用下载");

            mBuilder.setContentText("示例应用正在下载 " + progress + "%");
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    private void setUpdateSuccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(false, 0, MasterNotifyChannel.IMASTER_INSTALL, "示例应用安装", "示例应用安装中...");
        } else {
            mBuilder.setContentTitle("示例应用安装");
            mBuilder.setContentText("示例应用安装中...");
            // Shows an indeterminate bar while the installer runs.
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

    private void notifyUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationApi26(true, 0, MasterNotifyChannel.IMASTER_INSTALL, "示例应用下载", "示例应用正在下载");
        } else {
            // The first notification is posted before the 0–100 bar is set on the builder, so the
            // bar first appears with the first progress update.
            mBuilder = new NotificationCompat.Builder(getContext());
            //设置图标
            mBuilder.setSmallIcon(getContext().getApplicationInfo().icon);
            mBuilder.setContentTitle("示例应用下载");
            mBuilder.setContentText("示例应用正在下载");
            notificationManager.notify(notificationId, mBuilder.build());
            mBuilder.setProgress(100, 0, false);
        }

    }

    /**
     * Values: -1 failed, 0 idle, 1 downloading, 2 downloaded. Both buttons, the back key and
     * onStart read it, and it is posted in UpgradeAfterPopEvent.
     */
    private int currentState = 0;
    //下载apk
    private void downloadFile(final String url, String savePath, boolean isForceReDownload) {
        // Both callers pass true, so a new task is created each time. The reuse branch would
        // restart the previous task instead.
        if (!isForceReDownload && downloadTask != null) {
            downloadTask.reuse();
            downloadTask.start();
        } else {
            downloadTask = FileDownloader.getImpl().create(url);
            // Up to five automatic retries happen before error is reported, and the true in
            // setPath treats savePath as a directory.
            downloadTask.setAutoRetryTimes(5);
            downloadTask.setForceReDownload(isForceReDownload).setPath(savePath, true).setAutoRetryTimes(5)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // An unknown length (0 or negative) would make the divisor below zero,
                            // so no progress is reported for it.
                            if (totalBytes <= 0) {
                                return;
                            }
                            Message message = new Message();
                            message.what = ACTION_PROGRESS;
                            // Percentage example: with totalBytes 2,000,000, p is 20,000, and
                            // soFarBytes 500,000 gives 25.
                            float p = totalBytes / 100.0F;
                            int i = (int) (soFarBytes / p);
                            message.arg1 = i;
                            handler.sendMessage(message);
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {

                        }

                        @Override
                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Dropping the URL stops the connectivity receiver from restarting a
                            // finished download.
                            if (downloadUrls.size() > 0) {
                                downloadUrls.remove(downloadUrls.size() - 1);
                            }
                            // A detached fragment has no Context, so neither the UI update nor the
                            // stored path is written.
                            if (getContext() == null) {
                                return;
                            }
                            handler.sendEmptyMessage(OK);
                            // installAPK later reads this path under the same version key.
                            PreferencesUtils.putString(getContext(), getSpKeyForUpdateApk(), task.getTargetFilePath());
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            e.printStackTrace();
                            // ERROR leaves the URL in downloadUrls, so a later connectivity change
                            // can restart the download.
                            handler.sendEmptyMessage(ERROR);
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    })
                    .start();
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, and every
     * state and view change from download callbacks goes through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CANCEL_NOTIFICATION:
                    notificationManager.cancel(notificationId);
                    break;
                case OK:
                    // 更新ui
                    currentState = 2;
                    pgUpdating.setVisibility(View.GONE);
                    immediatelyUpdate.setEnabled(true);
                    tvImmediatelyUpdate.setText("立即安装");
                    tvDelayUpdate.setText("稍后更新");
                    setNotifyProgress(100);
                    checkPermission();
                    break;
                case ACTION_PROGRESS://进度条的更新
                    // Single-digit values are padded, so 5 becomes " 5%" while 42 stays "42%",
                    // matching the initial " 0%".
                    currentState = 1;
                    tvImmediatelyUpdate.setText("" + (msg.arg1 > 9 ? "" : " ") + msg.arg1 + "%");
                    setNotifyProgress(msg.arg1);
                    break;
                case ERROR://失败
                    // A value of -1 lets the main button restart the download through startUpdate.
                    currentState = -1;
                    pgUpdating.setVisibility(View.GONE);
                    immediatelyUpdate.setEnabled(true);
                    tvDelayUpdate.setText("稍后更新");
                    tvImmediatelyUpdate.setText("重新下载");
                    setUpdateFailed();
                    break;
                case UPDATE_CANCEL:
                    break;
            }
        }
    };
    //广播监听网络变化，重新下载
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
            if (null != wifiState) {
                boolean mobile = false;

                // 获取wifi网络的连接状态
                boolean isConnected = NetworkInfo.State.CONNECTED == wifiState;
                // The mobile lookup may return null; the catch absorbs the resulting exception and
                // the mobile connection counts as not connected.
                try {
                    // 移动网络
                    NetworkInfo.State mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                    if (NetworkInfo.State.CONNECTED == mobileState) {
                        mobile = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mobile || isConnected) {
                    // 继续下载
                    if (downloadUrls.size() > 0) {
                        if(downloadTask.isRunning()){
                            return;
                        }
                        String url = downloadUrls.get(0);
                        downloadFile(url, getSaveFilePath(context), true);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

        }
    }

    private void backgroundUpdate() {
        // Only hides the window, so the fragment, its download and its handler keep running.
        if (getDialog() != null) {
            getDialog().hide();
            isBackgroundUpdate = true;
        }

    }

    private String getSaveFilePath(Context context){
        // Cached after the first call. With both storage permissions granted and storage mounted,
        // the folder is imaster under the app's external Downloads dir; otherwise it is imaster
        // under the cache dir.
        if(!TextUtils.isEmpty(saveFilePath)){
            return saveFilePath;
        }else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){


            saveFilePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+ File.separator+"imaster";
        }else {
            saveFilePath = context.getCacheDir()+File.separator+"imaster";
        }
        return saveFilePath;
    }
    private String getSpKeyForUpdateApk(){
        // Keying by version code means a path saved under one installed version is not read under
        // another.
        return "update_apk_" + AppUtil.getVersionCode(getContext());
    }
}
