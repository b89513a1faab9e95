/*
 * Parses the push extras of an Intent into a read-only value object. generate reads the channel
 * and the JSON data string from two fixed extra keys, then copies the top-level JSON fields into
 * private fields. Callers use getMsgType to turn the raw integer type into a MsgType, and getData
 * for the nested payload.
 */
package com.avoscloud.leanchatlib.activity;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {
    private static final boolean DEBUG = true;
    private static final String TAG = "PushMessage";
    private static final String PUSH_MESSAGE_INTENT_KEY_CHANNEL = "com.avos.avoscloud.Channel";
    private static final String PUSH_MESSAGE_INTENT_KEY_DATA = "com.avos.avoscloud.Data";

    private String id;
    private int type;
    private String url;
    private String title;
    private String alert;
    private String action;
    private String channel;
    private JSONObject data;
    private int nativeAction;//新股原生模块行为，2：新股申购 5：新股预约 6：新股查询

    /**
     * Instances come only from generate, so every PushMessage has been filled from an intent.
     */
    private PushMessage() {

    }

    public static PushMessage generate(Intent msgIntent) {
        // Returns null before parsing if there is no data extra, so callers must null-check the
        // result.
        if (msgIntent == null || !msgIntent.hasExtra(PUSH_MESSAGE_INTENT_KEY_DATA)) {
            return null;
        }

        try {
            PushMessage pushMessage = new PushMessage();
            pushMessage.action = msgIntent.getAction();
            pushMessage.channel = msgIntent.getExtras().getString(PUSH_MESSAGE_INTENT_KEY_CHANNEL);
            String stringData = msgIntent.getExtras().getString(PUSH_MESSAGE_INTENT_KEY_DATA);
            JSONObject jo = new JSONObject(stringData);
            pushMessage.id = jo.optString("messageId");
            // optInt gives 0 when "messageType" is absent, and getMsgType then maps that to
            // TYPE_TEXT.
            pushMessage.type = jo.optInt("messageType");
            pushMessage.url = jo.optString("messageUrl");
            pushMessage.title = jo.optString("title");
            pushMessage.alert = jo.optString("alert");
            // Unlike the optString fields, which become "" when missing, data is null if "data" is
            // absent or is not a JSON object.
            pushMessage.data = jo.optJSONObject("data");
            // Missing "native_action" yields 0, which is none of the codes 2, 5 or 6 listed on the
            // field.
            pushMessage.nativeAction = jo.optInt("native_action");
            log(pushMessage.toString());
            return pushMessage;
        } catch (JSONException e) {
            Log.d(TAG, "JSONException: " + e.getMessage());
        }
        return null;
    }

    private static void loge(String msg) {
        if (DEBUG) Log.e(TAG, msg);
    }

    private static void log(String msg) {
        if (DEBUG) Log.e(TAG, msg);
    }

    public MsgType getMsgType(){
        return MsgType.valueOf(type);
    }

    @Override
    public String toString() {
        // The data object and nativeAction are left out, so the logged text does not show the
        // nested payload.
        return "PushMessage{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", alert='" + alert + '\'' +
                ", action='" + action + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getChannel() {
        return channel;
    }

    public JSONObject getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public int getNativeAction() {
        return nativeAction;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
