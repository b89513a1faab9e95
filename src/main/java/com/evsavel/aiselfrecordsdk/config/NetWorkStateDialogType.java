/*
 * Holds the default title and message for three network prompts: the other side not responding for
 * a long time, the connection closing during recording, and the connection closing after recording
 * completes. All three titles start as the same text, while the three messages differ. Each field
 * has a plain getter and setter that store and return the value unchecked, so null is accepted and
 * returned as is.
 */
package com.evsavel.aiselfrecordsdk.config;

public class NetWorkStateDialogType {


    /** 对方长时间无响应 提示框默认内容 */
    private String recordingSessionKeepDefaultTitle = "温馨提示";
    /**
     * Asks whether to leave the business flow; unlike the other two messages, it does not ask the
     * user to record or upload again.
     */
    private String recordingSessionKeepDefaultMessage = "当前网络状态不好，请确认是否退出业务？";

    /** 网络异常关闭 -- 录制过程中的默认内容*/
    private String recordingLinkCloseDefaultTitle = "温馨提示";
    /**
     * Asks the user to record again once the network is good.
     */
    private String recordingLinkCloseDefaultMessage = "当前网络状态不好，请确保网络良好后，重新录制";

    /** 网络异常关闭 -- 录制完成后的默认内容*/
    private String completeRecordLinkCloseDefaultTitle = "温馨提示";
    /**
     * Asks the user to upload again once the network is good.
     */
    private String completeRecordLinkCloseDefaultMessage = "当前网络状态不好，请确保网络良好后，重新上传";


    public String getCompleteRecordLinkCloseDefaultMessage() {
        return completeRecordLinkCloseDefaultMessage;
    }

    public String getCompleteRecordLinkCloseDefaultTitle() {
        return completeRecordLinkCloseDefaultTitle;
    }

    public String getRecordingLinkCloseDefaultMessage() {
        return recordingLinkCloseDefaultMessage;
    }

    public String getRecordingLinkCloseDefaultTitle() {
        return recordingLinkCloseDefaultTitle;
    }

    public String getRecordingSessionKeepDefaultMessage() {
        return recordingSessionKeepDefaultMessage;
    }

    public String getRecordingSessionKeepDefaultTitle() {
        return recordingSessionKeepDefaultTitle;
    }

    /**
     * Each setter replaces only its own field, so changing one title does not change the other
     * two.
     */
    public void setCompleteRecordLinkCloseDefaultMessage(String completeRecordLinkCloseDefaultMessage) {
        this.completeRecordLinkCloseDefaultMessage = completeRecordLinkCloseDefaultMessage;
    }

    public void setCompleteRecordLinkCloseDefaultTitle(String completeRecordLinkCloseDefaultTitle) {
        this.completeRecordLinkCloseDefaultTitle = completeRecordLinkCloseDefaultTitle;
    }

    public void setRecordingLinkCloseDefaultMessage(String recordingLinkCloseDefaultMessage) {
        this.recordingLinkCloseDefaultMessage = recordingLinkCloseDefaultMessage;
    }

    public void setRecordingLinkCloseDefaultTitle(String recordingLinkCloseDefaultTitle) {
        this.recordingLinkCloseDefaultTitle = recordingLinkCloseDefaultTitle;
    }

    public void setRecordingSessionKeepDefaultMessage(String recordingSessionKeepDefaultMessage) {
        this.recordingSessionKeepDefaultMessage = recordingSessionKeepDefaultMessage;
    }

    public void setRecordingSessionKeepDefaultTitle(String recordingSessionKeepDefaultTitle) {
        this.recordingSessionKeepDefaultTitle = recordingSessionKeepDefaultTitle;
    }
}
