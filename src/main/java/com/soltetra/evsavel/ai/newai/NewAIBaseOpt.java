/*
 * Holds the settings shared by the AI request option classes: mode, request JSON, task id,
 * timeout, and a task id fetched from the SDK. The subclasses shown only reassign the mode.
 */
package com.soltetra.evsavel.ai.newai;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.util.json.JSONObject;

public abstract class NewAIBaseOpt
{
    /**
     * -1 means unset, and commonParamCheck rejects it.
     */
    protected int mode = -1;
    // 请求参数
    private JSONObject request;
    // 用于标记不同的业务
    private String taskId;
    // 请求超时时间毫秒为单位
    private int timeOut = 10 * 1000;

    private String createTaskId;

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setRequest(JSONObject request)
    {
        this.request = request;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public void setTimeOut(int timeOut)
    {
        this.timeOut = timeOut;
    }

    /** newTaskId 创建任务id
     * 通过SDK选项 29 获取任务id，并保存为 createTaskId。
     */
    public String newTaskId()
    {
        // Each call asks the SDK again and overwrites createTaskId; getCreateTaskId returns null
        // before the first call.
        return createTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
    }

    public String getCreateTaskId()
    {
        return createTaskId;
    }

    public int getMode()
    {
        return mode;
    }

    public JSONObject getRequest()
    {
        return request;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public int getTimeOut()
    {
        return timeOut;
    }
}
