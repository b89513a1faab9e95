package com.avoscloud.leanchatlib.controller;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

import java.util.Map;

/**
 * Reads the app's own message kind, stored as the "type" attribute of a text message.
 */
public class MessageHelper {
    public static final int TYPE_NONE = 0;

    /** The "type" attribute as a number (also when sent as text), else TYPE_NONE. */
    public static int getExtendMsgType(AVIMTextMessage message) {
        if (message == null) {
            return TYPE_NONE;
        }
        Map<String, Object> attrs = message.getAttrs();
        Object type = attrs == null ? null : attrs.get("type");
        if (type instanceof Number) {
            return ((Number) type).intValue();
        }
        if (type instanceof String) {
            try {
                return Integer.parseInt(((String) type).trim());
            } catch (NumberFormatException e) {
                return TYPE_NONE;
            }
        }
        return TYPE_NONE;
    }
}
