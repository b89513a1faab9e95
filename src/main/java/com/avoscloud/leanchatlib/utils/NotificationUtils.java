/*
 * Decides whether a chat should raise a system notification, and posts notifications. Two
 * in-memory id lists hold notifications back: a temporary tag list, and a muted list that is
 * mirrored in SharedPreferences as one comma-joined string under SP_MUTED_CONVERSATION_ID.
 * initMutedList loads that string into memory, saveMutedConversation writes it back only when it
 * has changed, and clearMutedData empties both copies. On Android O and later, the posting methods
 * first register a channel and group from a MasterNotifyChannel through buildChannel, then build
 * with NotificationCompat. Reply notifications share one fixed id, while big-text notifications
 * take ids from a rising counter.
 */
package com.avoscloud.leanchatlib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.model.MasterNotifyChannel;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NotificationUtils {

  /**
   * Chat ids whose notifications are held back for now. This list lives only in memory, and
   * isShowNotification checks it but isSilent does not.
   */
  private static List<String> notificationTagList = new LinkedList<String>();

  /**
   * Muted conversation ids. Most reads and writes synchronize on this list itself.
   */
  private static List<String> silentConversations = new LinkedList<String>();

  /**
   * Next id for notifyWithBigText. It starts at 2000 and is bumped after each post, so big-text
   * notifications stack up instead of replacing one another.
   */
  private static int TRADE_117_NOTIFY_ID  = 2000;

  /**
   * 手动通知栏消息记录的sharedPreferences key，用于保存定制的屏蔽通知栏的会话类型
   */
  public static final String SP_MUTED_CONVERSATION_ID="chat_muted_conversation";

  /**
   * 是否需要检查更新屏蔽离线消息记录的sharedPreferences key，用于保存是否需要检查更新屏蔽离线消息
   */
  public static final String SP_NEED_UPDATE_MUTED_CONVERSATION_ID="need_update_muted_conversation";

  /**
   * Fixed id and PendingIntent request code for showNotification. Each new message notification
   * therefore replaces the previous one, and cancelNotification can remove it.
   */
  private static final int REPLY_NOTIFY_ID = 1;

  public static void addTag(String tag) {
    // The contains check keeps duplicates out, so one removeTag call is enough to lift the hold.
    if (!notificationTagList.contains(tag)) {
      notificationTagList.add(tag);
    }
  }

  public static void removeTag(String tag) {
    notificationTagList.remove(tag);
  }

  public static void addSilentTag(String tag) {
    synchronized (silentConversations) {
      if (!silentConversations.contains(tag)) {
        silentConversations.add(tag);
      }
    }
  }

  /**
   * 用给定的会话ID集合替换消息静默列表
   */
  public static void addSilentTags(List<String> tagList){
    synchronized (silentConversations) {
      //先将已经登记的数据全部清空
      silentConversations.clear();
      silentConversations.addAll(tagList);
    }
  }

  /**
   * 将会话从消息静默列表中移除
   * @param conversationId 会话id
   */
  public static void cancelSilent(String conversationId) {
    synchronized (silentConversations) {
      silentConversations.remove(conversationId);
    }
  }

  /**
   * Returns false when the chat is either held back in the tag list or muted. The tag list is read
   * under the muted list's lock as well.
   */
  public static boolean isShowNotification(String chatId) {
    synchronized (silentConversations) {
      boolean result  = true;
      //判断临时列表，静默列表
      if(notificationTagList.contains(chatId)||silentConversations.contains(chatId)){
        result = false;
      }
      return result;
    }
  }

  /**
   * 判断静默列表
   * @param chatId
   * @return
   */
  public static boolean isSilent(String chatId) {
    synchronized (silentConversations) {
      boolean result  = false;
      if(silentConversations.contains(chatId)){
        result = true;
      }
      return result;
    }
  }

  /**
   * On Android O and later, registers a channel group and a channel that share the id from
   * moduleData, turning a null id or description into an empty string, and returns the
   * NotificationManager. Below O it does nothing and returns null.
   */
  public static NotificationManager buildChannel(Context ctx, MasterNotifyChannel moduleData) {
    NotificationManager notificationManager = null;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = moduleData.getChannelId() == null ? "" : moduleData.getChannelId();
        String channelName = moduleData.getDescription() == null ? "" : moduleData.getDescription();
        int importance = moduleData.getLevel();
        NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(channelId, channelName);
        notificationManager.createNotificationChannelGroup(notificationChannelGroup);
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(channelName);
        notificationChannel.setGroup(channelId);
        // The level from moduleData overrides the IMPORTANCE_DEFAULT passed to the constructor,
        // before the channel is created.
        notificationChannel.setImportance(importance);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    return notificationManager;
  }


    /**
     * 在通知栏显示数据
     *
     * @param memo 消息体
     * @param intent 对应的intent
     */
     public static void showNotification(Context ctx, String title, String memo, String sound, Intent intent,
                                        MasterNotifyChannel moduleData) {
    // Flags are reset to zero before the intent is wrapped as a broadcast. FLAG_UPDATE_CURRENT
    // lets the new intent's extras replace those of the earlier PendingIntent with the same
    // request code.
    intent.setFlags(0);
    PendingIntent intentBack =
        PendingIntent.getBroadcast(ctx, REPLY_NOTIFY_ID,
            intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder  = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Without module data or message text, no channel is registered and the manager fetched
      // above is kept.
      if (moduleData == null || memo == null){
      }else{
        notificationManager = buildChannel(ctx, moduleData);
      }
      builder = new NotificationCompat.Builder(ctx, moduleData.getChannelId());
    } else {
      // Before O there are no channels, so the builder takes no channel id.
      builder = new NotificationCompat.Builder(ctx);
    }

    builder.setSmallIcon(R.drawable.icon_notification_small)
            .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher_imaster))
            .setContentTitle(title)
            .setAutoCancel(true)
            .setContentIntent(intentBack)
            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
            .setAutoCancel(true)
            .setContentText(memo);
    Notification notification = builder.build();

    if(sound != null && sound.trim().length() > 0) {
      notification.defaults &= ~Notification.DEFAULT_SOUND;
      notification.sound = Uri.parse("android.resource://" + sound);
    }
    notificationManager.notify(REPLY_NOTIFY_ID, notification);
  }

  public static void notifyWithBigText(Context ctx, String title, CharSequence content,
      String bigTitle, CharSequence bigContent, Intent intent, MasterNotifyChannel moduleData) {
    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
    style.bigText(bigContent).setBigContentTitle(bigTitle);
    intent.setFlags(0);
    // The request code is the counter's current value, which is the same id the notification below
    // is posted with before the counter moves on.
    PendingIntent intentBack =
            PendingIntent.getBroadcast(ctx, TRADE_117_NOTIFY_ID,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder builder = null;
      NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (moduleData == null || content == null){
      }else{
        notificationManager = buildChannel(ctx, moduleData);
      }
      builder = new NotificationCompat.Builder(ctx, moduleData.getChannelId());
    } else {
      builder = new NotificationCompat.Builder(ctx);
    }

    // Any failure while building or posting is printed and swallowed, so the caller is never told.
    // The counter is only advanced if the build succeeds.
    try {
      // Unlike showNotification, the small icon here is the app's own icon from its
      // ApplicationInfo.
      builder.setSmallIcon(ctx.getApplicationInfo().icon)
              .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
              .setContentTitle(title)
              .setContentText(content)
              .setStyle(style)
              .setAutoCancel(true)
              .setContentIntent(intentBack);
      Notification notification = builder.build();
      notificationManager.notify(TRADE_117_NOTIFY_ID++, notification);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void cancelNotification(Context context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel((REPLY_NOTIFY_ID));
  }

  /**
   * Empties the in-memory muted list and sets the stored string to empty, both while holding the
   * list's lock.
   */
  public static void clearMutedData(Context ctx) {
          //更新SharedPreferences中的数据为 “”
          synchronized (silentConversations) {
              silentConversations.clear();
              PreferencesUtils.putString(ctx, SP_MUTED_CONVERSATION_ID, "");
          }
  }
  
  /** 
   * 
   * Description 将屏蔽通知的会话记录保存至sharedPreferences中
   * @param ctx
   */
  public static void saveMutedConversation(Context ctx,List<String> mutedIdList){
    //更新SharedPreferences中的数据为该次获取的数据
    StringBuffer data = new StringBuffer();
    int size = (mutedIdList ==null)?0:mutedIdList.size();
    // Copying first matters when the live muted list is passed in: addSilentTags clears that list
    // before re-adding, so it must refill from this copy.
    List<String> mutedIds = new ArrayList<String>(size);
    mutedIds.addAll(mutedIdList);
    for (int i = 0; i < size; i++) {
      data.append(mutedIds.get(i)).append(",");
    }

    // Drops the trailing comma. For example, ["a","b"] builds "a,b," and is stored as "a,b".
    if (data.indexOf(",") > -1) {
      data.deleteCharAt(data.lastIndexOf(","));
    }
    //如果有变化则更新用户会话屏蔽记录
    String originData = data.toString();
    // Storage and the in-memory list are both replaced only when the joined string differs from
    // what is stored, so an unchanged list costs no write.
    if(!PreferencesUtils.getString(ctx, SP_MUTED_CONVERSATION_ID, "").equals(originData)){
      PreferencesUtils.putString(ctx, SP_MUTED_CONVERSATION_ID, originData);
      addSilentTags(mutedIds);
    }
  }

  /**
   * 将当前静默列表保存至sharedPreferences中
   */
  public static void saveMutedConversation(Context ctx){
    // Hands over the live list without locking; the overload copies it before anything clears it.
    saveMutedConversation(ctx,silentConversations);
  }
  
  /**
   * 获得本地保存的屏蔽通知会话ID列表并初始化本地缓存
   * @param ctx
   */
  public static void initMutedList(Context ctx) {
    //更新初始会话
    addSilentTags(getMutedList(ctx));
  }

  public static List<String> getMutedList(Context ctx) {
    // Splits the stored comma-joined string back into ids, the reverse of the joining done in
    // saveMutedConversation.
    String[] mutedIds = PreferencesUtils.getString(ctx, SP_MUTED_CONVERSATION_ID, "").split(",");
    int length = mutedIds.length;
    List<String> mutedIdList = new ArrayList<String>();
    for(int i = 0;i<length;i++){
        mutedIdList.add(mutedIds[i]);
    }
    return mutedIdList;
  }

}
