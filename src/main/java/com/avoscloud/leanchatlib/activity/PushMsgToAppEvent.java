package com.avoscloud.leanchatlib.activity;

import org.json.JSONObject;

/**
 * Carries a message type, and optionally its JSON payload, over EventBus to the app; data stays
 * null with the one-argument constructor.
 */
public class PushMsgToAppEvent {
    public MsgType msgType;
    public JSONObject data;

    public PushMsgToAppEvent(MsgType msgType) {
        this.msgType = msgType;
    }

    public PushMsgToAppEvent(MsgType msgType, JSONObject data) {
        this.msgType = msgType;
        this.data = data;
    }
}
