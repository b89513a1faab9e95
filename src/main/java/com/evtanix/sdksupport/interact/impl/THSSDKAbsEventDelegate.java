package com.evtanix.sdksupport.interact.impl;

import android.content.Context;

import com.evtanix.sdksupport.interact.THSSDKEventDelegate;

import org.json.JSONObject;

/**
 * Adapter with empty bodies for every event, so a subclass overrides only the callbacks it needs.
 */
public class THSSDKAbsEventDelegate implements THSSDKEventDelegate {

    /**
     * 点击了登录按钮的事件，默认不做处理
     * @param context 跨界交互sdk提供的context
     * @param extras 事件附带的数据
     */
    @Override
    public void onStartLogin(Context context, JSONObject extras) {

    }

    /**
     * 点击了退出按钮的事件，默认不做处理
     * @param context 跨界交互sdk提供的context
     * @param extras 事件附带的数据
     */
    @Override
    public void onLogout(Context context, JSONObject extras) {

    }

    /**
     *
     * 扩展事件，默认不做处理
     * @param context
     * @param event
     * @param extras
     */
    @Override
    public void onExtEvent(Context context, String event, JSONObject extras) {

    }

    /**
     * Delegated events are ignored by default as well; override to handle them.
     */
    @Override
    public void onHandleDelegateEvent(Context context, String event, JSONObject extras) {

    }

}
