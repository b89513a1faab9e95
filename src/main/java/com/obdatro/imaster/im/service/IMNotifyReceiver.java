/*
 * Turns a notification broadcast into navigation. When the user is not logged in it only opens
 * ImActivity. When logged in it reads the notification tag: for the single chat, group chat and
 * system tags it first brings ImActivity forward and then starts the matching chat or notice
 * screen with the conversation id. The stock-detail tag instead starts an implicit
 * "SecuritiesMarketInfoActivity" action carrying the stock fields, without the main screen. A
 * missing or unrecognised tag while logged in starts nothing.
 */
package com.obdatro.imaster.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.im.chat.activity.GroupChatActivity;
import com.obdatro.imaster.im.chat.activity.GroupNoticeListActivity;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ChatConstants;

/*
 * IM 广播跳转机制
 *
 * 未登录：
 *      主页
 * 登录中：
 * 		按通知类型跳转到对应页面
 */
public class IMNotifyReceiver extends BroadcastReceiver {

    /**
     * A public no-argument constructor lets the system instantiate the receiver when it is
     * declared in the manifest.
     */
    public IMNotifyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, so no screen is opened at all.
        if (intent != null) {
            if (AccountInfoUtil.isMasterlLogin(context)) {
                // 炒股大师已登录
                String notification_tag = intent.getStringExtra(ChatConstants.NOTOFICATION_TAG);
                // Checking for null before equals lets a missing tag fall through every branch.
                if (notification_tag != null && notification_tag.equals(ChatConstants.NOTIFICATION_SINGLE_CHAT)) {

                    // 单聊跳转
                    redirectMainEvent(context);
                    // The chat activity is started after redirectMainEvent, so it is launched
                    // after the main screen; the conversation id is null if the extra is absent.
                    String conversationId = intent.getStringExtra(ChatConstants.CONVERSATION_ID);
                    Intent singleChatIntent = new Intent(context, SingleChatActivity.class);
                    singleChatIntent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    singleChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(singleChatIntent);
                } else if (notification_tag != null && notification_tag.equals(ChatConstants.NOTIFICATION_GROUP_CHAT)) {

                    // 群聊跳转
                    redirectMainEvent(context);
                    String conversationId = intent.getStringExtra(ChatConstants.CONVERSATION_ID);
                    Intent groupChatIntent = new Intent(context, GroupChatActivity.class);
                    groupChatIntent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
                    groupChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(groupChatIntent);
                } else if (notification_tag != null && notification_tag.equals(ChatConstants.NOTIFICATION_SYSTEM)) {

                    // 群组通知跳转
                    redirectMainEvent(context);
                    String conversationId = intent.getStringExtra(ChatConstants.CONVERSATION_ID);
                    Intent notificantionIntent = new Intent(context, GroupNoticeListActivity.class);
                    notificantionIntent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
                    notificantionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(notificantionIntent);
                } else if (notification_tag != null && notification_tag.equals(ChatConstants.NOTIFICATION_STOCK_DETAIL)) {

                    // 个股资讯跳转（股票详情）
                    Intent detailsIntent = new Intent();
                    detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Resolved only by the action string; each of the four stock extras is copied
                    // as a string and is null when the broadcast lacks it.
                    detailsIntent.setAction("SecuritiesMarketInfoActivity");
                    detailsIntent.putExtra("stockName", intent.getStringExtra("stockName"));
                    detailsIntent.putExtra("stockCode", intent.getStringExtra("stockCode"));
                    detailsIntent.putExtra("stockMarket", intent.getStringExtra("stockMarket"));
                    detailsIntent.putExtra("stockType", intent.getStringExtra("stockType"));
                    context.startActivity(detailsIntent);
                }
            } else {
                // 炒股大师未登录
                redirectMainEvent(context);
            }
        }
    }

    /**
     * 跳转到炒股大师主界面
     */
    private void redirectMainEvent(Context context) {
        Intent main = new Intent(context, ImActivity.class);
        // CLEAR_TOP removes activities above an existing ImActivity in its task, and NEW_TASK is
        // required because the caller passes a receiver context.
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(main);
    }
}
