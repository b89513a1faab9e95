/*
 * Mutable settings object for a recording, holding paths, a trade number, several boolean
 * switches, a file name, a Context and an int notification value, each behind a plain getter and
 * setter. Nothing is validated or defaulted: strings and the Context stay null, booleans false and
 * the int 0 until set.
 */
package com.evsavel.aiselfrecordsdk.model.entity;

import android.content.Context;

/**
 * 录制的配置类
 */
public class RecordConfig{
    private String frontPath;
    private String logoPath;
    private String tradeNo;
    private boolean tagFlag;
    private boolean isLocal;
    private String recordFileName;
    private boolean isSegmentRecord;
    /**
     * The Context is kept by reference for as long as this object lives, so an Activity passed
     * here stays reachable through it.
     */
    private Context context;
    /**
     * Any int is stored as given, including zero or negative values; no range is checked here.
     */
    private int recordNotifyTime;

    public boolean isSegmentRecord() {
        return isSegmentRecord;
    }

    public void setSegmentRecord(boolean segmentRecord) {
        isSegmentRecord = segmentRecord;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isTagFlag() {
        return tagFlag;
    }

    public void setTagFlag(boolean tagFlag) {
        this.tagFlag = tagFlag;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getFrontPath() {
        return frontPath;
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public int getRecordNotifyTime() {
        return recordNotifyTime;
    }

    public void setRecordNotifyTime(int recordNotifyTime) {
        this.recordNotifyTime = recordNotifyTime;
    }
}
