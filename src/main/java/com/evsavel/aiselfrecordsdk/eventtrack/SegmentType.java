package com.evsavel.aiselfrecordsdk.eventtrack;

/**
 * Stage of the self-recording flow a track event belongs to.
 */
public enum SegmentType {
    SegmentTypeNone,
    SegmentTypeInit,
    SegmentTypeRecord,
    SegmentTypeRemind,
    SegmentTypeResult,
    SegmentTypeExit;

    /** The Chinese label stored with each event. */
    public static String getSegmentTypeDes(SegmentType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case SegmentTypeInit:
                return "初始化";
            case SegmentTypeRecord:
                return "录制";
            case SegmentTypeRemind:
                return "提醒";
            case SegmentTypeResult:
                return "结果";
            case SegmentTypeExit:
                return "退出";
            case SegmentTypeNone:
            default:
                return "无";
        }
    }
}
