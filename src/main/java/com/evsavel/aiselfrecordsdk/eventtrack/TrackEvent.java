/*
 * Holds one track event as plain mutable fields with getters and setters and no checks; every
 * field starts null until a caller sets it.
 */
package com.evsavel.aiselfrecordsdk.eventtrack;

/**
 * One collected event of a recording session (time, title, method, data, stage, device info).
 */
public class TrackEvent {
    /**
     * Both times are kept as text, so the caller formats them before setting.
     */
    private String recordTime;
    private String relativeTime;
    private String eventTitle;
    private String method;
    private String eventData;
    private String taskid;
    private String tradeNo;
    /**
     * The enum and its label are separate fields: setEventType does not fill eventTypeDes, so
     * callers set both, e.g. EventTypeAi together with the label from EventType.getEventTypeDes.
     */
    private EventType eventType;
    private String eventTypeDes;
    /**
     * The stage pairs the same way: segmentDes is not derived from segmentType and must be set
     * alongside it.
     */
    private SegmentType segmentType;
    private String segmentDes;
    private String appInfo;

    /**
     * Each accessor reads or writes only the one field it names.
     */
    public String getRecordTime() { return recordTime; }
    public void setRecordTime(String recordTime) { this.recordTime = recordTime; }
    public String getRelativeTime() { return relativeTime; }
    public void setRelativeTime(String relativeTime) { this.relativeTime = relativeTime; }
    public String getEventTitle() { return eventTitle; }
    public void setEventTitle(String eventTitle) { this.eventTitle = eventTitle; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getEventData() { return eventData; }
    public void setEventData(String eventData) { this.eventData = eventData; }
    public String getTaskid() { return taskid; }
    public void setTaskid(String taskid) { this.taskid = taskid; }
    public String getTradeNo() { return tradeNo; }
    public void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
    public EventType getEventType() { return eventType; }
    public void setEventType(EventType eventType) { this.eventType = eventType; }
    public String getEventTypeDes() { return eventTypeDes; }
    public void setEventTypeDes(String eventTypeDes) { this.eventTypeDes = eventTypeDes; }
    public SegmentType getSegmentType() { return segmentType; }
    public void setSegmentType(SegmentType segmentType) { this.segmentType = segmentType; }
    public String getSegmentDes() { return segmentDes; }
    public void setSegmentDes(String segmentDes) { this.segmentDes = segmentDes; }
    public String getAppInfo() { return appInfo; }
    public void setAppInfo(String appInfo) { this.appInfo = appInfo; }
}
