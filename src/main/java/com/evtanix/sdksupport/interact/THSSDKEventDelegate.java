/*
 * Interface the host implements to receive SDK events such as login start, logout, extension
 * events and other delegated events, each with a context and JSON payload.
 */
package com.evtanix.sdksupport.interact;

import android.content.Context;

import org.json.JSONObject;

/**
 * SDK 中自定义事件代理接口
 */

public interface THSSDKEventDelegate {

    /**
     * Event code strings for login and logout.
     */
    String EVENT_LOGIN = "1";

    String EVENT_LOGOUT = "0";

    /**
     * 扩展事件
     */
    void onExtEvent(Context context, String eventId, JSONObject jsonObject);

    /**
     * 开始登录事件
     */
    void onStartLogin(Context context, JSONObject jsonObject);

    /**
     * 登出事件
     */
    void onLogout(Context context, JSONObject jsonObject);

    /**
     * 执行其他的事件处理
     * @param code 事件代码
     * @param jsonObject 事件数据
     */
    void onHandleDelegateEvent(Context context, String code, JSONObject jsonObject);
}
