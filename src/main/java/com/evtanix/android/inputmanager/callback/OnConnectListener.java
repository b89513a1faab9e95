/*
 * Callback interface told when a keyboard is connected to a text view together with a lifecycle
 * owner.
 */
package com.evtanix.android.inputmanager.callback;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.IHXKeyboard;

/**
 * 用于监听键盘被连接到某个对象的接口
 */
public interface OnConnectListener {

    void onConnect(IHXKeyboard keyboard, TextView textView, LifecycleOwner lifecycleOwner);

}
