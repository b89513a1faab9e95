/*
 * Names the kinds of track event and maps each to the Chinese label stored beside it.
 */
package com.evsavel.aiselfrecordsdk.eventtrack;

/**
 * Kind of a collected track event.
 */
public enum EventType {
    EventTypeNone,
    EventTypeBegin,
    EventTypeEnd,
    EventTypeSdkMethod,
    EventTypeAi;

    /** The Chinese label stored with each event. */
    public static String getEventTypeDes(EventType type) {
        // A null type gets an empty label, not the None label.
        if (type == null) {
            return "";
        }
        switch (type) {
            case EventTypeBegin:
                return "开始";
            case EventTypeEnd:
                return "结束";
            case EventTypeSdkMethod:
                return "SDK方法调用";
            case EventTypeAi:
                return "AI事件";
            // None and the default branch share one label.
            case EventTypeNone:
            default:
                return "无";
        }
    }
}
