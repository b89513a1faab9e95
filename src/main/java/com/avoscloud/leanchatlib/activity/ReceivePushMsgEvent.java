package com.avoscloud.leanchatlib.activity;

import org.json.JSONObject;

/**
 * Wraps a received push payload posted on EventBus and gives access to its message type.
 */
public class ReceivePushMsgEvent {
    private JSONObject data = new JSONObject();

    public ReceivePushMsgEvent(JSONObject data) {
        this.data = data;
    }

    public MsgType getMsgType() {
        return MsgType.valueOf(getMessageType());
    }

    public int getMessageType() {
        // A missing "messageType" reads as 0, which getMsgType maps to TYPE_TEXT.
        return data.optInt("messageType", 0);
    }

    public JSONObject getData() {
        return data;
    }
}
