/*
 * Defines the button actions a business dialog can carry and converts them to and from Chinese
 * button labels and integer indexes. The label mapping is two-way and covers all eight constants.
 * The index mapping covers 0 to 6 in declaration order and sends anything else, including 7, to
 * EventTypeNone.
 */
package com.evsavel.aiselfrecordsdk.config;

public enum BusinessDialogBtnEventType {
    EventTypeSure,
    EventTypeRetryRecord,
    EventTypeExit,
    EventTypeToAgent,
    EventTypeNext,
    EventTypeRetryAnswer,
    EventTypeCancel,
    EventTypeNone;

    /**
     * 获得按钮事件类型的本地化文案
     */
    public static String getBusinessDialogBtnEventTypeDes(BusinessDialogBtnEventType businessDialogBtnEventType) {
        // Every constant has a case, so the empty default is not reached for a non-null value; a
        // null argument throws NullPointerException at the switch.
        String des = "";
        switch (businessDialogBtnEventType) {
            case EventTypeSure: {
                des = "确认";
                break;
            }
            case EventTypeRetryRecord: {
                des = "重新录制";
                break;
            }
            case EventTypeExit: {
                des = "退出";
                break;
            }
            case EventTypeToAgent: {
                des = "转人工";
                break;
            }
            case EventTypeNext: {
                des = "下一题";
                break;
            }
            case EventTypeRetryAnswer: {
                des = "重新回答";
                break;
            }
            case EventTypeCancel: {
                des = "取消";
                break;
            }
            case EventTypeNone: {
                des = "无事件";
                break;
            }
            default: {

            }
        }
        return des;
    }

    /**
     * Inverse of getBusinessDialogBtnEventTypeDes for exact label matches. Any other string gives
     * EventTypeNone, and a null string throws NullPointerException at the switch.
     */
    public static BusinessDialogBtnEventType getBusinessDialogBtnEventType(String des) {
        BusinessDialogBtnEventType eventType = EventTypeNone;
        switch (des) {
            case "确认": {
                eventType = EventTypeSure;
                break;
            }
            case "重新录制": {
                eventType = EventTypeRetryRecord;
                break;
            }
            case "退出": {
                eventType = EventTypeExit;
                break;
            }
            case "转人工": {
                eventType = EventTypeToAgent;
                break;
            }
            case "下一题": {
                eventType = EventTypeNext;
                break;
            }
            case "重新回答": {
                eventType = EventTypeRetryAnswer;
                break;
            }
            case "取消": {
                eventType = EventTypeCancel;
                break;
            }
            case "无事件": {
                eventType = EventTypeNone;
                break;
            }
            default: {

            }
        }
        return eventType;
    }

    /**
     * The index follows declaration order, e.g. 3 gives EventTypeToAgent; negative values or
     * values above 6 fall back to EventTypeNone.
     */
    public static BusinessDialogBtnEventType getBusinessDialogBtnEventType(int index) {
        BusinessDialogBtnEventType eventType = EventTypeNone;
        switch (index) {
            case 0: {
                eventType = EventTypeSure;
                break;
            }
            case 1: {
                eventType = EventTypeRetryRecord;
                break;
            }
            case 2: {
                eventType = EventTypeExit;
                break;
            }
            case 3: {
                eventType = EventTypeToAgent;
                break;
            }
            case 4: {
                eventType = EventTypeNext;
                break;
            }
            case 5: {
                eventType = EventTypeRetryAnswer;
                break;
            }
            case 6: {
                eventType = EventTypeCancel;
                break;
            }
            default: {

            }
        }
        return eventType;
    }
}
