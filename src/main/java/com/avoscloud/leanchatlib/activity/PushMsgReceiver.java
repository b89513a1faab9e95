/*
 * Listens for trade push broadcasts and for clicks on the notifications it shows. On a receive
 * action, it parses the data extra and posts a ReceivePushMsgEvent. For trade messages, it also
 * posts a notification whose intent points back at this receiver with the click action and the
 * JSON as a string. When that click action comes in, it parses the string again and posts a
 * PushMsgToAppEvent typed TYPE_TRADE_WARN with the JSON attached.
 */
package com.avoscloud.leanchatlib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.avoscloud.leanchatlib.model.MasterNotifyChannel;
import com.avoscloud.leanchatlib.utils.NotificationUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_PUSH_TRADE_117 = "com.imaster.PUSH_TRADE_117";
    /**
     * This action is set only on intents built in sendNotification, which target this class
     * explicitly.
     */
    public static final String ACTION_CLICK_PUSH_TRADE_117 = "action_click_push_trade_117";
    public static final String KEY_PUSH_MSG_DATA = "push_message_data";
    private static final String TAG = "PushMsgReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "Get Broadcat action=" + action);
        if (ACTION_RECEIVE_PUSH_TRADE_117.equals(action)) {
            String channel = intent.getExtras().getString("com.avos.avoscloud.Channel");
            String stringData = intent.getExtras().getString("com.avos.avoscloud.Data");
            // Starts as an empty object, so if parsing fails, the event and the notification step
            // still get a non-null object; an empty object has messageType 0, which maps to
            // TYPE_TEXT, so no notification is shown.
            JSONObject jo = new JSONObject();
            try {
                jo = new JSONObject(stringData);
                Log.d(TAG, "got action " + action + " on channel " + channel + " with:");
                Iterator<String> itr = jo.keys();
                while (itr.hasNext()) {
                    String key = itr.next();
                    Log.d(TAG, "..." + key + " => " + jo.optString(key));
                }
            } catch (JSONException e) {
                Log.d(TAG, "JSONException: " + e.getMessage());
            }
            //发送事件接收到117推送消息的事件
            EventBus.getDefault().post(new ReceivePushMsgEvent(jo));
            //显示通知
            sendNotification(context, action, channel, jo);
        } else if (ACTION_CLICK_PUSH_TRADE_117.equals(action)) {
            // A click intent whose JSON fails to parse still posts the event, but with an empty
            // data object.
            JSONObject jo = new JSONObject();
            try {
                jo = new JSONObject(intent.getStringExtra(KEY_PUSH_MSG_DATA));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //点击通知后发送事件
            EventBus.getDefault().post(new PushMsgToAppEvent(MsgType.TYPE_TRADE_WARN, jo));
        }
    }

    /**
     * Only messageType 117 gives a notification: for example, 117 maps to TYPE_TRADE_WARN and
     * notifies, while 113 maps to TYPE_STOCK_WARN and falls to the empty default branch.
     */
    private void sendNotification(Context context, String action, String channel, JSONObject jo) {
        Intent newIntent = new Intent(context, PushMsgReceiver.class);
        MsgType msgType = MsgType.valueOf(jo.optInt("messageType"));
        switch (msgType) {
            case TYPE_TRADE_WARN:
                newIntent.setAction(ACTION_CLICK_PUSH_TRADE_117);
                // The JSON is stored as a string extra, which the click branch of onReceive parses
                // back into an object.
                newIntent.putExtra(KEY_PUSH_MSG_DATA, jo.toString());
                // A missing "title" falls back to a fixed default text, and a missing "alert" to
                // an empty body; each value is passed twice to notifyWithBigText.
                String title = jo.optString("title", "示例公司");
                String body = jo.optString("alert", "");
                NotificationUtils.notifyWithBigText(context, title, body, title, body, newIntent,
                        MasterNotifyChannel.LEANCLOUD_MSG);
                break;
            default:
                break;
        }
    }
}
