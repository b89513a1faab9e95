/*
 * Result passed back to SDK callers: serial number, int status and message, plus optional video
 * paths and base64 preview frames. The constructors cover combinations of serial number, status,
 * message and a single video path. The path lists and preview frames can be filled only through
 * setters.
 */
package com.evsavel.aiselfrecordsdk.component.model;

import java.util.List;

/**
 * A plain mutable holder. With the no-arg constructor, aiStatus defaults to 0 and every other
 * field is null.
 */
public class BusinessResult {

    /**
     * 业务流水号
     */
    private String aiSerialNo;

    /**
     * 组件status
     */
    private int aiStatus;

    /**
     * 组件msg
     */
    private String aiMsg;

    /**
     * 视频流路径
     */
    private String videoFilePath;

    /**
     * 视频流路径集合
     */
    private List<String> videoFilePaths;

    /**
     * 视频预览帧  base64
     */
    private String videoPreviewFrame;

    /**
     * 视频预览帧  集合 base64
     */
    private List<String> videoPreviewFrames;

    public BusinessResult() {

    }


    /**
     * ProcessControlManage uses this form for parameter errors, which leaves the serial number and
     * paths null.
     */
    public BusinessResult(int aiStatus, String aiMsg) {
        this.aiStatus = aiStatus;
        this.aiMsg = aiMsg;
    }

    public BusinessResult(String aiSerialNo, int aiStatus, String aiMsg) {
        this.aiSerialNo = aiSerialNo;
        this.aiStatus = aiStatus;
        this.aiMsg = aiMsg;
    }

    public BusinessResult(int aiStatus, String aiMsg, String videoFilePath) {
        this.aiStatus = aiStatus;
        this.aiMsg = aiMsg;
        this.videoFilePath = videoFilePath;
    }

    public BusinessResult(String aiSerialNo, int aiStatus, String aiMsg, String videoFilePath) {
        this.aiSerialNo = aiSerialNo;
        this.aiStatus = aiStatus;
        this.aiMsg = aiMsg;
        this.videoFilePath = videoFilePath;
    }


    /**
     * The output leaves out the single videoPreviewFrame. The lists print through their own
     * toString, so base64 frame lists can make the text very long.
     */
    @Override
    public String toString() {
        return "BusinessResult{" +
                "aiSerialNo='" + aiSerialNo + '\'' +
                ", aiStatus=" + aiStatus +
                ", aiMsg='" + aiMsg + '\'' +
                ", videoFilePath='" + videoFilePath + '\'' +
                ", videoFilePaths=" + videoFilePaths +
                ", videoPreviewFrames=" + videoPreviewFrames +
                '}';
    }

    public String getAiMsg() {
        return aiMsg;
    }

    public String getAiSerialNo() {
        return aiSerialNo;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller also change this
     * result.
     */
    public List<String> getVideoFilePaths() {
        return videoFilePaths;
    }

    public String getVideoPreviewFrame() {
        return videoPreviewFrame;
    }

    public List<String> getVideoPreviewFrames() {
        return videoPreviewFrames;
    }

    public void setAiMsg(String aiMsg) {
        this.aiMsg = aiMsg;
    }

    public void setAiSerialNo(String aiSerialNo) {
        this.aiSerialNo = aiSerialNo;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public void setVideoFilePaths(List<String> videoFilePaths) {
        this.videoFilePaths = videoFilePaths;
    }

    public void setVideoPreviewFrame(String videoPreviewFrame) {
        this.videoPreviewFrame = videoPreviewFrame;
    }

    public void setVideoPreviewFrames(List<String> videoPreviewFrames) {
        this.videoPreviewFrames = videoPreviewFrames;
    }

}
