/*
 * Registers one Android notification channel for each MasterNotifyChannel constant, taking the
 * channel's id, description and importance level from that constant. Each channel is set to allow
 * lights, vibration in a 100, 100, 200 millisecond pattern (wait, vibrate, wait), launcher badges
 * and bypassing Do Not Disturb.
 */
package com.jalvirex.aqf.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.avoscloud.leanchatlib.model.MasterNotifyChannel;

public class NotificationUtils {

    /**
     * 初始化通知解析渠道
     */
    public static void initNotification(Context mContext) {
        // Without a context the system notification service cannot be reached, so the method
        // quietly does nothing.
        if (mContext == null) {
            return;
        }

        // Notification channels exist only from Android 8.0 (API 26); on older systems this whole
        // block is skipped and no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (MasterNotifyChannel masterNotifyChannel : MasterNotifyChannel.values()) {
                NotificationManager mNotificationManager =
                        (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                if (masterNotifyChannel != null) {
                    // 创建Notification Channel
                    NotificationChannel notificationChannel =
                            new NotificationChannel(masterNotifyChannel.getChannelId(), masterNotifyChannel.getDescription(), masterNotifyChannel.getLevel());

                    //是否绕过请勿打扰模式
                    notificationChannel.canBypassDnd();
                    //桌面launcher的消息角标
                    notificationChannel.canShowBadge();
                    //是否可以开启闪光
                    notificationChannel.enableLights(true);
                    //是否显示闪光
                    notificationChannel.shouldShowLights();
                    //是否可以有震动
                    notificationChannel.enableVibration(true);
                    //设置震动方式
                    notificationChannel.setVibrationPattern(new long[]{100, 100, 200});
                    //获取系统通知响铃声音配置
                    notificationChannel.getAudioAttributes();
                    //获取通知渠道组
                    notificationChannel.getGroup();
                    //设置可绕过  请勿打扰模式
                    notificationChannel.setBypassDnd(true);
                    //设置可以显示桌面launcher消息角标
                    notificationChannel.setShowBadge(true);

                    // Registering a channel id that already exists does not add a second channel,
                    // so calling this again still leaves one channel per constant.
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
            }

        }
    }
}
