/*
 * Runs the quotation push connection as a bound Android service. QuotationPushHelper stores the
 * push host and port in the static ip and port fields, then either binds the service or calls
 * runByIntent through PushPriceBinder; both paths end in HQPushManager.init when a reconnect is
 * needed. A HeartThread, started once per service instance, calls SubscribePrice.xtbMsgRequest
 * every five seconds until onDestroy releases the manager and stops it.
 */
package com.jalvirex.android.quotation_push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.avoscloud.leanchatlib.model.MasterNotifyChannel;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;

public class PricePushService extends Service {
    public final static String TAG = "url_test";
    /**
     * Written by QuotationPushHelper.registerPush before binding and read on every init call; if
     * nothing has set them they are null and 0.
     */
    public static String ip;
    public static int port;
    /**
     * Values of the KEY_MSG int extra; an intent without the extra counts as MSG_NORMAL.
     */
    public static final int MSG_NORMAL = 0;
    public static final int MSG_REINIT = 1;
    public static final String KEY_MSG = "msg";
    private HeartThread heartThread;
    private final IBinder myBinder = new PushPriceBinder();//创建一个自定义的实例myBinder


    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "====Service bind=====  ");
        // On the first bind onCreate has already called initPush, so init runs a second time here;
        // the null check in initPush keeps a single heart thread.
        initPush();
        runByIntent(intent);
        return myBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "====Service onUnbind=====  ");
        return super.onUnbind(intent);
    }

    /*
    实现自定义的实例继承于Binder类，提供getService方法获得Service对象
     */
    public class PushPriceBinder extends Binder {

        /**
         * Package-private, so callers in this package can reach runByIntent on the live instance
         * without binding again.
         */
        PricePushService getService() {
            return PricePushService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPush();
        Log.e(TAG, "====Service created=====  ");
    }


    private void initNotification() {
        // From API 26 a notification must name an existing channel, so the channel is registered
        // before the notification is built and the service goes to the foreground with id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道（必须）
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(MasterNotifyChannel.SYSTEM.getChannelId(), MasterNotifyChannel.SYSTEM.getDescription(), MasterNotifyChannel.SYSTEM.getLevel());
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), MasterNotifyChannel.SYSTEM.getChannelId())
                    .build();
            startForeground(1, notification);
        }
    }

    private void initPush() {
        Log.e(TAG, "====Service initPush()=====  ");
        HQPushManager.getInstance().init(ip, port);
        if (heartThread == null) {
            heartThread = new HeartThread();
            heartThread.start();
        }
    }

    public void runByIntent(Intent intent) {
        if (intent != null) {
            int msg = intent.getIntExtra(KEY_MSG, MSG_NORMAL);

            // MSG_REINIT always re-runs init; MSG_NORMAL does so only when the manager is neither
            // connecting nor connected, or reports that it needs a reinit. Other values do
            // nothing.
            switch (msg) {
                case MSG_REINIT:
                    Log.e(TAG, "MSG_REINIT");
                    HQPushManager.getInstance().init(ip, port);
                    break;
                case MSG_NORMAL:
                    if ((!HQPushManager.getInstance().isConnecting() && !HQPushManager.getInstance().isConnect())
                            || HQPushManager.getInstance().isNeedReinit()) {
                        initPush();
                    }
                    break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "=====Service onStartCommand=====");
        runByIntent(intent);
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed until a new start or bind arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "====Service onDestroy=====  ");
        // The manager is released before the heartbeat stops; quit only sets a flag, so the thread
        // can still send one more request once its current sleep ends.
        HQPushManager.getInstance().release();
        if (heartThread != null) {
            heartThread.quit();
            heartThread = null;
        }
        super.onDestroy();
        stopSelf();
    }

    public class HeartThread extends Thread {
        private volatile boolean isQuit;

        public HeartThread() {
            isQuit = false;
        }

        @Override
        public void run() {
            while (!isQuit) {
                try {
                    sleep(5 * 1000);
                    SubscribePrice.xtbMsgRequest();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        public void quit() {
            isQuit = true;
        }
    }

}
