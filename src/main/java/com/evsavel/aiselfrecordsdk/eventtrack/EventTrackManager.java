/*
 * Records a timestamped list of tracking events between a start and a stop call through one shared
 * instance, and hands that list to a registered listener on stop. startEventTrac resets the list
 * and the clock, and each addNewEventTracData appends an event timed relative to that start.
 * stopEventTrac appends a closing event, blocks further additions and fires the callback. Events
 * added before the first start are still recorded, measured against a start time of zero.
 */
package com.evsavel.aiselfrecordsdk.eventtrack;

import com.evsavel.aiselfrecordsdk.util.DateUtils;
import com.evsavel.aiselfrecordsdk.util.SystemUtil;
import com.soltetra.evsavel.util.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据收集项
 */
public class EventTrackManager {
    /**
     * Appended to only while isStop is false; cleared by startEventTrac.
     */
    List<TrackEvent> trackEvents = new ArrayList<>();

    private long startTime = 0 ;

    private static EventTrackManager eventTrackManager;
    private EventTrackEvent eventTrackEvent = null ;
    private boolean isStop = false ;

    public static synchronized EventTrackManager getInstance() {
        if (eventTrackManager == null) {
            eventTrackManager = new EventTrackManager();
        }
        return eventTrackManager;
    }


    /**
     * 开始
     * */
    public void startEventTrac(){
        isStop = false ;
        // Base from which every event's relative time is measured.
        startTime = new Date().getTime() ;
        trackEvents.clear();
        addNewEventTracData("开始数据收集","","", EventType.EventTypeBegin, SegmentType.SegmentTypeNone);
    }

    /**
     * 停止
     * */
    public void stopEventTrac(){
        if(!isStop){
           // Added before isStop is set, because addNewEventTracData ignores every call once
           // isStop is true.
           addNewEventTracData("停止数据收集","","",EventType.EventTypeEnd, SegmentType.SegmentTypeNone);
            isStop = true ;
            // The listener receives the live list itself, so a later startEventTrac clears the
            // list it was given unless the listener copied it.
            if(eventTrackEvent != null)
                eventTrackEvent.eventTracDone(trackEvents);
        }
    }


    /**
     * 事件收集
     * @param title  事件标题
     * @param taskid 流程id
     * @param eventData  事件数据
     * @param type   事件类型
     */
    public void addNewEventTracData(String title, String method,String eventData,String taskid, String tradeNo,EventType type, SegmentType segmentType){

        if(!isStop) {
            TrackEvent trackEvent = new TrackEvent();
            Date date = new Date();
            trackEvent.setRecordTime(DateUtils.dateToStamp(date));
            // Elapsed milliseconds are divided by 1000 and formatted to two decimals, e.g. 1234 ms
            // gives "1.23s".
            trackEvent.setRelativeTime(new DecimalFormat("######0.00").format((((double)(date.getTime()-startTime))/1000d))+"s");
            trackEvent.setEventTitle(title);
            trackEvent.setMethod(method);
            trackEvent.setEventData(eventData);
            trackEvent.setTaskid(taskid);
            trackEvent.setTradeNo(tradeNo);
            trackEvent.setEventType(type);
            trackEvent.setEventTypeDes(EventType.getEventTypeDes(type));
            trackEvent.setSegmentType(segmentType);
            trackEvent.setSegmentDes(SegmentType.getSegmentTypeDes(segmentType));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("systemName", "Android");
            jsonObject.put("systemVersion", SystemUtil.getSystemVersion());
            jsonObject.put("appName", "智能自助双录组件");
            jsonObject.put("platform", "Android");
            jsonObject.put("model", SystemUtil.getSystemModel());
            jsonObject.put("version", "1.0.0");
            trackEvent.setAppInfo(jsonObject.toString());
            trackEvents.add(trackEvent);
        }
    }


    /**
     * 事件收集
     * @param title  事件标题
     * @param eventData  事件数据
     * @param type   事件类型
     */
    public void addNewEventTracData(String title, String method,String eventData, EventType type, SegmentType segmentType){
        // Fills taskid and tradeNo with empty strings.
        addNewEventTracData(title,method,eventData,"","",type,segmentType);
    }

    public List<TrackEvent> getTrackEvents() {
        // Returns the internal list, not a copy.
        return trackEvents;
    }

    public void setEventTrackEvent(EventTrackEvent eventTracEvent) {
        this.eventTrackEvent = eventTracEvent;
    }

    public interface EventTrackEvent{
        void eventTracDone(List<TrackEvent> eventTracs);
    }
}
