/*
 * Android service that downloads an APK named by its start intent and shows its progress in a
 * notification, then either installs the file or reports failure, and finally stops itself.
 * onStartCommand hands the URL and target path to DownFileManager and posts a first progress
 * notification. The listener callbacks run off the main thread and only store progress and post
 * message codes to a handler on the main looper. That handler steps through the notices with
 * delays and ends with stopSelf. All notifications share one id and one channel id, so each post
 * replaces the one before it.
 */
package com.obdatro.business.upgrade.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.obdatro.business.upgrade.R;
import com.obdatro.business.upgrade.down.DownFileManager;
import com.obdatro.business.upgrade.listener.UpgradeDownLoadListener;
import com.obdatro.business.upgrade.utils.UpgradeHelper;

import java.lang.ref.WeakReference;

public class DownLoadService extends Service {

    /**
     * Built lazily in createNotification and reused for every progress update, so the same
     * notification gets a new bar rather than being created anew.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;

    /**
     * Download percentage from 0 to 100. The download thread writes it and the main thread reads
     * it when the notification is built.
     */
    private int progress;
    private Handler handler;
    /**
     * Path taken from the start intent and kept so installApk can find the file after the download
     * ends.
     */
    private String targetFileName;

    private String channelId;
    private int id;

    public DownLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel id is the package name plus a fixed suffix and the notification id is fixed
        // at 1, so every notify in this class replaces the same single notification.
        channelId = getPackageName()+"DownLoadService";
        id = 1;
        // The handler is bound to the main looper, so notification updates and the install run
        // there even though the download callbacks arrive on a network thread.
        handler = new DownLoadHandler(getMainLooper(),this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so only this start id is stopped. The default return value
        // below can make the system restart the service with exactly such an intent.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String downLoadUrl = intent.getStringExtra("INTENT_DOWN_LOAD_URL_KEY");
        targetFileName = intent.getStringExtra("INTENT_DOWN_FILE_NAME_KEY");
        //开始下载
        try{
            // The download is enqueued before notificationManager is set. This works because the
            // callbacks only post to the main-looper handler, and the handler cannot run until
            // this method returns on the main thread.
            startDown(downLoadUrl,targetFileName);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            createNotificationChannel(channelId);
            Notification notification = createNotification();
            // FLAG_ONLY_ALERT_ONCE keeps the frequent progress reposts from alerting again.
            notification.flags = NotificationCompat.FLAG_FOREGROUND_SERVICE | NotificationCompat.FLAG_ONLY_ALERT_ONCE;
            notificationManager.notify(id, notification);
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Static nested class holding only a weak reference, so delayed messages still queued do not
     * keep the service reachable; once the service is collected, incoming messages are dropped.
     */
    public static class DownLoadHandler extends Handler{

        private final WeakReference<DownLoadService> reference;

        public DownLoadHandler(Looper looper,DownLoadService downLoadService) {
            super(looper);
            reference = new WeakReference<>(downLoadService);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DownLoadService service = reference.get();
            if(service == null){
                return;
            }

            // 256 redraws progress. On success the order is 257, then 261 after 1.5 s, then 259
            // after 5 s. On failure it is 258, then 260 after 1.5 s, then 259 after 5 s.
            if(msg.what == 256){
                //下载进度更新
                service.updateNotification();
            }else if(msg.what == 257){
                //下载成功
                service.installApk();
                service.notificationManager.cancel(service.id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is deleted here and created again in 261 or 260 before the next
                    // notice is posted. Before O there are no channels, so only the notification
                    // is cancelled.
                    service.notificationManager.deleteNotificationChannel(service.channelId);
                }
                sendEmptyMessageDelayed(261,1500);
            }else if(msg.what == 258){
                //下载失败
                service.notificationManager.cancel(service.id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    service.notificationManager.deleteNotificationChannel(service.channelId);
                }
                sendEmptyMessageDelayed(260,1500);
            }else if(msg.what == 261){
                //下载成功后的通知
                service.createNotificationChannel(service.channelId);
                // The install notice is posted under the same id, is not ongoing, and is removed
                // by 259 five seconds later.
                Notification notification = service.createNewNotification("示例应用安装","示例应用安装中...",service.channelId);
                notification.flags = NotificationCompat.FLAG_FOREGROUND_SERVICE;
                service.notificationManager.notify(service.id, notification);
                sendEmptyMessageDelayed(259,5000);
            }else if(msg.what == 260){
                //下载失败的通知
                service.createNotificationChannel(service.channelId);
                Notification notification = service.createNewNotification("示例应用下载失败","示例应用下载失败",service.channelId);
                notification.flags = NotificationCompat.FLAG_FOREGROUND_SERVICE;
                service.notificationManager.notify(service.id, notification);
                sendEmptyMessageDelayed(259,5000);
            }else if(msg.what == 259){
                //移除通知并停止服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    service.notificationManager.deleteNotificationChannel(service.channelId);
                }
                service.notificationManager.cancel(service.id);
                // stopSelf without a start id stops the service whatever start requests came
                // later.
                service.stopSelf();
            }
        }
    }

    /**
     * On O and later this registers the channel, using its id as its visible name as well.
     * Importance is raised to high before registration, and lights and vibration are turned off.
     * It needs notificationManager already set, which onStartCommand does first.
     */
    private void createNotificationChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,channelId,NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }


    private void startDown(String url,String targetFilePath) {

        DownFileManager.start(url, targetFilePath, new UpgradeDownLoadListener() {
            @Override
            public void onDownStart() {

            }

            @Override
            public void onDownLoading(long progress, long total) {
                // A total of 0, or -1 for an unknown length, gives no percentage, so no update is
                // posted and the bar keeps its last value until completion sets 100.
                if (total <= 0) {
                    return;
                }
                // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                // gives 51200000 / 2048000 = 25.
                DownLoadService.this.progress = (int) (progress*100/total)     ;
                handler.sendEmptyMessage(256);
            }

            @Override
            public void onDownComplete() {
                // Forces 100 even when the length was unknown, so the full bar shows for the 1 s
                // before message 257 starts the install.
                progress = 100;
                handler.sendEmptyMessage(256);
                handler.sendEmptyMessageDelayed(257,1000);
            }

            @Override
            public void onDownFail() {
                handler.sendEmptyMessage(258);
            }
        });
    }


    /**
     * Title, icons and flags are set once when the builder is created. The bar and the percentage
     * text come from the current progress on every call, so progress 25 shows text ending in
     * "25%", while at 0 the initial text stays.
     */
    private Notification createNotification() {
        if (builder == null) {
            builder = new NotificationCompat.Builder(this,channelId)
                    .setContentTitle("示例应用下载")
                    .setContentText("示例应用正在下载")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_imaster)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_imaster))
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(true);
        }
        builder.setProgress(100, progress, false);
        if(progress > 0){
            builder.setContentText("示例应用正在下载"+progress+"%");
        }
        return builder.build();

    }

    private void updateNotification() {
        Notification notification = createNotification();
        notification.flags = NotificationCompat.FLAG_FOREGROUND_SERVICE | NotificationCompat.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(id, notification);
    }

    /**
     * Builds a fresh notice that is low priority and not ongoing. setProgress(0,0,false) keeps any
     * bar off it.
     */
    private Notification createNewNotification(String title,String text,String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_imaster)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_imaster))
                .setOnlyAlertOnce(true)
                .setProgress(0,0,false)
                .setOngoing(false)
                .setAutoCancel(true);
        return builder.build();
    }
    
    /**
     * On O and later the install permission is checked first. Without that permission, a broadcast
     * with action INTENT_ACTION_DOWN_FINISH is sent in place of installing. Below O the file is
     * installed directly.
     */
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (UpgradeHelper.isHasInstallPermission(this)) {
                UpgradeHelper.installAPK(this,targetFileName);
            }else {
                Intent intent=new Intent();
                intent.setAction("INTENT_ACTION_DOWN_FINISH");
                sendBroadcast(intent);
            }
        } else {
            UpgradeHelper.installAPK(this,targetFileName);
        }
    }
}
