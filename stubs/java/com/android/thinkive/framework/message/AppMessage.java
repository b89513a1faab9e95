// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.message;

import org.json.JSONObject;

/** A numbered message with JSON content, optionally addressed to one module. */
public class AppMessage {

    /** Receives a message's answer later, for modules that answer asynchronously. */
    public interface ICallBack {
        void callback(String result);
    }

    private final int msgId;
    private final JSONObject content;
    private String sourceModule;
    private String targetModule;
    private ICallBack callBack;

    public AppMessage(int msgId, JSONObject content) {
        this.msgId = msgId;
        this.content = content == null ? new JSONObject() : content;
    }

    public AppMessage(String targetModule, int msgId, JSONObject content) {
        this(msgId, content);
        this.targetModule = targetModule;
    }

    public int getMsgId() {
        return msgId;
    }

    public JSONObject getContent() {
        return content;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(String targetModule) {
        this.targetModule = targetModule;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }
}
